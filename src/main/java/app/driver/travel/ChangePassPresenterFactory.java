/*
 * Public entry point for building a ChangePassPresenter from outside its package; it passes its
 * three arguments through unchanged to the package-private constructor.
 */
package app.driver.travel;

import app.prefs.UserPreferences;

import ir.lorrilix.driver.fragments.ChangePassFragment;
import ir.lorrilix.driver.network.TaxiApi;

public final class ChangePassPresenterFactory {
  public static ChangePassPresenter create(ChangePassFragment view, TaxiApi api, UserPreferences session) {
    return new ChangePassPresenter(view, api, session);
  }
}
