/*
 * Routes a TaxiApi and a UserPreferences from injected providers into TransactionListModule. get()
 * resolves both and calls the static providePresenter, which asks the module for a
 * TransactionListPresenter and rejects null. The concrete presenter type is returned throughout
 * because the module's method returns it too.
 */
package app.di.factory;

import dagger.internal.Preconditions;
import javax.inject.Provider;

import app.driver.travel.TransactionListPresenter;
import app.prefs.UserPreferences;
import ir.lorrilix.driver.network.TaxiApi;

/**
 * Produces a fresh TransactionListPresenter per get() call, wired with the network and session sources
 * given here.
 */
public final class TransactionListPresenterFactory implements Provider {
  private final TransactionListModule module;

  private final javax.inject.Provider<TaxiApi> networkProvider;

  private final javax.inject.Provider<UserPreferences> sessionProvider;

  public TransactionListPresenterFactory(
      TransactionListModule module,
      javax.inject.Provider<TaxiApi> networkProvider,
      javax.inject.Provider<UserPreferences> sessionProvider) {
    this.module = module;
    this.networkProvider = networkProvider;
    this.sessionProvider = sessionProvider;
  }

  /**
   * Arguments are evaluated left to right, so the network provider is queried before the session
   * provider on each call.
   */
  @Override
  public TransactionListPresenter get() {
    return providePresenter(module, networkProvider.get(), sessionProvider.get());
  }

  public static TransactionListPresenterFactory create(
      TransactionListModule module,
      javax.inject.Provider<TaxiApi> networkProvider,
      javax.inject.Provider<UserPreferences> sessionProvider) {
    return new TransactionListPresenterFactory(module, networkProvider, sessionProvider);
  }

  /**
   * Static entry for callers that already hold the module and both dependencies.
   */
  public static TransactionListPresenter providePresenter(
      TransactionListModule module, TaxiApi network, UserPreferences session) {
    TransactionListPresenter presenter = module.providePresenter(network, session);
    // rejects a null instance
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
