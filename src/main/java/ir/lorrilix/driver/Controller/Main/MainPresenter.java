/*
 * Presenter for the driver's main screen. Each method sends one network call through the network
 * manager, with the work done on the io scheduler and results delivered on the Android main
 * thread, and registers it in the request queue under a string key. Outcomes go to the caller's
 * ResultCallback, and errors are reported as resource strings. loadUserInfo also copies the
 * server's driver data into App's static fields and into the UserPreferences model.
 */
package ir.lorrilix.driver.Controller.Main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.mvp.base.Presenter;
import app.mvp.contract.SwitchView;
import app.mvp.view.MainMvpPresenter;
import app.prefs.UserPreferences;

import ir.lorrilix.driver.application.App;
import ir.lorrilix.driver.Map.model.GeoPoint;
import ir.lorrilix.driver.models.DriverStatusModel;
import ir.lorrilix.driver.models.HeatMapModel;
import ir.lorrilix.driver.models.ServerObj;
import ir.lorrilix.driver.models.SubscribeListModel;
import ir.lorrilix.driver.network.ResultCallback;
import ir.lorrilix.driver.utils.ApiCallback;
import ir.lorrilix.driver.utils.JsonParser;
import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.taxi100.driver.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MainPresenter<V extends SwitchView> extends Presenter<V> implements MainMvpPresenter<V> {

    public MainPresenter(V view, UserPreferences userPreferences) {
        super(view, userPreferences);
    }

    @Override
    public void setOnlineStatus(boolean locked, boolean requestedStatus, ResultCallback callback) {
        // The view is set enabled only when the caller asks for a locked change. Every response
        // and failure path below sets it back to false while the view is attached.
        if (locked && isViewAttached()) {
            getView().setEnabled(true);
        }
        HashMap<String, String> map = new HashMap<>();
        // Driver id and token come from the App session here, whereas the other methods read them
        // from getModel().
        map.put("taxi_id", App.getInstance().getSession().getDriverId());
        map.put("token", App.getInstance().getSession().getToken());
        // The requested status selects the set-online or set-offline endpoint. Both branches
        // handle the result identically.
        if (requestedStatus) {
            // observeOn(mainThread) lets the callback touch the view safely; subscribeOn(io) keeps
            // the request off the UI thread.
            getRequestQueue().add("set-online",
                    getNetworkManager().setOnline(map)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribeWith(new ApiCallback<ServerObj.TaxiOnlineResponse>() {
                                @Override
                                public void onFinished() {

                                }

                                @Override
                                public void onFailure(Throwable e) {
                                    if (isViewAttached()) getView().setEnabled(false);
                                    // A transport failure is reported as the generic server error.
                                    // Unlike loadHeatMap, callback is not null-checked here.
                                    callback.onError(AndroidUtilities.getString(R.string.err_server));
                                }

                                @Override
                                public void onResponse(ServerObj.TaxiOnlineResponse responseModel) {
                                    if (responseModel != null) {
                                        if (isViewAttached()) getView().setEnabled(false);
                                        // On success the server's message is passed through as is,
                                        // and it may be null.
                                        if (responseModel.isResult()) {
                                            callback.onSuccess(responseModel.getMessage());
                                        } else {
                                            // A null or blank message falls back to defaultErr.
                                            // For example, "  " trims to "" and is replaced, while
                                            // "Expired" is passed through.
                                            callback.onError(responseModel.getMessage() == null
                                                    || responseModel.getMessage().trim().isEmpty() ?
                                                    AndroidUtilities.getString(R.string.defaultErr) :
                                                    responseModel.getMessage());
                                        }
                                    } else {
                                        // A null response body is reported the same way as a
                                        // transport failure.
                                        if (isViewAttached()) getView().setEnabled(false);
                                        callback.onError(AndroidUtilities.getString(R.string.err_server));
                                    }
                                }
                            }));
        } else {
            // Queued under its own key, "set-offline", separate from "set-online".
            getRequestQueue().add("set-offline",
                    getNetworkManager().setOffline(map)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribeWith(new ApiCallback<ServerObj.TaxiOnlineResponse>() {
                                @Override
                                public void onFinished() {

                                }

                                @Override
                                public void onFailure(Throwable e) {
                                    if (isViewAttached()) getView().setEnabled(false);
                                    callback.onError(AndroidUtilities.getString(R.string.err_server));
                                }

                                @Override
                                public void onResponse(ServerObj.TaxiOnlineResponse responseModel) {
                                    if (responseModel != null) {
                                        if (isViewAttached()) getView().setEnabled(false);
                                        if (responseModel.isResult()) {
                                            callback.onSuccess(responseModel.getMessage());
                                        } else {
                                            callback.onError(responseModel.getMessage() == null
                                                    || responseModel.getMessage().trim().isEmpty() ?
                                                    AndroidUtilities.getString(R.string.defaultErr) :
                                                    responseModel.getMessage());
                                        }
                                    } else {
                                        if (isViewAttached()) getView().setEnabled(false);
                                        callback.onError(AndroidUtilities.getString(R.string.err_server));
                                    }
                                }
                            }));
        }
    }

    @Override
    public void loadHeatMap(ResultCallback callback) {
        // This request is sent as a JsonObject rather than a string map, with credentials taken
        // from the preferences model.
        JsonObject request = new JsonObject();
        request.addProperty("taxi_id", getModel().getDriverId());
        request.addProperty("token", getModel().getToken());
        getRequestQueue().add("get_heat_map_latlng"
                , getNetworkManager().getHeatMap(request)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribeWith(new ApiCallback<HeatMapModel>() {
                            @Override
                            public void onFinished() {

                            }

                            @Override
                            public void onFailure(Throwable e) {
                                // The error is reported even if the view has already detached, as
                                // long as a callback was given.
                                if (callback != null)
                                    callback.onError(AndroidUtilities.getString(R.string.err_server));
                            }

                            @Override
                            public void onResponse(HeatMapModel heatMapModel) {
                                // Each place becomes one GeoPoint, built from its source
                                // coordinates, in the server's order.
                                List<GeoPoint> heatMapCoordinates = new ArrayList<>();
                                List<HeatMapModel.Places> heatMapPlaces = heatMapModel.getPlaces();
                                // An empty place list still counts as success and delivers an
                                // empty list.
                                if (heatMapPlaces.size() == 0) {
                                    if (callback != null)
                                        callback.onSuccess(heatMapCoordinates);
                                } else {
                                    for (int i = 0; i < heatMapPlaces.size(); i++) {
                                        HeatMapModel.Places place = heatMapPlaces.get(i);
                                        GeoPoint point = new GeoPoint(place.getSource_lat(), place.getSource_lan());
                                        heatMapCoordinates.add(point);
                                        // onSuccess runs once, after the last point is added. With
                                        // three places it fires at i == 2, carrying all three
                                        // points.
                                        if (i == heatMapPlaces.size() - 1) {
                                            if (callback != null)
                                                callback.onSuccess(heatMapCoordinates);
                                        }
                                    }
                                }
                            }
                        })
        );
    }

    @Override
    public void loadSubscriptions(ResultCallback callback) {
        // Cancelled under the same key that the new request is then queued with.
        cancelRequest("get_subscriptions_list");
        Map<String, String> params = new HashMap<>();
        params.put("taxi_id", getModel().getDriverId());
        params.put("token", getModel().getToken());
        getRequestQueue().add("get_subscriptions_list",
                getNetworkManager().getSubscriptionsList(params)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribeWith(new ApiCallback<SubscribeListModel>() {
                            @Override
                            public void onFinished() {

                            }

                            @Override
                            public void onFailure(Throwable e) {
                                // Errors reach the callback only while the view is still attached,
                                // so a closed screen gets no callback.
                                if (callback != null && isViewAttached())
                                    callback.onError(AndroidUtilities.getString(R.string.err_server));
                            }

                            @Override
                            public void onResponse(SubscribeListModel subscribeListModel) {
                                // When the result is false or the list is null, the callback is
                                // never called; an empty list becomes an error carrying
                                // no_any_subscription.
                                if (subscribeListModel.getResult()) {
                                    if (subscribeListModel.getSubscriptionsList() != null) {
                                        if (callback != null && isViewAttached()) {
                                            if (subscribeListModel.getSubscriptionsList().size() == 0)
                                                callback.onError(AndroidUtilities.getString(R.string.no_any_subscription));
                                            else
                                                callback.onSuccess(subscribeListModel.getSubscriptionsList());
                                        }
                                    }
                                }
                            }
                        }));
    }

    @Override
    public void loadUserInfo(ResultCallback callback) {
        // Cancelled under the same key that sendRequest uses below.
        cancelRequest("get_user_info");
        Map<String, String> params = new HashMap<>();
        params.put("taxi_id", getModel().getDriverId());
        params.put("token", getModel().getToken());
        // This call goes through sendRequest with the network package's ApiCallback, whose
        // onSuccess receives varargs. The parsed body is expected in objects[0] as a JsonElement.
        sendRequest("get_user_info", getNetworkManager().recordAppOpen(params), new ir.lorrilix.driver.network.ApiCallback() {
            @Override
            public void onSuccess(Object... objects) {
                try {
                    // Any exception inside this try, including a failed cast or parse, is caught
                    // below and reported as err_server.
                    DriverStatusModel driverStatusModel = JsonParser.fromJson((JsonElement) objects[0], DriverStatusModel.class);
                    if (driverStatusModel.getTaxiData() != null) {
                        // App's static subscription, contract and fee type are overwritten only
                        // when the response carries taxi data; otherwise they keep their earlier
                        // values.
                        App.subscription = driverStatusModel.getTaxiData().getSubscriptionModel();
                        App.contract = driverStatusModel.getTaxiData().getContractModel();
                        App.feeType = driverStatusModel.getTaxiData().getFee_type();
                    }
                    if (getModel() != null) {
                        // Scheduled and waiting travel counts are saved whenever the model exists,
                        // even without taxi data.
                        getModel().setScheduledTravelsCount(driverStatusModel.getScheduled_travels_count());
                        getModel().setOfflineTravelsCount(driverStatusModel.getWaiting_travels_count());
                    }
                    if (getModel() != null && driverStatusModel.getTaxiData() != null) {
                        getModel().setCredit(driverStatusModel.getTaxiData().getCredit());
                        // The contract's minimum credit takes priority over the taxi data's own.
                        // For example, a contract with minimum 50 and taxi data with minimum 30
                        // stores 50; with no contract, 30 is stored.
                        getModel().setMinTaxiCredit(App.contract == null ? driverStatusModel.getTaxiData().getMin_taxi_credit() : App.contract.getMin_taxi_credit());
                        getModel().setRate(driverStatusModel.getTaxiData().getRate());
                        // If support_data is absent, this call throws. The exception ends in the
                        // catch, so the callback gets err_server even though the earlier fields
                        // were already saved.
                        getModel().saveDriverInfo(driverStatusModel.getTaxiData().getDriver_avatar(),
                                driverStatusModel.getTaxiData().getDriver_name(),
                                driverStatusModel.getTaxiData().getDriver_phone_number(),
                                driverStatusModel.getSupport_data().getDriver_support());
                    }
                    // The whole parsed model is passed on, so the caller can read more than was
                    // stored here.
                    if (callback != null && isViewAttached())
                        callback.onSuccess(driverStatusModel);
                } catch (Exception e) {
                    if (callback != null && isViewAttached())
                        callback.onError(AndroidUtilities.getString(R.string.err_server));
                }
            }

            @Override
            public void onErrorResponse(int statusCode, String errorMessage, JsonElement errorRawModel) {
                // The status code and server message are ignored; every error response becomes the
                // generic server error.
                if (callback != null && isViewAttached())
                    callback.onError(AndroidUtilities.getString(R.string.err_server));
            }
        });
    }

}
