package app.di.factory;

import app.adapters.DrawerAdapter;

/**
 * Builds the drawer adapter from the module alone; each get() call creates a new adapter.
 */
public final class MainNavigatorFactory implements i.a.a {
  private final MainModule module;

  public MainNavigatorFactory(MainModule module) {
    this.module = module;
  }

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
    f.a.b.d(navigator);
    return navigator;
  }
}
