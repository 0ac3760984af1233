/*
 * Sends a driver's bank account changes to the server and loads the driver's profile, reporting
 * each outcome through a ResultCallback rather than to the fragment. Both calls are registered
 * with the application-wide RequestManager under fixed keys. changeAccountInfo subscribes an Rx
 * call itself, running it on the io scheduler with results on the main thread, while
 * fetchDriverInfo hands its call to ErrorHandler.sendRequest. The constructor is package-private,
 * so code outside this package goes through MyBankPresenterFactory.
 */
package app.driver.travel;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.error.ErrorHandler;
import app.prefs.UserPreferences;
import ir.lorrilix.driver.application.App;
import ir.lorrilix.driver.fragments.MyBankFragment;
import ir.lorrilix.driver.models.DriverInfo;
import ir.lorrilix.driver.models.ServerObj;
import ir.lorrilix.driver.network.ResultCallback;
import ir.lorrilix.driver.network.TaxiApi;
import ir.lorrilix.driver.utils.ApiCallback;
import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.driver.utils.JsonParser;
import ir.lorrilix.driver.utils.RequestManager;
import ir.lorrilix.taxi100.driver.R;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MyBankPresenter {

    /**
     * Used only to read the err_server string when the server answers false in changeAccountInfo.
     */
    public MyBankFragment fragment;
    public TaxiApi apiService;
    /**
     * Supplies driver id and token for fetchDriverInfo; changeAccountInfo sends only the caller's
     * map.
     */
    UserPreferences session;

    /**
     * Read from the App singleton while the presenter is being built, so App must already be
     * initialized at that point.
     */
    public RequestManager requestManager = App.getInstance().getRequestManager();


    MyBankPresenter(MyBankFragment fragment, TaxiApi apiService, UserPreferences session) {
        this.fragment = fragment;
        this.apiService = apiService;
        this.session = session;
    }

    /**
     * The map goes to updateAccountInfo unchanged, and the result is queued under
     * change_account_info. The callback must be non-null, because none of the handlers check it.
     */
    public void changeAccountInfo(Map<String, String> map, final ResultCallback callback) {
        requestManager.add("change_account_info", apiService.updateAccountInfo(map)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribeWith(new ApiCallback<ServerObj.BooleanResponse>() {
                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Any failure yields the generic err_server text, and the throwable itself
                        // is dropped.
                        callback.onError(AndroidUtilities.getString(R.string.err_server));
                    }

                    @Override
                    public void onResponse(ServerObj.BooleanResponse booleanResponse) {

                        // Only data true counts as success; false gives the same err_server text
                        // as a failure, so the caller cannot tell the two apart.
                        if (booleanResponse.getData()) {
                            callback.onSuccess();
                        } else {
                            callback.onError(fragment.getResources().getString(R.string.err_server));
                        }
                    }
                }));
    }


    /**
     * Builds a JSON body of taxi_id and token from the session, lets ErrorHandler run it under
     * get_driver_info, and parses data[0] into a DriverInfo. A null callback is allowed here; the
     * result is then discarded.
     */
    public void fetchDriverInfo(ResultCallback callback) {
        JsonObject mainObject = new JsonObject();
        mainObject.addProperty("taxi_id", session.getDriverId());
        mainObject.addProperty("token", session.getToken());

        ErrorHandler.getInstance().sendRequest("get_driver_info", apiService.getNewInfo(mainObject), requestManager, new ir.lorrilix.driver.network.ApiCallback() {
            @Override
            public void onSuccess(Object... data) {
                // data[0] must be a JsonElement, or this cast throws.
                DriverInfo driverInfo = JsonParser.fromJson((JsonElement) data[0], DriverInfo.class);

                if (callback != null)
                    callback.onSuccess(driverInfo);
            }

            @Override
            public void onErrorResponse(int status, String message, JsonElement details) {

                // Status, message and details are ignored, so every error maps to err_server.
                if (callback != null)
                    callback.onError(AndroidUtilities.getString(R.string.err_server));
            }
        });
    }
}
