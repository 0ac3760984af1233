/*
 * Gson builds the list of Places from "places", and each entry keeps only its source_lat and
 * source_lan doubles. A missing list is null rather than empty.
 */
package ir.lorrilix.driver.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of taxi/heat/map/: the places of recent requests, one heat point each.
 */
public class HeatMapModel {

    @SerializedName("places")
    @Expose
    private List<Places> places;

    public List<Places> getPlaces() {
        return places;
    }

    public static class Places {

        @SerializedName("source_lat")
        @Expose
        private double source_lat;

        /**
         * Matches the JSON key source_lan exactly; the value defaults to 0.0 when the key is
         * absent.
         */
        @SerializedName("source_lan")
        @Expose
        private double source_lan;

        public double getSource_lat() {
            return source_lat;
        }

        public double getSource_lan() {
            return source_lan;
        }
    }
}
