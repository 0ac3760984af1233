/*
 * Turns an injected UserPreferences source into ClaimedScheduleMvpPresenter instances. get()
 * fetches a session, and the static providePresenter asks AcceptedTravelsModule for a presenter
 * and rejects null.
 */
package app.di.factory;

import dagger.internal.Preconditions;
import javax.inject.Provider;

import app.mvp.view.ClaimedScheduleMvpPresenter;
import app.prefs.UserPreferences;

public final class AcceptedTravelsPresenterFactory implements Provider {
  private final AcceptedTravelsModule module;

  private final Provider<UserPreferences> sessionProvider;

  public AcceptedTravelsPresenterFactory(AcceptedTravelsModule module, Provider<UserPreferences> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  /**
   * Queries sessionProvider on every call, so each presenter gets whatever session instance that
   * provider yields at that moment.
   */
  @Override
  public ClaimedScheduleMvpPresenter get() {
    return providePresenter(module, sessionProvider.get());
  }

  /**
   * Same as calling the constructor; offered as a static entry point.
   */
  public static AcceptedTravelsPresenterFactory create(
      AcceptedTravelsModule module, Provider<UserPreferences> sessionProvider) {
    return new AcceptedTravelsPresenterFactory(module, sessionProvider);
  }

  public static ClaimedScheduleMvpPresenter providePresenter(AcceptedTravelsModule module, UserPreferences session) {
    ClaimedScheduleMvpPresenter presenter = module.providePresenter(session);
    // rejects a null instance
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
