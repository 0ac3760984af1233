/*
 * Serves as the javax.inject Provider for the secondary TaxiApi. Every get asks retrofitProvider
 * for a Retrofit, hands it to ApiModule.provideSecondaryApiService and caches nothing. A null
 * service throws NullPointerException rather than being returned.
 */
package ir.lorrilix.driver.application;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import ir.lorrilix.driver.network.TaxiApi;

public final class SecondaryApiServiceFactory implements Provider<TaxiApi> {
  private final ApiModule apiModule;

  private final Provider<retrofit2.Retrofit> retrofitProvider;

  public SecondaryApiServiceFactory(ApiModule apiModule, Provider<retrofit2.Retrofit> retrofitProvider) {
    this.apiModule = apiModule;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TaxiApi get() {
    return provideSecondaryApiService(apiModule, retrofitProvider.get());
  }

  /**
   * Static entry point used by get; a Retrofit can also be passed in directly without building a
   * factory.
   */
  public static TaxiApi provideSecondaryApiService(ApiModule instance, retrofit2.Retrofit retrofit) {
    TaxiApi taxiApi = instance.provideSecondaryApiService(retrofit);
    Preconditions.checkNotNull(taxiApi, "Cannot return null from a non-@Nullable @Provides method");
    return taxiApi;
  }

  public static SecondaryApiServiceFactory create(ApiModule apiModule,
      Provider<retrofit2.Retrofit> retrofitProvider) {
    return new SecondaryApiServiceFactory(apiModule, retrofitProvider);
  }
}
