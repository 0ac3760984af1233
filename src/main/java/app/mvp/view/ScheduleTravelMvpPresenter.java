package app.mvp.view;

import app.mvp.base.MvpPresenter;
import app.mvp.contract.DriverView;
import app.socket.SocketManager;
import ir.lorrilix.driver.network.ResultCallback;

/**
 * Shares getRequest and sendRequest with MaskedCallMvpPresenter, and adds submitRequest and
 * cancelRequest, which take no param.
 */
public interface ScheduleTravelMvpPresenter<V extends DriverView> extends MvpPresenter<V> {
    SocketManager getRequest();
    void sendRequest(String method, String param, final ResultCallback callback);
    void submitRequest(String method, final ResultCallback callback);
    void cancelRequest(String method, final ResultCallback callback);
}
