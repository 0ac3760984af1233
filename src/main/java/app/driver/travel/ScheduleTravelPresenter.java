/*
 * Handles a scheduled travel for the driver: fetching its details, cancelling it and requesting a
 * secure call. It also exposes a SocketManager built from the app's socket. fetchTravelInfo and
 * requestSecureCall use RxJava observers on the network manager, with work on the io scheduler,
 * callbacks on the main thread and registration in the request queue under a tag.
 * cancelScheduledTravel goes through sendRequest with the socket network instead and reports the
 * server's message. All results go to a ResultCallback, and the view is only consulted through
 * isViewAttached() when cancelling.
 */
package app.driver.travel;

import app.mvp.base.Presenter;
import app.mvp.view.ScheduleTravelMvpPresenter;
import app.mvp.contract.DriverView;
import app.prefs.UserPreferences;
import app.socket.SocketManager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ir.lorrilix.driver.application.App;
import ir.lorrilix.driver.models.AcceptScheduleTravelModel;
import ir.lorrilix.driver.models.ServerObj;
import ir.lorrilix.driver.network.ApiCallback;
import ir.lorrilix.driver.network.ResultCallback;
import ir.lorrilix.driver.utils.ApiObserver;
import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.driver.utils.JsonParser;
import ir.lorrilix.driver.utils.socket.SocketClient;
import ir.lorrilix.taxi100.driver.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ScheduleTravelPresenter<V extends DriverView> extends Presenter<V> implements ScheduleTravelMvpPresenter<V> {
    SocketClient socket;
    SocketManager repository;

    public ScheduleTravelPresenter(V view, UserPreferences session) {
        super(view, session);
        // App.getAppContext() must return the App instance for this cast to succeed.
        socket = ((App) App.getAppContext()).getSocket();
        repository = new SocketManager(socket, session);
    }

    @Override
    public SocketManager getSocketManager() {
        return repository;
    }

    @Override
    public void fetchTravelInfo(String travelId,ResultCallback callback) {
        // Offline, the callback gets checkYourConnection and no request is sent.
        if (App.getInstance().getHelper().isNetworkAvailable()) {
            JsonObject data = new JsonObject();
            data.addProperty("travel_id", travelId);
            data.addProperty("taxi_id", getModel().getDriverId());
            data.addProperty("token", getModel().getToken());
            Observable<ServerObj.UpdateTravelDataResponse> call = getNetworkManager().getTravelInfo(data).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
            ApiObserver<ServerObj.UpdateTravelDataResponse> subscriber = new ApiObserver<ServerObj.UpdateTravelDataResponse>() {
                @Override
                public void onError(Throwable e) {
                    callback.onError(AndroidUtilities.getString(R.string.err_server));

                }

                @Override
                public void onSuccess(ServerObj.UpdateTravelDataResponse response) {
                    // true passes the travel data object on; a false result gets the same
                    // err_server text as a transport error.
                    if (response.getResult()) {
                        callback.onSuccess(response.getTravelData());
                    } else {
                        callback.onError(AndroidUtilities.getString(R.string.err_server));
                    }

                }

                @Override
                public void onComplete() {

                }
            };
            call.subscribeWith(subscriber);
            // The observer is registered under gettravelinfo after subscribing.
            getRequestQueue().add("gettravelinfo", subscriber);
        } else {
            callback.onError(AndroidUtilities.getString(R.string.checkYourConnection));
        }
    }

    /**
     * Unlike fetchTravelInfo, this method does no connectivity check. The callback may be null, in
     * which case it is skipped.
     */
    @Override
    public void cancelScheduledTravel(String requestId, final ResultCallback callback) {
        JsonObject data = new JsonObject();
        // The keys are camelCase here, as in the claimed-schedule socket request, while the HTTP
        // calls in this class use taxi_id.
        data.addProperty("requestId", requestId);
        data.addProperty("driverId", getModel().getDriverId());
        data.addProperty("token", getModel().getToken());
        sendRequest("cancel_scheduled_travel", getSocketNetwork().cancelScheduleRequest(data), new ApiCallback() {
            @Override
            public void onSuccess(Object... response) {
                try {
                    // The cancel reply is parsed as AcceptScheduleTravelModel and only its message
                    // is passed on; a parse failure is swallowed and the callback is not called.
                    AcceptScheduleTravelModel acceptScheduleTravelModel = JsonParser.fromJson((JsonElement) response[0], AcceptScheduleTravelModel.class);
                    if (callback != null) {
                        callback.onSuccess(acceptScheduleTravelModel.getMessage());
                    }
                } catch (Exception ignored) {

                }
            }

            @Override
            public void onErrorResponse(int responseCode, String message, JsonElement errorData) {
                try {
                    // If the view has detached, no callback method runs, although the callback
                    // itself does not depend on the view.
                    if (isViewAttached() && callback != null) {
                        switch (responseCode) {
                            // -1000, 403 and 404 pass the server's message through; any other code
                            // gives defaultErr.
                            case -1000:
                            case 403:
                            case 404:
                                callback.onError(message);
                                break;
                            default:
                                callback.onError(AndroidUtilities.getString(R.string.defaultErr));
                                break;
                        }
                    }
                } catch (Exception ignored) {

                }
            }
        });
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
        // This shares the secure_call tag and payload with MaskedCallPresenter.requestSecureCall.
        getRequestQueue().add("secure_call", subscriber);
    }


}
