package app.di.factory;

import app.driver.travel.ScheduledTravelPresenter;
import app.mvp.contract.ScheduledTravelView;
import app.mvp.view.CountView;
import app.prefs.UserPreferences;
import ir.lorrilix.driver.fragments.ScheduledTravelsFragment;

public class ScheduledTravelsModule {

    private final ScheduledTravelView fragment;

    public ScheduledTravelsModule(ScheduledTravelsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Package-private; each call builds a new ScheduledTravelPresenter around the same fragment,
     * typed as CountView.
     */
    CountView providePresenter(UserPreferences Session) {
        return new ScheduledTravelPresenter<>(fragment,Session);
    }

}
