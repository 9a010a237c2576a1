// Stands in for Cloud Storage's UploadTask (not served).
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Callable;

public class UploadTask extends Task<UploadTask.TaskSnapshot> {
    UploadTask(Callable<TaskSnapshot> upload) {
        super(upload);
    }

    public static class TaskSnapshot {
    }
}
