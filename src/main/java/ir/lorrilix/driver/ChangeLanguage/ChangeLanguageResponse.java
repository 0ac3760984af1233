/*
 * Gson model of the language-update reply. Only result is read, and a reply without it leaves
 * result at its default false.
 */
package ir.lorrilix.driver.ChangeLanguage;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChangeLanguageResponse implements Serializable{

    @SerializedName("result")
    @Expose
    private boolean result;
    @SerializedName("data")
    @Expose
    private JsonElement data;

    public boolean getResult() {
        return result;
    }
}
