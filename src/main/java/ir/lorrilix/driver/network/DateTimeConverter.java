package ir.lorrilix.driver.network;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.joda.time.c;
import org.joda.time.g0.j_2;

/**
 * Gson adapter that maps c values to and from a single JSON string.
 */
@SuppressWarnings("ALL")
public class DateTimeConverter implements JsonSerializer<c>, JsonDeserializer<c> {

  @Override
  public c deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
    // Null or empty text yields null instead of being passed to j_2.c().e.
    if (json.getAsString() != null && !json.getAsString().isEmpty())
      return j_2.c().e(json.getAsString());
    else
      return null;
  }

  @Override
  public JsonElement serialize(c src, Type typeOfSrc, JsonSerializationContext context) {
    return new JsonPrimitive(j_2.c().j(src));
  }
}
