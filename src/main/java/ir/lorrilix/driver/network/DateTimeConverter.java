package ir.lorrilix.driver.network;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;

/**
 * Gson adapter that maps DateTime values to and from a single JSON string.
 */
@SuppressWarnings("ALL")
public class DateTimeConverter implements JsonSerializer<DateTime>, JsonDeserializer<DateTime> {

  @Override
  public DateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
    // Null or empty text yields null instead of being passed to ISODateTimeFormat.dateTime().parseDateTime.
    if (json.getAsString() != null && !json.getAsString().isEmpty())
      return ISODateTimeFormat.dateTime().parseDateTime(json.getAsString());
    else
      return null;
  }

  @Override
  public JsonElement serialize(DateTime src, Type typeOfSrc, JsonSerializationContext context) {
    return new JsonPrimitive(ISODateTimeFormat.dateTime().print(src));
  }
}
