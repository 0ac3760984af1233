/*
 * Static setters give a ChangePassFragment its UserPreferences session and ChangePassPresenter by
 * assigning its fields; calling one again replaces the earlier value.
 */
package ir.lorrilix.driver.fragments;

import app.driver.travel.ChangePassPresenter;
import app.prefs.UserPreferences;

public final class ChangePassFragmentInjector {
    public static void injectSession(ChangePassFragment changePassFragment, UserPreferences session) {
        changePassFragment.session = session;
    }

    public static void injectPresenter(ChangePassFragment changePassFragment, ChangePassPresenter presenter) {
        changePassFragment.presenter = presenter;
    }
}
