/*
 * Maps a payment request answer onto three public fields that callers read directly, with no
 * getters.
 */
package ir.lorrilix.driver.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of /taxi/paymentrequest. On success payment_result is the bank gateway URL and
 * transaction_id the id to verify later; on failure payment_result is the server's message.
 */
public class PaymentRequestObj {

    /**
     * Public and non-final, and inherited by SubscriptionPaymentRequestModel, so both answers
     * share these keys and defaults: false and null when a key is missing.
     */
    @SerializedName("result")
    @Expose
    public boolean result;

    @SerializedName("payment_result")
    @Expose
    public String payment_result;

    @SerializedName("transaction_id")
    @Expose
    public String transaction_id;
}
