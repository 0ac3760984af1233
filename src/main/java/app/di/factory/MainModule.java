/*
 * Keeps the MainActivity and builds two things from it: a TaxiServerRequests joined with the
 * TaxiApi and the session, and a DrawerAdapter.
 */
package app.di.factory;

import app.adapters.DrawerAdapter;
import app.driver.travel.TaxiServerRequests;
import app.prefs.UserPreferences;
import ir.lorrilix.driver.activities.MainActivity;
import ir.lorrilix.driver.network.TaxiApi;

public class MainModule {

    private final MainActivity activity;

    public MainModule(MainActivity activity) {
        this.activity  = activity;
    }

    TaxiServerRequests providePresenter(TaxiApi taxiServer, UserPreferences session) {
        return new TaxiServerRequests(activity, taxiServer, session);
    }

    /**
     * Needs only the activity; each call creates a new adapter.
     */
    DrawerAdapter provideNavigator() {
        return new DrawerAdapter(activity);
    }

}
