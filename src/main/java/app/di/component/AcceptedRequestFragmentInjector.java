/*
 * Contract through which a built component fills in an AcceptedRequestFragment's dependencies.
 */
package app.di.component;

import ir.lorrilix.driver.fragments.AcceptedRequestFragment;

public interface AcceptedRequestFragmentInjector {
    void inject(AcceptedRequestFragment fragment);
}
