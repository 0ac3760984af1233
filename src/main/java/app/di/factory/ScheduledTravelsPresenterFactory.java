/*
 * Provides ScheduledTravelMvpPresenter objects. get() takes a session from sessionProvider, and
 * the static providePresenter hands it to ScheduledTravelsModule and rejects a null result.
 */
package app.di.factory;

import dagger.internal.Preconditions;
import javax.inject.Provider;

import app.mvp.view.ScheduledTravelMvpPresenter;
import app.prefs.UserPreferences;

public final class ScheduledTravelsPresenterFactory implements Provider {
  /**
   * Fixed at construction, so all presenters from this factory wrap the module's one fragment.
   */
  private final ScheduledTravelsModule module;

  private final Provider<UserPreferences> sessionProvider;

  public ScheduledTravelsPresenterFactory(ScheduledTravelsModule module, Provider<UserPreferences> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  /**
   * Reads the session source afresh on every call, so each presenter gets a different session
   * instance if the provider supplies one.
   */
  @Override
  public ScheduledTravelMvpPresenter get() {
    return providePresenter(module, sessionProvider.get());
  }

  public static ScheduledTravelsPresenterFactory create(
      ScheduledTravelsModule module, Provider<UserPreferences> sessionProvider) {
    return new ScheduledTravelsPresenterFactory(module, sessionProvider);
  }

  public static ScheduledTravelMvpPresenter providePresenter(ScheduledTravelsModule module, UserPreferences session) {
    ScheduledTravelMvpPresenter presenter = module.providePresenter(session);
    // rejects a null instance
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
