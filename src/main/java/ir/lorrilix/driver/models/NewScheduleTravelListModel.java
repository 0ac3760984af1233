/*
 * Carries one page of scheduled requests and the total count, filled by Gson and read through two
 * getters.
 */
package ir.lorrilix.driver.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The "data" of the schedule API's schedule-requests-list (parsed by JsonParser.fromJson): one
 * page of open scheduled requests, and their total count (shown as the tab title).
 */
public class NewScheduleTravelListModel {

    /**
     * As an int it reads 0 when the key is absent, so an empty title count and a missing count
     * look the same.
     */
    @SerializedName("final_travels_list_length")
    @Expose
    private int final_travels_list_length;

    @SerializedName("data")
    @Expose
    private ArrayList<ScheduledTravelListModel> data;

    public int getFinal_travels_list_length() {
        return final_travels_list_length;
    }

    /**
     * Null when "data" is absent; each row still needs its own configTravelListItem call before
     * the list reads it.
     */
    public ArrayList<ScheduledTravelListModel> getData() {
        return data;
    }
}
