/*
 * Binds one social media entry, a logo path and a link, to two Gson-filled String fields.
 */
package ir.lorrilix.driver.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One social media link (about page and app options): "logo" is an image path under App.baseUrl,
 * "address" the link opened on a tap.
 */
public class SocialMediaModel implements Serializable {

    /**
     * A relative path, which has to be joined to the base URL before it is loaded; null when
     * absent.
     */
    @SerializedName("logo")
    @Expose
    private String logo;

    @SerializedName("address")
    @Expose
    private String address;

    public String getLogo() {
        return logo;
    }

    /**
     * Passed on unchanged for opening; nothing here checks its form.
     */
    public String getAddress() {
        return address;
    }
}
