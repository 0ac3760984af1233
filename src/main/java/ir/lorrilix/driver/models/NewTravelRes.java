/*
 * Maps four travel keys onto fields that Gson fills, so callers can read a travel's id, state,
 * taxi and timer without walking the JSON by hand.
 */
package ir.lorrilix.driver.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The part of a travel that the location service reads (gettravelinfo/havenewtravel travelData,
 * and the "new-travel" socket event; parsed by JsonParser.fromJson): its id, state, the taxi it is
 * offered to, and the offer's alarm time (0 stops the alarm).
 */
public class NewTravelRes {

    @SerializedName("_id")
    @Expose
    private String id;

    /**
     * Kept as the raw state string from the server, with no display text.
     */
    @SerializedName("state")
    @Expose
    private String state;

    @SerializedName("taxi_id")
    @Expose
    private String taxiId;

    /**
     * A long, so a missing "taxi_timer_time" key also reads as 0 and lands in the same case as an
     * explicit 0.
     */
    @SerializedName("taxi_timer_time")
    @Expose
    private long taxiTimerTime;

    public String getId() {
        return id;
    }

    public String getState() {
        return state;
    }

    /**
     * Null when the key is absent, so a comparison with the driver's own id has to allow for null.
     */
    public String getTaxiId() {
        return taxiId;
    }

    public long getTaxiTimerTime() {
        return taxiTimerTime;
    }
}
