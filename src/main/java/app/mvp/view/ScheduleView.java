package app.mvp.view;

import app.mvp.base.Presenter2;
import app.mvp.contract.RequestListView;

/**
 * Presenter contract whose view type must be a RequestListView.
 */
public interface ScheduleView<V extends RequestListView> extends Presenter2<V> {
    void showSchedule(int type);
}
