/*
 * Sends the driver's language update to the server and turns the outcome into a ResultCallback
 * success or error. Without network it fails at once with a no-connection message. Otherwise the
 * request runs on an io thread and its result is delivered on the main thread. Each callback is
 * skipped when the view is no longer attached, and any exception inside a callback is swallowed.
 */
package ir.lorrilix.driver.ChangeLanguage;

import com.google.gson.JsonObject;

import app.mvp.base.Presenter;
import app.mvp.contract.SimpleView;
import app.prefs.UserPreferences;

import ir.lorrilix.driver.application.App;
import ir.lorrilix.driver.network.ResultCallback;
import ir.lorrilix.driver.utils.ApiCallback;
import ir.lorrilix.driver.utils.RequestManager;
import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.taxi100.driver.R;

import app.mvp.view.ChangeLanguageMvpPresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ChangeLanguagePresenter<V extends SimpleView> extends Presenter<V> implements ChangeLanguageMvpPresenter<V> {

    public ChangeLanguagePresenter(V view, UserPreferences prefs) {
        super(view, prefs);
    }

    @Override
    public void loadReport(ResultCallback callback) {
        if (App.getInstance().getHelper().isNetworkAvailable()) {
            // The body carries the driver id and token; the id is also passed separately to
            // updateLanguage.
            JsonObject params = new JsonObject();
            params.addProperty("taxi_id",getModel().getDriverId());
            params.addProperty("token",getModel().getToken());
            RequestManager requestQueue = getRequestQueue();
            // In RxJava the position of subscribeOn does not matter, so the network work runs on
            // io even though it is written after observeOn.
            Observable<ChangeLanguageResponse> request = getNetworkManager().updateLanguage(getModel().getDriverId(),params).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
            ApiCallback<ChangeLanguageResponse> apiCallback = new ApiCallback<ChangeLanguageResponse>() {
                @Override
                public void onFailure(Throwable e) {
                    try {
                        if (isViewAttached()) {
                            callback.onError(AndroidUtilities.getString(R.string.err_server));
                        }
                    } catch (Exception ex) {

                    }
                }

                @Override
                public void onResponse(ChangeLanguageResponse reportResponse) {
                    try {
                        // A reply with result false is reported the same way as a transport
                        // failure, with the generic server error.
                        if (reportResponse.getResult()) {
                            if (isViewAttached()) {
                                callback.onSuccess();
                            }
                        } else {
                            if (isViewAttached()) {
                                callback.onError(AndroidUtilities.getString(R.string.err_server));
                            }
                        }
                    } catch (Exception ex) {

                    }
                }

                @Override
                public void onFinished() {
                }
            };
            request.subscribeWith(apiCallback);
            // After subscribing, the callback is handed to the request queue under the key
            // change_language.
            requestQueue.add("change_language", apiCallback);
        } else
            try {
                if (isViewAttached()) {
                    callback.onError(AndroidUtilities.getString(R.string.err_internet_no_connection));
                }
            } catch (Exception ex) {

            }
    }
}
