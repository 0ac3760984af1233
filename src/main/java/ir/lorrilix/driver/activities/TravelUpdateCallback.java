/*
 * Handles the result of a travel update request by sending events on the default EventBus. Both
 * paths first post dismiss_wait_loading. Success then posts a call_back_function event carrying
 * the state and the whole response, and failure posts show_toast with the error text.
 */
package ir.lorrilix.driver.activities;

import com.google.gson.JsonObject;

import io.sentry.Sentry;

import ir.lorrilix.driver.network.ResultCallback;
import ir.lorrilix.driver.utils.CallbackEvent;
import ir.lorrilix.driver.utils.ErrorLogger;
import ir.lorrilix.driver.utils.SimpleBusEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

class TravelUpdateCallback implements ResultCallback {

    final MainActivity activity;

    TravelUpdateCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object... data) {
        EventBus.getDefault().post(new SimpleBusEvent("dismiss_wait_loading"));
        // The first argument must be a Gson JsonObject with a string "state" field. It is turned
        // into an org.json JSONObject by parsing its text form.
        JsonObject response = (JsonObject) data[0];
        try {
            EventBus.getDefault().post(new CallbackEvent("call_back_function", response.get("state").getAsString(), new JSONObject(response.toString()), false));
        } catch (JSONException e) {
            e.printStackTrace();
            ErrorLogger.log(MainActivity.class.getSimpleName(), "getTravelUpdateInfo", e);
            Sentry.captureException(e, "getTravelUpdateInfo");
        }
    }

    @Override
    public void onError(String error) {
        EventBus.getDefault().post(new SimpleBusEvent("dismiss_wait_loading"));
        EventBus.getDefault().post(new SimpleBusEvent("show_toast", error));
    }
}
