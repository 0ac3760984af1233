package app.di.factory;

import dagger.internal.Preconditions;
import javax.inject.Provider;

import app.mvp.view.TransactionView;
import app.prefs.UserPreferences;

/**
 * Supplies the accepted-request presenter, typed as TransactionView, creating a new one on each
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

  @Override
  public TransactionView get() {
    return providePresenter(module, sessionProvider.get());
  }

  public static AcceptedRequestPresenterFactory create(
      AcceptedRequestModule module, Provider<UserPreferences> sessionProvider) {
    return new AcceptedRequestPresenterFactory(module, sessionProvider);
  }

  public static TransactionView providePresenter(
      AcceptedRequestModule module, UserPreferences session) {
    // The session passed here goes straight to the module, which owns presenter construction.
    TransactionView presenter = module.providePresenter(session);
    // rejects a null instance
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
