package app.di.factory;

import app.driver.travel.TransactionListPresenter;
import app.prefs.UserPreferences;
import ir.lorrilix.driver.fragments.TransactionListFragment;
import ir.lorrilix.driver.network.TaxiApi;

public class TransactionListModule {

    private final TransactionListFragment fragment;

    public TransactionListModule(TransactionListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Package-private; each call creates a new TransactionListPresenter bound to the fragment held since
     * construction.
     */
    TransactionListPresenter providePresenter(TaxiApi taxiServer, UserPreferences session) {
        return new TransactionListPresenter(fragment, taxiServer, session);
    }


}
