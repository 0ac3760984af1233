// Stands in for com.squareup.picasso.Picasso as the obfuscated files name it (com.squareup.picasso.s, builder s.b); it is a real Picasso.
package com.squareup.picasso;

import android.content.Context;
import java.util.concurrent.ExecutorService;

/** The files pass s wherever a Picasso is taken, so s is one, built as Picasso.Builder builds. */
public class s extends Picasso {
  private s(Context context, Dispatcher dispatcher, Cache cache, Stats stats) {
    super(context, dispatcher, cache, null, RequestTransformer.IDENTITY, null, stats, null, false, false);
  }

  /** Picasso.Builder */
  public static class b {
    private final Context context;
    private Downloader downloader;

    public b(Context context) {
      if (context == null) {
        throw new IllegalArgumentException("Context must not be null.");
      }
      this.context = context.getApplicationContext();
    }

    /** downloader */
    public b b(r downloader) {
      if (downloader == null) {
        throw new IllegalArgumentException("Downloader must not be null.");
      }
      this.downloader = downloader;
      return this;
    }

    /** build */
    public s a() {
      Downloader source = downloader != null ? downloader : new OkHttp3Downloader(context);
      Cache cache = new LruCache(context);
      ExecutorService service = new PicassoExecutorService();
      Stats stats = new Stats(cache);
      Dispatcher dispatcher = new Dispatcher(context, service, HANDLER, source, cache, stats);
      return new s(context, dispatcher, cache, stats);
    }
  }
}
