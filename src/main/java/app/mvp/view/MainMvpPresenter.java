/*
 * Presenter contract for a SwitchView that covers online status, the heat map, subscriptions and
 * user info. None of these returns a value, so results reach callers only through each
 * ResultCallback.
 */
package app.mvp.view;

import app.mvp.base.MvpPresenter;
import app.mvp.contract.SwitchView;
import ir.lorrilix.driver.network.ResultCallback;

public interface MainMvpPresenter<V extends SwitchView> extends MvpPresenter<V> {

    /**
     * Carries an isUpdate flag beside the online state; every action reports through a
     * ResultCallback.
     */
    void setOnlineStatus(boolean online, boolean isUpdate, ResultCallback callback);

    void loadHeatMap(ResultCallback callback);

    void loadSubscriptions(ResultCallback callback);

    void loadUserInfo(ResultCallback callback);
}
