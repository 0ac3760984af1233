/*
 * Asks the server to set up a secure call for a travel and a phone number, and exposes a
 * SocketManager built from the app's socket. The constructor takes the socket from the App
 * instance behind App.getAppContext() and wraps it with the session. requestSecureCall sends the
 * driver id, travel id, phone number and token on the io scheduler. It then reports on the main
 * thread whether the server's data flag was true.
 */
package app.driver.travel;

import app.mvp.base.Presenter;
import app.mvp.view.MaskedCallMvpPresenter;
import app.mvp.contract.DriverView;
import app.prefs.UserPreferences;
import app.socket.SocketManager;

import com.google.gson.JsonObject;

import ir.lorrilix.driver.application.App;
import ir.lorrilix.driver.models.ServerObj;
import ir.lorrilix.driver.network.ResultCallback;
import ir.lorrilix.driver.utils.ApiObserver;
import ir.lorrilix.driver.utils.socket.SocketClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MaskedCallPresenter<V extends DriverView> extends Presenter<V> implements MaskedCallMvpPresenter<V> {
    SocketClient socket;
    SocketManager repository;

    public MaskedCallPresenter(V view, UserPreferences session) {
        super(view, session);
        // App.getAppContext() must return the App instance for this cast to succeed.
        socket = ((App) App.getAppContext()).getSocket();
        repository = new SocketManager(socket,session);
    }

    @Override
    public SocketManager getSocketManager() {
        return repository;
    }

    @Override
    public void requestSecureCall(String travelId, String phoneNumber, final ResultCallback callback) {
        JsonObject data = new JsonObject();
        data.addProperty("taxi_id", getModel().getDriverId());
        data.addProperty("travel_id", travelId);
        data.addProperty("phone_number", phoneNumber);
        data.addProperty("token", getModel().getToken());
        Observable<ServerObj.BooleanResponse> call = getNetworkManager().secureCall(data).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        ApiObserver<ServerObj.BooleanResponse> subscriber = new ApiObserver<ServerObj.BooleanResponse>() {
            @Override
            public void onError(Throwable e) {
                // A transport error and a false reply both give the caller an empty message, so
                // the two cases look the same to it.
                callback.onError("");
            }

            @Override
            public void onSuccess(ServerObj.BooleanResponse response) {
                if (response.getData()) {
                    callback.onSuccess();
                } else {
                    callback.onError("");
                }

            }

            @Override
            public void onComplete() {

            }
        };
        call.subscribeWith(subscriber);
        // This uses the same payload and secure_call tag as
        // ScheduleTravelPresenter.requestSecureCall.
        getRequestQueue().add("secure_call", subscriber);
    }
}
