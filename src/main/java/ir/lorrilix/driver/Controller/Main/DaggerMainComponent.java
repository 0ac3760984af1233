package ir.lorrilix.driver.Controller.Main;

import app.mvp.base.PresenterMvpAttacher;
import app.mvp.view.RideView;
import app.prefs.UserPreferences;

import i.a.a;

import ir.lorrilix.driver.application.AppComponent;

/**
 * Builds MainController's presenter from MainModule and injects it together with the app's
 * UserPreferences.
 */
public final class DaggerMainComponent implements MainComponent {
  private final AppComponent appComponent;

  private a<UserPreferences> modelProvider;

  private a<RideView> presenterProvider;

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final MainModule mainModule, AppComponent appComponentParam) {
    // The presenter provider is built on top of this one, so this one must be created first.
    this.modelProvider = new ModelProvider(appComponentParam);
    this.presenterProvider = f.a.a.a(PresenterFactory.create(mainModule, modelProvider));
  }

  @Override
  public void inject(MainController controller) {
    injectMembers(controller);
  }

  private MainController injectMembers(MainController instance) {
    // The presenter is injected before the preferences. Both get UserPreferences from
    // appComponent.getConfig().
    PresenterMvpAttacher.attachPresenter(instance, presenterProvider.get());
    UserPreferences userPreferences = appComponent.getConfig();
    f.a.b.c(userPreferences);
    MainControllerMembersInjector.injectUserPreferences(instance, userPreferences);
    return instance;
  }

  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Set both mainModule(...) and appComponent(...) before build(), because each is passed to a
     * check here.
     */
    public MainComponent build() {
      f.a.b.a(mainModule, MainModule.class);
      f.a.b.a(appComponent, AppComponent.class);
      return new DaggerMainComponent(mainModule, appComponent);
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = f.a.b.b(appComponent);
      return this;
    }

    public Builder mainModule(MainModule mainModule) {
      this.mainModule = f.a.b.b(mainModule);
      return this;
    }
  }

  private static class ModelProvider implements a<UserPreferences> {
    private final AppComponent appComponent;

    ModelProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserPreferences get() {
      UserPreferences userPreferences = appComponent.getConfig();
      f.a.b.c(userPreferences);
      return userPreferences;
    }
  }

  private DaggerMainComponent(MainModule mainModuleParam, AppComponent appComponentParam) {
    // The field is set before initialize() because injectMembers reads it.
    this.appComponent = appComponentParam;
    initialize(mainModuleParam, appComponentParam);
  }
}
