/*
 * Handles the reply to taxi_closed_reconnect, which App sends when a travel is stored but the main
 * activity is not marked showing. On a reply with result true it reads travel_data.state. The
 * three states customer_canceled, support_canceled and finished may raise one local notification,
 * and these plus four further end states clear the stored travel id and state. Any other state
 * leaves the session unchanged, as do result false, JSON errors and timeouts.
 */
package ir.lorrilix.driver.application;

import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.driver.utils.socket.SocketCallback;
import ir.lorrilix.taxi100.driver.R;

import org.json.JSONException;
import org.json.JSONObject;

class TravelStatusCallback implements SocketCallback {
    final App app;

    TravelStatusCallback(App app) {
        this.app = app;
    }

    @Override
    public void call(Object... args) {
        if (args[0] != null) {
            // Holds the state first and is then reused as the notification title.
            String stringValue;
            try {
                if (((JSONObject) args[0]).getBoolean("result")) {
                    JSONObject travelData = ((JSONObject) args[0]).getJSONObject("travel_data");
                    stringValue = travelData.getString("state");
                    if (stringValue.equalsIgnoreCase("customer_canceled")) {
                        // A notification is shown only when the reply's _id matches the stored
                        // travel id, ignoring case. A null stored id or missing _id never matches,
                        // yet the session is still cleared below.
                        if (travelData.optString("_id").equalsIgnoreCase(app.session.getTravelId())) {
                            if (app.session.getNotifyToken() != null) {
                                // The notify token prevents duplicates. For travel "t1" it becomes
                                // "t1_customer_canceled_travel", so a later reply for the same
                                // travel and state finds the token equal and shows nothing. The
                                // token is stored before the notification is shown.
                                if (!app.session.getNotifyToken().equalsIgnoreCase(app.session.getTravelId() + "_" + "customer_canceled_travel")) {
                                    app.session.setNotifyToken(app.session.getTravelId() + "_" + "customer_canceled_travel");
                                    stringValue = AndroidUtilities.getString(R.string.travelCancelld);
                                    String secondString = AndroidUtilities.getString(R.string.passengerCancelTravel);
                                    app.notificationHelper.showNotification(stringValue, secondString, true, true);
                                }
                            } else {

                                // With no token stored yet, the notification is always shown and
                                // the token recorded.
                                app.session.setNotifyToken(app.session.getTravelId() + "_" + "customer_canceled_travel");
                                stringValue = AndroidUtilities.getString(R.string.travelCancelld);
                                String secondString = AndroidUtilities.getString(R.string.passengerCancelTravel);
                                app.notificationHelper.showNotification(stringValue, secondString, true, true);
                            }
                        }
                        // Cleared whether or not the ids matched, so a cancelled travel is
                        // forgotten even when no notification was shown.
                        app.session.setTravelId(null);
                        app.session.setTravelState(null);

                    } else if (stringValue.equalsIgnoreCase("support_canceled")) {
                        if (travelData.optString("_id").equalsIgnoreCase(app.session.getTravelId())) {
                            if (app.session.getNotifyToken() != null) {
                                // Same de-duplication as above, with the suffix
                                // "_support_canceled_travel" and the support-specific description.
                                if (!app.session.getNotifyToken().equalsIgnoreCase(app.session.getTravelId() + "_" + "support_canceled_travel")) {
                                    app.session.setNotifyToken(app.session.getTravelId() + "_" + "support_canceled_travel");
                                    stringValue = AndroidUtilities.getString(R.string.travelCancelld);
                                    String secondString = AndroidUtilities.getString(R.string.notify_support_cancel_travel_description);
                                    app.notificationHelper.showNotification(stringValue, secondString, true, true);
                                }
                            } else {

                                app.session.setNotifyToken(app.session.getTravelId() + "_" + "support_canceled_travel");
                                stringValue = AndroidUtilities.getString(R.string.travelCancelld);
                                String secondString = AndroidUtilities.getString(R.string.notify_support_cancel_travel_description);
                                app.notificationHelper.showNotification(stringValue, secondString, true, true);
                            }
                        }
                        app.session.setTravelId(null);
                        app.session.setTravelState(null);
                    } else if (stringValue.equalsIgnoreCase("finished")) {
                        if (travelData.optString("_id").equalsIgnoreCase(app.session.getTravelId())) {
                            if (app.session.getNotifyToken() != null) {
                                // Same de-duplication with the suffix "_travel_finished". Each end
                                // state has its own suffix, so one travel can notify once per
                                // state.
                                if (!app.session.getNotifyToken().equalsIgnoreCase(app.session.getTravelId() + "_" + "travel_finished")) {
                                    app.session.setNotifyToken(app.session.getTravelId() + "_" + "travel_finished");
                                    stringValue = AndroidUtilities.getString(R.string.endOfTravel1);
                                    String secondString = AndroidUtilities.getString(R.string.travelFinished);
                                    app.notificationHelper.showNotification(stringValue, secondString, true, true);
                                }
                            } else {

                                app.session.setNotifyToken(app.session.getTravelId() + "_" + "travel_finished");
                                stringValue = AndroidUtilities.getString(R.string.endOfTravel1);
                                String secondString = AndroidUtilities.getString(R.string.travelFinished);
                                app.notificationHelper.showNotification(stringValue, secondString, true, true);
                            }
                        }
                        app.session.setTravelId(null);
                        app.session.setTravelState(null);
                    } else if (stringValue.equalsIgnoreCase("taxi_not_found")) {
                        app.session.setTravelId(null);
                        app.session.setTravelState(null);
                    } else if (stringValue.equalsIgnoreCase("finish_commented")) {
                        app.session.setTravelId(null);
                        app.session.setTravelState(null);
                    } else if (stringValue.equalsIgnoreCase("taxi_canceled")) {
                        app.session.setTravelId(null);
                        app.session.setTravelState(null);
                    } else if (stringValue.equalsIgnoreCase("put_off_searching")) {
                        app.session.setTravelId(null);
                        app.session.setTravelState(null);
                    }
                }

            } catch (JSONException ignored) {

            }
        }
    }

    @Override
    public void onTimeout() {

    }
}
