// Stands in for Firebase Authentication (not served; a sign-in service): a local user is always
// signed in, and tests may sign in another through signInForTest.
package com.google.firebase.auth;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();
    private FirebaseUser currentUser = new FirebaseUser("local-user", "user@localhost", "Local User");

    public static FirebaseAuth getInstance() {
        return instance;
    }

    /**
     * Never null, unlike Firebase when signed out.
     */
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Test-only. */
    public static void signInForTest(String uid, String email, String displayName) {
        instance.currentUser = new FirebaseUser(uid, email, displayName);
    }
}
