/*
 * Maps the nested reservation object of a scheduled travel to its one field.
 */
package ir.lorrilix.driver.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The reservation part of a scheduled travel: the pick-up date as display text.
 */
public class ScheduledTravelModel {

    /**
     * Null when the key is absent, and also in the empty instance that configTravelListItem
     * creates.
     */
    @SerializedName("pick_up_date")
    @Expose
    private String pick_up_date;

    public String getPick_up_date() {
        return pick_up_date;
    }
}
