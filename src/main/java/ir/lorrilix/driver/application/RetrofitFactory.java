package ir.lorrilix.driver.application;

import com.google.gson.Gson;

import f.a.b;

import i.a.a;

public final class RetrofitFactory implements a<retrofit2.r> {
  private final NetworkModule2 networkModule;

  private final a<j.x> clientProvider;

  private final a<Gson> gsonProvider;

  public RetrofitFactory(
      NetworkModule2 networkModule,
      a<j.x> clientProvider,
      a<Gson> gsonProvider) {
    this.networkModule = networkModule;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public retrofit2.r get() {
    return provideRetrofit(networkModule, clientProvider.get(), gsonProvider.get());
  }

  public static retrofit2.r provideRetrofit(NetworkModule2 instance, j.x client, Gson gson) {
    retrofit2.r retrofit = instance.provideRetrofit(client, gson);
    b.d(retrofit);
    return retrofit;
  }

  public static RetrofitFactory create(NetworkModule2 networkModule,
      a<j.x> clientProvider, a<Gson> gsonProvider) {
    return new RetrofitFactory(networkModule, clientProvider, gsonProvider);
  }

}
