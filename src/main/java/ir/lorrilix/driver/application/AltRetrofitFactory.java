package ir.lorrilix.driver.application;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AltRetrofitFactory implements Provider<retrofit2.r> {
  private final NetworkModule2 networkModule;

  private final Provider<j.x> clientProvider;

  public AltRetrofitFactory(NetworkModule2 networkModule, Provider<j.x> clientProvider) {
    this.networkModule = networkModule;
    this.clientProvider = clientProvider;
  }

  @Override
  public retrofit2.r get() {
    return provideAltRetrofit(networkModule, clientProvider.get());
  }

  public static retrofit2.r provideAltRetrofit(NetworkModule2 instance, j.x client) {
    retrofit2.r retrofit = instance.provideAltRetrofit(client);
    Preconditions.checkNotNull(retrofit, "Cannot return null from a non-@Nullable @Provides method");
    return retrofit;
  }

  public static AltRetrofitFactory create(NetworkModule2 networkModule,
      Provider<j.x> clientProvider) {
    return new AltRetrofitFactory(networkModule, clientProvider);
  }
}
