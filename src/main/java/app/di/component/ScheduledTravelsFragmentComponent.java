/*
 * Gives a ScheduledTravelsFragment its ScheduledTravelMvpPresenter and sets nothing else. The
 * Builder collects a ScheduledTravelsModule and an AppComponent, and the constructor runs
 * initialize once. initialize passes SessionProvider to ScheduledTravelsPresenterFactory and wraps
 * the result in DoubleCheck. injectMembers hands that presenter to PresenterSetter.
 */
package app.di.component;

import app.di.factory.ScheduledTravelsModule;
import app.di.factory.ScheduledTravelsPresenterFactory;
import app.mvp.base.PresenterSetter;
import app.mvp.view.ScheduledTravelMvpPresenter;
import app.prefs.UserPreferences;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import ir.lorrilix.driver.application.AppComponent;
import ir.lorrilix.driver.fragments.ScheduledTravelsFragment;
import javax.inject.Provider;

/**
 * Fills only the presenter of a ScheduledTravelsFragment. No component field is kept; the
 * component is reached only through sessionProvider.
 */
public final class ScheduledTravelsFragmentComponent implements ScheduledTravelsFragmentMembersInjector {
  private Provider<UserPreferences> sessionProvider;

  /**
   * Wrapped in DoubleCheck, so each component instance creates one presenter and shares it.
   */
  private Provider<ScheduledTravelMvpPresenter> presenterProvider;

  public static Builder builder() {
    return new Builder();
  }

  /**
   * sessionProvider must exist before the presenter factory is created, since its value is passed
   * in.
   */
  private void initialize(final ScheduledTravelsModule scheduledTravelsModuleParam,
      final AppComponent appComponent) {

    this.sessionProvider = new SessionProvider(appComponent);

    this.presenterProvider =
        DoubleCheck.provider(ScheduledTravelsPresenterFactory.create(
            scheduledTravelsModuleParam, sessionProvider));
  }

  private ScheduledTravelsFragment injectFragment(ScheduledTravelsFragment instance) {

    // The first call makes DoubleCheck create the presenter, and later calls return the same
    // object.
    PresenterSetter.setPresenter(instance, presenterProvider.get());

    return instance;
  }

  @Override
  public void injectMembers(ScheduledTravelsFragment instance) {

    injectFragment(instance);
  }

  /**
   * The component is not stored here; initialize hands it to SessionProvider.
   */
  private ScheduledTravelsFragmentComponent(ScheduledTravelsModule scheduledTravelsModuleParam,
      AppComponent appComponentParam) {

    initialize(scheduledTravelsModuleParam, appComponentParam);
  }

  /**
   * Looks preferences up on each get() rather than holding them.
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

  /**
   * Both fields start null. build() refuses to construct the component until both setters have
   * run.
   */
  public static final class Builder {
    private ScheduledTravelsModule scheduledTravelsModule;

    private AppComponent appComponent;

    private Builder() {}

    public ScheduledTravelsFragmentMembersInjector build() {
      // Throws IllegalStateException naming the class whose setter was skipped.
      Preconditions.checkBuilderRequirement(scheduledTravelsModule, ScheduledTravelsModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ScheduledTravelsFragmentComponent(scheduledTravelsModule, appComponent);
    }

    public Builder appComponent(AppComponent appComponent) {
      // Rejects a null component immediately with NullPointerException.
      Preconditions.checkNotNull(appComponent);
      this.appComponent = appComponent;
      return this;
    }

    public Builder scheduledTravelsModule(ScheduledTravelsModule scheduledTravelsModule) {
      Preconditions.checkNotNull(scheduledTravelsModule);
      this.scheduledTravelsModule = scheduledTravelsModule;
      return this;
    }
  }
}
