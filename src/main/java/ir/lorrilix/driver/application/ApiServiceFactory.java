/*
 * Supplies the TaxiApi for injection: get takes a Retrofit from its provider on each call and
 * hands it, with the stored ApiModule, to the static provideApiService. Nothing is cached here, so
 * every get asks the module again.
 */
package ir.lorrilix.driver.application;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import ir.lorrilix.driver.network.TaxiApi;

public final class ApiServiceFactory implements Provider<TaxiApi> {
  private final ApiModule apiModule;

  private final Provider<retrofit2.Retrofit> retrofitProvider;

  public ApiServiceFactory(ApiModule apiModule, Provider<retrofit2.Retrofit> retrofitProvider) {
    this.apiModule = apiModule;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TaxiApi get() {
    return provideApiService(apiModule, retrofitProvider.get());
  }

  public static TaxiApi provideApiService(ApiModule instance, retrofit2.Retrofit retrofit) {
    TaxiApi taxiApi = instance.provideApiService(retrofit);
    // A null API from the module fails here with a NullPointerException carrying this message,
    // instead of failing later at a call site.
    Preconditions.checkNotNull(taxiApi, "Cannot return null from a non-@Nullable @Provides method");
    return taxiApi;
  }

  public static ApiServiceFactory create(ApiModule apiModule,
      Provider<retrofit2.Retrofit> retrofitProvider) {
    return new ApiServiceFactory(apiModule, retrofitProvider);
  }

}
