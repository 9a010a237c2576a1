// Stands in for Firestore's ListenerRegistration (not served): removes the listener it was returned for.
package com.google.firebase.firestore;

public interface ListenerRegistration {
    void remove();
}
