/*
 * Produces NotificationsMvpPresenter objects for the messages screen. get() fetches a session and
 * hands it, with the fixed MessagesModule, to the static providePresenter, which asks the module
 * and rejects null.
 */
package app.di.factory;

import dagger.internal.Preconditions;
import javax.inject.Provider;

import app.mvp.view.NotificationsMvpPresenter;
import app.prefs.UserPreferences;

public final class MessagesPresenterFactory implements Provider {
  private final MessagesModule module;

  private final javax.inject.Provider<UserPreferences> sessionProvider;

  public MessagesPresenterFactory(MessagesModule module, javax.inject.Provider<UserPreferences> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  /**
   * sessionProvider is read on each call, and the module builds a new presenter each time.
   */
  @Override
  public NotificationsMvpPresenter get() {
    return providePresenter(module, sessionProvider.get());
  }

  /**
   * Equivalent to the constructor.
   */
  public static MessagesPresenterFactory create(
      MessagesModule module, javax.inject.Provider<UserPreferences> sessionProvider) {
    return new MessagesPresenterFactory(module, sessionProvider);
  }

  /**
   * Callable without a factory instance.
   */
  public static NotificationsMvpPresenter providePresenter(MessagesModule module, UserPreferences session) {
    NotificationsMvpPresenter presenter = module.providePresenter(session);
    // rejects a null instance
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
