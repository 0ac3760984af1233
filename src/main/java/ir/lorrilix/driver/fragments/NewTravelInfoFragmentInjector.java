package ir.lorrilix.driver.fragments;

import app.prefs.UserPreferences;

public final class NewTravelInfoFragmentInjector {

  /**
   * Writes the supplied UserPreferences directly into the fragment's package-visible mapHelper
   * field.
   */
  public static void injectPresenter(NewTravelInfoFragment fragment, UserPreferences presenter) {
    fragment.mapHelper = presenter;
  }

}
