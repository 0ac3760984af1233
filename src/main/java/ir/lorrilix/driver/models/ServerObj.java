/*
 * Groups several small answer shapes of the taxi API as static nested classes, each filled by Gson
 * from its own endpoint's JSON. Some keep their payload as a raw JsonObject or JsonArray, which
 * callers then read by hand or convert to a model class. Others bind a fixed shape directly.
 * Missing keys are never errors here: booleans read false, ints read 0, and objects read null.
 */
package ir.lorrilix.driver.models;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Typed answers of the taxi REST API: "result", "message" and a payload, which is "data" where its
 * getter names only its type (getData, getJsonObjectData, getJsonArrayData) and a snake_case key
 * otherwise (travel_data, factor_data). Each class keeps only the parts its callers read.
 */
public class ServerObj {

    /**
     * "data" is the outcome flag (change password, bank account, rating, secure call, logout,
     * push id, cancel reason, online time).
     */
    public static class BooleanResponse {

        /**
         * A missing or JSON-null "data" leaves this false, because Gson does not assign null to a
         * primitive, so a missing flag reads the same as a failed outcome.
         */
        @SerializedName("data")
        @Expose
        private boolean data;

        public boolean getData() {
            return data;
        }
    }

    /**
     * "data" is an object the caller reads by hand (login: result, message, travel_id, taxi_data;
     * /taxi/info/: result, taxi_data; comments: comments).
     */
    public static class JsonObjectResponse {

        /**
         * The object is kept unparsed, and the caller reads its keys with JsonObject getters; it
         * is null when "data" is absent.
         */
        @SerializedName("data")
        @Expose
        private JsonObject jsonObjectData;

        public JsonObject getJsonObjectData() {
            return jsonObjectData;
        }
    }

    /**
     * Answer of /taxi/setonline/ and /taxi/setoffline/.
     */
    public static class TaxiOnlineResponse {

        /**
         * False when absent, so a reply without "result" is treated as a refusal.
         */
        @SerializedName("result")
        @Expose
        private boolean result;

        /**
         * The server's text for the driver; null when absent.
         */
        @SerializedName("message")
        @Expose
        private String message;

        public boolean isResult() {
            return result;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * Answer of /taxi/gettravelinfo/ and /taxi/havenewtravel/: "travel_data" is the travel (the
     * key the socket answers use too), read as a NewTravelRes or a TravelListRowModel.
     */
    public static class UpdateTravelDataResponse {

        @SerializedName("result")
        @Expose
        private boolean result;

        /**
         * Kept as a JsonObject rather than a fixed class, so each caller can convert the same tree
         * into the type it needs; it is null when the key is absent.
         */
        @SerializedName("travel_data")
        @Expose
        private JsonObject travelData;

        public boolean getResult() {
            return result;
        }

        public JsonObject getTravelData() {
            return travelData;
        }
    }

    /**
     * Answer of /taxi/gettravelfactor/: "factor_data" is the invoice.
     */
    public static class TravelFactorResponse {

        @SerializedName("result")
        @Expose
        private boolean result;

        /**
         * Null when "factor_data" is absent, so a caller reading it on a false result must expect
         * null.
         */
        @SerializedName("factor_data")
        @Expose
        private FactorData factorData;

        public boolean getResult() {
            return result;
        }

        public FactorData getFactorData() {
            return factorData;
        }
    }

    /**
     * A travel's invoice. The amount shown as the cost is cost minus discount_amount.
     * "subscription" replaces App.subscription when the invoice is shown.
     */
    public static class FactorData {

        /**
         * For example, cost 50000 with discount_amount 5000 is shown as 45000; all the amounts are
         * whole numbers and read 0 when missing.
         */
        @SerializedName("cost")
        @Expose
        private int cost;

        /**
         * The driver's share of the travel, taken as given from the server; nothing here computes
         * it from the other amounts.
         */
        @SerializedName("income")
        @Expose
        private int income;

        @SerializedName("discount_amount")
        @Expose
        private int discount_amount;

        @SerializedName("commission_amount")
        @Expose
        private int commission_amount;

        /**
         * Null when the key is absent, and then neither invoice text can be read.
         */
        @SerializedName("messages")
        @Expose
        private FactorMessages messages;

        /**
         * Null when the invoice carries no "subscription" key.
         */
        @SerializedName("subscription")
        @Expose
        private SubscriptionModel subscriptionData;

        public int getCost() {
            return cost;
        }

        public int getIncome() {
            return income;
        }

        public int getDiscount_amount() {
            return discount_amount;
        }

        public int getCommission_amount() {
            return commission_amount;
        }

        public FactorMessages getMessages() {
            return messages;
        }

        public SubscriptionModel getSubscriptionData() {
            return subscriptionData;
        }
    }

    /**
     * The two invoice texts, read as public fields.
     */
    public static class FactorMessages {

        /**
         * Public fields are read directly, and either one may be null when its key is missing.
         */
        @SerializedName("factor_message_one")
        @Expose
        public String factor_message_one;

        @SerializedName("factor_message_two")
        @Expose
        public String factor_message_two;
    }

    /**
     * Answer of /taxi/cancellation-reasons-list/: "data" is the array of reasons (each a
     * CancelTravelModel: "_id" and "mtext").
     */
    public static class CancelTravelListResponse {

        /**
         * Kept as a raw array, so each element is converted separately into a CancelTravelModel;
         * it is null when "data" is absent.
         */
        @SerializedName("data")
        @Expose
        private JsonArray jsonArrayData;

        public JsonArray getJsonArrayData() {
            return jsonArrayData;
        }
    }
}
