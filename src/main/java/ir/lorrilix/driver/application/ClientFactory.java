/*
 * Builds the OkHttpClient: get resolves the logging interceptor, the Context and the Cache from
 * their providers, then provideClient hands them to NetworkModule.provideOkHttpClient and rejects
 * a null result. Every get call resolves all three providers again and asks the module again; any
 * reuse must come from the providers or the module.
 */
package ir.lorrilix.driver.application;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClientFactory implements Provider<okhttp3.OkHttpClient> {
  private final NetworkModule module;
  private final Provider<okhttp3.logging.HttpLoggingInterceptor> loggingInterceptorProvider;
  private final Provider<Context> contextProvider;
  private final Provider<okhttp3.Cache> cacheProvider;

  public ClientFactory(
      NetworkModule module,
      Provider<okhttp3.logging.HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<Context> contextProvider,
      Provider<okhttp3.Cache> cacheProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.contextProvider = contextProvider;
    this.cacheProvider = cacheProvider;
  }

  public static ClientFactory create(NetworkModule module, Provider<okhttp3.logging.HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<Context> contextProvider, Provider<okhttp3.Cache> cacheProvider) {
    return new ClientFactory(module, loggingInterceptorProvider, contextProvider, cacheProvider);
  }

  public static okhttp3.OkHttpClient provideClient(NetworkModule instance, okhttp3.logging.HttpLoggingInterceptor loggingInterceptor, Context context, okhttp3.Cache cache) {
    okhttp3.OkHttpClient client = instance.provideOkHttpClient(loggingInterceptor, context, cache);
    Preconditions.checkNotNull(client, "Cannot return null from a non-@Nullable @Provides method");
    return client;
  }

  @Override
  public okhttp3.OkHttpClient get() {
    // Java evaluates arguments left to right, so the interceptor provider runs first, then
    // Context, then Cache; this matters only if those providers have side effects.
    return provideClient(module, loggingInterceptorProvider.get(), contextProvider.get(), cacheProvider.get());
  }
}
