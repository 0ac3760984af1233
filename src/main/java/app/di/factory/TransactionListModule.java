package app.di.factory;

import app.driver.travel.UnusedPresenter;
import app.prefs.UserPreferences;
import ir.lorrilix.driver.fragments.TransactionListFragment;
import ir.lorrilix.driver.network.TaxiApi;

public class TransactionListModule {

    private final TransactionListFragment fragment;

    public TransactionListModule(TransactionListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Package-private; each call creates a new UnusedPresenter bound to the fragment held since
     * construction.
     */
    UnusedPresenter providePresenter(TaxiApi taxiServer, UserPreferences session) {
        return new UnusedPresenter(fragment, taxiServer, session);
    }


}
