/*
 * Bridges an injected UserPreferences source to AcceptedRequestModule. get() fetches a session and
 * passes it, with the fixed module, to the static providePresenter, which asks the module for the
 * presenter and refuses a null one.
 */
package app.di.factory;

import dagger.internal.Preconditions;
import javax.inject.Provider;

import app.mvp.view.MaskedCallMvpPresenter;
import app.prefs.UserPreferences;

/**
 * Supplies the accepted-request presenter, typed as MaskedCallMvpPresenter, creating a new one on each
 * get() call.
 */
public final class AcceptedRequestPresenterFactory implements Provider {
  private final AcceptedRequestModule module;

  private final Provider<UserPreferences> sessionProvider;

  public AcceptedRequestPresenterFactory(
      AcceptedRequestModule module, Provider<UserPreferences> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  /**
   * Implementing the raw Provider type lets get() declare MaskedCallMvpPresenter as a narrower
   * return type than Object.
   */
  @Override
  public MaskedCallMvpPresenter get() {
    return providePresenter(module, sessionProvider.get());
  }

  public static AcceptedRequestPresenterFactory create(
      AcceptedRequestModule module, Provider<UserPreferences> sessionProvider) {
    return new AcceptedRequestPresenterFactory(module, sessionProvider);
  }

  /**
   * Static, so callers holding a module and a session can build the presenter without a factory
   * instance.
   */
  public static MaskedCallMvpPresenter providePresenter(
      AcceptedRequestModule module, UserPreferences session) {
    MaskedCallMvpPresenter presenter = module.providePresenter(session);
    // rejects a null instance
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
