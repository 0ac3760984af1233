// Stands in for okhttp3.logging.HttpLoggingInterceptor as the obfuscated files name it (j.j0.a, level j.j0.a.a_2); hands on to the real one.
package j.j0;

import java.io.IOException;
import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public final class a implements Interceptor {
  /** HttpLoggingInterceptor.Level */
  public enum a_2 {
    NONE(HttpLoggingInterceptor.Level.NONE),
    BASIC(HttpLoggingInterceptor.Level.BASIC),
    HEADERS(HttpLoggingInterceptor.Level.HEADERS),
    BODY(HttpLoggingInterceptor.Level.BODY);

    final HttpLoggingInterceptor.Level level;

    a_2(HttpLoggingInterceptor.Level level) {
      this.level = level;
    }
  }

  /** HttpLoggingInterceptor.Logger */
  public interface b {
    void a(String message);
  }

  private final HttpLoggingInterceptor interceptor;

  public a(b logger) {
    this.interceptor = new HttpLoggingInterceptor(logger::a);
  }

  /** setLevel */
  public a e(a_2 level) {
    interceptor.setLevel(level.level);
    return this;
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    return interceptor.intercept(chain);
  }
}
