/*
 * Sends a password change request and reports the result through a ResultCallback. changePassword
 * hands the caller's field map straight to the API, runs the call on the io scheduler and delivers
 * results on the Android main thread. The observer is registered in the app-wide RequestManager
 * under change_pass_info. A reply whose data is true means success, while a false reply or a
 * transport error both give the caller the err_server text.
 */
package app.driver.travel;

import app.prefs.UserPreferences;

import ir.lorrilix.driver.application.App;
import ir.lorrilix.driver.fragments.ChangePassFragment;
import ir.lorrilix.driver.models.ServerObj;
import ir.lorrilix.driver.network.ResultCallback;
import ir.lorrilix.driver.network.TaxiApi;
import ir.lorrilix.driver.utils.ApiObserver;
import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.driver.utils.RequestManager;
import ir.lorrilix.taxi100.driver.R;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ChangePassPresenter {
    ChangePassFragment view;
    /**
     * Taken from the App singleton, so requests added here go into the same manager that
     * App.getInstance().getRequestManager() returns everywhere else.
     */
    RequestManager requestManager = App.getInstance().getRequestManager();
    public TaxiApi apiService;

    /**
     * Package-private, so ChangePassPresenterFactory is the way to build one from outside the
     * package; the session argument is accepted but not stored.
     */
    ChangePassPresenter(ChangePassFragment view, TaxiApi api, UserPreferences session) {
        this.view = view;
        apiService = api;
    }


    public void changePassword(Map<String, String> data, final ResultCallback callback) {
        // subscribeOn(io) moves the request off the main thread, and observeOn(mainThread)
        // delivers the callbacks below on the main thread.
        Observable<ServerObj.BooleanResponse> call = apiService.changePassword(data).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        ApiObserver<ServerObj.BooleanResponse> subscriber = new ApiObserver<ServerObj.BooleanResponse>() {
            @Override
            public void onError(Throwable e) {
                callback.onError(AndroidUtilities.getString(R.string.err_server));
            }

            @Override
            public void onSuccess(ServerObj.BooleanResponse response) {
                if (response.getData()) {
                    callback.onSuccess();
                } else {
                    callback.onError(view.getResources().getString(R.string.err_server));
                }

            }

            @Override
            public void onComplete() {

            }
        };
        call.subscribeWith(subscriber);
        // The observer is subscribed first and then kept in the manager under this tag.
        requestManager.add("change_pass_info", subscriber);
    }
}
