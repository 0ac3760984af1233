/*
 * Sets up an IncomeFragment with an IncomeInfoMvpPresenter plus the API service, Picasso and
 * config. The Builder requires an IncomeModule and an AppComponent. The constructor stores the
 * AppComponent and runs initialize, which feeds RepositoryProvider into IncomePresenterFactory and
 * wraps the result in DoubleCheck. injectMembers then writes the four values onto the fragment
 * through PresenterSetter and IncomeFragmentInjector.
 */
package app.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import app.di.factory.IncomeModule;
import app.di.factory.IncomePresenterFactory;
import app.mvp.base.PresenterSetter;
import app.mvp.view.IncomeInfoMvpPresenter;
import app.prefs.UserPreferences;
import ir.lorrilix.driver.application.AppComponent;
import ir.lorrilix.driver.fragments.IncomeFragment;
import ir.lorrilix.driver.fragments.IncomeFragmentInjector;

/**
 * Implements IncomeFragmentMembersInjector for IncomeFragment.
 * The presenter provider is built once per component.
 */
public final class IncomeFragmentComponent implements IncomeFragmentMembersInjector {
  /**
   * injectFragment reads the API service, Picasso and config from this component directly, outside
   * any provider.
   */
  private final AppComponent appComponent;

  private Provider<UserPreferences> repositoryProvider;

  /**
   * Kept by DoubleCheck after the first get(), so all fragments injected through one component
   * share one presenter.
   */
  private Provider<IncomeInfoMvpPresenter> presenterProvider;

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The presenter receives config through repositoryProvider. The API service and Picasso go only
   * to the fragment.
   */
  private void initialize(final IncomeModule incomeModuleParam, final AppComponent appComponent) {
    this.repositoryProvider =
        new IncomeFragmentComponent.RepositoryProvider(appComponent);
    this.presenterProvider =
        DoubleCheck.provider(
            IncomePresenterFactory.create(incomeModuleParam, repositoryProvider));
  }

  /**
   * The presenter is set first, then the API service, Picasso and config, each read from
   * appComponent at injection time.
   */
  private IncomeFragment injectFragment(IncomeFragment instance) {
    PresenterSetter.setPresenter(instance, presenterProvider.get());
    // Each value is null-checked before its setter runs. A null from appComponent throws
    // NullPointerException and leaves the fragment partly filled, with the presenter and any
    // earlier values already set.
    IncomeFragmentInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
    IncomeFragmentInjector.injectPicasso(instance, Preconditions.checkNotNull(appComponent.getPicasso(), "Cannot return null from a non-@Nullable component method"));
    IncomeFragmentInjector.injectRepository(instance, Preconditions.checkNotNull(appComponent.getConfig(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void injectMembers(IncomeFragment instance) {
    injectFragment(instance);
  }

  /**
   * The field is stored before initialize, because injectFragment reads appComponent directly.
   */
  private IncomeFragmentComponent(IncomeModule incomeModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(incomeModuleParam, appComponentParam);
  }

  public static final class Builder {
    private IncomeModule incomeModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder incomeModule(IncomeModule incomeModule) {
      // Rejects null at once. build() still fails if this setter is never called.
      this.incomeModule = Preconditions.checkNotNull(incomeModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Both incomeModule and appComponent must be set before build.
     */
    public IncomeFragmentMembersInjector build() {
      // Throws IllegalStateException naming IncomeModule or AppComponent, whichever was never set.
      Preconditions.checkBuilderRequirement(incomeModule, IncomeModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new IncomeFragmentComponent(incomeModule, appComponent);
    }
  }

  /**
   * get() reads config from appComponent on every call.
   */
  private static class RepositoryProvider implements Provider<UserPreferences> {
    private final AppComponent appComponent;

    RepositoryProvider(final AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserPreferences get() {
      // A null config throws NullPointerException here instead of reaching the presenter factory.
      return Preconditions.checkNotNull(appComponent.getConfig(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
