package app.mvp.view;

import app.mvp.base.Presenter2;
import app.mvp.contract.DriverView;
import ir.lorrilix.driver.network.ResultCallback;

public interface MessageView<V extends DriverView> extends Presenter2<V> {
    void sendMessage(String message, ResultCallback callback);
    /**
     * deleteMessage and openMessage both address a message by its String id.
     */
    void deleteMessage(String id,ResultCallback callback);
    void openMessage(String id,ResultCallback callback);
}
