package ir.lorrilix.driver.utils;

import io.reactivex.observers.DisposableObserver;

/**
 * Request observer with the plain onNext, onError and onComplete callbacks.
 */
public abstract class ResponseObserver<T> extends DisposableObserver<T> implements ApiResponseListener {
}
