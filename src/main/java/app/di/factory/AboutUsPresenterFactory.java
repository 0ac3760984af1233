/*
 * Supplies an AboutMvpPresenter on demand. get() pulls a TaxiApi and a UserPreferences from the
 * injected providers, then the static providePresenter hands them to the module and checks the
 * result. The module is fixed at construction, so every presenter built here targets the same
 * view.
 */
package app.di.factory;

import dagger.internal.Preconditions;
import javax.inject.Provider;

import app.mvp.view.AboutMvpPresenter;
import app.prefs.UserPreferences;
import ir.lorrilix.driver.network.TaxiApi;

public final class AboutUsPresenterFactory implements Provider {
  private final AboutUsModule module;

  private final Provider<TaxiApi> networkProvider;

  private final Provider<UserPreferences> sessionProvider;

  public AboutUsPresenterFactory(
      AboutUsModule module,
      Provider<TaxiApi> networkProvider,
      Provider<UserPreferences> sessionProvider) {
    this.module = module;
    this.networkProvider = networkProvider;
    this.sessionProvider = sessionProvider;
  }

  /**
   * Network is fetched before session, because Java evaluates arguments left to right, and both
   * providers are queried again on every call.
   */
  @Override
  public AboutMvpPresenter get() {
    return providePresenter(module, networkProvider.get(), sessionProvider.get());
  }

  public static AboutUsPresenterFactory create(
      AboutUsModule module,
      Provider<TaxiApi> networkProvider,
      Provider<UserPreferences> sessionProvider) {
    return new AboutUsPresenterFactory(module, networkProvider, sessionProvider);
  }

  public static AboutMvpPresenter providePresenter(
      AboutUsModule module, TaxiApi network, UserPreferences session) {
    AboutMvpPresenter presenter = module.providePresenter(network, session);
    // rejects a null instance
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
