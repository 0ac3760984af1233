package ir.lorrilix.driver.fragments.fare;

import app.prefs.UserPreferences;

public final class FareDialogInjector {
  /**
   * Sets the package-private preferences field, so this class must stay in FareDialog's package.
   */
  public static void setPreferences(FareDialog instance, UserPreferences preferences) {
    instance.preferences = preferences;
  }
}
