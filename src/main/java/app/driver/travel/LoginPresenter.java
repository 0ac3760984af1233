/*
 * Checks the login form, sends the credentials and, on success, saves the driver session and opens
 * the main screen. validateAndLogin trims both fields and rejects empty or short input with a
 * message on the activity. login shows a loading dialog whose dismissal re-enables the login
 * button and cancels the pending request. It then sends the call on the io scheduler with results
 * on the main thread. A true result stores the travel id when present, the taxi_data fields and
 * login state 1, while a false result shows the server's message.
 */
package app.driver.travel;

import android.content.DialogInterface;

import app.prefs.UserPreferences;

import com.google.gson.JsonObject;

import ir.lorrilix.driver.activities.LoginActivity;
import ir.lorrilix.driver.application.App;
import ir.lorrilix.driver.models.ServerObj;
import ir.lorrilix.driver.network.TaxiApi;
import ir.lorrilix.driver.utils.ApiObserver;
import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.driver.utils.Components.CustomWaitLoading;
import ir.lorrilix.driver.utils.LoadingDialog;
import ir.lorrilix.driver.utils.RequestManager;
import ir.lorrilix.taxi100.driver.R;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginPresenter {
    LoginActivity activity;
    TaxiApi apiService;
    UserPreferences session;
    /**
     * A manager created for this presenter rather than the app-wide one, so it only holds the
     * login request added here.
     */
    RequestManager requestManager = new RequestManager();

    public LoginPresenter(LoginActivity activity, TaxiApi api, UserPreferences session) {
        this.activity = activity;
        apiService = api;
        this.session = session;
    }

    /**
     * Replaced on each login call by the dialog that loadingHelper.create returns.
     */
    CustomWaitLoading loadingDialog;
    LoadingDialog loadingHelper = new LoadingDialog();

    /**
     * Checks run in order: empty user, then empty password, then length. The trimmed password must
     * be longer than 4 characters, so "abcd" is rejected with minPass and "abcde" is accepted.
     */
    public void validateAndLogin(String user, String pass) {
        if (!user.trim().equals("")) {
            if (!pass.trim().equals("")) {
                if (pass.trim().length() > 4) {
                    // Both values are sent trimmed, so " bob " logs in as "bob".
                    login(user.trim(), pass.trim());
                } else {
                    activity.showLoginError(AndroidUtilities.getString(R.string.minPass));
                }
            } else {
                activity.showLoginError(AndroidUtilities.getString(R.string.enterPass));
            }
        } else {
            activity.showLoginError(AndroidUtilities.getString(R.string.enterPhoneNumber));
        }
    }

    public void login(String user, String pass) {

        // Offline, no dialog is shown and the activity gets checkYourConnection.
        if (App.getInstance().getHelper().isNetworkAvailable()) {
            loadingDialog = loadingHelper.create(activity, true);
            // Any dismissal of the dialog runs this listener, which re-enables the button and
            // cancels the request under login_req; that tag must match the one passed to
            // requestManager.add below.
            loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                    activity.login_btn.setEnabled(true);

                    requestManager.cancel("login_req");
                }
            });
            loadingHelper.show();
            Map<String, String> data = new HashMap<>();
            data.put("username", user);
            data.put("password", pass);
            Observable<ServerObj.JsonObjectResponse> call = apiService.login(data).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
            ApiObserver<ServerObj.JsonObjectResponse> subscriber = new ApiObserver<ServerObj.JsonObjectResponse>() {
                @Override
                public void onError(Throwable e) {
                    loadingHelper.dismiss();
                    activity.showLoginError(AndroidUtilities.getString(R.string.err_server));
                }

                @Override
                public void onSuccess(ServerObj.JsonObjectResponse response) {
                    loadingHelper.dismiss();
                    // A reply without a data object is treated as a server error.
                    if (response.getJsonObjectData() != null) {
                        if (response.getJsonObjectData().get("result").getAsBoolean()) {
                            // The travel id is optional: a missing key skips the branch, and a
                            // JSON null, whose getAsString throws, is caught here, so login still
                            // goes on.
                            try {
                                if (response.getJsonObjectData().has("travel_id")) {
                                    if (response.getJsonObjectData().get("travel_id") != null) {
                                        if (response.getJsonObjectData().get("travel_id").getAsString() != null) {
                                            if (App.getInstance().getSession() != null) {
                                                App.getInstance().getSession().setTravelId(response.getJsonObjectData().get("travel_id").getAsString());
                                            }

                                        }

                                    }
                                }
                            } catch (Exception ignored) {

                            }
                            // Every taxi_data field is read without checks, so the server must
                            // send all of them for login to finish.
                            final JsonObject taxiData = response.getJsonObjectData().getAsJsonObject("taxi_data");
                            final String id = taxiData.get("_id").getAsString();
                            final String token = taxiData.get("token").getAsString();
                            final String car = taxiData.get("model").getAsString();
                            final String avatar = taxiData.get("driver_avatar").getAsString();
                            final String name = taxiData.get("driver_name").getAsString();
                            final String phone_number = taxiData.get("driver_phone_number").getAsString();
                            final int credit = taxiData.get("credit").getAsInt();
                            final int isOnline = taxiData.get("is_online").getAsInt();
                            final String state = taxiData.get("state").getAsString();
                            // The argument order differs from the order the fields are read: id,
                            // phone number, online flag, car, name, state, avatar, token, credit.
                            session.saveDriverSession(id, phone_number, isOnline, car, name, state, avatar, token, credit);
                            // The session and login state are written before navigateToMain, so
                            // the next screen starts with them in place.
                            session.setLoginState(1);
                            activity.navigateToMain();
                        } else {
                            // On a false result the server's message text is shown as is.
                            activity.showLoginError(response.getJsonObjectData().get("message").getAsString());
                        }
                    } else {
                        activity.showLoginError(AndroidUtilities.getString(R.string.err_server));
                    }


                }

                @Override
                public void onComplete() {

                }
            };
            call.subscribeWith(subscriber);
            requestManager.add("login_req", subscriber);
        } else {
            activity.showLoginError(AndroidUtilities.getString(R.string.checkYourConnection));
        }
    }
}
