/*
 * Presenter contract for a DriverView with three travel actions: fetch, cancel and claim. Each
 * answers through a ResultCallback instead of a return value.
 */
package app.mvp.view;

import app.mvp.base.MvpPresenter;
import app.mvp.contract.DriverView;
import ir.lorrilix.driver.network.ResultCallback;

public interface TravelActionsMvpPresenter<V extends DriverView> extends MvpPresenter<V> {
    void fetchTravelInfo(String travelId, ResultCallback callback);
    /**
     * cancelScheduledTravel and claimScheduledTravel both address a request by its String id.
     */
    void cancelScheduledTravel(String id,ResultCallback callback);
    void claimScheduledTravel(String id,ResultCallback callback);
}
