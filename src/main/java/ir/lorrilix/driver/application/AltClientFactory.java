package ir.lorrilix.driver.application;

import android.content.Context;

import f.a.b;

import i.a.a;

public final class AltClientFactory implements a<j.x> {
  private final NetworkModule module;

  private final a<j.j0.a> configProvider;

  private final a<Context> contextProvider;

  private final a<j.c> cacheProvider;

  public AltClientFactory(
      NetworkModule module,
      a<j.j0.a> configProvider,
      a<Context> contextProvider,
      a<j.c> cacheProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.contextProvider = contextProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public j.x get() {
    return provideAltClient(
        module, configProvider.get(), contextProvider.get(), cacheProvider.get());
  }

  public static j.x provideAltClient(NetworkModule instance, j.j0.a config, Context context, j.c cache) {
    j.x client = instance.provideUnsafeHttpClient(config, context, cache);
    b.d(client);
    return client;
  }

  public static AltClientFactory create(NetworkModule module, a<j.j0.a> configProvider,
      a<Context> contextProvider, a<j.c> cacheProvider) {
    return new AltClientFactory(module, configProvider, contextProvider, cacheProvider);
  }
}
