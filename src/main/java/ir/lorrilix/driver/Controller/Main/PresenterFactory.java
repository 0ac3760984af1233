package ir.lorrilix.driver.Controller.Main;

import app.mvp.view.RideView;
import app.prefs.UserPreferences;

import i.a.a;

/**
 * Supplies the RideView presenter that MainModule builds from the current UserPreferences.
 */
public final class PresenterFactory implements a<RideView> {
  private final MainModule module;

  private final a<UserPreferences> modelProvider;

  public PresenterFactory(MainModule module, a<UserPreferences> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  public static PresenterFactory create(MainModule module,
      a<UserPreferences> modelProvider) {
    return new PresenterFactory(module, modelProvider);
  }

  public static RideView providePresenter(MainModule module, UserPreferences mvpModel) {
    return f.a.b.d(module.providePresenter(mvpModel));
  }

  @Override
  public RideView get() {
    // Fetches the preferences again on every call and passes them to a newly built presenter.
    return providePresenter(module, modelProvider.get());
  }
}
