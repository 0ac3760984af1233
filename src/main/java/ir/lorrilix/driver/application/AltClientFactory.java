package ir.lorrilix.driver.application;

import android.content.Context;

import f.a.b;

import i.a.a;

public final class AltClientFactory implements a<okhttp3.OkHttpClient> {
  private final NetworkModule module;

  private final a<okhttp3.logging.HttpLoggingInterceptor> configProvider;

  private final a<Context> contextProvider;

  private final a<okhttp3.Cache> cacheProvider;

  public AltClientFactory(
      NetworkModule module,
      a<okhttp3.logging.HttpLoggingInterceptor> configProvider,
      a<Context> contextProvider,
      a<okhttp3.Cache> cacheProvider) {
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
    b.d(client);
    return client;
  }

  public static AltClientFactory create(NetworkModule module, a<okhttp3.logging.HttpLoggingInterceptor> configProvider,
      a<Context> contextProvider, a<okhttp3.Cache> cacheProvider) {
    return new AltClientFactory(module, configProvider, contextProvider, cacheProvider);
  }
}
