package ir.lorrilix.driver.application;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GsonFactory implements Provider<Gson> {
  private final NetworkModule2 networkModule;

  public GsonFactory(NetworkModule2 networkModule) {
    this.networkModule = networkModule;
  }

  @Override
  public Gson get() {
    return provideGson(networkModule);
  }

  public static Gson provideGson(NetworkModule2 instance) {
    Gson gson = instance.provideGson();
    Preconditions.checkNotNull(gson, "Cannot return null from a non-@Nullable @Provides method");
    return gson;
  }

  public static GsonFactory create(NetworkModule2 networkModule) {
    return new GsonFactory(networkModule);
  }
}
