/*
 * Binds one subscription plan, with its id, name, duration text and cost, to String fields that
 * Gson fills.
 */
package ir.lorrilix.driver.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One subscription plan. plan_cost is read as text and shown through Integer.valueOf, so it must
 * be a whole number.
 */
public class SubscribePlanModel {

    /**
     * Maps the server's "_id" key, which is the id to send when buying this plan.
     */
    @SerializedName("_id")
    @Expose
    private String id;

    @SerializedName("plan_name")
    @Expose
    private String plan_name;

    /**
     * Display text, shown as received and not parsed.
     */
    @SerializedName("plan_time")
    @Expose
    private String plan_time;

    /**
     * Kept as text, so a bad value only fails when converted: "12000" gives 12000, while "12000.5"
     * or null makes Integer.valueOf throw.
     */
    @SerializedName("plan_cost")
    @Expose
    private String plan_cost;

    public String getId() {
        return id;
    }

    public String getPlan_name() {
        return plan_name;
    }

    public String getPlan_time() {
        return plan_time;
    }

    public String getPlan_cost() {
        return plan_cost;
    }
}
