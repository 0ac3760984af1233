/*
 * Serves as the javax.inject Provider for the Retrofit built by
 * ApiModule.provideSecondaryRetrofit, whose base URL is App.projectKey. Each get resolves
 * clientProvider again and builds a new Retrofit; a null result throws NullPointerException.
 */
package ir.lorrilix.driver.application;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SecondaryRetrofitFactory implements Provider<retrofit2.Retrofit> {
  private final ApiModule apiModule;

  private final Provider<okhttp3.OkHttpClient> clientProvider;

  public SecondaryRetrofitFactory(ApiModule apiModule, Provider<okhttp3.OkHttpClient> clientProvider) {
    this.apiModule = apiModule;
    this.clientProvider = clientProvider;
  }

  @Override
  public retrofit2.Retrofit get() {
    return provideSecondaryRetrofit(apiModule, clientProvider.get());
  }

  /**
   * Accepts any OkHttpClient, so the client provider wired in decides the interceptors and cache
   * of the secondary calls.
   */
  public static retrofit2.Retrofit provideSecondaryRetrofit(ApiModule instance, okhttp3.OkHttpClient client) {
    retrofit2.Retrofit retrofit = instance.provideSecondaryRetrofit(client);
    Preconditions.checkNotNull(retrofit, "Cannot return null from a non-@Nullable @Provides method");
    return retrofit;
  }

  public static SecondaryRetrofitFactory create(ApiModule apiModule,
      Provider<okhttp3.OkHttpClient> clientProvider) {
    return new SecondaryRetrofitFactory(apiModule, clientProvider);
  }
}
