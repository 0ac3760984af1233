/*
 * Holds one page of inbox messages, filled by Gson from the "push_list" array and read back
 * through a single getter.
 */
package ir.lorrilix.driver.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Answer of /taxi/v_2/push/list: one page of inbox messages, newest first.
 */
public class MessageBoxModel {

    @SerializedName("push_list")
    @Expose
    private ArrayList<Message> pushList;

    /**
     * Returns null, not an empty list, when the answer has no "push_list" key, because Gson leaves
     * an unmatched field at its default.
     */
    public ArrayList<Message> getPushList() {
        return pushList;
    }
}
