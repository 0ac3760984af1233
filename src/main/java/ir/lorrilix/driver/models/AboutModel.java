/*
 * Gson-mapped content with two texts, an image URL, two links and a social media list, plus a
 * locally set itemType.
 */
package ir.lorrilix.driver.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class AboutModel implements Serializable {


    @SerializedName("default_mtext")
    @Expose
    private LanguageModel default_mtext;
    @SerializedName("image_url")
    @Expose
    private String image_url;
    @SerializedName("mtext")
    @Expose
    private LanguageModel mtext;
    @SerializedName("primary_link")
    @Expose
    private String primary_link;
    @SerializedName("secondary_link")
    @Expose
    private String secondary_link;
    @SerializedName("social_media")
    @Expose
    private ArrayList<SocialMediaModel> social_media;
    private int itemType = 0;

    /**
     * Returns an empty string instead of null when default_mtext is absent; getText does the same
     * for mtext.
     */
    public String getDefaultText() {
        if (default_mtext != null)
            return default_mtext.getData();
        else
            return "";
    }

    public String getImage_url() {
        return image_url;
    }

    public int getItemType() {
        return itemType;
    }

    public String getPrimary_link() {
        return primary_link;
    }

    public String getSecondary_link() {
        return secondary_link;
    }

    /**
     * Returns the stored list itself, or null when the key was missing, so changes made by a
     * caller change this model.
     */
    public ArrayList<SocialMediaModel> getSocial_media() {
        return social_media;
    }

    public String getText() {
        if (mtext != null)
            return mtext.getData();
        else
            return "";
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

}
