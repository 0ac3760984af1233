/*
 * Gson model of a wallet reply: a success flag, the wallet fields as raw JSON, and a message, all
 * public and filled by deserialization.
 */
package ir.lorrilix.driver.models;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of /taxi/paymentverification. When result is true, wallet_data.money is the new credit.
 */
public class WalletRequestObj {

    @SerializedName("result")
    @Expose
    public boolean result;

    /**
     * Kept as an untyped JsonObject, so readers fetch fields such as money by name.
     */
    @SerializedName("wallet_data")
    @Expose
    public JsonObject wallet_data;

    @SerializedName("message")
    @Expose
    public String message;
}
