/*
 * Contract for filling an IncomeFragment's fields; IncomeFragmentComponent implements it.
 */
package app.di.component;

import ir.lorrilix.driver.fragments.IncomeFragment;

/**
 * Single operation handed an IncomeFragment; it returns nothing, so all work happens on that
 * instance.
 */
public interface IncomeFragmentMembersInjector {
    void injectMembers(IncomeFragment fragment);
}
