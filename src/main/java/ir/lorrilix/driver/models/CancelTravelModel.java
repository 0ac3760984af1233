/*
 * Gson-mapped item with an id from the key _id and a LanguageModel text from mtext.
 */
package ir.lorrilix.driver.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CancelTravelModel {

    @SerializedName("mtext")
    @Expose
    LanguageModel text;

    @SerializedName("_id")
    @Expose
    String id;

    public String getId() {
        return id;
    }

    public String getText() {
        return text.getData();
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Writes into the existing LanguageModel, so text must already be set; getText has the same
     * need.
     */
    public void setText(String text) {
        this.text.setData(text);
    }
}
