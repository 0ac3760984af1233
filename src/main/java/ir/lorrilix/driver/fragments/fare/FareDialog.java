/*
 * Shows a payment summary with three amounts and lets the driver confirm or close. onAttach builds
 * a FareComponent that attaches a payment presenter and sets preferences. onCreateView inflates
 * the binding, and onActivityCreated then fills the amounts and wires the buttons, so the binding
 * must exist by then. Confirm asks the presenter to request payment of fareCost and passes a
 * FareLinkCallback holding this dialog.
 */
package ir.lorrilix.driver.fragments.fare;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.databinding.DriverContractPaymentDialogBinding;
import app.mvp.base.PresenterFragment;
import app.mvp.contract.LoadingView;
import app.mvp.view.PaymentMvpPresenter;
import app.prefs.UserPreferences;

import ir.lorrilix.driver.activities.MainActivity;
import ir.lorrilix.driver.application.App;
import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.taxi100.driver.R;

public class FareDialog extends PresenterFragment<MainActivity, PaymentMvpPresenter> implements LoadingView {

    DriverContractPaymentDialogBinding binding;

    private final double fareCost;
    private final double baseFare;
    private final double extraFare;

    UserPreferences preferences;

    public FareDialog(double fareCost, double baseFare, double extraFare) {
        this.fareCost = fareCost;
        this.baseFare = baseFare;
        this.extraFare = extraFare;
    }

    private void setupClickListeners() {
        binding.confirmButton.setOnClickListener(v -> {
            setLoading(true);
            // With no presenter, no request is sent, yet loading is still switched on and the
            // dialog is dismissed. dismiss() runs right after the request is issued, before the
            // callback fires.
            if(getPresenter()!=null) getPresenter().requestPayment(fareCost, new FareLinkCallback(this));
            dismiss();
        });

        binding.closeButton.setOnClickListener(v -> {
            dismiss();
        });
    }

    /**
     * Any exception is swallowed, so a call before onCreateView, while binding is still null, does
     * nothing instead of throwing.
     */
    public void setLoading(boolean loading) {
        try {
            if (binding.confirmButton != null) {
                binding.confirmButton.setLoading(loading);
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // baseFare goes to creditValueText and extraFare to minCreditValueText; each amount passes
        // through getFormatedText and then into the cst_by_unit format string.
        binding.creditValueText.setText(String.format(AndroidUtilities.getString(R.string.cst_by_unit), AndroidUtilities.getFormatedText(baseFare)));
        binding.payCostValueText.setText(String.format(AndroidUtilities.getString(R.string.cst_by_unit), AndroidUtilities.getFormatedText(fareCost)));
        binding.minCreditValueText.setText(String.format(AndroidUtilities.getString(R.string.cst_by_unit), AndroidUtilities.getFormatedText(extraFare)));
        setupClickListeners();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A new component is built on every attach, so each attach gets its own presenter.
        FareComponent.builder()
                .setModule(new FareDialogModule(this))
                .setAppComponent(App.getAppFromActivity(getHostActivity()).component)
                .build()
                .injectMembers(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DriverContractPaymentDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

}
