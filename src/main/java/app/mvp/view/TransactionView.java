package app.mvp.view;

import app.mvp.base.Presenter2;
import app.mvp.contract.DriverView;
import app.socket.SocketManager;
import ir.lorrilix.driver.network.ResultCallback;

/**
 * Same getRequest and sendRequest as DriverActionView, without submitRequest or cancelRequest.
 */
public interface TransactionView<V extends DriverView> extends Presenter2<V> {
    SocketManager getRequest();
    void sendRequest(String method, String param, final ResultCallback callback);
}
