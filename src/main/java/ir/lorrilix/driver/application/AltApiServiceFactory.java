package ir.lorrilix.driver.application;

import f.a.b;

import i.a.a;

import ir.lorrilix.driver.network.TaxiApi;

public final class AltApiServiceFactory implements a<TaxiApi> {
  private final NetworkModule2 networkModule;

  private final a<retrofit2.Retrofit> retrofitProvider;

  public AltApiServiceFactory(NetworkModule2 networkModule, a<retrofit2.Retrofit> retrofitProvider) {
    this.networkModule = networkModule;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TaxiApi get() {
    return provideAltApiService(networkModule, retrofitProvider.get());
  }

  public static TaxiApi provideAltApiService(NetworkModule2 instance, retrofit2.Retrofit retrofit) {
    TaxiApi taxiApi = instance.provideAltApiService(retrofit);
    b.d(taxiApi);
    return taxiApi;
  }

  public static AltApiServiceFactory create(NetworkModule2 networkModule,
      a<retrofit2.Retrofit> retrofitProvider) {
    return new AltApiServiceFactory(networkModule, retrofitProvider);
  }
}
