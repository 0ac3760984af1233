/*
 * Adds a refresh call to the base presenter contract, for presenters bound to an AboutView.
 */
package app.mvp.view;

import app.mvp.base.MvpPresenter;
import app.mvp.contract.AboutView;

/**
 * Presenter contract whose view type must be an AboutView.
 */
public interface AboutMvpPresenter<V extends AboutView> extends MvpPresenter<V> {
    void refresh();
}
