/*
 * Paged travel list contract with per-page load errors, a no-connection state and a title,
 * declared directly on MvpView.
 */
package app.mvp.contract;

import app.mvp.base.MvpView;
import ir.lorrilix.driver.models.TravelListRowModel;

import java.util.ArrayList;

public interface TravelListView extends MvpView {
    void showTravels(int i, ArrayList<TravelListRowModel> travelListRowModels);

    void showLoadError(int page, String message, int code);

    void showNoConnection(int page);

    void showTitle(String travelId);
}
