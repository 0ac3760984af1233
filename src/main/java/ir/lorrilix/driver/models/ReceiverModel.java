/*
 * Maps the receiver of a travel onto five Gson-filled fields, each read through a plain getter.
 */
package ir.lorrilix.driver.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The receiver of a delivery or truck travel (the travel's "reciver" object). "afterpay" true
 * means the receiver pays.
 */
public class ReceiverModel implements Serializable {

    /**
     * Must stay Serializable because it is a field of RequestListRowModel, which is written whole
     * into a Bundle; a non-serializable field would make that write throw
     * NotSerializableException.
     */
    @SerializedName("full_name")
    @Expose
    private String fullName;

    @SerializedName("phone_number")
    @Expose
    private String phoneNumber;

    @SerializedName("address")
    @Expose
    private String address;

    /**
     * The JSON key is "info", although the field and getter are named description; renaming the
     * annotation breaks parsing.
     */
    @SerializedName("info")
    @Expose
    private String description;

    /**
     * A missing "afterpay" key leaves the default false, which reads the same as "the receiver
     * does not pay".
     */
    @SerializedName("afterpay")
    @Expose
    private boolean payByReceiver;

    public String getFullName() {
        return fullName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getAddress() {
        return address;
    }

    public String getDescription() {
        return description;
    }

    public boolean isPayByReceiver() {
        return payByReceiver;
    }
}
