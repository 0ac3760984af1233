/*
 * Central process-wide hub that routes map, connection, trip-count and dialog events from the code
 * that raises them to one registered listener per kind. A caller gets the shared instance through
 * getInstance and installs listeners with the setters. Other code then calls the notify methods.
 * Each notify method forwards to its slot only when a listener is present and otherwise does
 * nothing. Four notify methods share the single map listener, so setting it routes location,
 * state, data and message events together.
 */
package app.map.callback;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.JsonObject;

import org.json.JSONObject;

public class CallbackRegistry {
    /**
     * Created lazily on the first getInstance call and kept for the life of the process, so
     * listeners set by one component stay visible to all others.
     */
    private static CallbackRegistry instance;
    private ResultListener dismissListener;
    private ClickListener primaryListener;
    private ClickListener secondaryListener;
    private CloseListener closeListener;
    /**
     * Receives all four map-related notifications; replacing it redirects every one of them at
     * once.
     */
    private MapEventListener mapListener;
    private EventListener eventListener;
    private CountListener travelListener;

    private CallbackRegistry() {
    }

    /**
     * Returns the same object on every call after the first, so every setter and notify call works
     * on the same shared slots.
     */
    public static CallbackRegistry getInstance() {
        if (instance == null) {
            instance = new CallbackRegistry();
        }
        return instance;
    }

    /**
     * Each setter replaces any previous listener in its slot, so only one listener per kind is
     * ever notified; passing null turns the matching notify calls into no-ops.
     */
    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public void setDismissListener(ResultListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setMapListener(MapEventListener mapListener) {
        this.mapListener = mapListener;
    }

    public void setTravelListener(CountListener travelListener) {
        this.travelListener = travelListener;
    }

    public void setPlaceholder(PlaceholderListener placeholderListener) {
    }

    public void notifyDismiss() {
        if (dismissListener != null) {
            dismissListener.onResult();
        }
    }

    public void notifyClose() {
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    public void notifyEvent(String event, JSONObject state) {
        if (eventListener != null) {
            eventListener.onEvent(event, state);
        }
    }

    /**
     * The client object is passed through unchanged, so the listener receives it alongside the
     * coordinates and direction.
     */
    public void notifyLocation(double lat, double lng, int direction, GoogleApiClient client) {
        if (mapListener != null) {
            mapListener.onLocation(lat, lng, direction, client);
        }
    }

    public void notifyState(boolean state) {
        if (mapListener != null) {
            mapListener.onState(state);
        }
    }

    public void notifyData(boolean state, JsonObject data) {
        if (mapListener != null) {
            mapListener.onData(state, data);
        }
    }

    public void notifyMessage(String message) {
        if (mapListener != null) {
            mapListener.onMessage(message);
        }
    }

    /**
     * Offline events go to the secondary click slot and online events to the primary one, both
     * through the same no-argument onClick.
     */
    public void notifyOffline() {
        if (secondaryListener != null) {
            secondaryListener.onClick();
        }
    }

    public void notifyOnline() {
        if (primaryListener != null) {
            primaryListener.onClick();
        }
    }

    public void notifyCount(int count) {
        if (travelListener != null) {
            travelListener.onCount(count);
        }
    }

    public interface ResultListener {
        void onResult();
    }

    public interface ClickListener {
        void onClick();
    }

    public interface PlaceholderListener {

    }

    public interface CloseListener {
        void onClose();
    }

    public interface EventListener {
        void onEvent(String event, JSONObject state);
    }

    /**
     * One object must implement all four callbacks, since they are delivered through a single
     * shared slot.
     */
    public interface MapEventListener {
        void onLocation(double lat, double lng, int direction, GoogleApiClient client);

        void onState(boolean state);

        void onData(boolean state, JsonObject data);

        void onMessage(String message);
    }

    public interface CountListener {
        void onCount(int count);
    }
}
