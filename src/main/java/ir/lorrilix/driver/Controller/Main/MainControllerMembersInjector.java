package ir.lorrilix.driver.Controller.Main;

import app.prefs.UserPreferences;

public final class MainControllerMembersInjector {
  /**
   * The preferences are stored in userPreferences. No other field is set here.
   */
  public static void injectUserPreferences(MainController instance, UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
