package app.mvp.contract;

import app.mvp.base.MvpView;
import ir.lorrilix.driver.models.TravelListRowModel;

import java.util.ArrayList;

/**
 * Same shape as ScheduledTravelView, except that its rows are TravelListRowModel items.
 */
public interface TravelListView extends MvpView {
    void showTravels(int i, ArrayList<TravelListRowModel> travelListRowModels);

    void showTravel(int id, String type, int status);

    void removeTravel(int i);

    void showTitle(String type);
}
