/*
 * Supplies RequestListMvpPresenter objects. get() fetches a session from sessionProvider and
 * passes it, with the fixed RequestListModule, to the static providePresenter, which builds the
 * presenter via the module and rejects null.
 */
package app.di.factory;

import dagger.internal.Preconditions;
import javax.inject.Provider;

import app.mvp.view.RequestListMvpPresenter;
import app.prefs.UserPreferences;

public final class RequestListPresenterFactory implements Provider {
  private final RequestListModule module;

  private final Provider<UserPreferences> sessionProvider;

  public RequestListPresenterFactory(RequestListModule module, Provider<UserPreferences> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  /**
   * The raw Provider type lets get() declare RequestListMvpPresenter instead of Object; each call
   * yields a new presenter.
   */
  @Override
  public RequestListMvpPresenter get() {
    return providePresenter(module, sessionProvider.get());
  }

  /**
   * Same result as the constructor.
   */
  public static RequestListPresenterFactory create(
      RequestListModule module, Provider<UserPreferences> sessionProvider) {
    return new RequestListPresenterFactory(module, sessionProvider);
  }

  public static RequestListMvpPresenter providePresenter(RequestListModule module, UserPreferences session) {
    RequestListMvpPresenter presenter = module.providePresenter(session);
    // rejects a null instance
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
