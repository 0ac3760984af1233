/*
 * Produces IncomeInfoMvpPresenter objects on request. get() reads a session from sessionProvider
 * and passes it, with the fixed IncomeModule, to the static providePresenter, which builds the
 * presenter through the module and rejects null.
 */
package app.di.factory;

import dagger.internal.Preconditions;
import javax.inject.Provider;

import app.mvp.view.IncomeInfoMvpPresenter;
import app.prefs.UserPreferences;

public final class IncomePresenterFactory implements Provider {
  private final IncomeModule module;

  private final Provider<UserPreferences> sessionProvider;

  public IncomePresenterFactory(IncomeModule module, Provider<UserPreferences> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  /**
   * A new presenter results from every call.
   */
  @Override
  public IncomeInfoMvpPresenter get() {
    return providePresenter(module, sessionProvider.get());
  }

  public static IncomePresenterFactory create(
      IncomeModule module, Provider<UserPreferences> sessionProvider) {
    return new IncomePresenterFactory(module, sessionProvider);
  }

  /**
   * Usable without a factory instance when a module and a session are already at hand.
   */
  public static IncomeInfoMvpPresenter providePresenter(IncomeModule module, UserPreferences session) {
    IncomeInfoMvpPresenter presenter = module.providePresenter(session);
    // rejects a null instance
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
