package app.mvp.view;

import app.mvp.base.MvpPresenter;
import app.mvp.contract.DriverView;
import app.socket.SocketManager;
import ir.lorrilix.driver.network.ResultCallback;

/**
 * Same getRequest and sendRequest as ScheduleTravelMvpPresenter, without submitRequest or cancelRequest.
 */
public interface MaskedCallMvpPresenter<V extends DriverView> extends MvpPresenter<V> {
    SocketManager getRequest();
    void sendRequest(String method, String param, final ResultCallback callback);
}
