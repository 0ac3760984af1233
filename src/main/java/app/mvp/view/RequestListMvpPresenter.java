/*
 * Adds paged loading, by int page number, to the base presenter for views bound to a
 * RequestListView.
 */
package app.mvp.view;

import app.mvp.base.MvpPresenter;
import app.mvp.contract.RequestListView;

/**
 * Presenter contract whose view type must be a RequestListView.
 */
public interface RequestListMvpPresenter<V extends RequestListView> extends MvpPresenter<V> {
    void loadPage(int page);
}
