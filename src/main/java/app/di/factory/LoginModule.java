/*
 * Keeps the LoginActivity and builds a LoginPresenter from it, the given TaxiApi and the session
 * on each providePresenter call; it returns the concrete LoginPresenter type rather than an
 * interface.
 */
package app.di.factory;

import app.driver.travel.LoginPresenter;
import app.prefs.UserPreferences;
import ir.lorrilix.driver.activities.LoginActivity;
import ir.lorrilix.driver.network.TaxiApi;

public class LoginModule {

    private final LoginActivity activity;

    public LoginModule(LoginActivity activity) {
        this.activity  = activity;
    }

    LoginPresenter providePresenter(TaxiApi taxiServer, UserPreferences session) {
        return new LoginPresenter(activity, taxiServer, session);
    }

}
