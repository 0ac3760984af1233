/*
 * Supplies Gson by asking ApiModule.provideGson on every get call; it needs no inputs besides the
 * module, and a null result throws before it can be used to build Retrofit.
 */
package ir.lorrilix.driver.application;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GsonFactory implements Provider<Gson> {
  private final ApiModule apiModule;

  public GsonFactory(ApiModule apiModule) {
    this.apiModule = apiModule;
  }

  @Override
  public Gson get() {
    return provideGson(apiModule);
  }

  public static Gson provideGson(ApiModule instance) {
    Gson gson = instance.provideGson();
    Preconditions.checkNotNull(gson, "Cannot return null from a non-@Nullable @Provides method");
    return gson;
  }

  public static GsonFactory create(ApiModule apiModule) {
    return new GsonFactory(apiModule);
  }
}
