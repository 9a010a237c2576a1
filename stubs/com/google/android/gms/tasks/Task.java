// Stands in for Play services' Task (not served): the outcome of work that, here, has already run
// to its end when the Task exists, so listeners are called as they are added.
package com.google.android.gms.tasks;

import java.util.concurrent.Callable;

public class Task<TResult> {
    private TResult result;
    private Exception exception;

    public Task(Callable<TResult> work) {
        try {
            result = work.call();
        } catch (Exception e) {
            exception = e;
        }
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public TResult getResult() {
        // A failed Task throws IllegalStateException here, whereas Play services throws
        // RuntimeExecutionException.
        if (exception != null) throw new IllegalStateException(exception);
        return result;
    }

    public Exception getException() {
        return exception;
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        listener.onComplete(this);
        return this;
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        if (exception == null) listener.onSuccess(result);
        return this;
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        if (exception != null) listener.onFailure(exception);
        return this;
    }

    public <R> Task<R> continueWithTask(Continuation<TResult, Task<R>> continuation) {
        return new Task<>(() -> {
            Task<R> next = continuation.then(this);
            if (next.exception != null) throw next.exception;
            return next.result;
        });
    }
}
