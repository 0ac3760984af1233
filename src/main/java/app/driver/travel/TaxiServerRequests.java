/*
 * Wraps the driver app's server calls (payments, driver profile, cancellation, travel factor and
 * travel info, logout, secure calls, push id, online state, subscriptions and app options) around
 * a TaxiApi, a MainActivity and the user session. Each request method builds a body from the
 * session's driver id and token plus its own fields, runs the call on the IO scheduler, delivers
 * results on the Android main thread, and registers the subscription in one RequestManager under a
 * string key. Results reach callers through a ResultCallback, the activity, a dialog or a
 * SubscriptionView. The constructor also builds the SocketManager that startTravelManager later
 * activates.
 */
package app.driver.travel;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.onesignal.OneSignal;

import io.sentry.Sentry;

import app.mvp.contract.SubscriptionView;
import app.prefs.UserPreferences;
import app.socket.SocketManager;
import ir.lorrilix.driver.activities.MainActivity;
import ir.lorrilix.driver.application.App;
import ir.lorrilix.driver.dialogs.PaymentAmountDialog;
import ir.lorrilix.driver.models.AppOptionsModelFromEmit;
import ir.lorrilix.driver.models.CancelTravelModel;
import ir.lorrilix.driver.models.MapData;
import ir.lorrilix.driver.models.PaymentRequestObj;
import ir.lorrilix.driver.models.ServerObj;
import ir.lorrilix.driver.models.SubscriptionPaymentRequestModel;
import ir.lorrilix.driver.models.WalletRequestObj;
import ir.lorrilix.driver.network.ResultCallback;
import ir.lorrilix.driver.network.TaxiApi;
import ir.lorrilix.driver.utils.ApiCallback;
import ir.lorrilix.driver.utils.BusEvent;
import ir.lorrilix.driver.utils.ErrorLogger;
import ir.lorrilix.driver.utils.JsonParser;
import ir.lorrilix.driver.utils.LoadingDialog;
import ir.lorrilix.driver.utils.RequestManager;
import ir.lorrilix.driver.utils.socket.SocketClient;
import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.driver.utils.Components.CustomWaitLoading;
import ir.lorrilix.taxi100.driver.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * One instance serves one MainActivity; its callbacks call back into that activity, and its
 * loading dialog is created from that activity in the constructor.
 */
public class TaxiServerRequests {

    TaxiApi apiService;
    MainActivity activity;
    /**
     * Built in the constructor over the application socket; its listeners are only registered once
     * startTravelManager is called.
     */
    public SocketManager travelManager;
    public UserPreferences session;
    /**
     * Every request below is added here under a string key; getCancelReasons and sendCancelReason
     * both use the same key, "travel_cancel_reason".
     */
    RequestManager requestQueue = new RequestManager();
    /**
     * Used only by logout, which initialises it with the activity right before showing it; the
     * other methods use loadingDialog instead.
     */
    LoadingDialog progressHelper = new LoadingDialog();
    private CustomWaitLoading loadingDialog;

    /**
     * Socket event names whose extra listeners logout strips; logout is the only method in this
     * class that reads this array.
     */
    String[] travelEvents = new String[]{"new-travel", "support_canceled_travel", "travel_started", "customer_canceled_travel", "travel_finished", "travel_is_paid"};

    /**
     * Taken from the App context on construction and handed to the SocketManager; the methods here
     * do not use it directly.
     */
    SocketClient socket;


    /**
     * The activity is needed right away because the wait dialog is built from it here and made
     * non-cancelable, so the user cannot dismiss it while a request is running.
     */
    public TaxiServerRequests(MainActivity activity, TaxiApi apiService, UserPreferences sessionManager) {
        this.activity = activity;
        this.apiService = apiService;
        this.session = sessionManager;
        socket = ((App) App.getAppContext()).getSocket();
        travelManager = new SocketManager(socket, sessionManager);
        loadingDialog = new CustomWaitLoading(activity).cancelable(false);


    }

    /**
     * The null check only matters if loadingDialog is cleared elsewhere; the constructor always
     * sets it.
     */
    public void showLoading() {
        if (loadingDialog != null) loadingDialog.show();

    }

    /**
     * Must be called after construction for the travel manager to react to socket events; the
     * constructor only creates it.
     */
    public void startTravelManager() {
        travelManager.registerListeners();

    }

