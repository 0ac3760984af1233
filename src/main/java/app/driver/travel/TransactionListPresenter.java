/*
 * Presenter type for the transaction list. It is built from a fragment, a TaxiApi and a
 * UserPreferences, and it offers callers no methods.
 */
package app.driver.travel;

import app.prefs.UserPreferences;
import ir.lorrilix.driver.fragments.TransactionListFragment;
import ir.lorrilix.driver.network.TaxiApi;

/**
 * The constructor takes a fragment, an API and a session but keeps none of them.
 */
public class TransactionListPresenter {

    public TransactionListPresenter(TransactionListFragment fragment, TaxiApi apiService, UserPreferences session) {
    }
}
