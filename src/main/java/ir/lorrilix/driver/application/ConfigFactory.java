/*
 * Supplies UserPreferences: get takes a Context from contextProvider, and provideConfig passes it
 * to NetworkModule.provideSession. The preferences come from the network module, so this factory
 * needs only a Context besides the module.
 */
package ir.lorrilix.driver.application;

import android.content.Context;

import app.prefs.UserPreferences;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigFactory implements Provider<UserPreferences> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public ConfigFactory(
      NetworkModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserPreferences get() {
    return provideConfig(module, contextProvider.get());
  }

  public static UserPreferences provideConfig(NetworkModule instance, Context context) {
    UserPreferences preferences = instance.provideSession(context);
    // A null from provideSession throws a NullPointerException here instead of handing callers a
    // missing preferences object.
    Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable @Provides method");
    return preferences;
  }

  public static ConfigFactory create(NetworkModule module,
      Provider<Context> contextProvider) {
    return new ConfigFactory(module, contextProvider);
  }

}
