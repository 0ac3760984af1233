/*
 * Contract a component implements to supply a TravelListFragment's dependencies in one inject
 * call.
 */
package app.di.component;

import ir.lorrilix.driver.fragments.TravelListFragment;

/**
 * Takes a TravelListFragment; callers must pass exactly that fragment type.
 */
public interface TravelListFragmentInjector {
    void inject(TravelListFragment fragment);
}
