/*
 * Adapts an RxJava DisposableObserver into three abstract hooks, passing each Rx event on
 * unchanged. Being Disposable, a subscribed instance can be cancelled through dispose().
 */
package ir.lorrilix.driver.utils;

import io.reactivex.observers.DisposableObserver;

/**
 * Request observer: onResponse for the response, onFailure for a failure, onFinished on completion.
 */
public abstract class ApiCallback<T> extends DisposableObserver<T> implements ApiResponseListener {

    public abstract void onFinished();

    public abstract void onFailure(Throwable e);

    public abstract void onResponse(T t);

    @Override
    public void onNext(T t) {
        onResponse(t);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e);
    }

    @Override
    public void onComplete() {
        // Under the Rx contract this follows the last onNext and never runs after onError, so
        // onFinished is not reached on failure.
        onFinished();
    }
}
