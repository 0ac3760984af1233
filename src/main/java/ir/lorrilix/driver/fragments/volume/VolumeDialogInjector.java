package ir.lorrilix.driver.fragments.volume;

import app.prefs.UserPreferences;

public final class VolumeDialogInjector {
  /**
   * Sets the package-private presenter field, so this class must stay in VolumeDialog's package.
   */
  public static void setPresenter(VolumeDialog instance, UserPreferences presenter) {
    instance.presenter = presenter;
  }
}
