/*
 * Wraps one page of waiting travels under data.list, together with the overall total, as
 * Gson-filled fields.
 */
package ir.lorrilix.driver.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Answer of /taxi/travels/customer-waiting: one page of waiting travels under data.list, and the
 * total number of waiting travels.
 */
public class RequestListModel {

    @SerializedName("data")
    @Expose
    private Data data;

    /**
     * Counts all waiting travels, not just this page, so it can be larger than
     * getData().getList().size().
     */
    @SerializedName("total")
    @Expose
    private int total;

    public Data getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Static, because Gson can build a static nested class without an outer instance; a plain
     * inner class would need one.
     */
    public static class Data {

        @SerializedName("list")
        @Expose
        private ArrayList<RequestListRowModel> list;

        /**
         * Null when "list" is absent; each row needs configTravelListItem before the adapter reads
         * it.
         */
        public ArrayList<RequestListRowModel> getList() {
            return list;
        }
    }
}
