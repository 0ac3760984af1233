/*
 * Wraps one shared Gson instance. The Class overloads parse a single object from a string or a
 * JsonElement, and the three list methods use TypeTokens to give Gson the element type.
 */
package ir.lorrilix.driver.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import ir.lorrilix.driver.models.CancelTravelModel;
import ir.lorrilix.driver.models.CommentDialogModel;
import ir.lorrilix.driver.models.TravelListRowModel;

import java.util.ArrayList;

/**
 * Turns the JSON of server answers and socket events into the app's models.
 */
public class JsonParser {

    /**
     * Gson instances are thread-safe, so one static instance serves every caller.
     */
    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public static <T> T fromJson(JsonElement json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    /**
     * Parses into the class of the given instance.
     */
    @SuppressWarnings("unchecked")
    public static <T> T fromJson(String json, T instance) {
        // Only the runtime class of instance is used, and the instance itself is not filled. A
        // null instance throws from getClass.
        return (T) gson.fromJson(json, instance.getClass());
    }

    public static ArrayList<TravelListRowModel> parseList(JsonElement json) {
        // The anonymous TypeToken keeps the element type, so the list holds TravelListRowModel
        // objects rather than generic maps.
        return gson.fromJson(json, new TypeToken<ArrayList<TravelListRowModel>>() { }.getType());
    }

    public static ArrayList<CommentDialogModel> parseComments(String json) {
        return gson.fromJson(json, new TypeToken<ArrayList<CommentDialogModel>>() { }.getType());
    }

    public static ArrayList<CancelTravelModel> parseCancelReasons(String json) {
        return gson.fromJson(json, new TypeToken<ArrayList<CancelTravelModel>>() { }.getType());
    }
}
