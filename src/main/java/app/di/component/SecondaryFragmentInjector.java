package app.di.component;

import ir.lorrilix.driver.fragments.TransactionListFragment;

/**
 * Takes a TransactionListFragment; SecondaryFragmentComponent implements FragmentMembersInjector
 * instead.
 */
public interface SecondaryFragmentInjector {
    void inject(TransactionListFragment fragment);
}
