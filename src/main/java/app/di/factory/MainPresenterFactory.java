/*
 * Supplies TaxiServerRequests objects through MainModule. get() resolves a TaxiApi and a
 * UserPreferences from its providers, and the static providePresenter passes them to the module
 * and rejects null. The fields use the fully qualified javax.inject.Provider, which is the same
 * type as the imported Provider.
 */
package app.di.factory;

import dagger.internal.Preconditions;
import javax.inject.Provider;

import app.driver.travel.TaxiServerRequests;
import app.prefs.UserPreferences;
import ir.lorrilix.driver.network.TaxiApi;

public final class MainPresenterFactory implements Provider {
  private final MainModule module;

  private final javax.inject.Provider<TaxiApi> networkProvider;

  private final javax.inject.Provider<UserPreferences> sessionProvider;

  public MainPresenterFactory(
      MainModule module,
      javax.inject.Provider<TaxiApi> networkProvider,
      javax.inject.Provider<UserPreferences> sessionProvider) {
    this.module = module;
    this.networkProvider = networkProvider;
    this.sessionProvider = sessionProvider;
  }

  /**
   * The network provider is queried before the session provider, and both are queried again on
   * each call, so every result is a new object.
   */
  @Override
  public TaxiServerRequests get() {
    return providePresenter(module, networkProvider.get(), sessionProvider.get());
  }

  public static MainPresenterFactory create(
      MainModule module,
      javax.inject.Provider<TaxiApi> networkProvider,
      javax.inject.Provider<UserPreferences> sessionProvider) {
    return new MainPresenterFactory(module, networkProvider, sessionProvider);
  }

  /**
   * Static form for callers that already hold the module and both dependencies.
   */
  public static TaxiServerRequests providePresenter(
      MainModule module, TaxiApi network, UserPreferences session) {
    TaxiServerRequests presenter = module.providePresenter(network, session);
    // rejects a null instance
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
