/*
 * Gson-mapped list of travels under the JSON key result. Each AcceptedTravel holds source and
 * destination coordinates and places, an optional second destination, a code, state, date, cost,
 * payment data, stop time and a two-way flag. Some getters reshape values: getCost returns text,
 * and getIs_paid returns a label instead of the boolean. Setters exist for most fields but not for
 * full_date, cost or is_paid, so those come only from parsing.
 */
package ir.lorrilix.driver.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AcceptedTravelModel {

    @SerializedName("result")
    @Expose
    ArrayList<AcceptedTravel> data=new ArrayList<>();

    public ArrayList<AcceptedTravel> getData() {
        return data;
    }

    /**
     * A non-static inner class, so code building one outside parsing needs an enclosing instance,
     * as in model.new AcceptedTravel().
     */
    public class AcceptedTravel {
        /**
         * Missing coordinates stay at the primitive default 0.0, which cannot be told apart from a
         * real zero.
         */
        @SerializedName("source_lan")
        @Expose
        private double sourceLan;
        @SerializedName("source_lat")
        @Expose
        private double sourceLat;
        @SerializedName("destination_lat")
        @Expose
        private double destinationLat;
        @SerializedName("destination_lan")
        @Expose
        private double destinationLan;
        @SerializedName("travel_code")
        @Expose
        private String travel_code;
        /**
         * The JSON key state fills travel_state, read through getTravel_state.
         */
        @SerializedName("state")
        @Expose
        private String travel_state;
        @SerializedName("source_place")
        @Expose
        private String source_place;

        /**
         * The second destination fields stay at 0.0 and null when the JSON has no second
         * destination.
         */
        @SerializedName("second_destination_lat")
        @Expose
        private double second_destination_lat;
        @SerializedName("second_destination_lan")
        @Expose
        private double second_destination_lan;
        @SerializedName("second_destination_place")
        @Expose
        private String second_destination_place;

        @SerializedName("full_date")
        @Expose
        private String full_date;
        @SerializedName("cost")
        @Expose
        private int cost;
        @SerializedName("destination_place")
        @Expose
        private String destination_place;

        @SerializedName("is_paid")
        @Expose
        private boolean is_paid;
        /**
         * The JSON key payment_type fills pay_type.
         */
        @SerializedName("payment_type")
        @Expose
        private String pay_type;

        /**
         * stop_time_value is an int and stop_time a string; both are kept and exposed separately.
         */
        @SerializedName("stop_time_value")
        @Expose
        private int stop_time_value;
        @SerializedName("stop_time")
        @Expose
        private String stop_time;



        public String getTravel_state() {
            return travel_state;
        }

        public String getFull_date() {
            return full_date;
        }

        /**
         * Converts the int to text, so a cost of 25000 becomes "25000" with no grouping or unit.
         */
        public String getCost() {
            return String.valueOf(cost);
        }

        public double getDestinationLan() {
            return destinationLan;
        }

        public double getDestinationLat() {
            return destinationLat;
        }

        public double getSourceLan() {
            return sourceLan;
        }

        public double getSourceLat() {
            return sourceLat;
        }

        /**
         * getCode and setCode read and write travel_code, the field filled from the JSON key
         * travel_code.
         */
        public String getCode() {
            return travel_code;
        }

        public String getDestination_place() {
            return destination_place;
        }

        public String getSource_place() {
            return source_place;
        }

        public double getSecond_destination_lat() {
            return second_destination_lat;
        }

        public double getSecond_destination_lan() {
            return second_destination_lan;
        }

        public String getSecond_destination_place() {
            return second_destination_place;
        }


        /**
         * Returns one of two fixed labels chosen by is_paid, not the boolean; a missing key gives
         * the second label.
         */
        public String getIs_paid() {
            return is_paid?"پرداخت شده":"پرداخت نشده";
        }

        public String getPay_type() {
            return pay_type;
        }

        public int getStop_time_value() {
            return stop_time_value;
        }

        public String getStop_time() {
            return stop_time;
        }


        public void setTravel_state(String travel_state) {
            this.travel_state = travel_state;
        }

        public void setCode(String code) {
            this.travel_code = code;
        }

        public void setDestinationLan(double lan) {
            this.destinationLan = lan;
        }

        public void setDestinationLat(double lat) {
            this.destinationLat = lat;
        }

        public void setSourceLan(double lan) {
            this.sourceLan = lan;
        }

        public void setSourceLat(double lat) {
            this.sourceLat = lat;
        }

        public void setDestination_place(String destination_place) {
            this.destination_place = destination_place;
        }


        public void setSource_place(String source_place) {
            this.source_place = source_place;
        }

        public void setSecond_destination_place(String second_destination_place) {
            this.second_destination_place = second_destination_place;
        }

        public void setSecond_destination_lat(double second_destination_lat) {
            this.second_destination_lat = second_destination_lat;
        }

        public void setSecond_destination_lan(double second_destination_lan) {
            this.second_destination_lan = second_destination_lan;
        }

        public void setStop_time_value(int stop_time_value) {
            this.stop_time_value = stop_time_value;
        }

        public void setStop_time(String stop_time) {
            this.stop_time = stop_time;
        }
        /**
         * is_two_way is declared among the methods but is mapped from JSON like the other fields.
         */
        @SerializedName("is_two_way")
        @Expose
        private boolean is_two_way;

        public boolean is_two_way() {
            return is_two_way;
        }

        public void setIs_two_way(boolean is_two_way) {
            this.is_two_way = is_two_way;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }


    }
}
