/*
 * Static setters that write a UserPreferences and a LoginPresenter straight into a LoginActivity's
 * fields, so code outside the activity can inject them.
 */
package ir.lorrilix.driver.activities;

import app.driver.travel.LoginPresenter;
import app.prefs.UserPreferences;

/**
 * Injection setters for LoginActivity's session and loginPresenter fields.
 */
public final class LoginActivityBinder {
    public static void setSession(LoginActivity instance, UserPreferences value) {
        instance.session = value;
    }
    public static void setLoginPresenter(LoginActivity instance, LoginPresenter value) {
        instance.loginPresenter = value;
    }
}
