// Stands in for Firestore's EventListener (not served): receives a query's whole result.
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
