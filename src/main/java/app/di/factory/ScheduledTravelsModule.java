package app.di.factory;

import app.driver.travel.ScheduledTravelPresenter;
import app.mvp.contract.ScheduledTravelView;
import app.mvp.view.ScheduledTravelMvpPresenter;
import app.prefs.UserPreferences;
import ir.lorrilix.driver.fragments.ScheduledTravelsFragment;

public class ScheduledTravelsModule {

    private final ScheduledTravelView fragment;

    public ScheduledTravelsModule(ScheduledTravelsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Package-private; each call builds a new ScheduledTravelPresenter around the same fragment,
     * typed as ScheduledTravelMvpPresenter.
     */
    ScheduledTravelMvpPresenter providePresenter(UserPreferences Session) {
        return new ScheduledTravelPresenter<>(fragment,Session);
    }

}
