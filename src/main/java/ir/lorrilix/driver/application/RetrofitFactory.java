package ir.lorrilix.driver.application;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RetrofitFactory implements Provider<retrofit2.Retrofit> {
  private final NetworkModule2 networkModule;

  private final Provider<okhttp3.OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  public RetrofitFactory(
      NetworkModule2 networkModule,
      Provider<okhttp3.OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider) {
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
    Preconditions.checkNotNull(retrofit, "Cannot return null from a non-@Nullable @Provides method");
    return retrofit;
  }

  public static RetrofitFactory create(NetworkModule2 networkModule,
      Provider<okhttp3.OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    return new RetrofitFactory(networkModule, clientProvider, gsonProvider);
  }

}
