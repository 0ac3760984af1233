/*
 * Contract through which a built component fills in a ChangePassFragment's dependencies.
 */
package app.di.component;

import ir.lorrilix.driver.fragments.ChangePassFragment;

public interface ChangePassFragmentInjector {
    void inject(ChangePassFragment fragment);
}
