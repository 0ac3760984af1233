/*
 * Contract through which a built component fills in an AcceptedTravelInfoFragment's dependencies.
 */
package app.di.component;

import ir.lorrilix.driver.fragments.AcceptedTravelInfoFragment;

public interface AcceptedTravelInfoFragmentInjector {
    void inject(AcceptedTravelInfoFragment fragment);
}
