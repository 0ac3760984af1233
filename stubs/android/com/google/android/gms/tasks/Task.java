// Stand-in for Play services Task: an already succeeded task whose success listeners run on the main looper.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<T> {
    private final T result;

    private Task(T result) { this.result = result; }

    public static <T> Task<T> succeeded(T result) { return new Task<>(result); }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> l) {
        new Handler(Looper.getMainLooper()).post(() -> l.onSuccess(result));
        return this;
    }

    /** A succeeded task never fails or is canceled, so these listeners are never called. */
    public Task<T> addOnFailureListener(OnFailureListener l) { return this; }
    public Task<T> addOnCanceledListener(b l) { return this; }
}
