/*
 * Holds the service given at construction; ServiceFactory reads it through getService() as the
 * instance to inject.
 */
package ir.lorrilix.driver.services.di;

import ir.lorrilix.driver.Map.BackgroundLocationService;

@SuppressWarnings("ALL")
public class ServiceModule {

  private final BackgroundLocationService service;

  public ServiceModule(BackgroundLocationService service) {
    this.service = service;
  }

  public BackgroundLocationService getService() {
    return service;
  }
}
