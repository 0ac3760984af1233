package ir.lorrilix.driver.application;

import com.google.gson.Gson;

import f.a.b;

import i.a.a;

public final class GsonFactory implements a<Gson> {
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
    b.d(gson);
    return gson;
  }

  public static GsonFactory create(NetworkModule2 networkModule) {
    return new GsonFactory(networkModule);
  }
}
