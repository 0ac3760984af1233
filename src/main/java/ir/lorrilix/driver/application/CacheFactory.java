package ir.lorrilix.driver.application;

import f.a.b;

import i.a.a;

import java.io.File;

public final class CacheFactory implements a<okhttp3.Cache> {
  private final NetworkModule module;

  private final a<File> fileProvider;

  public CacheFactory(
      NetworkModule module,
      a<File> fileProvider) {
    this.module = module;
    this.fileProvider = fileProvider;
  }

  @Override
  public okhttp3.Cache get() {
    return provideCache(module, fileProvider.get());
  }

  public static okhttp3.Cache provideCache(NetworkModule instance, File file) {
    okhttp3.Cache cache = instance.createCache(file);
    b.d(cache);
    return cache;
  }

  public static CacheFactory create(NetworkModule module,
      a<File> fileProvider) {
    return new CacheFactory(module, fileProvider);
  }

}
