package app.di.component;

import ir.lorrilix.driver.fragments.AcceptedTravelsFragment;

/**
 * Implemented by MainFragmentComponent; inject only sets the AcceptedTravelsFragment presenter.
 */
public interface MainFragmentInjector {
    void inject(AcceptedTravelsFragment fragment);
}
