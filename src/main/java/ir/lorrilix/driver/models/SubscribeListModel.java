/*
 * Binds the result flag and the list of subscription plans to Gson-filled fields.
 */
package ir.lorrilix.driver.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Answer of /taxi/subscriptions/list: a result flag and the plans.
 */
public class SubscribeListModel {

    /**
     * False when the key is absent.
     */
    @SerializedName("result")
    @Expose
    private boolean result;

    @SerializedName("subscriptions")
    @Expose
    private ArrayList<SubscribePlanModel> subscriptionsList;

    public boolean getResult() {
        return result;
    }

    /**
     * Null when "subscriptions" is absent, which differs from an empty list of plans.
     */
    public ArrayList<SubscribePlanModel> getSubscriptionsList() {
        return subscriptionsList;
    }
}
