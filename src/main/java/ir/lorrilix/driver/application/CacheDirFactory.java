/*
 * Supplies the File used as a cache directory: get takes a Context from its provider on each call
 * and passes it, with the NetworkModule, to provideCacheDir, which delegates to the module.
 */
package ir.lorrilix.driver.application;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import java.io.File;

public final class CacheDirFactory implements Provider<File> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public CacheDirFactory(NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    return provideCacheDir(module, contextProvider.get());
  }

  public static File provideCacheDir(NetworkModule instance, Context context) {
    File cacheDir = instance.provideCacheDirectory(context);
    // A null directory fails here with a NullPointerException rather than reaching whatever
    // consumes the File.
    Preconditions.checkNotNull(cacheDir, "Cannot return null from a non-@Nullable @Provides method");
    return cacheDir;
  }

  public static CacheDirFactory create(NetworkModule module, Provider<Context> contextProvider) {
    return new CacheDirFactory(module, contextProvider);
  }
}
