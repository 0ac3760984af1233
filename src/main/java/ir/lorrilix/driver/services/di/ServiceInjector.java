/*
 * Injection entry point that ServiceComponent implements for BackgroundLocationService.
 */
package ir.lorrilix.driver.services.di;

import ir.lorrilix.driver.Map.BackgroundLocationService;

@SuppressWarnings("ALL")
public interface ServiceInjector {

  void inject(BackgroundLocationService service);
}
