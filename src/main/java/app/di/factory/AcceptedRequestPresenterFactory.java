package app.di.factory;

import app.mvp.view.TransactionView;
import app.prefs.UserPreferences;

/**
 * Supplies the accepted-request presenter, typed as TransactionView, creating a new one on each
 * get() call.
 */
public final class AcceptedRequestPresenterFactory implements i.a.a {
  private final AcceptedRequestModule module;

  private final i.a.a<UserPreferences> sessionProvider;

  public AcceptedRequestPresenterFactory(
      AcceptedRequestModule module, i.a.a<UserPreferences> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public TransactionView get() {
    return providePresenter(module, sessionProvider.get());
  }

  public static AcceptedRequestPresenterFactory create(
      AcceptedRequestModule module, i.a.a<UserPreferences> sessionProvider) {
    return new AcceptedRequestPresenterFactory(module, sessionProvider);
  }

  public static TransactionView providePresenter(
      AcceptedRequestModule module, UserPreferences session) {
    // The session passed here goes straight to the module, which owns presenter construction.
    TransactionView presenter = module.providePresenter(session);
    // rejects a null instance
    f.a.b.d(presenter);
    return presenter;
  }
}
