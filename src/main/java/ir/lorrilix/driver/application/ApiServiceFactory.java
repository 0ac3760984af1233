package ir.lorrilix.driver.application;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import ir.lorrilix.driver.network.TaxiApi;

public final class ApiServiceFactory implements Provider<TaxiApi> {
  private final NetworkModule2 networkModule;

  private final Provider<retrofit2.Retrofit> retrofitProvider;

  public ApiServiceFactory(NetworkModule2 networkModule, Provider<retrofit2.Retrofit> retrofitProvider) {
    this.networkModule = networkModule;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TaxiApi get() {
    return provideApiService(networkModule, retrofitProvider.get());
  }

  public static TaxiApi provideApiService(NetworkModule2 instance, retrofit2.Retrofit retrofit) {
    TaxiApi taxiApi = instance.provideApiService(retrofit);
    Preconditions.checkNotNull(taxiApi, "Cannot return null from a non-@Nullable @Provides method");
    return taxiApi;
  }

  public static ApiServiceFactory create(NetworkModule2 networkModule,
      Provider<retrofit2.Retrofit> retrofitProvider) {
    return new ApiServiceFactory(networkModule, retrofitProvider);
  }

}
