/*
 * Adds paged loading, by int page number, to the base presenter for views bound to a MessagesView.
 */
package app.mvp.view;

import app.mvp.base.MvpPresenter;
import app.mvp.contract.MessagesView;

/**
 * Same loadPage signature as ScheduledTravelMvpPresenter, but bound to a MessagesView.
 */
public interface NotificationsMvpPresenter<V extends MessagesView> extends MvpPresenter<V> {
    void loadPage(int page);
}
