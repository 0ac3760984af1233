// Stands in for okhttp3.OkHttpClient as the obfuscated files name it (j.x, builder j.x.b); hands on to a real okhttp3.OkHttpClient.
package j;

import java.util.concurrent.TimeUnit;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;
import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The client is used where OkHttp's call and web socket factories are taken (the REST client,
 * Picasso's downloader, socket.io's options), so it is both and hands each call to the real client.
 */
public final class x implements Call.Factory, WebSocket.Factory {
  private final OkHttpClient client;

  x(OkHttpClient client) {
    this.client = client;
  }

  @Override
  public Call newCall(Request request) {
    return client.newCall(request);
  }

  @Override
  public WebSocket newWebSocket(Request request, WebSocketListener listener) {
    return client.newWebSocket(request, listener);
  }

  /** OkHttpClient.Builder */
  public static final class b {
    private final OkHttpClient.Builder builder = new OkHttpClient.Builder();

    /** addInterceptor */
    public b a(Interceptor interceptor) {
      builder.addInterceptor(interceptor);
      return this;
    }

    /** addNetworkInterceptor */
    public b b(Interceptor interceptor) {
      builder.addNetworkInterceptor(interceptor);
      return this;
    }

    /** build */
    public x c() {
      return new x(builder.build());
    }

    /** cache */
    public b d(j.c cache) {
      builder.cache(cache == null ? null : cache.cache);
      return this;
    }

    /** connectTimeout */
    public b f(long timeout, TimeUnit unit) {
      builder.connectTimeout(timeout, unit);
      return this;
    }

    /** hostnameVerifier */
    public b j(HostnameVerifier verifier) {
      builder.hostnameVerifier(verifier);
      return this;
    }

    /** readTimeout */
    public b l(long timeout, TimeUnit unit) {
      builder.readTimeout(timeout, unit);
      return this;
    }

    /** sslSocketFactory */
    public b n(SSLSocketFactory factory, X509TrustManager trustManager) {
      builder.sslSocketFactory(factory, trustManager);
      return this;
    }

    /** writeTimeout */
    public b o(long timeout, TimeUnit unit) {
      builder.writeTimeout(timeout, unit);
      return this;
    }
  }
}
