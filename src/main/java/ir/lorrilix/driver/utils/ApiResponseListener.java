package ir.lorrilix.driver.utils;

import io.reactivex.disposables.Disposable;

/**
 * A subscribed request that a RequestManager keeps under its tag until it is cancelled.
 */
public interface ApiResponseListener extends Disposable {
}
