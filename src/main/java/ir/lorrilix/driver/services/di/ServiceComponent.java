package ir.lorrilix.driver.services.di;

import ir.lorrilix.driver.Map.BackgroundLocationService;
import ir.lorrilix.driver.Map.BackgroundLocationServiceBinder;
import ir.lorrilix.driver.application.AppComponent;
import ir.lorrilix.driver.network.TaxiApi;

import app.prefs.UserPreferences;

/**
 * A fresh TravelRequester is built on every inject call.
 */
@SuppressWarnings("ALL")
public final class ServiceComponent implements ServiceInjector {

  private i.a.a<BackgroundLocationService> serviceProvider;
  private final AppComponent appComponent;

  private ServiceComponent(ServiceModule serviceModule, AppComponent appComponent) {
    this.appComponent = appComponent;
    initialize(serviceModule, appComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The requester gets the module's service from serviceProvider, not the instance passed to
   * inject.
   */
  private TravelRequester travelRequester() {
    BackgroundLocationService service = serviceProvider.get();
    TaxiApi api = appComponent.getAltApiService();
    f.a.b.c(api);
    UserPreferences session = appComponent.getConfig();
    f.a.b.c(session);
    return new TravelRequester(service, api, session);
  }

  /**
   * appComponent is not used here; it is read later, on each injection.
   */
  private void initialize(ServiceModule serviceModule, AppComponent appComponent) {
    serviceProvider = f.a.a.a(ServiceFactory.create(serviceModule));
  }

  private BackgroundLocationService injectBackgroundLocationService(BackgroundLocationService service) {
    // The requester is set before the session. The two sessions come from separate
    // getConfig() calls.
    BackgroundLocationServiceBinder.setTrackerListener(service, travelRequester());
    UserPreferences session = appComponent.getConfig();
    f.a.b.c(session);
    BackgroundLocationServiceBinder.setLocationCallback(service, session);
    return service;
  }

  @Override
  public void inject(BackgroundLocationService service) {
    injectBackgroundLocationService(service);
  }

  public static final class Builder {

    private ServiceModule serviceModule;
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder serviceModule(ServiceModule serviceModule) {
      f.a.b.b(serviceModule);
      this.serviceModule = serviceModule;
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      f.a.b.b(appComponent);
      this.appComponent = appComponent;
      return this;
    }

    public ServiceInjector build() {
      f.a.b.a(serviceModule, ServiceModule.class);
      f.a.b.a(appComponent, AppComponent.class);
      return new ServiceComponent(serviceModule, appComponent);
    }
  }
}
