/*
 * Gson fills id (from the "_id" key), title, text and date. itemType has no @Expose, so it stays
 * out of JSON and starts at 0, and parsed messages are ordinary rows until setItemType changes
 * them. date stays the raw string from the server.
 */
package ir.lorrilix.driver.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One inbox message, or a state row of the message list (item type 0 for a message; 1 no
 * connection, 2 loading, 3 empty, 4 error, 5 footer). The id of the newest one is sent back as
 * last_pushed_message.
 */
public class Message {

    @SerializedName("_id")
    @Expose
    private String id;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("text")
    @Expose
    private String text;

    @SerializedName("date")
    @Expose
    private String date;

    private int itemType = 0;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getDate() {
        return date;
    }
}
