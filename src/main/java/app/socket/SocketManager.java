/*
 * Bridges one shared socket connection and the app's EventBus for a driver's trip. Incoming server
 * events are checked against the stored driver and travel ids and reposted as BusEvent objects,
 * and outgoing trip actions are sent as JSON payloads with reply callbacks. registerListeners
 * attaches one handler per incoming event and records each in the listeners map, so
 * removeListeners can detach exactly those handlers later. Each send method starts from
 * App.getInstance().buildSocketPayload(), adds the driver id and token (plus a travel id for trip
 * actions), then emits under a fixed event name. Handler failures are reported through ErrorLogger
 * and Sentry, and most handlers also post a show_toast event with a generic error text.
 */
package app.socket;

import io.socket.emitter.Emitter;

import io.sentry.Sentry;

import ir.lorrilix.driver.application.App;
import app.prefs.UserPreferences;
import ir.lorrilix.driver.utils.BusEvent;
import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.driver.utils.ErrorLogger;
import ir.lorrilix.driver.utils.socket.SocketCallback;
import ir.lorrilix.driver.utils.socket.SocketClient;
import ir.lorrilix.taxi100.driver.R;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SocketManager {
    /**
     * Shared connection used for on, off and emit; addListener and every send method call it with
     * no null check, so it must be set before any of them runs.
     */
    SocketClient socket;
    /**
     * Read only by the incoming handlers to filter events; the send methods instead read the ids
     * and token from App.getInstance().getSession().
     */
    public UserPreferences session;

    public SocketManager(SocketClient socket, UserPreferences session) {
        this.socket = socket;
        this.session = session;
    }

    /**
     * Keyed by event name: the one listener this manager attached to each event, for
     * removeListeners.
     */
    HashMap<String, Emitter.Listener> listeners = new HashMap<>();

    // Registers the listener only while this manager has none attached to the event
    public void addListener(String key, Emitter.Listener listener) {
        // Listeners of other classes on the same shared socket (the tracking service's) are not
        // counted. Calling registerListeners again adds nothing, because each event already has one.
        if (!listeners.containsKey(key)) {
            socket.on(key, listener);
            if (listeners != null)
                listeners.put(key, listener);
        }
    }

    public void removeListeners() {
        try {
            if (listeners != null) {
                // Loops over a snapshot array of the keys rather than the live key view, turning
                // each key back into a string with String.valueOf.
                for (Object key : listeners.keySet().toArray()) {
                    // instanceof is false for a null value, so a key mapped to null is skipped
                    // instead of being passed to off.
                    if (listeners.get(String.valueOf(key)) instanceof Emitter.Listener)
                        try {
                            // Per-key errors are swallowed so that one failing off call does not
                            // stop the remaining keys from being detached.
                            if (socket != null)
                                socket.off(String.valueOf(key), listeners.get(String.valueOf(key)));
                        } catch (Throwable ignored) {

                        }
                }
                // offAll is called for the two event names emitted by sendGetOffline and
                // sendOfflineStatus, which addListener never registers; any Exception here,
                // including one from a null socket, is caught by the outer handler, so the method
                // never throws an Exception.
                socket.offAll("taxi_get_offline");
                socket.offAll("change-status");
            }
        } catch (Exception ignored) {
        }
    }

    public void registerListeners() {
        addListener("support_canceled_travel", args -> {
            try {
                // args[1] carries the driver id the event is meant for, compared
                // case-insensitively: "A7" matches a stored "a7" and the event is reposted, while
                // any other id is silently ignored. A missing args[1] throws, which the catch
                // below turns into the generic error toast.
                if (args[1].toString().equalsIgnoreCase(session.getDriverId())) {
                    EventBus.getDefault().post(new BusEvent("support_canceled_travel"));
                }
            } catch (Exception e) {
                EventBus.getDefault().post(new BusEvent("show_toast", AndroidUtilities.getString(R.string.defaultErr)));
                e.printStackTrace();
                ErrorLogger.log(SocketManager.class.getSimpleName(), "support_canceled_travel", e);
                Sentry.captureException(e, "support_canceled_travel");

            }
        });

        addListener("travel_started", args -> {
            try {
                // Expects args[0] to be a JSONObject holding result.travel_data; a missing key
                // throws JSONException and a different type throws ClassCastException, and the
                // Exception handler catches both.
                JSONObject result = ((JSONObject) args[0]).getJSONObject("result");
                JSONObject travelData = result.getJSONObject("travel_data");
                // Both ids must match the session: with travel id t1 and driver d1, travel_data
                // {_id:t1, taxi_id:d1} is forwarded, while {_id:t2, taxi_id:d1} posts clear_travel
                // instead.
                if (travelData.getString("_id").equalsIgnoreCase(session.getTravelId()) && travelData.getString("taxi_id").equalsIgnoreCase(session.getDriverId())) {
                    EventBus.getDefault().post(new BusEvent("travel_started", travelData));
                } else {
                    EventBus.getDefault().post(new BusEvent("clear_travel"));
                }
            } catch (Exception e) {
                EventBus.getDefault().post(new BusEvent("show_toast", AndroidUtilities.getString(R.string.defaultErr)));
                e.printStackTrace();
                ErrorLogger.log(SocketManager.class.getSimpleName(), "travel_started", e);
                Sentry.captureException(e, "travel_started");

            }
        });

        // Uses the same args[1] driver-id filter as support_canceled_travel; on failure it posts
        // the toast and logs, without printing a stack trace.
        addListener("customer_canceled_travel", args -> {
            try {
                if (args[1].toString().equalsIgnoreCase(session.getDriverId())) {
                    EventBus.getDefault().post(new BusEvent("customer_canceled_travel"));
                }
            } catch (Exception e) {
                EventBus.getDefault().post(new BusEvent("show_toast", AndroidUtilities.getString(R.string.defaultErr)));
                ErrorLogger.log(SocketManager.class.getSimpleName(), "customer_canceled_travel", e);
                Sentry.captureException(e, "customer_canceled_travel");


            }
        });
        addListener("travel_finished", args -> {
            try {
                if (args[1].toString().equalsIgnoreCase(session.getDriverId())) {

                    // App.isAppVisible decides which single event is posted per finish:
                    // show_comment_layout while the app is visible, otherwise travel_finished.
                    if (App.isAppVisible) {
                        EventBus.getDefault().post(new BusEvent("show_comment_layout"));
                    } else {
                        EventBus.getDefault().post(new BusEvent("travel_finished"));
                    }
                }
            } catch (Exception e) {
                EventBus.getDefault().post(new BusEvent("show_toast", AndroidUtilities.getString(R.string.defaultErr)));
                ErrorLogger.log(SocketManager.class.getSimpleName(), "travel_finished", e);
                Sentry.captureException(e, "travel_finished");

            }
        });
        addListener("travel_is_paid", args -> {
            try {
                // The whole result object is forwarded with no id check against the session; only
                // JSONException is caught, and no toast is posted on failure.
                JSONObject object = ((JSONObject) args[0]).getJSONObject("result");
                EventBus.getDefault().post(new BusEvent("travel_is_paid", object));
            } catch (JSONException e) {
                e.printStackTrace();
                ErrorLogger.log(SocketManager.class.getSimpleName(), "travel_is_paid", e);
                Sentry.captureException(e, "travel_is_paid");

            }
        });
        addListener("travel_options_changed", args -> {
            try {
                JSONObject result = ((JSONObject) args[0]).getJSONObject("result");
                // Unlike travel_started, the ids are read straight from result rather than from a
                // nested travel_data; the same rule applies, so forwarding happens only when both
                // ids match, and clear_travel is posted otherwise.
                if (result.getString("_id").equalsIgnoreCase(session.getTravelId()) && result.getString("taxi_id").equalsIgnoreCase(session.getDriverId())) {
                    EventBus.getDefault().post(new BusEvent("travel_options_changed", result));
                } else {
                    EventBus.getDefault().post(new BusEvent("clear_travel"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ErrorLogger.log(SocketManager.class.getSimpleName(), "travel_options_changed", e);
                Sentry.captureException(e, "travel_options_changed");

            }
        });
    }


    /**
     * Sends the session's current travel id, not one chosen by the caller; callback must be
     * non-null because both reply paths call it directly.
     */
    public void sendAppOpen(final SocketCallback callback) {
        JSONObject object = App.getInstance().buildSocketPayload();
        try {
            object.put("travel_id", App.getInstance().getSession().getTravelId());
            object.put("taxi_id", App.getInstance().getSession().getDriverId());
            object.put("token", App.getInstance().getSession().getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The anonymous SocketCallback passes onResponse args and onFailure on to the caller's
        // callback unchanged.
        socket.emit("taxi_app_open", object, new SocketCallback() {
            @Override
            public void onResponse(Object... args) {
                callback.onResponse(args);
            }
            @Override
            public void onFailure() {
                callback.onFailure();
            }
        });
    }

    /**
     * Same payload shape and reply relay as sendAppOpen, but with the caller's travelId, emitted
     * as taxi_arrived.
     */
    public void sendTravelArrived(String travelId, final SocketCallback callback) {
        JSONObject object = App.getInstance().buildSocketPayload();
        try {
            object.put("travel_id", travelId);
            object.put("taxi_id", App.getInstance().getSession().getDriverId());
            object.put("token", App.getInstance().getSession().getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        socket.emit("taxi_arrived", object, new SocketCallback() {
            @Override
            public void onResponse(Object... args) {
                callback.onResponse(args);
            }
            @Override
            public void onFailure() {
                callback.onFailure();
            }
        });
    }

    /**
     * Caller's travelId with driver id and token; the reply is relayed unchanged, as in
     * sendTravelArrived.
     */
    public void sendCancelTravel(String travelId, final SocketCallback callback) {
        JSONObject object = App.getInstance().buildSocketPayload();
        try {
            object.put("travel_id", travelId);
            object.put("taxi_id", App.getInstance().getSession().getDriverId());
            object.put("token", App.getInstance().getSession().getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        socket.emit("taxi_cancel_travel", object, new SocketCallback() {
            @Override
            public void onResponse(Object... args) {
                callback.onResponse(args);
            }

            @Override
            public void onFailure() {
                callback.onFailure();
            }
        });
    }

    /**
     * Sends status 0 on change-status with no travel id; both the reply and a failure are
     * discarded, so the caller gets no confirmation.
     */
    public void sendOfflineStatus() {
        JSONObject object = App.getInstance().buildSocketPayload();
        try {
            object.put("taxi_id", App.getInstance().getSession().getDriverId());
            object.put("status", 0);
            object.put("token", App.getInstance().getSession().getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        socket.emit("change-status", object, new SocketCallback() {
            @Override
            public void onResponse(Object... args) {

            }

            @Override
            public void onFailure() {

            }
        });
    }

    public void sendConfirmTravel(String travelId, final SocketCallback callback) {
        JSONObject object = App.getInstance().buildSocketPayload();
        try {
            object.put("travel_id", travelId);
            object.put("taxi_id", App.getInstance().getSession().getDriverId());
            object.put("token", App.getInstance().getSession().getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        socket.emit("taxi_confirm_travel", object, new SocketCallback() {
            @Override
            public void onResponse(Object... args) {
                callback.onResponse(args);
            }

            @Override
            public void onFailure() {
                callback.onFailure();
            }
        });
    }

    /**
     * rate is put into the payload as a JSON number next to the ids; no range check is made here,
     * so any int the caller passes is sent as given.
     */
    public void sendFinishTravel(String travelId, int rate, final SocketCallback callback) {
        JSONObject object = App.getInstance().buildSocketPayload();
        try {
            object.put("travel_id", travelId);
            object.put("rate", rate);
            object.put("taxi_id", App.getInstance().getSession().getDriverId());
            object.put("token", App.getInstance().getSession().getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        socket.emit("taxi_finish_travel", object, new SocketCallback() {
            @Override
            public void onResponse(Object... args) {
                callback.onResponse(args);
            }

            @Override
            public void onFailure() {
                callback.onFailure();
            }
        });
    }

    /**
     * Sends only the driver id and token on taxi_get_offline; like sendOfflineStatus, it reports
     * nothing back to its caller.
     */
    public void sendGetOffline() {
        JSONObject object = App.getInstance().buildSocketPayload();
        try {
            object.put("taxi_id", App.getInstance().getSession().getDriverId());
            object.put("token", App.getInstance().getSession().getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        socket.emit("taxi_get_offline", object, new SocketCallback() {
            @Override
            public void onResponse(Object... args) {

            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * The remaining trip actions (put off, refuse, select, start) differ only in event name: each
     * sends the caller's travelId, driver id and token and relays the reply to a non-null
     * callback.
     */
    public void sendPutOffTravel(String travelId, final SocketCallback callback) {
        JSONObject object = App.getInstance().buildSocketPayload();
        try {
            object.put("travel_id", travelId);
            object.put("taxi_id", App.getInstance().getSession().getDriverId());
            object.put("token", App.getInstance().getSession().getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        socket.emit("taxi_put_off_travel", object, new SocketCallback() {
            @Override
            public void onResponse(Object... args) {
                callback.onResponse(args);
            }

            @Override
            public void onFailure() {
                callback.onFailure();
            }
        });
    }


    public void sendRefuseTravel(String travelId, final SocketCallback callback) {
        JSONObject object = App.getInstance().buildSocketPayload();
        try {
            object.put("travel_id", travelId);
            object.put("taxi_id", App.getInstance().getSession().getDriverId());
            object.put("token", App.getInstance().getSession().getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        socket.emit("taxi_refuse_travel", object, new SocketCallback() {
            @Override
            public void onResponse(Object... args) {
                callback.onResponse(args);
            }

            @Override
            public void onFailure() {
                callback.onFailure();
            }
        });
    }


    public void sendSelectTravel(String travelId, final SocketCallback callback) {
        JSONObject object = App.getInstance().buildSocketPayload();
        try {
            object.put("travel_id", travelId);
            object.put("taxi_id", App.getInstance().getSession().getDriverId());
            object.put("token", App.getInstance().getSession().getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        socket.emit("taxi_select_travel", object, new SocketCallback() {
            @Override
            public void onResponse(Object... args) {
                callback.onResponse(args);
            }

            @Override
            public void onFailure() {
                callback.onFailure();
            }
        });
    }

    public void sendStartTravel(String travelId, final SocketCallback callback) {
        JSONObject object = App.getInstance().buildSocketPayload();
        try {
            object.put("travel_id", travelId);
            object.put("taxi_id", App.getInstance().getSession().getDriverId());
            object.put("token", App.getInstance().getSession().getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        socket.emit("taxi_start_travel", object, new SocketCallback() {
            @Override
            public void onResponse(Object... args) {
                callback.onResponse(args);
            }

            @Override
            public void onFailure() {
                callback.onFailure();
            }
        });
    }
}
