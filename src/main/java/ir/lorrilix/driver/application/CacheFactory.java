/*
 * Builds the OkHttp Cache: get pulls a File from fileProvider and passes it to
 * NetworkModule.createCache through provideCache, which refuses a null result. The static
 * provideCache can also be called directly with an existing File, without a Provider.
 */
package ir.lorrilix.driver.application;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import java.io.File;

public final class CacheFactory implements Provider<okhttp3.Cache> {
  private final NetworkModule module;

  private final Provider<File> fileProvider;

  public CacheFactory(
      NetworkModule module,
      Provider<File> fileProvider) {
    this.module = module;
    this.fileProvider = fileProvider;
  }

  @Override
  public okhttp3.Cache get() {
    return provideCache(module, fileProvider.get());
  }

  public static okhttp3.Cache provideCache(NetworkModule instance, File file) {
    okhttp3.Cache cache = instance.createCache(file);
    Preconditions.checkNotNull(cache, "Cannot return null from a non-@Nullable @Provides method");
    return cache;
  }

  public static CacheFactory create(NetworkModule module,
      Provider<File> fileProvider) {
    return new CacheFactory(module, fileProvider);
  }

}
