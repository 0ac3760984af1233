/*
 * Supplies the payment presenter: each providePresenter call builds a new PaymentPresenter for the
 * stored dialog with the preferences passed in.
 */
package ir.lorrilix.driver.fragments.fare;

import app.mvp.view.PaymentMvpPresenter;
import app.prefs.UserPreferences;
import app.driver.travel.PaymentPresenter;

public class FareDialogModule {

    private final FareDialog fragment;

    public FareDialogModule(FareDialog fragment) {
        this.fragment = fragment;
    }

    PaymentMvpPresenter providePresenter(UserPreferences preferences) {
        return new PaymentPresenter<>(fragment, preferences);
    }
}
