/*
 * Contract that RequestListFragmentComponent implements to fill a RequestListFragment.
 */
package app.di.component;

import ir.lorrilix.driver.fragments.RequestListFragment;

/**
 * Takes a RequestListFragment; callers must pass exactly that fragment type.
 */
public interface RequestListFragmentInjector {
    void inject(RequestListFragment fragment);
}
