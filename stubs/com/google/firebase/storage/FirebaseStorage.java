// Stands in for Cloud Storage for Firebase (not served): files kept under the app's own files
// directory, in a "storage" folder.
package com.google.firebase.storage;

import com.google.firebase.FirebaseApp;

import java.io.File;

public class FirebaseStorage {
    private static final FirebaseStorage instance = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return instance;
    }

    public StorageReference getReference(String location) {
        return new StorageReference(new File(new File(FirebaseApp.getInstance().getApplicationContext().getFilesDir(), "storage"), location));
    }
}
