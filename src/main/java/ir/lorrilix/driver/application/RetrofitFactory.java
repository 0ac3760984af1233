package ir.lorrilix.driver.application;

import com.google.gson.Gson;

import f.a.b;

import i.a.a;

public final class RetrofitFactory implements a<retrofit2.Retrofit> {
  private final NetworkModule2 networkModule;

  private final a<okhttp3.OkHttpClient> clientProvider;

  private final a<Gson> gsonProvider;

  public RetrofitFactory(
      NetworkModule2 networkModule,
      a<okhttp3.OkHttpClient> clientProvider,
      a<Gson> gsonProvider) {
    this.networkModule = networkModule;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public retrofit2.Retrofit get() {
    return provideRetrofit(networkModule, clientProvider.get(), gsonProvider.get());
  }

  public static retrofit2.Retrofit provideRetrofit(NetworkModule2 instance, okhttp3.OkHttpClient client, Gson gson) {
    retrofit2.Retrofit retrofit = instance.provideRetrofit(client, gson);
    b.d(retrofit);
    return retrofit;
  }

  public static RetrofitFactory create(NetworkModule2 networkModule,
      a<okhttp3.OkHttpClient> clientProvider, a<Gson> gsonProvider) {
    return new RetrofitFactory(networkModule, clientProvider, gsonProvider);
  }

}
