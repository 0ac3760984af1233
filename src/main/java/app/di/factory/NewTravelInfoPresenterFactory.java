package app.di.factory;

import app.mvp.view.MessageView;
import app.prefs.UserPreferences;

/**
 * Supplies the new-travel presenter as MessageView; each get() reads the session source and builds
 * a new presenter.
 */
public final class NewTravelInfoPresenterFactory implements i.a.a {
  private final NewTravelInfoModule module;

  private final i.a.a<UserPreferences> sessionProvider;

  public NewTravelInfoPresenterFactory(
      NewTravelInfoModule module, i.a.a<UserPreferences> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public MessageView get() {
    return providePresenter(module, sessionProvider.get());
  }

  public static NewTravelInfoPresenterFactory create(
      NewTravelInfoModule module, i.a.a<UserPreferences> sessionProvider) {
    return new NewTravelInfoPresenterFactory(module, sessionProvider);
  }

  /**
   * Static, so it can be called without holding a factory instance.
   */
  public static MessageView providePresenter(
      NewTravelInfoModule module, UserPreferences session) {
    MessageView presenter = module.providePresenter(session);
    // rejects a null instance
    f.a.b.d(presenter);
    return presenter;
  }
}
