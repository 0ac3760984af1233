/*
 * Supplies the DrawerAdapter that MainModule builds; get() and the static provideNavigator both
 * call the module and reject a null result.
 */
package app.di.factory;

import dagger.internal.Preconditions;
import javax.inject.Provider;

import app.adapters.DrawerAdapter;

public final class MainNavigatorFactory implements Provider {
  private final MainModule module;

  public MainNavigatorFactory(MainModule module) {
    this.module = module;
  }

  /**
   * No dependencies are fetched, and a new adapter comes from the module on each call.
   */
  @Override
  public DrawerAdapter get() {
    return provideNavigator(module);
  }

  public static MainNavigatorFactory create(MainModule module) {
    return new MainNavigatorFactory(module);
  }

  public static DrawerAdapter provideNavigator(MainModule module) {
    DrawerAdapter navigator = module.provideNavigator();
    // rejects a null instance
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable @Provides method");
    return navigator;
  }
}
