package app.di.component;

import app.di.factory.AboutUsModule;
import app.di.factory.AboutUsPresenterFactory;
import app.mvp.base.PresenterSetter;
import app.mvp.view.RefreshableView;
import app.prefs.UserPreferences;
import ir.lorrilix.driver.application.AppComponent;
import ir.lorrilix.driver.fragments.AboutUsFieldSetters;
import ir.lorrilix.driver.fragments.AboutUsFragment;
import ir.lorrilix.driver.network.TaxiApi;

/**
 * Wires one AboutUsFragment from an AboutUsModule and an AppComponent. The presenter provider is
 * built once per component, in initialize.
 */
public final class AboutUsFragmentComponent implements AboutUsFragmentInjector {
  private final AppComponent appComponent;

  private i.a.a<TaxiApi> apiServiceProvider;

  private i.a.a<UserPreferences> repositoryProvider;

  private i.a.a<RefreshableView> presenterProvider;

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The two providers keep only appComponent and call its getters on each get(). So the API
   * service and config come from appComponent at injection time, not at build time.
   */
  private void initialize(final AboutUsModule aboutUsModuleParam, final AppComponent appComponent) {
    this.apiServiceProvider =
        new AboutUsFragmentComponent.ApiServiceProvider(appComponent);
    this.repositoryProvider =
        new AboutUsFragmentComponent.RepositoryProvider(appComponent);
    this.presenterProvider =
        f.a.a.a(
            AboutUsPresenterFactory.create(aboutUsModuleParam, apiServiceProvider, repositoryProvider));
  }

  /**
   * The presenter comes first, then Picasso, config and the alt API service. Each of the last
   * three reads appComponent afresh on every inject.
   */
  private AboutUsFragment injectFragment(AboutUsFragment instance) {
    PresenterSetter.setPresenter(instance, presenterProvider.get());
    AboutUsFieldSetters.setPicasso(instance, f.a.b.c(appComponent.getPicasso()));
    AboutUsFieldSetters.setDataSource(instance, f.a.b.c(appComponent.getConfig()));
    AboutUsFieldSetters.setNetwork(instance, f.a.b.c(appComponent.getAltApiService()));
    return instance;
  }

  @Override
  public void inject(AboutUsFragment fragment) {
    injectFragment(fragment);
  }

  /**
   * appComponent is stored before initialize runs, because injectFragment reads the field rather
   * than the parameter.
   */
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
      this.aboutUsModule = f.a.b.b(aboutUsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = f.a.b.b(appComponent);
      return this;
    }

    /**
     * Both setters must be called first. The constructor uses the module for the presenter, and
     * injection calls appComponent's getters.
     */
    public AboutUsFragmentInjector build() {
      f.a.b.a(aboutUsModule, AboutUsModule.class);
      f.a.b.a(appComponent, AppComponent.class);
      return new AboutUsFragmentComponent(aboutUsModule, appComponent);
    }
  }

  /**
   * Holds no service itself. get() asks appComponent for the alt API service on every call.
   */
  private static class ApiServiceProvider implements i.a.a<TaxiApi> {
    private final AppComponent appComponent;

    ApiServiceProvider(final AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TaxiApi get() {
      return f.a.b.c(appComponent.getAltApiService());
    }
  }

  private static class RepositoryProvider implements i.a.a<UserPreferences> {
    private final AppComponent appComponent;

    RepositoryProvider(final AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserPreferences get() {
      return f.a.b.c(appComponent.getConfig());
    }
  }
}
