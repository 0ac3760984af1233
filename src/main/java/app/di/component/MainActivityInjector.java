/*
 * Builds an injector that fills a MainActivity's Picasso, session, TaxiServerRequests and
 * DrawerAdapter fields. The Builder gathers a MainModule and an AppComponent, the private
 * constructor wires providers once, and each injectMembers call hands component values and
 * provider results to MainActivityFieldSetter. Module-backed providers are cached per injector;
 * component lookups repeat on every call.
 */
package app.di.component;

import app.adapters.DrawerAdapter;
import app.di.factory.MainModule;
import app.di.factory.MainNavigatorFactory;
import app.di.factory.MainPresenterFactory;
import app.driver.travel.TaxiServerRequests;
import app.prefs.UserPreferences;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import ir.lorrilix.driver.activities.MainActivity;
import ir.lorrilix.driver.activities.MainActivityFieldSetter;
import ir.lorrilix.driver.application.AppComponent;
import ir.lorrilix.driver.network.TaxiApi;
import javax.inject.Provider;

public final class MainActivityInjector implements MainActivityMembersInjector {
  private final AppComponent appComponent;

  /**
   * Uncached: each get asks the component again for the API service.
   */
  private Provider<TaxiApi> networkProvider;

  /**
   * Uncached like the network provider and read only by the presenter factory.
   */
  private Provider<UserPreferences> sessionProvider;

  private Provider<TaxiServerRequests> presenterProvider;

  private Provider<DrawerAdapter> drawerProvider;

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final MainModule mainModule, final AppComponent appComponentParam) {

    this.networkProvider = new NetworkProvider(appComponentParam);

    this.sessionProvider = new SessionProvider(appComponentParam);

    // DoubleCheck memoizes the factory, so the first get builds one TaxiServerRequests from the
    // module, API and preferences, and every later injection through this injector receives that
    // same object.
    this.presenterProvider =
        DoubleCheck.provider(MainPresenterFactory.create(mainModule, networkProvider, sessionProvider));

    this.drawerProvider = DoubleCheck.provider(MainNavigatorFactory.create(mainModule));
  }

  /**
   * Picasso and preferences are fetched and null-checked on each call, so a component returning
   * null throws NullPointerException before the remaining fields are set.
   */
  private MainActivity injectMainActivity(MainActivity instance) {

    com.squareup.picasso.Picasso picasso = appComponent.getPicasso();
    Preconditions.checkNotNull(picasso, "Cannot return null from a non-@Nullable component method");
    MainActivityFieldSetter.setPicasso(instance, picasso);

    UserPreferences preferences = appComponent.getConfig();
    Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable component method");
    MainActivityFieldSetter.setSession(instance, preferences);

    MainActivityFieldSetter.setTaxiServerRequests(instance, presenterProvider.get());

    MainActivityFieldSetter.setDrawerAdapter(instance, drawerProvider.get());

    return instance;
  }

  @Override
  public void injectMembers(MainActivity instance) {

    injectMainActivity(instance);
  }

  /**
   * Reached only through Builder.build, which has already ensured both arguments are set.
   */
  private MainActivityInjector(MainModule mainModule, AppComponent appComponentParam) {

    this.appComponent = appComponentParam;

    initialize(mainModule, appComponentParam);
  }

  /**
   * Adapts getApiService to Provider so the presenter factory pulls the API lazily; a null result
   * throws NullPointerException.
   */
  private static class NetworkProvider implements Provider<TaxiApi> {
    private final AppComponent appComponent;

    NetworkProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TaxiApi get() {
      TaxiApi api = appComponent.getApiService();
      Preconditions.checkNotNull(api, "Cannot return null from a non-@Nullable component method");
      return api;
    }
  }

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
    private MainModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException if module or appComponent was never set; each call creates a
     * separate injector with its own cached presenter and drawer adapter.
     */
    public MainActivityMembersInjector build() {
      Preconditions.checkBuilderRequirement(module, MainModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new MainActivityInjector(module, appComponent);
    }

    /**
     * Rejects null immediately, before build is reached.
     */
    public Builder appComponent(AppComponent appComponent) {
      Preconditions.checkNotNull(appComponent);
      this.appComponent = appComponent;
      return this;
    }

    public Builder module(MainModule module) {
      Preconditions.checkNotNull(module);
      this.module = module;
      return this;
    }
  }
}
