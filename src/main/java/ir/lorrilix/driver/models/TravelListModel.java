/*
 * Binds one page of the driver's travel history to a single Gson-filled list.
 */
package ir.lorrilix.driver.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Answer of /taxi/travelslist/: one page of the driver's travels; an empty page ends the list.
 */
public class TravelListModel {

    @SerializedName("data")
    @Expose
    private ArrayList<TravelListRowModel> data;

    /**
     * Null when "data" is absent; each row needs configTravelListItem before it is displayed.
     */
    public ArrayList<TravelListRowModel> getData() {
        return data;
    }
}
