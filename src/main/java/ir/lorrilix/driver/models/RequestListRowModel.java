/*
 * Binds one waiting customer travel from JSON, with its places, coordinates, options and receiver,
 * to fields read through getters. The same class also serves as a placeholder row: setItemType
 * switches it to a state kind, and the adapter then uses only the type. configTravelListItem must
 * run on each parsed row before it is shown, because it turns absent texts and options into empty
 * values and marks the row as a travel. Every non-transient field must stay Serializable, because
 * the whole row is written into a Bundle.
 */
package ir.lorrilix.driver.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One waiting customer travel of /taxi/travels/customer-waiting, or a state row of the request
 * list (item type 0 for a travel; 1 no connection, 2 loading, 3 empty, 4 error, 5 footer).
 * Serializable: the row is handed to AcceptedRequestFragment in a Bundle. showing_travel_state is
 * the state as display text.
 */
public class RequestListRowModel implements Serializable {

    @SerializedName("travel_id")
    @Expose
    private String travel_id;

    /**
     * Holds the raw "state" code; the display form arrives separately in showing_travel_state, so
     * neither is derived from the other here.
     */
    @SerializedName("state")
    @Expose
    private String travel_state;

    @SerializedName("showing_travel_state")
    @Expose
    private String showing_travel_state;

    @SerializedName("service_type")
    @Expose
    private String service_type;

    @SerializedName("customer_phone_number")
    @Expose
    private String customer_phone_number;

    @SerializedName("customer_name")
    @Expose
    private String customer_name;

    @SerializedName("customer_family")
    @Expose
    private String customer_family;

    @SerializedName("full_date")
    @Expose
    private String full_date;

    @SerializedName("travel_code")
    @Expose
    private String travel_code;

    /**
     * Read by Gson as an int, so a fractional JSON value such as 12000.5 fails the parse, and a
     * missing key gives 0, which getCost returns as "0".
     */
    @SerializedName("cost")
    @Expose
    private int cost;

    @SerializedName("source_place")
    @Expose
    private String source_place;

    @SerializedName("destination_place")
    @Expose
    private String destination_place;

    /**
     * Null when absent until configTravelListItem turns it into "", which the screens read as "no
     * second destination".
     */
    @SerializedName("second_destination_place")
    @Expose
    private String second_destination_place;

    /**
     * The keys are spelled "source_lat" and "source_lan", and the fields follow that spelling.
     */
    @SerializedName("source_lat")
    @Expose
    private double sourceLat;

    /**
     * Doubles default to 0.0 when a key is absent, so a missing point cannot be told apart from a
     * real 0.0 value.
     */
    @SerializedName("source_lan")
    @Expose
    private double sourceLan;

    @SerializedName("destination_lat")
    @Expose
    private double destinationLat;

    @SerializedName("destination_lan")
    @Expose
    private double destinationLan;

    /**
     * Stays 0.0 when there is no second destination, alongside the empty place text that
     * configTravelListItem sets.
     */
    @SerializedName("second_destination_lat")
    @Expose
    private double second_destination_lat;

    @SerializedName("second_destination_lan")
    @Expose
    private double second_destination_lan;

    /**
     * ArrayList and TravelOptionsModel are both Serializable, which keeps the row writable into a
     * Bundle.
     */
    @SerializedName("options")
    @Expose
    private ArrayList<TravelOptionsModel> itemModelList;

    /**
     * The JSON key is spelled "reciver". configTravelListItem never fills this field, so it stays
     * null for a travel without a receiver and callers must check it.
     */
    @SerializedName("reciver")
    @Expose
    private ReceiverModel reciver;

    /**
     * Starts at 0, the travel kind; setItemType switches a row to one of the state kinds, and the
     * adapter branches on that value.
     */
    private int itemType = 0;

    /**
     * Prepares a row from the server for the list: a travel row, with absent texts and options
     * made empty, since the list and detail screens read them without null checks.
     */
    public void configTravelListItem() {
        // Reset first, so an object that setItemType earlier marked as a state row is shown as a
        // travel again after configuring.
        itemType = 0;
        if (second_destination_place == null) second_destination_place = "";
        if (service_type == null) service_type = "";
        // For example, a travel whose JSON has no "options" key gets an empty list here, so the
        // chip loop draws nothing instead of throwing a NullPointerException.
        if (itemModelList == null) itemModelList = new ArrayList<>();
    }

    public int getItemType() {
        return itemType;
    }

    /**
     * Takes any int without a range check, so only the values named in the class comment give a
     * known row kind.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getTravel_id() {
        return travel_id;
    }

    public String getTravel_state() {
        return travel_state;
    }

    public String getShowing_travel_state() {
        return showing_travel_state;
    }

    public String getService_type() {
        return service_type;
    }

    public String getCustomer_phone_number() {
        return customer_phone_number;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public String getCustomer_family() {
        return customer_family;
    }

    public String getFull_date() {
        return full_date;
    }

    /**
     * Returns travel_code; the getter name is shorter than the field name.
     */
    public String getCode() {
        return travel_code;
    }

    /**
     * cost is a whole number in JSON; it is returned as its decimal text, 12000 as "12000".
     */
    public String getCost() {
        return String.valueOf(cost);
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

    public double getSourceLat() {
        return sourceLat;
    }

    public double getSourceLan() {
        return sourceLan;
    }

    public double getDestinationLat() {
        return destinationLat;
    }

    public double getDestinationLan() {
        return destinationLan;
    }

    public double getSecond_destination_lat() {
        return second_destination_lat;
    }

    public double getSecond_destination_lan() {
        return second_destination_lan;
    }

    public ArrayList<TravelOptionsModel> getItemModelList() {
        return itemModelList;
    }

    /**
     * May be null, because configTravelListItem leaves the receiver untouched.
     */
    public ReceiverModel getReciver() {
        return reciver;
    }
}
