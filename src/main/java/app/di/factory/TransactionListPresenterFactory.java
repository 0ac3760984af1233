package app.di.factory;

import app.driver.travel.UnusedPresenter;
import app.prefs.UserPreferences;
import ir.lorrilix.driver.network.TaxiApi;

/**
 * Produces a fresh UnusedPresenter per get() call, wired with the network and session sources
 * given here.
 */
public final class TransactionListPresenterFactory implements i.a.a {
  private final TransactionListModule module;

  private final i.a.a<TaxiApi> networkProvider;

  private final i.a.a<UserPreferences> sessionProvider;

  public TransactionListPresenterFactory(
      TransactionListModule module,
      i.a.a<TaxiApi> networkProvider,
      i.a.a<UserPreferences> sessionProvider) {
    this.module = module;
    this.networkProvider = networkProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public UnusedPresenter get() {
    return providePresenter(module, networkProvider.get(), sessionProvider.get());
  }

  public static TransactionListPresenterFactory create(
      TransactionListModule module,
      i.a.a<TaxiApi> networkProvider,
      i.a.a<UserPreferences> sessionProvider) {
    return new TransactionListPresenterFactory(module, networkProvider, sessionProvider);
  }

  /**
   * Static, so a caller holding the module and both dependencies can build the presenter without a
   * factory instance.
   */
  public static UnusedPresenter providePresenter(
      TransactionListModule module, TaxiApi network, UserPreferences session) {
    UnusedPresenter presenter = module.providePresenter(network, session);
    // rejects a null instance
    f.a.b.d(presenter);
    return presenter;
  }
}
