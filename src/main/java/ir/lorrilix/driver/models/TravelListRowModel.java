/*
 * Binds a full travel from JSON: customer, places and coordinates, money amounts, payment and
 * arrival flags, reservation data, options and receiver. After parsing, configTravelListItem must
 * run, so that absent texts, options and the reservation part become empty values the screens can
 * read without checks. Missing keys follow Gson defaults: false for booleans, 0 for numbers, null
 * for other objects. travelMessages, reciver and the other strings not touched by
 * configTravelListItem can still be null. setTravel_state is the only setter, so every other value
 * stays as parsed.
 */
package ir.lorrilix.driver.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One travel: a row of the travel history (/taxi/travelslist/) and of the claimed scheduled
 * travels, and the travel of /taxi/gettravelinfo/ (parsed by JsonParser.fromJson). Item type 0 is
 * a travel row. The travel history replaces the state code with its display text through
 * setTravel_state.
 */
public class TravelListRowModel {

    @SerializedName("travel_id")
    @Expose
    private String travel_id;

    /**
     * Holds the raw state code until setTravel_state replaces it with display text; after that,
     * comparing it with state codes no longer matches.
     */
    @SerializedName("state")
    @Expose
    private String travel_state;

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
     * An int, so a fractional JSON value fails the parse and a missing key gives 0, which getCost
     * returns as "0".
     */
    @SerializedName("cost")
    @Expose
    private int cost;

    /**
     * A whole amount; 0 when the travel has no discount or the key is missing.
     */
    @SerializedName("discount_amount")
    @Expose
    private int discount_amount;

    @SerializedName("time_travel")
    @Expose
    private String time_travel;

    /**
     * The JSON key is "payment_type", while the field and getter use pay_type; renaming the
     * annotation breaks parsing.
     */
    @SerializedName("payment_type")
    @Expose
    private String pay_type;

    /**
     * Both flags read false when their keys are absent, which looks the same as "not paid" and
     * "not arrived".
     */
    @SerializedName("is_paid")
    @Expose
    private boolean is_paid;

    @SerializedName("is_arrived")
    @Expose
    private boolean is_arrived;

    /**
     * A whole amount, with its ratio in taxi_gift_ratio as a float; nothing here derives one from
     * the other.
     */
    @SerializedName("taxi_gift_amount")
    @Expose
    private int taxi_gift_amount;

    @SerializedName("taxi_gift_ratio")
    @Expose
    private float taxi_gift_ratio;

    /**
     * configTravelListItem does not fill this, so it is null when the key is absent and callers
     * must check before looping.
     */
    @SerializedName("travel_messages")
    @Expose
    private ArrayList<String> travelMessages;

    /**
     * An int, which reads 0 when the travel carries no reservation timer.
     */
    @SerializedName("reservation_timer")
    @Expose
    private int reservation_timer;

    @SerializedName("taxi_reservation_warning_message")
    @Expose
    private String taxi_reservation_warning_message;

    /**
     * Null when absent until configTravelListItem puts an empty ScheduledTravelModel here.
     */
    @SerializedName("scheduled_travel")
    @Expose
    private ScheduledTravelModel scheduledTravelModel;

    /**
     * Public, so callers can read it without a getter; it is null when absent.
     */
    @SerializedName("support_note_for_driver")
    @Expose
    public String supportNoteForDriver;

    /**
     * Public, and false when the key is absent.
     */
    @SerializedName("is_dispatcher_panel")
    @Expose
    public boolean is_dispatcher_panel;

    @SerializedName("source_place")
    @Expose
    private String source_place;

    @SerializedName("destination_place")
    @Expose
    private String destination_place;

    @SerializedName("second_destination_place")
    @Expose
    private String second_destination_place;

    /**
     * A separate, more exact source address, with no empty default, so it can be null.
     */
    @SerializedName("source_exact_address")
    @Expose
    private String source_exact_address;

    /**
     * The keys "source_lat" and "source_lan" are spelled this way, and every coordinate reads 0.0
     * when its key is missing.
     */
    @SerializedName("source_lat")
    @Expose
    private double sourceLat;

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
     * Stays 0.0 when there is no second destination, next to the empty second place text.
     */
    @SerializedName("second_destination_lat")
    @Expose
    private double second_destination_lat;

