package ir.lorrilix.driver.Controller.Main;

import app.prefs.UserPreferences;

public final class MainControllerMembersInjector {
  /**
   * The preferences are stored in driverStatusHolder. No other field is set here.
   */
  public static void injectUserPreferences(MainController instance, UserPreferences userPreferences) {
    instance.driverStatusHolder = userPreferences;
  }
}
