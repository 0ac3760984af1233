/*
 * Holds the accepted-request fragment as a DriverView and builds a MaskedCallPresenter around it
 * and a session each time providePresenter runs.
 */
package app.di.factory;

import app.driver.travel.MaskedCallPresenter;
import app.mvp.contract.DriverView;
import app.mvp.view.MaskedCallMvpPresenter;
import app.prefs.UserPreferences;
import ir.lorrilix.driver.fragments.AcceptedRequestFragment;

public class AcceptedRequestModule {

    private final DriverView fragment;

    public AcceptedRequestModule(AcceptedRequestFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Package-private, so only code in app.di.factory can call it.
     */
    MaskedCallMvpPresenter providePresenter(UserPreferences Session) {
        return new MaskedCallPresenter<>(fragment,Session);
    }

}
