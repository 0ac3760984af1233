/*
 * Lists subscription plans in a bottom sheet and starts payment for the selected plan through
 * MainActivity's server requests. As a SubscriptionView it receives the request's results:
 * showStatus for messages, showSubscriptionDetails for a bank address to open, and
 * showSubscription for an active subscription. onCreate sets the content, binds the annotated
 * views through ButterKnife, and builds the list. All activity access goes through
 * getMainActivity, which reads the owner set in the constructor.
 */
package ir.lorrilix.driver.dialogs;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.mvp.contract.SwitchView;
import app.mvp.contract.SubscriptionView;
import app.adapters.SubscribePlanAdapter;

import ir.lorrilix.driver.activities.MainActivity;
import ir.lorrilix.driver.application.App;
import ir.lorrilix.driver.models.SubscribePlanModel;
import ir.lorrilix.driver.models.SubscriptionModel;
import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.driver.utils.CustomDynamicButton;
import ir.lorrilix.driver.utils.ItemSpacingDecoration;
import ir.lorrilix.taxi100.driver.R;

import java.util.ArrayList;

public class SubscribePlansDialog extends BottomSheetDialog implements SubscriptionView {
    @BindView(R.id.spd_list)
    RecyclerView list;
    private LinearLayoutManager layoutManager;

    private SubscribePlanAdapter plansAdapter;
    /**
     * The empty list is replaced by the constructor's plan list.
     */
    ArrayList<SubscribePlanModel> plans = new ArrayList<>();
    SwitchView listener;

    @BindView(R.id.spd_close_btn)
    AppCompatImageView closeBtn;

    @BindView(R.id.spd_confirm_btn)
    CustomDynamicButton confirmBtn;

    /**
     * context must be a MainActivity, or the cast throws ClassCastException.
     */
    public SubscribePlansDialog(@NonNull Context context, int themeResId, ArrayList<SubscribePlanModel> planList, SwitchView listener) {
        super(context, themeResId);
        plans = planList;
        this.listener = listener;
        setOwnerActivity((MainActivity) context);
    }

    /**
     * Ends the confirm button's loading state before showing the message.
     */
    @Override
    public void showStatus(String status) {
        setConfirmLoading(false);

        AndroidUtilities.showMessage(status, getMainActivity());
    }

    /**
     * Opens the bank address; if no app handles it, a message is shown, but the tracking number is
     * still stored and the sheet closes. With no owner activity nothing happens and the button
     * keeps loading.
     */
    @Override
    public void showSubscriptionDetails(String bankAddress, String trackingNo) {
        try {
            if (getMainActivity() != null) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(bankAddress));
                    getMainActivity().startActivity(intent);

                } catch (ActivityNotFoundException e) {
                    AndroidUtilities.showMessage(AndroidUtilities.getString(R.string.bankErr), getMainActivity());
                }

                getMainActivity().trackingNo = trackingNo;
                setConfirmLoading(false);

                dismiss();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    /**
     * Stores the subscription on App, notifies the listener if one is still set, and closes.
     */
    @Override
    public void showSubscription(SubscriptionModel subscriptionModel) {
        setConfirmLoading(false);

        App.subscription = subscriptionModel;
        if (listener != null)
            listener.onEnabled();

        dismiss();
    }

    /**
     * Returns null when no owner is set, which the callers check.
     */
    public MainActivity getMainActivity() {
        return getOwnerActivity() != null ? (MainActivity) getOwnerActivity() : null;
    }

    public void setupList() {
        // Built on the plans passed to the constructor, so that list must be non-null before
        // onCreate.
        plansAdapter = new SubscribePlanAdapter(plans, 0);
        layoutManager = new LinearLayoutManager(getOwnerActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        list.setLayoutManager(layoutManager);

        list.setAdapter(plansAdapter);
        list.setHasFixedSize(true);

        ItemSpacingDecoration itemSpacingDecoration = new ItemSpacingDecoration(getOwnerActivity(), 0, 0, 0, 10);
        list.addItemDecoration(itemSpacingDecoration);
    }

    public void setConfirmLoading(boolean isLoading) {
        try {
            if (confirmBtn != null)
                confirmBtn.setLoading(isLoading);
        } catch (Exception e) {
        }
    }

    /**
     * Confirm shows loading, then sends the selected plan's id only when the activity, its server
     * requests and the adapter all exist; otherwise the button stays loading. getSelectedPlan must
     * return a plan.
     */
    @OnClick({R.id.spd_close_btn, R.id.spd_confirm_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.spd_confirm_btn:
                if (App.getInstance().getHelper().isNetworkAvailable()) {
                    setConfirmLoading(true);

                    if (getMainActivity() != null && getMainActivity().getServerRequests() != null && plansAdapter != null)
                        getMainActivity().getServerRequests().requestSubscriptionPayment(plansAdapter.getSelectedPlan().getId(), this);
                } else
                    showStatus(AndroidUtilities.getString(R.string.checkYourConnection));

                break;
            case R.id.spd_close_btn:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opens the sheet fully expanded on show instead of at its collapsed peek height, using
        // the material container's design_bottom_sheet id.
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog d = (BottomSheetDialog) dialog;
                FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.subscription_plans_dialog);
        // Must follow setContentView, because the binding looks its views up in this dialog's
        // content.
        ButterKnife.bind(this);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        getWindow().setLayout(lp.width, lp.height);

        // Unlike the travel offer, this sheet closes on back or an outside tap.
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        setupList();
    }

    @Override
    protected void onStop() {
        super.onStop();

        try {
            // With the listener gone, a subscription result arriving after stop still closes the
            // sheet but calls no onEnabled.
            listener = null;
        } catch (Exception e) {
        }
    }
}
