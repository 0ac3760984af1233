/*
 * Shows a trip's invoice as a full-screen dialog that the user cannot cancel: two server messages,
 * income, cost after discount and, unless the fee type is subscription, the commission. The
 * constructor only stores the initial data, and onCreate inflates the layout, looks up every view,
 * binds that data and wires the three buttons. The update button calls loadFactor, which asks the
 * activity's server requests for fresh data and rebinds it through bindFactor, showing a small
 * progress bar meanwhile. The OK button sends status 5 to the activity, and the back button
 * dismisses the dialog.
 */
package ir.lorrilix.driver.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import ir.lorrilix.driver.activities.MainActivity;
import ir.lorrilix.driver.application.App;
import ir.lorrilix.driver.models.ServerObj;
import ir.lorrilix.driver.network.ResultCallback;
import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.driver.utils.Components.BoldTextView;
import ir.lorrilix.driver.utils.Components.CustomWaitLoading;
import ir.lorrilix.driver.utils.Components.RadialProgressView;
import ir.lorrilix.driver.utils.RialTextView;
import ir.lorrilix.taxi100.driver.R;

/**
 * Registers itself as its own show and dismiss listener in onCreate, and onDismiss unregisters
 * both.
 */
public class TravelFactorDialog extends Dialog implements DialogInterface.OnShowListener, DialogInterface.OnDismissListener {
    MainActivity activity;
    ServerObj.FactorData factorData;
    ProgressBar updateProgress;
    BoldTextView messageOne;
    RelativeLayout updateButton;
    AppCompatImageView backButton;
    BoldTextView messageTwo;
    RelativeLayout secondDestinationLayout;
    RialTextView commissionText;
    BoldTextView incomeText;
    BoldTextView costText;
    /**
     * Public, unlike the other views, so code outside the dialog can reach it; like every view
     * field here it stays null until onCreate runs.
     */
    public FrameLayout okButton;
    BoldTextView okButtonText;
    RadialProgressView loadingView;
    private CustomWaitLoading waitLoading;

    /**
     * The views do not exist yet, so the data is only stored here and bound later, when the dialog
     * is first created.
     */
    public TravelFactorDialog(MainActivity activity, @NonNull ServerObj.FactorData factorData) {
        super(activity);
        this.activity = activity;
        this.factorData = factorData;
    }

