/*
 * Stores the accepted-travel-info fragment through DriverView and pairs it with a session in a new
 * ScheduleTravelPresenter on each call.
 */
package app.di.factory;

import app.driver.travel.ScheduleTravelPresenter;
import app.mvp.contract.DriverView;
import app.mvp.view.ScheduleTravelMvpPresenter;
import app.prefs.UserPreferences;
import ir.lorrilix.driver.fragments.AcceptedTravelInfoFragment;

public class AcceptedTravelInfoModule {

    private final DriverView fragment;

    public AcceptedTravelInfoModule(AcceptedTravelInfoFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Package-private; reachable only from classes in this package, such as
     * AcceptedTravelInfoPresenterFactory.
     */
    ScheduleTravelMvpPresenter providePresenter(UserPreferences Session) {
        return new ScheduleTravelPresenter<>(fragment,Session);
    }

}
