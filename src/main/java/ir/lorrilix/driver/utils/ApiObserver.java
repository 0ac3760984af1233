/*
 * Funnels each emitted value to onSuccess and ignores completion. onError stays abstract from
 * Observer, so every subclass must still handle failures.
 */
package ir.lorrilix.driver.utils;

import io.reactivex.observers.DisposableObserver;

/**
 * Request observer that receives the one response in onSuccess.
 */
public abstract class ApiObserver<T> extends DisposableObserver<T> implements ApiResponseListener {

    public abstract void onSuccess(T t);

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onComplete() {
    }
}
