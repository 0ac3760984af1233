/*
 * Extends the payment answer with a payment type, the credit left and the new subscription.
 * Callers branch on getPayment_type(): the inherited fields serve the bank path, and the fields
 * here serve the credit path.
 */
package ir.lorrilix.driver.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of /taxi/subscription/paymentrequest. payment_type "online" means a bank payment:
 * payment_result is the gateway URL and transaction_id the id to verify. Any other type was paid
 * from credit at once: taxi_data.credit is the credit left and "subscription" the new
 * subscription.
 */
public class SubscriptionPaymentRequestModel extends PaymentRequestObj {

    /**
     * Null when absent, which is not "online" and so falls into the credit branch.
     */
    @SerializedName("payment_type")
    @Expose
    private String payment_type;

    /**
     * Null when "taxi_data" is absent, so the credit path has to check it before reading
     * getCredit().
     */
    @SerializedName("taxi_data")
    @Expose
    private TaxiData taxiData;

    /**
     * Uses the same shape as FactorData's "subscription", and is null when absent.
     */
    @SerializedName("subscription")
    @Expose
    private SubscriptionModel subscriptionModel;

    public String getPayment_type() {
        return payment_type;
    }

    public TaxiData getTaxiData() {
        return taxiData;
    }

    public SubscriptionModel getSubscriptionModel() {
        return subscriptionModel;
    }

    /**
     * Static nested, so Gson can create it without an outer instance; credit reads 0 when missing.
     */
    public static class TaxiData {

        @SerializedName("credit")
        @Expose
        private int credit;

        public int getCredit() {
            return credit;
        }
    }
}
