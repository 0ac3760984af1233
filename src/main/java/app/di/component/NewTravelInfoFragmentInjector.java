/*
 * Single-method contract for injecting a NewTravelInfoFragment.
 */
package app.di.component;

import ir.lorrilix.driver.fragments.NewTravelInfoFragment;

public interface NewTravelInfoFragmentInjector {
    void inject(NewTravelInfoFragment fragment);
}
