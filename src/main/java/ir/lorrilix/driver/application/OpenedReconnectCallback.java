/*
 * Handles the reply to the taxi_opened_reconnect emit. When the first argument reports result
 * true, it passes the travel's state and data to App.handleSocketEvent with id 0, or an empty
 * event name when the session no longer holds a travel id. Other replies, JSON errors and timeouts
 * are ignored.
 */
package ir.lorrilix.driver.application;

import ir.lorrilix.driver.utils.socket.SocketCallback;

import org.json.JSONException;
import org.json.JSONObject;

class OpenedReconnectCallback implements SocketCallback {
    final App app;

    OpenedReconnectCallback(App app) { this.app = app; }

    @Override
    public void call(Object... args) {
        if (args[0] != null) {
            try {
                if (((JSONObject) args[0]).getBoolean("result")) {
                    if (app.session.getTravelId() != null) {
                        JSONObject travelData = ((JSONObject) args[0]).getJSONObject("travel_data");
                        String state = travelData.getString("state");
                        app.handleSocketEvent(0, state, travelData);
                    } else {
                        app.handleSocketEvent(0, "", null);
                    }
                }
            } catch (JSONException ignored) { }
        }
    }

    @Override
    public void onTimeout() { }
}
