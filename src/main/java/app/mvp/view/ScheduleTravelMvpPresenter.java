/*
 * Presenter contract for a DriverView that combines socket access, call requests, travel lookup
 * and cancelling a scheduled travel. Every action reports through a ResultCallback.
 */
package app.mvp.view;

import app.mvp.base.MvpPresenter;
import app.mvp.contract.DriverView;
import app.socket.SocketManager;
import ir.lorrilix.driver.network.ResultCallback;

/**
 * Shares getSocketManager and requestSecureCall with MaskedCallMvpPresenter, and adds
 * fetchTravelInfo and cancelScheduledTravel, which take no phone number.
 */
public interface ScheduleTravelMvpPresenter<V extends DriverView> extends MvpPresenter<V> {
    SocketManager getSocketManager();
    void requestSecureCall(String travelId, String phoneNumber, final ResultCallback callback);
    void fetchTravelInfo(String travelId, final ResultCallback callback);
    /**
     * Takes a request id, while the other actions take a travel id.
     */
    void cancelScheduledTravel(String requestId, final ResultCallback callback);
}
