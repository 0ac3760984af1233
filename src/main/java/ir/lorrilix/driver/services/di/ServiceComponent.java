/*
 * Wires a BackgroundLocationService with its dependencies, in the shape of Dagger-generated
 * component code. Builder.build() needs both a ServiceModule and an AppComponent: the module
 * supplies the service instance, and AppComponent supplies the TaxiApi and UserPreferences.
 * inject(...) gives the service a newly built TravelRequester, which wraps that same service, the
 * API and the preferences, and then a preferences instance.
 */
package ir.lorrilix.driver.services.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ir.lorrilix.driver.Map.BackgroundLocationService;
import ir.lorrilix.driver.Map.BackgroundLocationServiceBinder;
import ir.lorrilix.driver.application.AppComponent;
import ir.lorrilix.driver.network.TaxiApi;

import app.prefs.UserPreferences;

@SuppressWarnings("ALL")
public final class ServiceComponent implements ServiceInjector {

  /**
   * Set once in initialize(...) and wrapped in DoubleCheck, so the module's service is fetched
   * only on the first get() and then reused.
   */
  private Provider<BackgroundLocationService> serviceProvider;
  private final AppComponent appComponent;

  private ServiceComponent(ServiceModule serviceModule, AppComponent appComponent) {
    this.appComponent = appComponent;
    initialize(serviceModule, appComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call builds a new TravelRequester; checkNotNull throws NullPointerException with the
   * given message if AppComponent returns null.
   */
  private TravelRequester travelRequester() {
    BackgroundLocationService service = serviceProvider.get();
    TaxiApi api = appComponent.getApiService();
    Preconditions.checkNotNull(api, "Cannot return null from a non-@Nullable component method");
    UserPreferences session = appComponent.getConfig();
    Preconditions.checkNotNull(session, "Cannot return null from a non-@Nullable component method");
    return new TravelRequester(service, api, session);
  }

  private void initialize(ServiceModule serviceModule, AppComponent appComponent) {
    serviceProvider = DoubleCheck.provider(ServiceFactory.create(serviceModule));
  }

  private BackgroundLocationService injectBackgroundLocationService(BackgroundLocationService service) {
    // The requester is set before the session. The two sessions come from separate
    // getConfig() calls.
    BackgroundLocationServiceBinder.injectTravelApi(service, travelRequester());
    UserPreferences session = appComponent.getConfig();
    Preconditions.checkNotNull(session, "Cannot return null from a non-@Nullable component method");
    BackgroundLocationServiceBinder.injectPrefs(service, session);
    return service;
  }

  @Override
  public void inject(BackgroundLocationService service) {
    // The helper returns the same object it was given, so the result is dropped.
    injectBackgroundLocationService(service);
  }

  public static final class Builder {

    private ServiceModule serviceModule;
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder serviceModule(ServiceModule serviceModule) {
      // A null argument fails here at once with NullPointerException instead of at build().
      Preconditions.checkNotNull(serviceModule);
      this.serviceModule = serviceModule;
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      Preconditions.checkNotNull(appComponent);
      this.appComponent = appComponent;
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException when either setter was never called, so
     * both are required before build().
     */
    public ServiceInjector build() {
      Preconditions.checkBuilderRequirement(serviceModule, ServiceModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ServiceComponent(serviceModule, appComponent);
    }
  }
}
