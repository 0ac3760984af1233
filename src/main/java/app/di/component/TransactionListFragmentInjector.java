/*
 * One-method injection contract: an implementing component receives a TransactionListFragment and
 * supplies its dependencies.
 */
package app.di.component;

import ir.lorrilix.driver.fragments.TransactionListFragment;

/**
 * Implemented by TransactionListFragmentComponent for a TransactionListFragment.
 */
public interface TransactionListFragmentInjector {
    void inject(TransactionListFragment fragment);
}
