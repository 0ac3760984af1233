/*
 * Gson-mapped comment with text from mtext, id from _id, a star count, a date and a time, all
 * public fields with matching getters and setters.
 */
package ir.lorrilix.driver.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommentDialogModel {

    @SerializedName("mtext")
    @Expose
    public LanguageModel text;


    @SerializedName("_id")
    @Expose
    public String id;


    /**
     * An absent star stays 0.
     */
    @SerializedName("star")
    @Expose
    public int star;

    @SerializedName("date")
    @Expose
    public String date;

    @SerializedName("time")
    @Expose
    public String time;


    public String getDate() {
        return date;
    }

    public String getId() {
        return id;
    }

    public int getStar() {
        return star;
    }

    public String getText() {
        return text.getData();
    }

    public String getTime() {
        return time;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStar(int star) {
        this.star = star;
    }

    /**
     * Like getText, this goes through the parsed LanguageModel and needs text to be non-null;
     * there is no empty-string fallback here.
     */
    public void setText(String text) {
        this.text.setData(text);
    }

    public void setTime(String time) {
        this.time = time;
    }
}