    /**
     * Dismissal is skipped when the dialog is not showing, so calling this after a request that
     * never showed the dialog is harmless; any exception from dismiss is swallowed.
     */
    public void hideLoading() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {

        }

    }


    /**
     * Asks the server to start a payment of the given amount; on success the dialog opens the
     * returned payment address with its transaction id, on a false result it shows the returned
     * text as an error, and on a transport failure it shows a generic server error.
     */
    public void requestPayment(final PaymentAmountDialog dialog, int amount) {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("taxi_id", session.getDriverId());
        jsonObject.addProperty("token", session.getToken());
        jsonObject.addProperty("amount", amount);
        // The description is just the amount as text, for example amount 5000 gives "5000".
        jsonObject.addProperty("description", amount + "");

        requestQueue.add("first_payment_request", apiService.getPaymentRequest(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new ApiCallback<PaymentRequestObj>() {
                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onFailure(Throwable e) {

                        dialog.showServerError();

                    }

                    @Override
                    public void onResponse(PaymentRequestObj paymentRequestObj) {

                        // The same payment_result field carries the payment address when result is
                        // true and the error text when it is false.
                        if (paymentRequestObj.result) {
                            dialog.openPaymentUrl(paymentRequestObj.payment_result, paymentRequestObj.transaction_id);
                        } else {
                            dialog.showError(paymentRequestObj.payment_result);

                        }
                    }
                }));



    }

    /**
     * Loads the driver's avatar and name for the drawer; a network failure is ignored, so the
     * drawer keeps whatever it showed before.
     */
    public void getDriverInfo() {
        HashMap<String, String> map = new HashMap<>();
        // Reads credentials through App.getInstance().getSession() rather than the session field
        // passed to the constructor.
        map.put("taxi_id", App.getInstance().getSession().getDriverId());
        map.put("token", App.getInstance().getSession().getToken());

        requestQueue.add("getDriverInfo", apiService.getInfo(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new ApiCallback<ServerObj.JsonObjectResponse>() {
                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }

                    @Override
                    public void onResponse(ServerObj.JsonObjectResponse data) {
                        try {
                            // Only a non-null body with result true updates the drawer; a missing
                            // taxi_data object or missing field throws inside this try and is
                            // logged and sent to Sentry instead of reaching the activity.
                            if (data.getJsonObjectData() != null && data.getJsonObjectData().get("result").getAsBoolean()) {
                                String imageUrl = data.getJsonObjectData().getAsJsonObject("taxi_data").get("driver_avatar").getAsString();
                                String username = data.getJsonObjectData().getAsJsonObject("taxi_data").get("driver_name").getAsString();
                                activity.setDrawerProfile(imageUrl, username);
                            }
                        } catch (Exception e) {
                            ErrorLogger.log(TaxiServerRequests.class.getSimpleName(), "getDrawerImage", e);
                            Sentry.captureException(e, "getDrawerImage");
                        }
                    }
                }));


    }



    public SocketManager getTravelManager() {
        return travelManager;
    }



    /**
     * Fetches the list of cancellation reasons and hands the parsed list to the callback; a null
     * callback is allowed and simply receives nothing.
     */
    public void getCancelReasons(final ResultCallback callback) {
        JsonObject data = new JsonObject();
        data.addProperty("taxi_id", session.getDriverId());
        data.addProperty("token", session.getToken());


        requestQueue.add("travel_cancel_reason", apiService.getCancellationReasonsList(data)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new ApiCallback<ServerObj.CancelTravelListResponse>() {

                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (callback != null)
                            callback.onError(AndroidUtilities.getString(R.string.err_server));
                    }

                    @Override
                    public void onResponse(ServerObj.CancelTravelListResponse response) {

                        // The JSON array is turned back into a string so the shared JsonParser
                        // helper can build CancelTravelModel objects from it.
                        ArrayList<CancelTravelModel> reasonsArray = JsonParser.parseCancelReasons(response.getJsonArrayData().toString());
                        if (callback != null)
                            callback.onSuccess(reasonsArray);

                    }
                }));

    }

    /**
     * Fetches the fare breakdown for the travel id stored in the session; the callback must not be
     * null, since the offline and failure paths call it without a check.
     */
    public void getTravelFactor(final ResultCallback callback) {
        // When the device is offline no request is made and the callback gets the check-connection
        // message at once.
        if (App.getInstance().getHelper().isNetworkAvailable()) {


            HashMap<String, String> map = new HashMap<String, String>();
            map.put("travel_id", session.getTravelId());
            map.put("taxi_id", session.getDriverId());
            map.put("token", session.getToken());


            requestQueue.add("getfactor", apiService.getTravelFactor(map)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribeWith(new ApiCallback<ServerObj.TravelFactorResponse>() {
                        @Override
                        public void onFinished() {

                        }

                        @Override
                        public void onFailure(Throwable e) {
                            callback.onError(AndroidUtilities.getString(R.string.err_server));

                        }

                        @Override
                        public void onResponse(ServerObj.TravelFactorResponse response) {
                            // A response with result false calls neither onSuccess nor onError, so
                            // the caller is left waiting.
                            if (response.getResult()) {
                                try {
                                    if (callback != null)
                                        callback.onSuccess(response.getFactorData());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ErrorLogger.log(TaxiServerRequests.class.getSimpleName(), "getTravelFactor", e);
                                    Sentry.captureException(e, "getTravelFactor");
                                }
                            }

                        }
                    }));

        } else {
            callback.onError(AndroidUtilities.getString(R.string.checkYourConnection));
        }

    }

    /**
     * Fetches updated data for the session's current travel and passes the raw travel JsonObject
     * to the callback, with the same offline and failure handling as getTravelFactor.
     */
    public void getTravelUpdateInfo(final ResultCallback callback) {
        if (App.getInstance().getHelper().isNetworkAvailable()) {

            JsonObject data = new JsonObject();
            data.addProperty("travel_id", session.getTravelId());
            data.addProperty("taxi_id", session.getDriverId());
            data.addProperty("token", session.getToken());

            requestQueue.add("gettravelupdateinfo", apiService.getTravelInfo(data)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribeWith(new ApiCallback<ServerObj.UpdateTravelDataResponse>() {

                        @Override
                        public void onFinished() {

                        }

                        @Override
                        public void onFailure(Throwable e) {
                            callback.onError(AndroidUtilities.getString(R.string.err_server));

                        }

                        @Override
                        public void onResponse(ServerObj.UpdateTravelDataResponse response) {
                            // As in getTravelFactor, a false result produces no callback at all.
                            if (response.getResult()) {
                                JsonObject jsonObject = response.getTravelData();
                                callback.onSuccess(jsonObject);

                            }
                        }
                    }));

        } else {
            callback.onError(AndroidUtilities.getString(R.string.checkYourConnection));

        }

    }


    /**
     * Logs the driver out on the server, showing a blocking progress dialog meanwhile; results go
     * to the activity's onLogoutSuccess or onLogoutError rather than to a callback.
     */
    public void logout() {
        if (App.getInstance().getHelper().isNetworkAvailable()) {

            Map<String, String> map = new HashMap<>();
            map.put("taxi_id", App.getInstance().getSession().getDriverId());
            map.put("token", App.getInstance().getSession().getToken());

            // The progress helper is initialised here on each logout, so it is bound to the
            // current activity before being shown.
            progressHelper.init(activity, true);
            progressHelper.show();

            requestQueue.add("logout", apiService.logout(map)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribeWith(new ApiCallback<ServerObj.BooleanResponse>() {

                        @Override
                        public void onFinished() {

                        }

                        @Override
                        public void onFailure(Throwable e) {
                            progressHelper.dismiss();
                            activity.onLogoutError(AndroidUtilities.getString(R.string.err_server));

                        }

                        @Override
                        public void onResponse(ServerObj.BooleanResponse booleanResponse) {
                            // The progress dialog is dismissed on every outcome (failure, null
                            // body, true or false data) before the activity is told the result.
                            if (booleanResponse != null) {
                                progressHelper.dismiss();
                                if (booleanResponse.getData()) {
                                    // needRemove is reset for each event name, so one listener
                                    // survives per event; for example, three listeners on
                                    // "new-travel" leave the first in place and remove the second
                                    // and third.
                                    for (int i = 0; i < travelEvents.length; i++) {
                                        boolean needRemove = false;
                                        // keep the first listener of each travel event and remove the others
                                        for (io.socket.emitter.Emitter.Listener socketListener : App.getInstance().getSocket().listeners(travelEvents[i])) {
                                            // The first listener seen only flips the flag; every
                                            // later one for the same event is turned off.
                                            if (!needRemove) needRemove = true;
                                            else
                                                App.getInstance().getSocket().off(travelEvents[i], socketListener);
                                        }
                                    }

                                    activity.onLogoutSuccess();
                                } else {
                                    activity.onLogoutError(AndroidUtilities.getString(R.string.defaultErr));

                                }
                            } else {
                                progressHelper.dismiss();
                                activity.onLogoutError(AndroidUtilities.getString(R.string.err_server));

                            }
                        }
                    }));

        } else {
            activity.onLogoutError(AndroidUtilities.getString(R.string.checkYourConnection));

        }


    }

    /**
     * Asks the server to set up a secure call for the given travel and phone number; the callback
     * must be non-null because every path calls it.
     */
    public void secureCall(String travelId, String phone, final ResultCallback callback) {

        JsonObject data = new JsonObject();
        data.addProperty("taxi_id", session.getDriverId());
        data.addProperty("travel_id", travelId);
        data.addProperty("phone_number", phone);
        data.addProperty("token", session.getToken());


        requestQueue.add("secure_call", apiService.secureCall(data)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new ApiCallback<ServerObj.BooleanResponse>() {
                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Transport failures and a false data flag both reach onError with the
                        // same empty argument, so the caller cannot tell them apart.
                        callback.onError("");

                    }

                    @Override
                    public void onResponse(ServerObj.BooleanResponse booleanResponse) {
                        if (booleanResponse.getData())
                            callback.onSuccess();
                        else
                            callback.onError("");

                    }
                }));
    }


    /**
     * Checks a payment by its transaction id and reports through the activity: verified with the
     * new wallet balance, not verified with the server message, or a verification error on
     * transport failure.
     */
    public void verifyPayment(String transactionID) {

        Map<String, String> map = new HashMap<>();
        map.put("taxi_id", session.getDriverId());
        map.put("token", session.getToken());
        map.put("transaction_id", transactionID);

        requestQueue.add("customer_paymentverification", apiService.verifyPayment(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new ApiCallback<WalletRequestObj>() {
                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        activity.onPaymentVerificationError();

                    }

                    @Override
                    public void onResponse(WalletRequestObj walletResponse) {

                        if (walletResponse.result) {
                            // The balance is read from the "money" entry of wallet_data as an int;
                            // if that entry is missing this throws inside the callback.
                            activity.onPaymentVerified(walletResponse.wallet_data.get("money").getAsInt(), walletResponse.message);

                        } else {
                            activity.onPaymentNotVerified(walletResponse.message);

                        }

                    }
                }));
    }

    /**
     * Sends the chosen cancellation reason for the session's current travel, together with any
     * extra answers in text.
     */
    public void sendCancelReason(String reasonID, JsonArray text, final ResultCallback callback) {

        JsonObject data = new JsonObject();
        data.addProperty("taxi_id", session.getDriverId());
        data.addProperty("token", session.getToken());
        data.addProperty("travel_id", session.getTravelId());
        data.addProperty("reason_id", reasonID);
        // The array is stored as its JSON text, so the server receives a string in "text" rather
        // than a nested array.
        data.addProperty("text", text.toString());


        requestQueue.add("travel_cancel_reason", apiService.sendCancellationReason(data)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new ApiCallback<ServerObj.BooleanResponse>() {
                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onError(e.toString());

                    }

                    @Override
                    public void onResponse(ServerObj.BooleanResponse booleanResponse) {
                        // A null body calls neither onSuccess nor onError; a false data flag
                        // reports an error with an empty argument, while a transport failure
                        // passes the exception's toString.
                        if (booleanResponse != null) {
                            if (booleanResponse.getData())
                                callback.onSuccess();
                            else
                                callback.onError("");

                        }

                    }
                }));
    }


    /**
     * Registers this device's push subscription id with the server so the driver can receive
     * notifications.
     */
    public void sendPushId(final ResultCallback callback) {

        JsonObject data = new JsonObject();
        data.addProperty("taxi_id", session.getDriverId());
        data.addProperty("token", session.getToken());
        // The id comes from the OneSignal SDK's current subscription status; Gson's addProperty
        // stores a JSON null if that id is null.
        data.addProperty("player_id", OneSignal.getPermissionSubscriptionState().getSubscriptionStatus().getUserId());


        requestQueue.add("send_push_id", apiService.updateOneSignalToken(data)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new ApiCallback<ServerObj.BooleanResponse>() {
                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onError(e.getMessage());

                    }

                    @Override
                    public void onResponse(ServerObj.BooleanResponse booleanResponse) {
                        if (booleanResponse.getData())
                            callback.onSuccess();
                        else callback.onError("");

                    }
                }));

    }

    /**
     * Switches the driver online or offline on the server, optionally showing the wait dialog;
     * both branches handle responses the same way and return the server message on success.
     */
    public void setTaxiActive(boolean showLoading, boolean shouldActive, final ResultCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("taxi_id", App.getInstance().getSession().getDriverId());
        map.put("token", App.getInstance().getSession().getToken());

        // The dialog is only shown when requested, but every response path calls hideLoading,
        // which is harmless when nothing is showing.
        if (showLoading) loadingDialog.show();
        // The flag picks the endpoint and the queue key: setOnline under "settaxiactive" or
        // setOffline under "settaxiunactive".
        if (shouldActive) {
            requestQueue.add("settaxiactive", apiService.setOnline(map)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribeWith(new ApiCallback<ServerObj.TaxiOnlineResponse>() {


                        @Override
                        public void onFinished() {

                        }

                        @Override
                        public void onFailure(Throwable e) {
                            hideLoading();
                            callback.onError(AndroidUtilities.getString(R.string.err_server));

                        }

                        @Override
                        public void onResponse(ServerObj.TaxiOnlineResponse taxiOnlineResponse) {
                            if (taxiOnlineResponse != null) {
                                hideLoading();
                                if (taxiOnlineResponse.isResult()) {
                                    callback.onSuccess(taxiOnlineResponse.getMessage());
                                } else {

                                    // The server message is used only if it has non-blank text;
                                    // for example a message of "  " trims to empty, so the generic
                                    // default error is shown instead.
                                    callback.onError(taxiOnlineResponse.getMessage() != null && !taxiOnlineResponse.getMessage().trim().isEmpty() ? taxiOnlineResponse.getMessage() : AndroidUtilities.getString(R.string.defaultErr));

                                }


                            } else {
                                hideLoading();
                                callback.onError(AndroidUtilities.getString(R.string.err_server));
                            }
                        }
                    }));

        } else {

            // Mirrors the online branch exactly, except for the endpoint and key.
            requestQueue.add("settaxiunactive", apiService.setOffline(map)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribeWith(new ApiCallback<ServerObj.TaxiOnlineResponse>() {


                        @Override
                        public void onFinished() {

                        }

                        @Override
                        public void onFailure(Throwable e) {
                            hideLoading();
                            callback.onError(AndroidUtilities.getString(R.string.err_server));

                        }

                        @Override
                        public void onResponse(ServerObj.TaxiOnlineResponse taxiOnlineResponse) {
                            if (taxiOnlineResponse != null) {
                                hideLoading();
                                if (taxiOnlineResponse.isResult()) {
                                    callback.onSuccess(taxiOnlineResponse.getMessage());
                                } else {

                                    callback.onError(taxiOnlineResponse.getMessage() != null && !taxiOnlineResponse.getMessage().trim().isEmpty() ? taxiOnlineResponse.getMessage() : AndroidUtilities.getString(R.string.defaultErr));

                                }


                            } else {
                                hideLoading();
                                callback.onError(AndroidUtilities.getString(R.string.err_server));
                            }
                        }
                    }));

        }
    }

    /**
     * Starts buying the given subscription; the result drives the SubscriptionView, which may be
     * null, in which case the outcome is dropped.
     */
    public void requestSubscriptionPayment(String subscriptionID, final SubscriptionView subscriptionView) {

        Map<String, String> map = new HashMap<>();
        map.put("taxi_id", session.getDriverId());
        map.put("token", session.getToken());
        map.put("subscription_id", subscriptionID);

        requestQueue.add("subscription_payment_request", apiService.requestSubscriptionPayment(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new ApiCallback<SubscriptionPaymentRequestModel>() {
                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (subscriptionView != null)
                            subscriptionView.showStatus(AndroidUtilities.getString(R.string.err_server));

                    }

                    @Override
                    public void onResponse(SubscriptionPaymentRequestModel taxiPaymentRequestModel) {

                        // Any exception here, including a null payment type on a successful
                        // request, is swallowed, and the view gets no status. A null view also gets
                        // nothing.
                        try {
                            if (subscriptionView != null)
                                if (taxiPaymentRequestModel.result) {

                                    // An online payment returns a payment address and transaction
                                    // id for the view to open; any other type is treated as
                                    // already completed.
                                    if (taxiPaymentRequestModel.getPayment_type().equalsIgnoreCase("online"))
                                        subscriptionView.showSubscriptionDetails(taxiPaymentRequestModel.payment_result, taxiPaymentRequestModel.transaction_id);
                                    else {
                                        // For a non-online purchase the server returns the updated
                                        // taxi credit, which is saved to the session before the
                                        // new subscription is shown.
                                        session.setCredit(taxiPaymentRequestModel.getTaxiData().getCredit());
                                        subscriptionView.showSubscription(taxiPaymentRequestModel.getSubscriptionModel());
                                    }
                                } else {
                                    // A failed online request reports a bank error; any other
                                    // failed type, or none, reports a server error.
                                    if ("online".equalsIgnoreCase(taxiPaymentRequestModel.getPayment_type())) {
                                        subscriptionView.showStatus(AndroidUtilities.getString(R.string.bankErr));

                                    } else {
                                        subscriptionView.showStatus(AndroidUtilities.getString(R.string.err_server));

                                    }
                                }
                        } catch (Exception ignore) {

                        }


                    }
                }));

    }

    /**
     * Loads server-side feature switches, map settings and update info, applies them to the app,
     * and then tells the callback; a transport failure is reported as a connection problem.
     */
    public void loadAppOptions(final ResultCallback callback) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("taxi_id", session.getDriverId());
        map.put("token", session.getToken());
        // The client always reports version 2 to the server as its current version.
        map.put("current_version", String.valueOf(2));
        requestQueue.add("get_app_option", apiService.getAndroidAppOptions(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new ApiCallback<AppOptionsModelFromEmit>() {
                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (callback != null)
                            callback.onError(AndroidUtilities.getString(R.string.checkYourConnection));
                    }

                    @Override
                    public void onResponse(AppOptionsModelFromEmit appOptions) {
                        try {
                            AppOptionsModelFromEmit.UpdateInfo updateInfo = appOptions.getData().getUpdateData();
                            AppOptionsModelFromEmit.AppOptions options = appOptions.getData().getAppOptions();
                            MapData mapData = appOptions.getData().getMapData();

                            // These switches are stored in static fields on App, so they apply to
                            // the whole process; if an exception happens partway through, the
                            // fields already assigned keep their new values.
                            App.newTaxiMessageEnabled = options.isNew_taxi_message();
                            App.rateTravelEnabled = options.isTaxi_rate_travel();
                            App.heatMapEnabled = options.isTaxi_heat_map();
                            App.navigationEnabled = options.isTaxi_navigation();
                            App.notificationInboxEnabled = options.isNotification_inbox();
                            App.cancellationReasonEnabled = options.isTaxi_cancellation_reason();
                            App.overloadEnabled = options.hasOverLoadEnabled();
                            App.reservationEnabled = options.isReservation();
                            App.secureCallEnabled = appOptions.getData().isSecureCallEnabled();
                            App.mapProvider = mapData.getName();
                            session.setMapStyle(mapData.getUrl());
                            // The event is posted only after every switch and the map style have
                            // been set, so subscribers that read App's fields see the new values.
                            BusEvent loadOptionBusEvent = new BusEvent("enable_app_options");
                            org.greenrobot.eventbus.EventBus.getDefault().post(loadOptionBusEvent);


                            // The update check runs before onSuccess, so an update dialog can
                            // already be showing when the caller continues.
                            handleUpdate(updateInfo.getResult(), updateInfo.getMessage(), updateInfo.getUrl());
                            if (callback != null) callback.onSuccess();
                        } catch (Exception error) {
                            // Any exception while applying the options, such as a missing data,
                            // map or update section, ends here with the default error, and
                            // onSuccess is not called.
                            if (callback != null)
                                callback.onError(AndroidUtilities.getString(R.string.defaultErr));


                        }

                    }
                }));
    }

    /**
     * Decides from the server's update result whether to prompt the driver to update; the result
     * string itself is passed to the activity along with the address and message.
     */
    public void handleUpdate(String result, String updateTxt, String updateUrl) {
        // TextUtils.isEmpty treats both null and an empty string as no result, and the value
        // "no_update" also shows nothing; any other value opens the dialog.
        if (!TextUtils.isEmpty(result))
            if (!result.equals("no_update")) {
                activity.showUpdateDialog(result, updateUrl, updateTxt);
            }

    }

}
