/*
 * Creates the main presenter on request, first reading the current UserPreferences from the
 * injected provider and then passing them to MainModule.
 */
package ir.lorrilix.driver.Controller.Main;

import app.mvp.view.MainMvpPresenter;
import app.prefs.UserPreferences;

import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies the MainMvpPresenter presenter that MainModule builds from the current UserPreferences.
 */
public final class PresenterFactory implements Provider<MainMvpPresenter> {
  private final MainModule module;

  private final Provider<UserPreferences> modelProvider;

  public PresenterFactory(MainModule module, Provider<UserPreferences> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  public static PresenterFactory create(MainModule module,
      Provider<UserPreferences> modelProvider) {
    return new PresenterFactory(module, modelProvider);
  }

  /**
   * Rejects a null presenter from the module with a NullPointerException carrying this message.
   */
  public static MainMvpPresenter providePresenter(MainModule module, UserPreferences mvpModel) {
    return Preconditions.checkNotNull(module.providePresenter(mvpModel), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public MainMvpPresenter get() {
    // Each get() reads the preferences again and builds a new presenter; DaggerMainComponent wraps
    // this factory in DoubleCheck so that it runs once.
    return providePresenter(module, modelProvider.get());
  }
}
