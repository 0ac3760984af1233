/*
 * Contract through which a built component fills in an AboutUsFragment's dependencies.
 */
package app.di.component;

import ir.lorrilix.driver.fragments.AboutUsFragment;

public interface AboutUsFragmentInjector {
    void inject(AboutUsFragment fragment);
}
