package ir.lorrilix.driver.application;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AltClientFactory implements Provider<okhttp3.OkHttpClient> {
  private final NetworkModule module;

  private final Provider<okhttp3.logging.HttpLoggingInterceptor> configProvider;

  private final Provider<Context> contextProvider;

  private final Provider<okhttp3.Cache> cacheProvider;

  public AltClientFactory(
      NetworkModule module,
      Provider<okhttp3.logging.HttpLoggingInterceptor> configProvider,
      Provider<Context> contextProvider,
      Provider<okhttp3.Cache> cacheProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.contextProvider = contextProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public okhttp3.OkHttpClient get() {
    return provideAltClient(
        module, configProvider.get(), contextProvider.get(), cacheProvider.get());
  }

  public static okhttp3.OkHttpClient provideAltClient(NetworkModule instance, okhttp3.logging.HttpLoggingInterceptor config, Context context, okhttp3.Cache cache) {
    okhttp3.OkHttpClient client = instance.provideUnsafeHttpClient(config, context, cache);
    Preconditions.checkNotNull(client, "Cannot return null from a non-@Nullable @Provides method");
    return client;
  }

  public static AltClientFactory create(NetworkModule module, Provider<okhttp3.logging.HttpLoggingInterceptor> configProvider,
      Provider<Context> contextProvider, Provider<okhttp3.Cache> cacheProvider) {
    return new AltClientFactory(module, configProvider, contextProvider, cacheProvider);
  }
}
