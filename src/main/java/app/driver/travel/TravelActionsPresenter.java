/*
 * Runs one-off travel actions for a DriverView and reports their results through a ResultCallback.
 * fetchTravelInfo checks connectivity and subscribes an Rx getTravelInfo call queued under
 * gettravelinfo. cancelScheduledTravel and claimScheduledTravel send requestId, driverId and token
 * over the socket network through the base Presenter's sendRequest. The two scheduled actions
 * share their error rules: statuses -1000, 403 and 404 pass the server message on, other statuses
 * give defaultErr, and errors are not reported while the view is detached.
 */
package app.driver.travel;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.mvp.base.Presenter;
import app.mvp.contract.DriverView;
import app.mvp.view.TravelActionsMvpPresenter;
import app.prefs.UserPreferences;
import ir.lorrilix.driver.application.App;
import ir.lorrilix.driver.models.AcceptScheduleTravelModel;
import ir.lorrilix.driver.models.ServerObj;
import ir.lorrilix.driver.network.ResultCallback;
import ir.lorrilix.driver.utils.ApiCallback;
import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.driver.utils.JsonParser;
import ir.lorrilix.taxi100.driver.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TravelActionsPresenter<V extends DriverView> extends Presenter<V> implements TravelActionsMvpPresenter<V> {

    public TravelActionsPresenter(V view, UserPreferences preferences) {
        super(view, preferences);
    }

    /**
     * The callback must be non-null, since no path checks it, including the offline one.
     */
    @Override
    public void fetchTravelInfo(String id, ResultCallback callback) {
        if (App.getInstance().getHelper().isNetworkAvailable()) {
            JsonObject mainObject = new JsonObject();
            mainObject.addProperty("travel_id", id);
            mainObject.addProperty("taxi_id", getModel().getDriverId());
            mainObject.addProperty("token", getModel().getToken());

            getRequestQueue().add("gettravelinfo", getNetworkManager().getTravelInfo(mainObject)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribeWith(new ApiCallback<ServerObj.UpdateTravelDataResponse>() {
                        @Override
                        public void onFinished() {

                        }

                        @Override
                        public void onFailure(Throwable e) {
                            callback.onError(AndroidUtilities.getString(R.string.err_server));
                        }

                        @Override
                        public void onResponse(ServerObj.UpdateTravelDataResponse updateTravelDataResponse) {

                            // A false result gives err_server, the same as a transport failure, so
                            // the travel data is delivered only when the result is true.
                            if (updateTravelDataResponse.getResult()) {
                                callback.onSuccess(updateTravelDataResponse.getTravelData());
                            } else {
                                callback.onError(AndroidUtilities.getString(R.string.err_server));
                            }
                        }
                    }));
        } else {
            // When offline, the call fails at once with checkYourConnection and no request is
            // queued.
            callback.onError(AndroidUtilities.getString(R.string.checkYourConnection));
        }
    }

    /**
     * On success, the callback receives the model's message string rather than the model itself. A
     * null callback is allowed on every path.
     */
    @Override
    public void cancelScheduledTravel(String id, ResultCallback callback) {

        JsonObject object = new JsonObject();
        object.addProperty("requestId", id);
        object.addProperty("driverId", this.getModel().getDriverId());
        object.addProperty("token", this.getModel().getToken());

        sendRequest("cancel_scheduled_travel", this.getSocketNetwork().cancelScheduleRequest(object),
                new ir.lorrilix.driver.network.ApiCallback() {
                    @Override
                    public void onSuccess(Object... data) {
                        try {
                            // If parsing fails, the callback hears defaultErr.
                            AcceptScheduleTravelModel acceptScheduleTravelModel = JsonParser.fromJson((JsonElement) data[0],
                                    AcceptScheduleTravelModel.class);
                            if (callback != null) {
                                callback.onSuccess(acceptScheduleTravelModel.getMessage());
                            }
                        } catch (Exception ignore) {
                            if (callback != null)
                                callback.onError(AndroidUtilities.getString(R.string.defaultErr));
                        }
                    }

                    @Override
                    public void onErrorResponse(int status, String message, JsonElement details) {
                        try {

                            // Error responses are dropped while the view is detached, but the
                            // success path above reports regardless of attachment.
                            if (isViewAttached()) {
                                if (callback != null) {
                                    // For example, status 404 delivers the server's own message
                                    // text, while status 500 gives the generic defaultErr string.
                                    if (status == -1000 || status == 403 || status == 404) {
                                        callback.onError(message);
                                    } else {
                                        callback.onError(AndroidUtilities.getString(R.string.defaultErr));
                                    }
                                }
                            }
                        } catch (Exception ignore) {

                        }
                    }
                });
    }

    /**
     * Claims a scheduled request. Errors follow the same status rules as cancelScheduledTravel.
     */
    @Override
    public void claimScheduledTravel(String requestId, ResultCallback callback) {

        // Sends the same body as cancelScheduledTravel, but through claimScheduleRequest under
        // accept_scheduled_travel, and parses the reply into the same AcceptScheduleTravelModel.
        JsonObject object = new JsonObject();
        object.addProperty("requestId", requestId);
        object.addProperty("driverId", this.getModel().getDriverId());
        object.addProperty("token", this.getModel().getToken());
        sendRequest("accept_scheduled_travel", this.getSocketNetwork().claimScheduleRequest(object),
                new ir.lorrilix.driver.network.ApiCallback() {
                    @Override
                    public void onSuccess(Object... data) {
                        try {
                            // data[0] must be a JsonElement; if the cast or the parse fails, the
                            // catch below reports the failure.
                            AcceptScheduleTravelModel acceptScheduleTravelModel = JsonParser.fromJson((JsonElement) data[0],
                                    AcceptScheduleTravelModel.class);

                            if (callback != null) {
                                callback.onSuccess(acceptScheduleTravelModel.getMessage());
                            }
                        } catch (Exception ignore) {
                            // Unlike cancelScheduledTravel, a parse failure here is reported as
                            // defaultErr.
                            if (callback != null) {
                                callback.onError(AndroidUtilities.getString(R.string.defaultErr));
                            }
                        }
                    }

                    @Override
                    public void onErrorResponse(int status, String message, JsonElement details) {
                        try {
                            // Uses the same gate as cancelScheduledTravel: while the view is
                            // detached, the error is not reported and the callback never hears
                            // back.
                            if (isViewAttached()) {
                                if (callback != null) {
                                    if (status == -1000 || status == 403 || status == 404) {
                                        callback.onError(message);
                                    } else {
                                        callback.onError(AndroidUtilities.getString(R.string.defaultErr));
                                    }
                                }
                            }
                        } catch (Exception ignore) {

                        }
                    }
                });
    }
}
