// Stands in for Firebase's FirebaseApp (not served): the running application, found through the
// framework's ActivityThread, which the Firebase stand-ins keep their data with.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp instance;
    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    /**
     * Needs no initializeApp first, unlike Firebase's getInstance.
     */
    public static synchronized FirebaseApp getInstance() {
        Context application;
        try {
            application = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (instance == null || instance.context != application) instance = new FirebaseApp(application);
        return instance;
    }

    public Context getApplicationContext() {
        return context;
    }
}
