/*
 * Links a UserPreferences provider to NewTravelInfoModule. get() resolves a session and delegates
 * to the static providePresenter, which obtains the presenter from the module and refuses null.
 */
package app.di.factory;

import dagger.internal.Preconditions;
import javax.inject.Provider;

import app.mvp.view.TravelActionsMvpPresenter;
import app.prefs.UserPreferences;

/**
 * Supplies the new-travel presenter as TravelActionsMvpPresenter; each get() reads the session source and builds
 * a new presenter.
 */
public final class NewTravelInfoPresenterFactory implements Provider {
  /**
   * Set once, so every presenter built here is bound to this module's single view.
   */
  private final NewTravelInfoModule module;

  private final Provider<UserPreferences> sessionProvider;

  public NewTravelInfoPresenterFactory(
      NewTravelInfoModule module, Provider<UserPreferences> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public TravelActionsMvpPresenter get() {
    return providePresenter(module, sessionProvider.get());
  }

  public static NewTravelInfoPresenterFactory create(
      NewTravelInfoModule module, Provider<UserPreferences> sessionProvider) {
    return new NewTravelInfoPresenterFactory(module, sessionProvider);
  }

  /**
   * Static, so a module and a session in hand are enough without creating the factory; a null from
   * the module surfaces here as an exception.
   */
  public static TravelActionsMvpPresenter providePresenter(
      NewTravelInfoModule module, UserPreferences session) {
    TravelActionsMvpPresenter presenter = module.providePresenter(session);
    // rejects a null instance
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
