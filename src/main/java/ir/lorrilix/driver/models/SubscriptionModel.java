/*
 * Binds a subscription's active flag and its display message to two Gson-filled fields.
 */
package ir.lorrilix.driver.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The driver's subscription (fee type "subscription"): whether it is active, and a message to show
 * (the remaining time, or why it is not active).
 */
public class SubscriptionModel {

    /**
     * The JSON key is "is_active"; a missing key leaves false, so an absent flag reads as not
     * active.
     */
    @SerializedName("is_active")
    @Expose
    private boolean active;

    @SerializedName("message")
    @Expose
    private String message;

    public boolean isActive() {
        return active;
    }

    /**
     * Null when absent; it is shown as sent.
     */
    public String getMessage() {
        return message;
    }
}
