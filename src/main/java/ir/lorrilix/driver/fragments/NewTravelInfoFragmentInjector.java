package ir.lorrilix.driver.fragments;

import app.prefs.UserPreferences;

public final class NewTravelInfoFragmentInjector {

  /**
   * Writes the supplied UserPreferences directly into the fragment's package-visible preferences
   * field.
   */
  public static void injectPreferences(NewTravelInfoFragment fragment, UserPreferences preferences) {
    fragment.preferences = preferences;
  }

}
