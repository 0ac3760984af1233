package ir.lorrilix.driver.application;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import ir.lorrilix.driver.network.TaxiApi;

public final class AltApiServiceFactory implements Provider<TaxiApi> {
  private final ApiModule apiModule;

  private final Provider<retrofit2.Retrofit> retrofitProvider;

  public AltApiServiceFactory(ApiModule apiModule, Provider<retrofit2.Retrofit> retrofitProvider) {
    this.apiModule = apiModule;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TaxiApi get() {
    return provideAltApiService(apiModule, retrofitProvider.get());
  }

  public static TaxiApi provideAltApiService(ApiModule instance, retrofit2.Retrofit retrofit) {
    TaxiApi taxiApi = instance.provideAltApiService(retrofit);
    Preconditions.checkNotNull(taxiApi, "Cannot return null from a non-@Nullable @Provides method");
    return taxiApi;
  }

  public static AltApiServiceFactory create(ApiModule apiModule,
      Provider<retrofit2.Retrofit> retrofitProvider) {
    return new AltApiServiceFactory(apiModule, retrofitProvider);
  }
}
