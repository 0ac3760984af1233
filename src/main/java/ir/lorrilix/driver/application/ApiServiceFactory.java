package ir.lorrilix.driver.application;

import f.a.b;

import i.a.a;

import ir.lorrilix.driver.network.TaxiApi;

public final class ApiServiceFactory implements a<TaxiApi> {
  private final NetworkModule2 networkModule;

  private final a<retrofit2.Retrofit> retrofitProvider;

  public ApiServiceFactory(NetworkModule2 networkModule, a<retrofit2.Retrofit> retrofitProvider) {
    this.networkModule = networkModule;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TaxiApi get() {
    return provideApiService(networkModule, retrofitProvider.get());
  }

  public static TaxiApi provideApiService(NetworkModule2 instance, retrofit2.Retrofit retrofit) {
    TaxiApi taxiApi = instance.provideApiService(retrofit);
    b.d(taxiApi);
    return taxiApi;
  }

  public static ApiServiceFactory create(NetworkModule2 networkModule,
      a<retrofit2.Retrofit> retrofitProvider) {
    return new ApiServiceFactory(networkModule, retrofitProvider);
  }

}
