/*
 * Gson-mapped reply holding a result flag and a Data object. Data groups update info, map data, a
 * social media list, a secure call flag and an AppOptions set of feature flags. Several fields
 * have names that differ from their JSON keys, so a key change must be made in @SerializedName,
 * not in the getter.
 */
package ir.lorrilix.driver.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AppOptionsModelFromEmit {
    @SerializedName("result")
    @Expose
    private boolean result;

    @SerializedName("data")
    @Expose
    private AppOptionsModelFromEmit.Data data;

    public AppOptionsModelFromEmit.Data getData() {
        return data;
    }


    /**
     * Returns false when the key is missing, the primitive default.
     */
    public boolean getResult() {
        return result;
    }

    /**
     * A non-static inner class. On a Data built with new, updateInfo, appOptions and social_media
     * start as empty objects, while mapData starts null.
     */
    public class Data {

        /**
         * Filled from the JSON key checkupdate and read through getUpdateData.
         */
        @SerializedName("checkupdate")
        @Expose
        private AppOptionsModelFromEmit.UpdateInfo updateInfo = new AppOptionsModelFromEmit.UpdateInfo();

        /**
         * The JSON key client_map fills mapData.
         */
        @SerializedName("client_map")
        @Expose
        private MapData mapData;

        @SerializedName("social_media")
        @Expose
        private ArrayList<SocialMediaModel> social_media = new ArrayList<>();

        /**
         * The JSON key secure_call fills canSecureCall, read through isSecureCallEnabled.
         */
        @SerializedName("secure_call")
        @Expose
        private boolean canSecureCall;

        /**
         * The JSON key appoption fills appOptions.
         */
        @SerializedName("appoption")
        @Expose
        private AppOptionsModelFromEmit.AppOptions appOptions = new AppOptionsModelFromEmit.AppOptions();


        public boolean isSecureCallEnabled() {
            return canSecureCall;
        }

        public AppOptionsModelFromEmit.AppOptions getAppOptions() {
            return appOptions;
        }

        public AppOptionsModelFromEmit.UpdateInfo getUpdateData() {
            return updateInfo;
        }

        public MapData getMapData() {
            return mapData;
        }

        public ArrayList<SocialMediaModel> getSocialMedia() {
            return social_media;
        }
    }


    public class AppOptions {
        /**
         * has_over_load fills hasOverLoad, read through hasOverLoadEnabled; missing flags stay
         * false.
         */
        @SerializedName("has_over_load")
        @Expose
        private boolean hasOverLoad;
        @SerializedName("taxi_rate_travel")
        @Expose
        private boolean taxi_rate_travel;
        @SerializedName("taxi_heat_map")
        @Expose
        private boolean taxi_heat_map;
        @SerializedName("taxi_navigation")
        @Expose
        private boolean taxi_navigation;
        @SerializedName("reservation")
        @Expose
        private boolean reservation;
        @SerializedName("taxi_cancellation_reason")
        @Expose
        private boolean taxi_cancellation_reason;
        @SerializedName("new_taxi_message")
        @Expose
        private boolean new_taxi_message;
        /**
         * The JSON keys taxi_sos_request and taxi_notification_inbox fill sos_request and
         * notification_inbox.
         */
        @SerializedName("taxi_sos_request")
        @Expose
        private boolean sos_request;
        @SerializedName("taxi_notification_inbox")
        @Expose
        private boolean notification_inbox;

        public boolean hasOverLoadEnabled() {
            return hasOverLoad;
        }

        public boolean isTaxi_rate_travel() {
            return taxi_rate_travel;
        }

        public boolean isTaxi_heat_map() {
            return taxi_heat_map;
        }

        public boolean isTaxi_navigation() {
            return taxi_navigation;
        }

        public boolean isReservation() {
            return reservation;
        }

        public boolean isTaxi_cancellation_reason() {
            return taxi_cancellation_reason;
        }

        public boolean isNotification_inbox() {
            return notification_inbox;
        }

        public boolean isNew_taxi_message() {
            return new_taxi_message;
        }

        public boolean isSos_request() {
            return sos_request;
        }

        /**
         * Only hasOverLoad and taxi_navigation have setters; the other flags change only through
         * parsing.
         */
        public void setHasOverLoad(boolean hasOverLoad) {
            this.hasOverLoad = hasOverLoad;
        }

        public void setTaxi_navigation(boolean taxi_navigation) {
            this.taxi_navigation = taxi_navigation;
        }
    }




    public class UpdateInfo {
        /**
         * The JSON key result here is a string, unlike the boolean result of the outer class, and
         * it is exposed twice, as getUpdateType and getResult.
         */
        @SerializedName("result")
        @Expose
        private String result;
        @SerializedName("url")
        @Expose
        private String url; // uppdate app url
        @SerializedName("package_name")
        @Expose
        private String package_name; // package name
        @SerializedName("message")
        @Expose
        private String message; // message

        public String getUpdateType() {
            return result;
        }

        public String getUrl() {
            return url;
        }

        public String getPackage_name() {
            return package_name;
        }

        public String getMessage() {
            return message;
        }

        public String getResult() {
            return result;
        }

        /**
         * Writes the same result field that getResult returns.
         */
        public void setUpdateType(String updateType) {
            this.result = updateType;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

}
