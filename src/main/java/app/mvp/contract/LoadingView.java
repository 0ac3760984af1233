package app.mvp.contract;

import app.mvp.base.MvpView;

/**
 * Adds no methods to MvpView and bounds the PaymentMvpPresenter contract.
 */
public interface LoadingView extends MvpView {
}
