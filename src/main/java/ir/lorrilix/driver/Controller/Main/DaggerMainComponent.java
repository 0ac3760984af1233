/*
 * Builds the dependency graph for a MainController and injects it. The Builder needs both a
 * MainModule and an AppComponent. The constructor keeps the AppComponent and creates two
 * providers: one that reads UserPreferences from the AppComponent, and one that turns those
 * preferences into the module's presenter. inject() attaches that presenter to the controller and
 * sets its preferences.
 */
package ir.lorrilix.driver.Controller.Main;

import app.mvp.base.PresenterMvpAttacher;
import app.mvp.view.MainMvpPresenter;
import app.prefs.UserPreferences;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import ir.lorrilix.driver.application.AppComponent;

public final class DaggerMainComponent implements MainComponent {
  private final AppComponent appComponent;

  private Provider<UserPreferences> modelProvider;

  /**
   * Wrapped in DoubleCheck, so every injection through one component instance reuses the same
   * presenter.
   */
  private Provider<MainMvpPresenter> presenterProvider;

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final MainModule mainModule, AppComponent appComponentParam) {
    this.modelProvider = new ModelProvider(appComponentParam);
    // PresenterFactory would build a new presenter on each get(). DoubleCheck caches the first
    // result, so the module's view and preferences are bound only once.
    this.presenterProvider = DoubleCheck.provider(PresenterFactory.create(mainModule, modelProvider));
  }

  @Override
  public void inject(MainController controller) {
    injectMembers(controller);
  }

  private MainController injectMembers(MainController instance) {
    // The presenter is attached first. The preferences are then read from the AppComponent again
    // rather than through modelProvider, though both read getConfig().
    PresenterMvpAttacher.attachPresenter(instance, presenterProvider.get());
    UserPreferences userPreferences = appComponent.getConfig();
    Preconditions.checkNotNull(userPreferences, "Cannot return null from a non-@Nullable component method");
    MainControllerMembersInjector.injectUserPreferences(instance, userPreferences);
    return instance;
  }

  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public MainComponent build() {
      // Both setters must have been called before build(); a missing module or AppComponent fails
      // here rather than later during injection.
      Preconditions.checkBuilderRequirement(mainModule, MainModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerMainComponent(mainModule, appComponent);
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder mainModule(MainModule mainModule) {
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }
  }

  /**
   * Reads the preferences from the AppComponent on each get() and rejects a null result.
   */
  private static class ModelProvider implements Provider<UserPreferences> {
    private final AppComponent appComponent;

    ModelProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserPreferences get() {
      UserPreferences userPreferences = appComponent.getConfig();
      Preconditions.checkNotNull(userPreferences, "Cannot return null from a non-@Nullable component method");
      return userPreferences;
    }
  }

  /**
   * The AppComponent field is assigned before initialize() runs, because injectMembers reads it.
   */
  private DaggerMainComponent(MainModule mainModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(mainModuleParam, appComponentParam);
  }
}
