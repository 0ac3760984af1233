package app.mvp.view;

import app.mvp.base.Presenter2;
import app.mvp.contract.ScheduledTravelView;

/**
 * Same showCount signature as ItemCountView, but bound to a ScheduledTravelView.
 */
public interface CountView<V extends ScheduledTravelView> extends Presenter2<V> {
    void showCount(int count);
}
