package ir.lorrilix.driver.fragments.fare;

import app.prefs.UserPreferences;

public final class FareDialogInjector {
  /**
   * Sets the package-private presenter3 field, so this class must stay in FareDialog's package.
   */
  public static void setPresenter(FareDialog instance, UserPreferences presenter) {
    instance.presenter3 = presenter;
  }
}
