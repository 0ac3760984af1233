/*
 * Supplies AboutUsFragment with its presenter and with the image loader, config and API service
 * exposed by an AppComponent. The Builder checks that both the module and the AppComponent were
 * given; the constructor stores the AppComponent and runs initialize, and each later inject call
 * writes four fields through the setter helpers. AboutUsPresenterFactory builds the presenter from
 * the module plus two providers that read the API service and config from the AppComponent. The
 * result is wrapped in DoubleCheck, so one component instance hands the same presenter to every
 * fragment it injects.
 */
package app.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import app.di.factory.AboutUsModule;
import app.di.factory.AboutUsPresenterFactory;
import app.mvp.base.PresenterSetter;
import app.mvp.view.AboutMvpPresenter;
import app.prefs.UserPreferences;
import ir.lorrilix.driver.application.AppComponent;
import ir.lorrilix.driver.fragments.AboutUsFieldSetters;
import ir.lorrilix.driver.fragments.AboutUsFragment;
import ir.lorrilix.driver.network.TaxiApi;

public final class AboutUsFragmentComponent implements AboutUsFragmentInjector {
  private final AppComponent appComponent;

  /**
   * Each get asks the AppComponent again; no value is stored in the provider itself.
   */
  private Provider<TaxiApi> apiServiceProvider;

  private Provider<UserPreferences> repositoryProvider;

  private Provider<AboutMvpPresenter> presenterProvider;

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final AboutUsModule aboutUsModuleParam, final AppComponent appComponent) {
    this.apiServiceProvider =
        new AboutUsFragmentComponent.ApiServiceProvider(appComponent);
    this.repositoryProvider =
        new AboutUsFragmentComponent.RepositoryProvider(appComponent);
    // DoubleCheck caches the first presenter created, so the factory and its two providers are
    // consulted only once per component.
    this.presenterProvider =
        DoubleCheck.provider(
            AboutUsPresenterFactory.create(aboutUsModuleParam, apiServiceProvider, repositoryProvider));
  }

  /**
   * Sets the presenter first, then Picasso, config and API service. Each AppComponent value is
   * null-checked, so a null fails here with NullPointerException instead of leaving a field unset.
   */
  private AboutUsFragment injectFragment(AboutUsFragment instance) {
    PresenterSetter.setPresenter(instance, presenterProvider.get());
    AboutUsFieldSetters.setPicasso(instance, Preconditions.checkNotNull(appComponent.getPicasso(), "Cannot return null from a non-@Nullable component method"));
    AboutUsFieldSetters.setDataSource(instance, Preconditions.checkNotNull(appComponent.getConfig(), "Cannot return null from a non-@Nullable component method"));
    AboutUsFieldSetters.setNetwork(instance, Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void inject(AboutUsFragment fragment) {
    injectFragment(fragment);
  }

  private AboutUsFragmentComponent(AboutUsModule aboutUsModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(aboutUsModuleParam, appComponentParam);
  }

  public static final class Builder {
    private AboutUsModule aboutUsModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder aboutUsModule(AboutUsModule aboutUsModule) {
      this.aboutUsModule = Preconditions.checkNotNull(aboutUsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException naming the class if its setter was
     * never called; the setters already reject null arguments.
     */
    public AboutUsFragmentInjector build() {
      Preconditions.checkBuilderRequirement(aboutUsModule, AboutUsModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new AboutUsFragmentComponent(aboutUsModule, appComponent);
    }
  }

  /**
   * Adapts AppComponent.getApiService to a Provider so it can be handed to the presenter factory.
   */
  private static class ApiServiceProvider implements Provider<TaxiApi> {
    private final AppComponent appComponent;

    ApiServiceProvider(final AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TaxiApi get() {
      return Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Does the same for getConfig, typed as UserPreferences.
   */
  private static class RepositoryProvider implements Provider<UserPreferences> {
    private final AppComponent appComponent;

    RepositoryProvider(final AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserPreferences get() {
      return Preconditions.checkNotNull(appComponent.getConfig(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
