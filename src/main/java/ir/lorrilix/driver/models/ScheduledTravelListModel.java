/*
 * Binds one open scheduled request, with its code, places, service type and reservation part, to
 * Gson-filled fields. Like the other row classes, configTravelListItem must run on each parsed row
 * before the list binds it, so that absent values become empty ones. Unlike RequestListRowModel,
 * it has no item type and is not Serializable.
 */
package ir.lorrilix.driver.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One open scheduled request of the schedule API's schedule-requests-list (item of
 * NewScheduleTravelListModel.data).
 */
public class ScheduledTravelListModel {

    @SerializedName("travel_id")
    @Expose
    private String travel_id;

    @SerializedName("travel_code")
    @Expose
    private String travel_code;

    @SerializedName("source_place")
    @Expose
    private String source_place;

    @SerializedName("destination_place")
    @Expose
    private String destination_place;

    @SerializedName("second_destination_place")
    @Expose
    private String second_destination_place;

    @SerializedName("service_type")
    @Expose
    private String service_type;

    /**
     * Maps the nested "scheduled_travel" object; it stays null when the key is absent, until
     * configTravelListItem runs.
     */
    @SerializedName("scheduled_travel")
    @Expose
    private ScheduledTravelModel scheduledTravelModel;

    /**
     * Prepares a row from the server for the list: absent texts and reservation part are made
     * empty, since the list reads them without null checks.
     */
    public void configTravelListItem() {
        if (second_destination_place == null) second_destination_place = "";
        if (service_type == null) service_type = "";
        // The placeholder made here has a null pick_up_date, so getScheduledTravelModel() is
        // non-null afterwards but getPick_up_date() can still return null.
        if (scheduledTravelModel == null) scheduledTravelModel = new ScheduledTravelModel();
    }

    public String getTravel_id() {
        return travel_id;
    }

    public String getCode() {
        return travel_code;
    }

    public String getSource_place() {
        return source_place;
    }

    public String getDestination_place() {
        return destination_place;
    }

    public String getSecond_destination_place() {
        return second_destination_place;
    }

    public String getService_type() {
        return service_type;
    }

    /**
     * Non-null only after configTravelListItem; before that call it is null whenever the JSON
     * lacked "scheduled_travel".
     */
    public ScheduledTravelModel getScheduledTravelModel() {
        return scheduledTravelModel;
    }
}
