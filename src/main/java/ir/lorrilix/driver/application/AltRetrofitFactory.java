package ir.lorrilix.driver.application;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AltRetrofitFactory implements Provider<retrofit2.Retrofit> {
  private final NetworkModule2 networkModule;

  private final Provider<okhttp3.OkHttpClient> clientProvider;

  public AltRetrofitFactory(NetworkModule2 networkModule, Provider<okhttp3.OkHttpClient> clientProvider) {
    this.networkModule = networkModule;
    this.clientProvider = clientProvider;
  }

  @Override
  public retrofit2.Retrofit get() {
    return provideAltRetrofit(networkModule, clientProvider.get());
  }

  public static retrofit2.Retrofit provideAltRetrofit(NetworkModule2 instance, okhttp3.OkHttpClient client) {
    retrofit2.Retrofit retrofit = instance.provideAltRetrofit(client);
    Preconditions.checkNotNull(retrofit, "Cannot return null from a non-@Nullable @Provides method");
    return retrofit;
  }

  public static AltRetrofitFactory create(NetworkModule2 networkModule,
      Provider<okhttp3.OkHttpClient> clientProvider) {
    return new AltRetrofitFactory(networkModule, clientProvider);
  }
}
