package ir.lorrilix.driver.application;

import android.content.Context;

import f.a.b;

import i.a.a;

import java.io.File;

public final class CacheDirFactory implements a<File> {
  private final NetworkModule module;

  private final a<Context> contextProvider;

  public CacheDirFactory(NetworkModule module, a<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    return provideCacheDir(module, contextProvider.get());
  }

  public static File provideCacheDir(NetworkModule instance, Context context) {
    File cacheDir = instance.provideCacheDirectory(context);
    b.d(cacheDir);
    return cacheDir;
  }

  public static CacheDirFactory create(NetworkModule module, a<Context> contextProvider) {
    return new CacheDirFactory(module, contextProvider);
  }
}
