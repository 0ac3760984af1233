// Stands in for com.squareup.picasso.OkHttp3Downloader as the obfuscated files name it (com.squareup.picasso.r); hands on to the real OkHttp3Downloader.
package com.squareup.picasso;

import java.io.IOException;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public final class r implements Downloader {
  private final OkHttp3Downloader downloader;

  public r(j.x client) {
    this.downloader = new OkHttp3Downloader((Call.Factory) client);
  }

  @Override
  public Response load(Request request) throws IOException {
    return downloader.load(request);
  }

  @Override
  public void shutdown() {
    downloader.shutdown();
  }
}
