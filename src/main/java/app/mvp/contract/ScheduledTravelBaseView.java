package app.mvp.contract;

import app.mvp.base.MvpView;

/**
 * Shared base of IncomeView, MessagesView and RequestListView, so each must implement these three.
 */
public interface ScheduledTravelBaseView  extends MvpView{
    void showScheduledTravel(int id, String type, int status);

    void removeScheduledTravel(int i);

    void onLoaded();
}
