package ir.lorrilix.driver.application;

import f.a.b;

import i.a.a;

public final class AltRetrofitFactory implements a<retrofit2.r> {
  private final NetworkModule2 networkModule;

  private final a<j.x> clientProvider;

  public AltRetrofitFactory(NetworkModule2 networkModule, a<j.x> clientProvider) {
    this.networkModule = networkModule;
    this.clientProvider = clientProvider;
  }

  @Override
  public retrofit2.r get() {
    return provideAltRetrofit(networkModule, clientProvider.get());
  }

  public static retrofit2.r provideAltRetrofit(NetworkModule2 instance, j.x client) {
    retrofit2.r retrofit = instance.provideAltRetrofit(client);
    b.d(retrofit);
    return retrofit;
  }

  public static AltRetrofitFactory create(NetworkModule2 networkModule,
      a<j.x> clientProvider) {
    return new AltRetrofitFactory(networkModule, clientProvider);
  }
}
