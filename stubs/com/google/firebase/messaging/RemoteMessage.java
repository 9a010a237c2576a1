// Stands in for Firebase Cloud Messaging's RemoteMessage (not served): a push message; the app
// reads none of its contents.
package com.google.firebase.messaging;

public class RemoteMessage {
}
