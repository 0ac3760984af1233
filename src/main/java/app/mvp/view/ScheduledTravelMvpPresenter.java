package app.mvp.view;

import app.mvp.base.MvpPresenter;
import app.mvp.contract.ScheduledTravelView;

/**
 * Same showCount signature as NotificationsMvpPresenter, but bound to a ScheduledTravelView.
 */
public interface ScheduledTravelMvpPresenter<V extends ScheduledTravelView> extends MvpPresenter<V> {
    void showCount(int count);
}
