// Stand-in for Play services Task: an already finished task (succeeded or failed) whose listeners run on the main looper.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

/**
 * Has no getResult, isSuccessful or completion listener, which the library's Task offers.
 */
public class Task<T> {
    private final T result;
    private final Exception failure;

    private Task(T result, Exception failure) {
        this.result = result;
        this.failure = failure;
    }

    public static <T> Task<T> succeeded(T result) { return new Task<>(result, null); }

    public static <T> Task<T> failed(Exception failure) { return new Task<>(null, failure); }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> l) {
        if (failure == null) new Handler(Looper.getMainLooper()).post(() -> l.onSuccess(result));
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener l) {
        if (failure != null) new Handler(Looper.getMainLooper()).post(() -> l.onFailure(failure));
        return this;
    }

    /** A finished task is never canceled, so this listener is never called. */
    public Task<T> addOnCanceledListener(OnCanceledListener l) { return this; }
}
