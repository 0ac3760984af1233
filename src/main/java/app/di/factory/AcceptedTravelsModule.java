/*
 * Keeps the accepted-travels fragment as a TravelListView and, given a session, wraps both in a
 * presenter for the list screen.
 */
package app.di.factory;

import app.driver.travel.ClaimedSchedulePresenter;
import app.mvp.contract.TravelListView;
import app.mvp.view.ClaimedScheduleMvpPresenter;
import app.prefs.UserPreferences;
import ir.lorrilix.driver.fragments.AcceptedTravelsFragment;

public class AcceptedTravelsModule {

    /**
     * The constructor's AcceptedTravelsFragment is stored through TravelListView, so it must
     * implement that interface for this to compile.
     */
    private final TravelListView fragment;

    public AcceptedTravelsModule(AcceptedTravelsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Package-private; returns a new ClaimedSchedulePresenter each time, exposed only through the
     * ClaimedScheduleMvpPresenter type.
     */
    ClaimedScheduleMvpPresenter providePresenter(UserPreferences Session) {
        return new ClaimedSchedulePresenter<>(fragment,Session);
    }

}
