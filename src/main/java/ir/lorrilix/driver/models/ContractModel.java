/*
 * Filled only by Gson through the @Expose and @SerializedName pairs; with no setters or
 * constructor, a missing key leaves debt at 0, message at null and min_taxi_credit at 0.0.
 */
package ir.lorrilix.driver.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The driver's contract (fee type "contract"): the unpaid debt, a message to show, and the
 * minimum credit that replaces the taxi's own minimum while a contract is set.
 */
public class ContractModel {

    @SerializedName("debt")
    @Expose
    private int debt;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("min_taxi_credit")
    @Expose
    private float min_taxi_credit;

    public int getDebt() {
        return debt;
    }

    public String getMessage() {
        return message;
    }

    public float getMin_taxi_credit() {
        return min_taxi_credit;
    }
}
