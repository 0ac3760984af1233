package ir.lorrilix.driver.fragments;

import app.prefs.UserPreferences;

public final class NewTravelInfoFragmentInjector {

  /**
   * Writes the supplied UserPreferences directly into the fragment's package-visible preferences
   * field.
   */
  public static void injectPresenter(NewTravelInfoFragment fragment, UserPreferences presenter) {
    fragment.preferences = presenter;
  }

}
