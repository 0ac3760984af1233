/*
 * Paged scheduled-travel list contract with per-page errors, a no-connection state and a title. It
 * declares its own error methods instead of extending ScheduledTravelBaseView.
 */
package app.mvp.contract;

import app.mvp.base.MvpView;
import ir.lorrilix.driver.models.ScheduledTravelListModel;

import java.util.ArrayList;

public interface ScheduledTravelView extends MvpView {
    void showScheduledTravels(int i, ArrayList<ScheduledTravelListModel> travelListRowModels);
    void showLoadError(int page, String message, int code);
    void showNoConnection(int page);
    void showTitle(String travelId);
}
