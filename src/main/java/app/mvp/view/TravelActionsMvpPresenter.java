package app.mvp.view;

import app.mvp.base.MvpPresenter;
import app.mvp.contract.DriverView;
import ir.lorrilix.driver.network.ResultCallback;

public interface TravelActionsMvpPresenter<V extends DriverView> extends MvpPresenter<V> {
    void sendMessage(String message, ResultCallback callback);
    /**
     * deleteMessage and openMessage both address a message by its String id.
     */
    void deleteMessage(String id,ResultCallback callback);
    void openMessage(String id,ResultCallback callback);
}
