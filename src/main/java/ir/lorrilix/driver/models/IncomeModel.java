/*
 * Holds three IncomeItem objects, each parsed under the same @Expose rules; their title, img and
 * itemType keep their defaults until set. A period missing from the answer makes its getter return
 * null.
 */
package ir.lorrilix.driver.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "data" of /taxi/periodic/income (parsed by JsonParser.fromJson): the three periods. Each must
 * be present.
 */
public class IncomeModel {

    @SerializedName("today")
    @Expose
    private IncomeItem today;

    @SerializedName("week")
    @Expose
    private IncomeItem week;

    @SerializedName("month")
    @Expose
    private IncomeItem month;

    public IncomeItem getToday() {
        return today;
    }

    public IncomeItem getWeek() {
        return week;
    }

    public IncomeItem getMonth() {
        return month;
    }
}
