// Stands in for Cloud Storage's StorageReference (not served): one file of the local store.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class StorageReference {
    private final File file;

    StorageReference(File file) {
        this.file = file;
    }

    public UploadTask putBytes(byte[] bytes) {
        return new UploadTask(() -> {
            if (!file.getParentFile().isDirectory() && !file.getParentFile().mkdirs()) throw new IOException("Can't make " + file.getParent());
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            }
            return new UploadTask.TaskSnapshot();
        });
    }

    /**
     * This gives a file: Uri of the local copy, where Cloud Storage gives an https download URL.
     */
    public Task<Uri> getDownloadUrl() {
        return new Task<>(() -> {
            if (!file.isFile()) throw new FileNotFoundException(file.getPath());
            return Uri.fromFile(file);
        });
    }

    public Task<Void> delete() {
        return new Task<>(() -> {
            if (!file.delete()) throw new FileNotFoundException(file.getPath());
            return null;
        });
    }
}
