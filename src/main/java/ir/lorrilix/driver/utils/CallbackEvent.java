/*
 * An immutable carrier whose four final fields are set once in the constructor. data is stored by
 * reference, so later changes to that JSONObject stay visible.
 */
package ir.lorrilix.driver.utils;

import org.json.JSONObject;

/**
 * A bus event that hands a travel's state and data to the screen that runs the trip.
 */
public class CallbackEvent {
    public final String eventType;
    public final String state;
    public final JSONObject data;
    public final boolean handled;

    public CallbackEvent(String eventType, String state, JSONObject data, boolean handled) {
        this.eventType = eventType;
        this.state = state;
        this.data = data;
        this.handled = handled;
    }
}
