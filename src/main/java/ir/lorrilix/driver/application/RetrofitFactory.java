/*
 * Builds Retrofit from an OkHttpClient and a Gson: get resolves the client first, then the Gson,
 * and provideRetrofit passes both to ApiModule.provideRetrofit. ApiServiceFactory takes this
 * Retrofit to produce TaxiApi, so the client and Gson chosen here apply to every API call made
 * through it.
 */
package ir.lorrilix.driver.application;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RetrofitFactory implements Provider<retrofit2.Retrofit> {
  private final ApiModule apiModule;

  private final Provider<okhttp3.OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  public RetrofitFactory(
      ApiModule apiModule,
      Provider<okhttp3.OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider) {
    this.apiModule = apiModule;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public retrofit2.Retrofit get() {
    return provideRetrofit(apiModule, clientProvider.get(), gsonProvider.get());
  }

  public static retrofit2.Retrofit provideRetrofit(ApiModule instance, okhttp3.OkHttpClient client, Gson gson) {
    retrofit2.Retrofit retrofit = instance.provideRetrofit(client, gson);
    // Throws a NullPointerException if the module returns no Retrofit.
    Preconditions.checkNotNull(retrofit, "Cannot return null from a non-@Nullable @Provides method");
    return retrofit;
  }

  public static RetrofitFactory create(ApiModule apiModule,
      Provider<okhttp3.OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    return new RetrofitFactory(apiModule, clientProvider, gsonProvider);
  }

}
