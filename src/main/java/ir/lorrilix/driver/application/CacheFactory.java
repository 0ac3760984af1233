package ir.lorrilix.driver.application;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import java.io.File;

public final class CacheFactory implements Provider<j.c> {
  private final NetworkModule module;

  private final Provider<File> fileProvider;

  public CacheFactory(
      NetworkModule module,
      Provider<File> fileProvider) {
    this.module = module;
    this.fileProvider = fileProvider;
  }

  @Override
  public j.c get() {
    return provideCache(module, fileProvider.get());
  }

  public static j.c provideCache(NetworkModule instance, File file) {
    j.c cache = instance.createCache(file);
    Preconditions.checkNotNull(cache, "Cannot return null from a non-@Nullable @Provides method");
    return cache;
  }

  public static CacheFactory create(NetworkModule module,
      Provider<File> fileProvider) {
    return new CacheFactory(module, fileProvider);
  }

}
