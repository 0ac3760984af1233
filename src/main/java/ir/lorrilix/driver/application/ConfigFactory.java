package ir.lorrilix.driver.application;

import android.content.Context;

import app.prefs.UserPreferences;

import f.a.b;

import i.a.a;

public final class ConfigFactory implements a<UserPreferences> {
  private final NetworkModule module;

  private final a<Context> contextProvider;

  public ConfigFactory(
      NetworkModule module,
      a<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserPreferences get() {
    return provideConfig(module, contextProvider.get());
  }

  public static UserPreferences provideConfig(NetworkModule instance, Context context) {
    UserPreferences preferences = instance.provideSession(context);
    b.d(preferences);
    return preferences;
  }

  public static ConfigFactory create(NetworkModule module,
      a<Context> contextProvider) {
    return new ConfigFactory(module, contextProvider);
  }

}
