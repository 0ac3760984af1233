/*
 * Keeps the new-travel fragment as a DriverView and combines it with a session into a new
 * TravelActionsPresenter on every providePresenter call.
 */
package app.di.factory;

import app.driver.travel.TravelActionsPresenter;
import app.mvp.contract.DriverView;
import app.mvp.view.TravelActionsMvpPresenter;
import app.prefs.UserPreferences;
import ir.lorrilix.driver.fragments.NewTravelInfoFragment;

public class NewTravelInfoModule {

    private final DriverView fragment;

    public NewTravelInfoModule(NewTravelInfoFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Package-private; called through NewTravelInfoPresenterFactory.
     */
    TravelActionsMvpPresenter providePresenter(UserPreferences Session) {
        return new TravelActionsPresenter<>(fragment,Session);
    }

}
