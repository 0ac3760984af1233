package app.di.component;

import ir.lorrilix.driver.fragments.TransactionListFragment;

/**
 * Takes a TransactionListFragment; IncomeFragmentComponent implements IncomeFragmentMembersInjector
 * instead.
 */
public interface SecondaryFragmentInjector {
    void inject(TransactionListFragment fragment);
}
