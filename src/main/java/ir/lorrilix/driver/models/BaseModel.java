/*
 * Gson-mapped reply with a result flag, an error object holding a code and message, and a raw
 * JsonElement data left for callers to parse into their own types.
 */
package ir.lorrilix.driver.models;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseModel implements Serializable {
    @SerializedName("error")
    @Expose
    Error error;

    @SerializedName("data")
    @Expose
    JsonElement data;


    @SerializedName("result")
    @Expose
    boolean result;

    public boolean isResult() {
        return result;
    }

    public JsonElement getData() {
        return data;
    }

    /**
     * getMessage and getErrorCode both read through error, so they need an error object in the
     * reply; with none, they throw NullPointerException.
     */
    public String getMessage() {
        return error.getMessage();
    }

    public int getErrorCode() {
        return error.getResult_code();
    }

    public class Error implements Serializable {
        @SerializedName("code")
        @Expose
        int result_code;

        @SerializedName("message")
        @Expose
        String message;

        public String getMessage() {
            return message;
        }

        public int getResult_code() {
            return result_code;
        }
    }
}
