/*
 * Loads the about content for the signed-in driver and hands it to the attached view. refresh()
 * builds a request carrying the driver id and token from the model and sends it under the
 * about_us_req tag. A reply parsed into an AboutModel goes to showAbout. An error response or no
 * network both lead to showEmpty.
 */
package app.driver.travel;

import app.mvp.base.Presenter;
import app.mvp.view.AboutMvpPresenter;
import app.mvp.contract.AboutView;
import app.prefs.UserPreferences;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ir.lorrilix.driver.application.App;
import ir.lorrilix.driver.models.AboutModel;
import ir.lorrilix.driver.network.ApiCallback;
import ir.lorrilix.driver.utils.JsonParser;

public class AboutPresenter<V extends AboutView> extends Presenter<V> implements AboutMvpPresenter<V> {
    public AboutPresenter(V view, UserPreferences session) {
        super(view, session);
    }

    @Override
    public void refresh() {
        // Offline, no request is sent and the view gets the same empty state as a failed request.
        if (App.getInstance().getHelper().isNetworkAvailable()) {
            final JsonObject data = new JsonObject();
            data.addProperty("taxi_id", getModel().getDriverId());
            data.addProperty("token", getModel().getToken());
            sendRequest("about_us_req", getNetworkManager().getAboutUs(data), new ApiCallback() {
                @Override
                public void onSuccess(Object... response) {
                    // The payload is the first element of the response varargs, parsed into an
                    // AboutModel.
                    AboutModel aboutModel = JsonParser.fromJson((JsonElement) response[0], AboutModel.class);
                    // The reply can arrive after the view has gone, so every view call here is
                    // guarded by isViewAttached().
                    if (isViewAttached()) {
                        getView().showAbout(aboutModel);
                    }

                }

                @Override
                public void onErrorResponse(int code, String message, JsonElement errorData) {
                    if (isViewAttached()) {
                        getView().showEmpty();
                    }
                }
            });
        } else {
            if (isViewAttached()) {
                getView().showEmpty();
            }
        }
    }
}
