/*
 * Adds a payment request to the base presenter; its result arrives through the ResultCallback.
 */
package app.mvp.view;

import app.mvp.base.MvpPresenter;
import app.mvp.contract.LoadingView;
import ir.lorrilix.driver.network.ResultCallback;

/**
 * The amount is passed as a double.
 */
public interface PaymentMvpPresenter<V extends LoadingView> extends MvpPresenter<V> {
    void requestPayment(double amount, ResultCallback callback);
}
