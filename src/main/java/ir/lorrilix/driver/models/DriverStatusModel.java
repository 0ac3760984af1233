/*
 * Defines nested read-only holders that Gson fills in one pass. The top level carries the two
 * counters and the taxi_data and support_data objects. TaxiData carries the account and billing
 * fields and, beneath them, the SubscriptionModel or ContractModel block; SupportData carries one
 * string. Nothing here has setters, so every value comes from the parsed JSON: missing numbers
 * read 0, missing flags false, and missing objects or strings null.
 */
package ir.lorrilix.driver.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The driver's state on opening the main screen (the "data" of the user-info answer, parsed by
 * JsonParser.fromJson): waiting and scheduled counts, the taxi's account and billing data, and
 * the support phone.
 */
public class DriverStatusModel {

    @SerializedName("scheduled_travels_count")
    @Expose
    private int scheduled_travels_count;

    @SerializedName("waiting_travels_count")
    @Expose
    private int waiting_travels_count;

    /**
     * Gson matches the JSON key taxi_data, not the Java name; renaming the field keeps parsing
     * working, while changing the annotation breaks it.
     */
    @SerializedName("taxi_data")
    @Expose
    private TaxiData taxiData;

    /**
     * Null when the answer has no support_data object, so callers must check it before calling
     * getDriver_support.
     */
    @SerializedName("support_data")
    @Expose
    private SupportData support_data;

    public int getScheduled_travels_count() {
        return scheduled_travels_count;
    }

    public int getWaiting_travels_count() {
        return waiting_travels_count;
    }

    public TaxiData getTaxiData() {
        return taxiData;
    }

    public SupportData getSupport_data() {
        return support_data;
    }

    /**
     * fee_type is the billing mode: "contract" or "subscription". Only the block of that mode
     * needs to be present.
     */
    public static class TaxiData {

        @SerializedName("credit")
        @Expose
        private int credit;

        /**
         * Read as a float, while credit is an int.
         */
        @SerializedName("min_taxi_credit")
        @Expose
        private float min_taxi_credit;

        /**
         * The getter keeps the field's name, giving isIs_block; a missing key reads false.
         */
        @SerializedName("is_block")
        @Expose
        private boolean is_block;

        @SerializedName("block_description")
        @Expose
        private String block_description;

        @SerializedName("rate")
        @Expose
        private float rate;

        @SerializedName("driver_avatar")
        @Expose
        private String driver_avatar;

        @SerializedName("driver_name")
        @Expose
        private String driver_name;

        @SerializedName("driver_phone_number")
        @Expose
        private String driver_phone_number;

        @SerializedName("fee_type")
        @Expose
        private String fee_type;

        /**
         * With fee_type "contract" this may be null, and with "subscription" contractModel may be
         * null, so read the block that matches getFee_type.
         */
        @SerializedName("subscription")
        @Expose
        private SubscriptionModel subscriptionModel;

        @SerializedName("contract")
        @Expose
        private ContractModel contractModel;

        public int getCredit() {
            return credit;
        }

        public float getMin_taxi_credit() {
            return min_taxi_credit;
        }

        public boolean isIs_block() {
            return is_block;
        }

        public String getBlock_description() {
            return block_description;
        }

        public float getRate() {
            return rate;
        }

        public String getDriver_avatar() {
            return driver_avatar;
        }

        public String getDriver_name() {
            return driver_name;
        }

        public String getDriver_phone_number() {
            return driver_phone_number;
        }

        public String getFee_type() {
            return fee_type;
        }

        public SubscriptionModel getSubscriptionModel() {
            return subscriptionModel;
        }

        public ContractModel getContractModel() {
            return contractModel;
        }
    }

    /**
     * A one-field object because the server nests driver_support inside support_data.
     */
    public static class SupportData {

        @SerializedName("driver_support")
        @Expose
        private String driver_support;

        public String getDriver_support() {
            return driver_support;
        }
    }
}
