/*
 * Connects a UserPreferences provider to AcceptedTravelInfoModule. get() resolves a session and
 * delegates to the static providePresenter, which calls the module and validates the result before
 * returning it.
 */
package app.di.factory;

import dagger.internal.Preconditions;
import javax.inject.Provider;

import app.mvp.view.ScheduleTravelMvpPresenter;
import app.prefs.UserPreferences;

/**
 * Yields the travel-info presenter as ScheduleTravelMvpPresenter; every get() reads the session source again
 * and builds a new presenter.
 */
public final class AcceptedTravelInfoPresenterFactory implements Provider {
  /**
   * Fixed at construction, so all presenters from this factory share the module's single view.
   */
  private final AcceptedTravelInfoModule module;

  private final Provider<UserPreferences> sessionProvider;

  public AcceptedTravelInfoPresenterFactory(
      AcceptedTravelInfoModule module, Provider<UserPreferences> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public ScheduleTravelMvpPresenter get() {
    return providePresenter(module, sessionProvider.get());
  }

  public static AcceptedTravelInfoPresenterFactory create(
      AcceptedTravelInfoModule module, Provider<UserPreferences> sessionProvider) {
    return new AcceptedTravelInfoPresenterFactory(module, sessionProvider);
  }

  /**
   * A null from the module stops here with a NullPointerException carrying the message below,
   * instead of reaching the caller.
   */
  public static ScheduleTravelMvpPresenter providePresenter(
      AcceptedTravelInfoModule module, UserPreferences session) {
    ScheduleTravelMvpPresenter presenter = module.providePresenter(session);
    // rejects a null instance
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
