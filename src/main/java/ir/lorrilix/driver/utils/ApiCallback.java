package ir.lorrilix.driver.utils;

import io.reactivex.observers.DisposableObserver;

/**
 * Request observer with short callback names: d for the response, b for a failure, a on completion.
 */
public abstract class ApiCallback<T> extends DisposableObserver<T> implements ApiResponseListener {

    public abstract void a();

    public abstract void b(Throwable e);

    public abstract void d(T t);

    @Override
    public void onNext(T t) {
        d(t);
    }

    @Override
    public void onError(Throwable e) {
        b(e);
    }

    @Override
    public void onComplete() {
        a();
    }
}
