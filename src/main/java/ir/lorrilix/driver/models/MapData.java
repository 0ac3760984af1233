/*
 * Holds two strings that Gson reads from "name" and "url", with no setters; either is null when
 * its key is absent, and neither is checked or parsed here.
 */
package ir.lorrilix.driver.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The map provider of the app options ("client_map"): "name" picks the provider ("google" or
 * another), "url" is the map style URL.
 */
public class MapData {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("url")
    @Expose
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
