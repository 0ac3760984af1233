/*
 * Holds read-only data that Gson fills by the four @SerializedName keys. There are no setters, so
 * a key absent from the answer leaves its getter returning null, and the getters hand back the
 * strings exactly as received.
 */
package ir.lorrilix.driver.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The driver's bank account page (the "data" of /taxi/info/new, parsed by JsonParser.fromJson).
 * driver_avatar is an image path under App.baseUrl; "" means none.
 */
public class DriverInfo {

    @SerializedName("account_name")
    @Expose
    private String account_name;

    @SerializedName("driver_avatar")
    @Expose
    private String driver_avatar;

    @SerializedName("account_bank")
    @Expose
    private String account_bank;

    /**
     * Kept as text and never parsed as a number here.
     */
    @SerializedName("sheba_number")
    @Expose
    private String sheba_number;

    public String getAccount_name() {
        return account_name;
    }

    public String getDriver_avatar() {
        return driver_avatar;
    }

    public String getAccount_bank() {
        return account_bank;
    }

    public String getSheba_number() {
        return sheba_number;
    }
}
