/*
 * Binds one travel option from JSON, and can also be moved between components as a Parcel or
 * through Java serialization. writeToParcel and the Parcel constructor must read and write the
 * four strings in the same order; otherwise, values land in the wrong fields.
 */
package ir.lorrilix.driver.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One option of a travel (shown as a chip). The id "dispatcher" is drawn with the app's own icon;
 * other options load active_icon_path under App.baseUrl. data_text, when not empty, is shown
 * instead of the title. Parcelable for the travel-info bundle, Serializable inside
 * RequestListRowModel.
 */
public class TravelOptionsModel implements Parcelable, Serializable {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("data_text")
    @Expose
    private String data_text;

    @SerializedName("active_icon_path")
    @Expose
    private String active_icon_path;

    /**
     * A public no-argument constructor that Gson can use to create the object before setting its
     * fields.
     */
    public TravelOptionsModel() {
    }

    protected TravelOptionsModel(Parcel in) {
        // Reads the fields in the same order writeToParcel writes them (id, title, data_text,
        // active_icon_path); changing one order without the other shifts every value.
        id = in.readString();
        title = in.readString();
        data_text = in.readString();
        active_icon_path = in.readString();
    }

    /**
     * Android finds this through the public static field named CREATOR when it rebuilds the object
     * from a Parcel.
     */
    public static final Creator<TravelOptionsModel> CREATOR = new Creator<TravelOptionsModel>() {
        @Override
        public TravelOptionsModel createFromParcel(Parcel in) {
            return new TravelOptionsModel(in);
        }

        @Override
        public TravelOptionsModel[] newArray(int size) {
            // Returns an array of nulls of the requested size, which Parcel fills later.
            return new TravelOptionsModel[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the object carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null, and readString returns it as null, so absent values
        // come through unchanged.
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(data_text);
        dest.writeString(active_icon_path);
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Null or empty when the option has no data text; the title is shown in that case.
     */
    public String getData_text() {
        return data_text;
    }

    public String getActive_icon_path() {
        return active_icon_path;
    }
}
