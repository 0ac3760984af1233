package app.di.factory;

import dagger.internal.Preconditions;
import javax.inject.Provider;

import app.mvp.view.CountView;
import app.prefs.UserPreferences;

/**
 * Supplies the scheduled-travels presenter; the session source is queried again on every get()
 * call.
 */
public final class ScheduledTravelsPresenterFactory implements Provider {
  private final ScheduledTravelsModule module;

  private final Provider<UserPreferences> sessionProvider;

  public ScheduledTravelsPresenterFactory(ScheduledTravelsModule module, Provider<UserPreferences> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public CountView get() {
    return providePresenter(module, sessionProvider.get());
  }

  public static ScheduledTravelsPresenterFactory create(
      ScheduledTravelsModule module, Provider<UserPreferences> sessionProvider) {
    return new ScheduledTravelsPresenterFactory(module, sessionProvider);
  }

  /**
   * Static entry point shared by get() and by any caller that already holds the dependencies.
   */
  public static CountView providePresenter(ScheduledTravelsModule module, UserPreferences session) {
    CountView presenter = module.providePresenter(session);
    // rejects a null instance
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
