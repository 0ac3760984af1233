/*
 * Gson fills income, navigation and message. title, img and itemType have no @Expose, so the
 * converter neither reads nor writes them, and only their setters change them.
 */
package ir.lorrilix.driver.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One income period (today, week or month) or a state row of the income list. Rows from the
 * server have item type 0; 1 no connection, 2 loading, 3 empty, 4 error, 5 footer. The title and
 * the icon (a drawable resource id) are set by the app, not read from the server.
 */
public class IncomeItem {

    @SerializedName("income")
    @Expose
    private int income;

    @SerializedName("navigation")
    @Expose
    private int navigation;

    @SerializedName("message")
    @Expose
    private String message;

    private String title;
    /**
     * The default of 0 is not a valid Android resource id, so it names no drawable until setImg is
     * called.
     */
    private int img;
    /**
     * Defaults to 0, so every row parsed from the server is a normal income row until setItemType
     * marks it otherwise.
     */
    private int itemType = 0;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getIncome() {
        return income;
    }

    public int getNavigation() {
        return navigation;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }
}
