package ir.lorrilix.driver.application;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AltClientFactory implements Provider<j.x> {
  private final NetworkModule module;

  private final Provider<j.j0.a> configProvider;

  private final Provider<Context> contextProvider;

  private final Provider<j.c> cacheProvider;

  public AltClientFactory(
      NetworkModule module,
      Provider<j.j0.a> configProvider,
      Provider<Context> contextProvider,
      Provider<j.c> cacheProvider) {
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
    Preconditions.checkNotNull(client, "Cannot return null from a non-@Nullable @Provides method");
    return client;
  }

  public static AltClientFactory create(NetworkModule module, Provider<j.j0.a> configProvider,
      Provider<Context> contextProvider, Provider<j.c> cacheProvider) {
    return new AltClientFactory(module, configProvider, contextProvider, cacheProvider);
  }
}