    /**
     * Swaps the OK label for the spinner and back. Each view is null-checked because the fields
     * are set only in onCreate, so a call before the dialog is shown does nothing.
     */
    public void setLoading(boolean loading) {
        try {
            if (!loading) {
                if (loadingView != null)
                    loadingView.setVisibility(View.GONE);
                if (okButtonText != null)
                    okButtonText.setVisibility(View.VISIBLE);
            } else {
                if (loadingView != null)
                    loadingView.setVisibility(View.VISIBLE);
                if (okButtonText != null)
                    okButtonText.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Toggles the progress bar beside the update button; it is a no-op until onCreate has found
     * that bar.
     */
    public void setUpdateProgressVisible(boolean visible) {
        try {
            if (!visible) {
                if (updateProgress != null)
                    updateProgress.setVisibility(View.GONE);
            } else {
                if (updateProgress != null)
                    updateProgress.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * The network check runs first, so the offline branch never sends a request. It still hides
     * the progress bar, in case an earlier call left it showing. The flag only controls whether
     * the bar appears; both callback paths hide it again.
     */
    public void loadFactor(boolean isEnableProgress) {
        if (App.getInstance().getHelper().isNetworkAvailable()) {
            if (isEnableProgress)
                setUpdateProgressVisible(true);
            activity.getServerRequests().getTravelFactor(new ResultCallback() {
                @Override
                public void onSuccess(Object... data) {
                    setUpdateProgressVisible(false);
                    // Assumes the first callback value is a FactorData; it replaces the stored
                    // data and refreshes every bound view.
                    bindFactor((ServerObj.FactorData) data[0]);
                }

                @Override
                public void onError(String errorMessage) {
                    setUpdateProgressVisible(false);
                    activity.showMessage(AndroidUtilities.getString(R.string.defaultErr));
                }
            });
        } else {
            setUpdateProgressVisible(false);
            activity.showMessage(AndroidUtilities.getString(R.string.checkYourConnection));
        }
    }

    @Override
    public void cancel() {
        super.cancel();

    }

    /**
     * Stores the argument even when it is null, but a null leaves every view unchanged. The cost
     * line shows cost minus discount: a cost of 50000 with a discount of 5000 is formatted from
     * 45000.
     */
    public void bindFactor(ServerObj.FactorData factorData) {
        this.factorData = factorData;
        if (factorData != null) {
            if (messageOne != null)
                messageOne.setText(factorData.getMessages().factor_message_one);
            if (messageTwo != null)
                messageTwo.setText(factorData.getMessages().factor_message_two);
            if (incomeText != null)
                incomeText.
                        setText(String.format(
                                AndroidUtilities.getString(R.string.incomeByUnit),
                                AndroidUtilities.getFormatedText(factorData.getIncome())));
            if (costText != null)
                costText.setText(String.format(
                        AndroidUtilities.getString(R.string.cst_by_unit),
                        AndroidUtilities.getFormatedText(factorData.getCost() - factorData.getDiscount_amount())));
            // Writes the app-wide static subscription field on every bind, including binds made by
            // a reload.
            App.subscription = factorData.getSubscriptionData();
            // The match ignores case, so "Subscription" also hides the commission layout. In that
            // branch the commission text is never written.
            if (App.feeType.equalsIgnoreCase("subscription")) {
                if (secondDestinationLayout != null)
                    secondDestinationLayout.setVisibility(View.GONE);
            } else {
                if (commissionText != null)
                    commissionText.
                            setText(String.format(
                                    AndroidUtilities.getString(R.string.cst_by_unit),
                                    AndroidUtilities.getFormatedText(factorData.getCommission_amount())));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.travel_factor);
        // The back key and outside taps cannot close the dialog; only the back button's dismiss()
        // does.
        setCancelable(false);
        Window window = getWindow();
        // A match-parent size plus a null background removes the default dialog frame, so the
        // layout fills the screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(null);
        setOnShowListener(this);
        setOnDismissListener(this);
        // Any exception from a missing view or from the tinting skips every later line, leaving
        // the dialog shown but partly wired.
        try {
            waitLoading = new CustomWaitLoading(activity).cancelable(true);
            updateProgress = findViewById(R.id.travel_factor_update_loading);
            // Older platforms are tinted through DrawableCompat, newer ones through a color filter
            if (Build.VERSION.SDK_INT < 21) {
                // Wraps the drawable so DrawableCompat can tint it, then unwraps it before setting
                // it back.
                Drawable mDrawable = DrawableCompat.wrap(updateProgress.getIndeterminateDrawable());
                DrawableCompat.setTint(mDrawable, ContextCompat.getColor(activity, R.color.secondaryColor));
                updateProgress.setIndeterminateDrawable(DrawableCompat.unwrap(mDrawable));
            } else
                updateProgress.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(activity, R.color.secondaryColor), PorterDuff.Mode.SRC_IN);
            loadingView = findViewById(R.id.travel_factor_popup_loading);
            okButtonText = findViewById(R.id.travel_factor_popup_ok_btn_txt);
            updateButton = findViewById(R.id.travel_factor_update_btn);
            messageOne = findViewById(R.id.travel_factor_message_one);
            backButton = findViewById(R.id.travel_factor_back_btn);
            messageTwo = findViewById(R.id.travel_factor_message_two);
            secondDestinationLayout = findViewById(R.id.travel_factor_popup_second_destination_layout);
            commissionText = findViewById(R.id.travel_factor_layout_commission_amount_txt);
            incomeText = findViewById(R.id.travel_factor_layout_income_txt);
            costText = findViewById(R.id.travel_factor_layout_cost_txt);
            okButton = findViewById(R.id.travel_factor_ok_btn);
            // Runs after every lookup so that the null checks in bindFactor find real views.
            bindFactor(factorData);
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disabled before the status call so repeated taps send it only once; nothing
                    // in this class enables it again.
                    okButton.setEnabled(false);
                    // Passes status code 5 to the activity, which handles the request.
                    activity.updateTripStatus(5);
                }
            });
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Re-enables the activity's factorButton before closing, so it can be used
                    // again.
                    activity.factorButton.setEnabled(true);
                    dismiss();
                }
            });
            updateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes true so the progress bar shows while the request runs.
                    loadFactor(true);
                }
            });
        } catch (Exception e) { }

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Drops both listeners that onCreate registered.
        setOnShowListener(null);
        setOnDismissListener(null);
    }

    @Override
    public void onShow(DialogInterface dialog) {

    }
}
