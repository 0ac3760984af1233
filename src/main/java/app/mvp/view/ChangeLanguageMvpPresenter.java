/*
 * Extends the base presenter with loadReport. Its outcome comes back through the given
 * ResultCallback, not as a return value.
 */
package app.mvp.view;

import app.mvp.base.MvpPresenter;
import app.mvp.contract.SimpleView;
import ir.lorrilix.driver.network.ResultCallback;

/**
 * Presenter contract whose view type must be a SimpleView.
 */
public interface ChangeLanguageMvpPresenter<V extends SimpleView> extends MvpPresenter<V> {
    void loadReport(ResultCallback callback);
}
