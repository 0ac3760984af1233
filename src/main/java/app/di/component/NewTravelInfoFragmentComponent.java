/*
 * Sets up a NewTravelInfoFragment with a TravelActionsMvpPresenter and its UserPreferences. The
 * Builder needs a NewTravelInfoModule and an AppComponent. The constructor stores the component
 * and runs initialize, which gives SessionProvider to NewTravelInfoPresenterFactory and wraps the
 * result in DoubleCheck. inject sets the presenter first and then the preferences read from the
 * component.
 */
package app.di.component;

import app.di.factory.NewTravelInfoModule;
import app.di.factory.NewTravelInfoPresenterFactory;
import app.mvp.base.PresenterSetter;
import app.mvp.view.TravelActionsMvpPresenter;
import app.prefs.UserPreferences;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import ir.lorrilix.driver.application.AppComponent;
import ir.lorrilix.driver.fragments.NewTravelInfoFragment;
import javax.inject.Provider;

/**
 * Fills a NewTravelInfoFragment's presenter and its preferences.
 */
public final class NewTravelInfoFragmentComponent implements NewTravelInfoFragmentInjector {
  /**
   * Read again in injectFragment for the preferences that the fragment receives directly.
   */
  private final AppComponent appComponent;

  private Provider<UserPreferences> sessionProvider;

  /**
   * Wrapped in DoubleCheck, so the factory runs once and every injected fragment gets the same
   * presenter.
   */
  private Provider<TravelActionsMvpPresenter> presenterProvider;

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final NewTravelInfoModule newTravelInfoModuleParam,
      final AppComponent appComponentParam) {

    // Assigned before the presenter factory call, which receives this provider's value.
    this.sessionProvider = new SessionProvider(appComponentParam);

    this.presenterProvider =
        DoubleCheck.provider( NewTravelInfoPresenterFactory.create(
            newTravelInfoModuleParam, sessionProvider));
  }

  /**
   * The presenter comes from presenterProvider. Preferences are fetched from the component and passed
   * through the setter named injectPresenter.
   */
  private NewTravelInfoFragment injectFragment(NewTravelInfoFragment instance) {

    PresenterSetter.setPresenter(instance, presenterProvider.get());

    // The preferences go through NewTravelInfoFragmentInjector.injectPreferences after the
    // presenter. A null config therefore throws with the presenter already set.
    UserPreferences preferences = appComponent.getConfig();
    Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable component method");
    ir.lorrilix.driver.fragments.NewTravelInfoFragmentInjector.injectPreferences(instance, preferences);

    return instance;
  }

  /**
   * Implements inject rather than injectMembers, as NewTravelInfoFragmentInjector declares it.
   */
  @Override
  public void inject(NewTravelInfoFragment fragment) {

    injectFragment(fragment);
  }

  private NewTravelInfoFragmentComponent(NewTravelInfoModule newTravelInfoModuleParam,
      AppComponent appComponentParam) {

    this.appComponent = appComponentParam;

    initialize(newTravelInfoModuleParam, appComponentParam);
  }

  /**
   * Asks appComponent for config on each get() and rejects null with NullPointerException.
   */
  private static class SessionProvider implements Provider<UserPreferences> {
    private final AppComponent appComponent;

    SessionProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserPreferences get() {
      UserPreferences preferences = appComponent.getConfig();
      Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable component method");
      return preferences;
    }
  }

  public static final class Builder {
    private NewTravelInfoModule newTravelInfoModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException when either setter was never called.
     */
    public NewTravelInfoFragmentInjector build() {
      Preconditions.checkBuilderRequirement(newTravelInfoModule, NewTravelInfoModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new NewTravelInfoFragmentComponent(newTravelInfoModule, appComponent);
    }

    public Builder appComponent(AppComponent appComponent) {
      // Rejects null at once rather than deferring to build().
      Preconditions.checkNotNull(appComponent);
      this.appComponent = appComponent;
      return this;
    }

    public Builder newTravelInfoModule(NewTravelInfoModule newTravelInfoModule) {
      Preconditions.checkNotNull(newTravelInfoModule);
      this.newTravelInfoModule = newTravelInfoModule;
      return this;
    }
  }
}
