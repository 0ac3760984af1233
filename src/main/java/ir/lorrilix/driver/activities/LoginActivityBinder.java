package ir.lorrilix.driver.activities;

import app.driver.travel.LoginPresenter;
import app.prefs.UserPreferences;

/**
 * Injection setters whose names do not match their fields: setAuthProvider sets session and
 * setSessionStore sets loginPresenter.
 */
public final class LoginActivityBinder {
    public static void setAuthProvider(LoginActivity instance, UserPreferences value) {
        instance.session = value;
    }
    public static void setSessionStore(LoginActivity instance, LoginPresenter value) {
        instance.loginPresenter = value;
    }
}
