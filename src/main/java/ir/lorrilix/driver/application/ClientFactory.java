package ir.lorrilix.driver.application;

import android.content.Context;

import f.a.b;

import i.a.a;

public final class ClientFactory implements a<j.x> {
  private final NetworkModule module;
  private final a<j.j0.a> configProvider;
  private final a<Context> contextProvider;
  private final a<j.c> cacheProvider;

  public ClientFactory(
      NetworkModule module,
      a<j.j0.a> configProvider,
      a<Context> contextProvider,
      a<j.c> cacheProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.contextProvider = contextProvider;
    this.cacheProvider = cacheProvider;
  }

  public static ClientFactory create(NetworkModule module, a<j.j0.a> configProvider,
      a<Context> contextProvider, a<j.c> cacheProvider) {
    return new ClientFactory(module, configProvider, contextProvider, cacheProvider);
  }

  public static j.x provideClient(NetworkModule instance, j.j0.a config, Context context, j.c cache) {
    j.x client = instance.provideOkHttpClient(config, context, cache);
    b.d(client);
    return client;
  }

  @Override
  public j.x get() {
    return provideClient(module, configProvider.get(), contextProvider.get(), cacheProvider.get());
  }
}
