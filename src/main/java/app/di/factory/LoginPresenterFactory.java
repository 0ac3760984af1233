/*
 * Supplies LoginPresenter instances. get() resolves a TaxiApi and a UserPreferences from its
 * providers and passes them, with the fixed LoginModule, to the static providePresenter, which
 * asks the module for the presenter and rejects a null result.
 */
package app.di.factory;

import dagger.internal.Preconditions;
import javax.inject.Provider;

import app.driver.travel.LoginPresenter;
import app.prefs.UserPreferences;
import ir.lorrilix.driver.network.TaxiApi;

public final class LoginPresenterFactory implements Provider {
  private final LoginModule module;

  private final Provider<TaxiApi> networkProvider;

  private final Provider<UserPreferences> sessionProvider;

  public LoginPresenterFactory(
      LoginModule module,
      Provider<TaxiApi> networkProvider,
      Provider<UserPreferences> sessionProvider) {
    this.module = module;
    this.networkProvider = networkProvider;
    this.sessionProvider = sessionProvider;
  }

  /**
   * Providers are asked network first, then session, and anew on every call, so each presenter is
   * new.
   */
  @Override
  public LoginPresenter get() {
    return providePresenter(module, networkProvider.get(), sessionProvider.get());
  }

  public static LoginPresenterFactory create(
      LoginModule module,
      Provider<TaxiApi> networkProvider,
      Provider<UserPreferences> sessionProvider) {
    return new LoginPresenterFactory(module, networkProvider, sessionProvider);
  }

  /**
   * Also callable directly when the dependencies are already resolved.
   */
  public static LoginPresenter providePresenter(
      LoginModule module, TaxiApi network, UserPreferences session) {
    LoginPresenter presenter = module.providePresenter(network, session);
    // rejects a null instance
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
