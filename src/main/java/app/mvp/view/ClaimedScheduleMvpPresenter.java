/*
 * Adds loading one page at a time, chosen by an int page number, to the base presenter.
 */
package app.mvp.view;

import app.mvp.base.MvpPresenter;
import app.mvp.contract.TravelListView;

/**
 * Presenter contract whose view type must be a TravelListView.
 */
public interface ClaimedScheduleMvpPresenter<V extends TravelListView> extends MvpPresenter<V> {
    void loadPage(int page);
}
