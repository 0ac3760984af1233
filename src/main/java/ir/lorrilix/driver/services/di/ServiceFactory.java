/*
 * Provider that returns the BackgroundLocationService held by a ServiceModule; get() and the
 * static provideService(...) both read it through getService() and throw NullPointerException when
 * it is null.
 */
package ir.lorrilix.driver.services.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;

import ir.lorrilix.driver.Map.BackgroundLocationService;

@SuppressWarnings("ALL")
public final class ServiceFactory implements Provider<BackgroundLocationService> {

  private final ServiceModule module;

  public ServiceFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public BackgroundLocationService get() {
    // No caching here: each get() asks the module again, and ServiceComponent adds reuse by
    // wrapping this in DoubleCheck.
    return provideService(module);
  }

  public static ServiceFactory create(ServiceModule module) {
    return new ServiceFactory(module);
  }

  public static BackgroundLocationService provideService(ServiceModule instance) {
    BackgroundLocationService service = instance.getService();
    Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }
}
