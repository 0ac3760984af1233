package ir.lorrilix.driver.application;

import f.a.b;

import i.a.a;

public final class AltRetrofitFactory implements a<retrofit2.Retrofit> {
  private final NetworkModule2 networkModule;

  private final a<okhttp3.OkHttpClient> clientProvider;

  public AltRetrofitFactory(NetworkModule2 networkModule, a<okhttp3.OkHttpClient> clientProvider) {
    this.networkModule = networkModule;
    this.clientProvider = clientProvider;
  }

  @Override
  public retrofit2.Retrofit get() {
    return provideAltRetrofit(networkModule, clientProvider.get());
  }

  public static retrofit2.Retrofit provideAltRetrofit(NetworkModule2 instance, okhttp3.OkHttpClient client) {
    retrofit2.Retrofit retrofit = instance.provideAltRetrofit(client);
    b.d(retrofit);
    return retrofit;
  }

  public static AltRetrofitFactory create(NetworkModule2 networkModule,
      a<okhttp3.OkHttpClient> clientProvider) {
    return new AltRetrofitFactory(networkModule, clientProvider);
  }
}
