package ir.lorrilix.driver.application;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClientFactory implements Provider<j.x> {
  private final NetworkModule module;
  private final Provider<j.j0.a> configProvider;
  private final Provider<Context> contextProvider;
  private final Provider<j.c> cacheProvider;

  public ClientFactory(
      NetworkModule module,
      Provider<j.j0.a> configProvider,
      Provider<Context> contextProvider,
      Provider<j.c> cacheProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.contextProvider = contextProvider;
    this.cacheProvider = cacheProvider;
  }

  public static ClientFactory create(NetworkModule module, Provider<j.j0.a> configProvider,
      Provider<Context> contextProvider, Provider<j.c> cacheProvider) {
    return new ClientFactory(module, configProvider, contextProvider, cacheProvider);
  }

  public static j.x provideClient(NetworkModule instance, j.j0.a config, Context context, j.c cache) {
    j.x client = instance.provideOkHttpClient(config, context, cache);
    Preconditions.checkNotNull(client, "Cannot return null from a non-@Nullable @Provides method");
    return client;
  }

  @Override
  public j.x get() {
    return provideClient(module, configProvider.get(), contextProvider.get(), cacheProvider.get());
  }
}
