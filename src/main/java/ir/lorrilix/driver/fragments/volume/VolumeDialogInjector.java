package ir.lorrilix.driver.fragments.volume;

import app.prefs.UserPreferences;

public final class VolumeDialogInjector {
  /**
   * Sets the package-private preferences field, so this class must stay in VolumeDialog's package.
   */
  public static void setPreferences(VolumeDialog instance, UserPreferences preferences) {
    instance.preferences = preferences;
  }
}
