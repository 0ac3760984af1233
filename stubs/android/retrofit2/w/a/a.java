// Stands in for retrofit2.converter.gson.GsonConverterFactory as the obfuscated files name it (retrofit2.w.a.a); holds the Gson the client retrofit2.r parses and writes with.
package retrofit2.w.a;

import com.google.gson.Gson;

public final class a {
  private final Gson gson;

  private a(Gson gson) {
    this.gson = gson;
  }

  /** create(Gson) */
  public static a f(Gson gson) {
    if (gson == null) {
      throw new NullPointerException("gson == null");
    }
    return new a(gson);
  }

  /** The Gson handed in. */
  public Gson gson() {
    return gson;
  }
}
