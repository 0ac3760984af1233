package app.di.component;

import ir.lorrilix.driver.fragments.AcceptedTravelsFragment;

/**
 * Implemented by AcceptedTravelsFragmentComponent; inject only sets the AcceptedTravelsFragment presenter.
 */
public interface AcceptedTravelsFragmentInjector {
    void inject(AcceptedTravelsFragment fragment);
}
