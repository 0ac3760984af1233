/*
 * Presenter contract for a DriverView. It exposes the SocketManager and a call request that takes
 * a travel id and a phone number and answers through a ResultCallback.
 */
package app.mvp.view;

import app.mvp.base.MvpPresenter;
import app.mvp.contract.DriverView;
import app.socket.SocketManager;
import ir.lorrilix.driver.network.ResultCallback;

/**
 * Same getSocketManager and requestSecureCall as ScheduleTravelMvpPresenter, without fetchTravelInfo or
 * cancelScheduledTravel.
 */
public interface MaskedCallMvpPresenter<V extends DriverView> extends MvpPresenter<V> {
    SocketManager getSocketManager();
    void requestSecureCall(String travelId, String phoneNumber, final ResultCallback callback);
}
