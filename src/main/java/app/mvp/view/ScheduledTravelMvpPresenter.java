/*
 * Adds paged loading, by int page number, to the base presenter for views bound to a
 * ScheduledTravelView.
 */
package app.mvp.view;

import app.mvp.base.MvpPresenter;
import app.mvp.contract.ScheduledTravelView;

/**
 * Same loadPage signature as NotificationsMvpPresenter, but bound to a ScheduledTravelView.
 */
public interface ScheduledTravelMvpPresenter<V extends ScheduledTravelView> extends MvpPresenter<V> {
    void loadPage(int page);
}