    @SerializedName("second_destination_lan")
    @Expose
    private double second_destination_lan;

    /**
     * Stop time as display text, beside stop_time_value as a number; they are parsed independently
     * and not checked against each other.
     */
    @SerializedName("stop_time")
    @Expose
    private String stop_time;

    @SerializedName("stop_time_value")
    @Expose
    private int stop_time_value;

    /**
     * Each of these flags reads false when its key is absent.
     */
    @SerializedName("is_two_way")
    @Expose
    private boolean is_two_way;

    @SerializedName("air_conditioner_on")
    @Expose
    private boolean air_conditioner_on;

    @SerializedName("has_over_load")
    @Expose
    private boolean hasOverLoad;

    @SerializedName("options")
    @Expose
    private ArrayList<TravelOptionsModel> itemModelList;

    /**
     * The JSON key is spelled "reciver"; the field stays null for travels without a receiver,
     * since configTravelListItem leaves it alone.
     */
    @SerializedName("reciver")
    @Expose
    private ReceiverModel reciver;

    /**
     * Has no setter here, so it stays 0 unless something changes the field directly.
     */
    private int itemType = 0;

    /**
     * Prepares a row from the server for the list: a travel row, with absent texts, options and
     * reservation part made empty, since the list and detail screens read them without null checks.
     */
    public void configTravelListItem() {
        // Resets the kind so the row is always treated as a travel after configuring.
        itemType = 0;
        if (second_destination_place == null) second_destination_place = "";
        if (service_type == null) service_type = "";
        if (itemModelList == null) itemModelList = new ArrayList<>();
        // For example, a travel with no "scheduled_travel" key gets an empty model here, so
        // getScheduledTravelModel().getPick_up_date() returns null instead of throwing a
        // NullPointerException.
        if (scheduledTravelModel == null) scheduledTravelModel = new ScheduledTravelModel();
    }

    public int getItemType() {
        return itemType;
    }

    public String getTravel_id() {
        return travel_id;
    }

    public String getTravel_state() {
        return travel_state;
    }

    /**
     * Overwrites the parsed state code with no check, so the code is lost from this object.
     */
    public void setTravel_state(String travel_state) {
        this.travel_state = travel_state;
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
     * Returns travel_code under a shorter name.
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

    public int getDiscount_amount() {
        return discount_amount;
    }

    public String getTime_travel() {
        return time_travel;
    }

    public String getPay_type() {
        return pay_type;
    }

    public boolean isIs_paid() {
        return is_paid;
    }

    public boolean isIs_arrived() {
        return is_arrived;
    }

    public int getTaxi_gift_amount() {
        return taxi_gift_amount;
    }

    /**
     * Returned as the float parsed from JSON, with no rounding.
     */
    public float getTaxi_gift_ratio() {
        return taxi_gift_ratio;
    }

    /**
     * Can be null, since configTravelListItem does not fill it.
     */
    public ArrayList<String> getTravelMessages() {
        return travelMessages;
    }

    public int getReservation_timer() {
        return reservation_timer;
    }

    public String getTaxi_reservation_warning_message() {
        return taxi_reservation_warning_message;
    }

    /**
     * Non-null only after configTravelListItem has run.
     */
    public ScheduledTravelModel getScheduledTravelModel() {
        return scheduledTravelModel;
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

    public String getSource_exact_address() {
        return source_exact_address;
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

    public String getStop_time() {
        return stop_time;
    }

    public int getStop_time_value() {
        return stop_time_value;
    }

    /**
     * Not named with the is-prefix pattern the other boolean getters use, so callers must use this
     * exact name.
     */
    public boolean is_two_way() {
        return is_two_way;
    }

    public boolean isAir_conditioner_on() {
        return air_conditioner_on;
    }

    public boolean isHasOverLoad() {
        return hasOverLoad;
    }

    public ArrayList<TravelOptionsModel> getItemModelList() {
        return itemModelList;
    }

    /**
     * Null for travels without a receiver.
     */
    public ReceiverModel getReciver() {
        return reciver;
    }
}
