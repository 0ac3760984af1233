/*
 * Drives the main map overlay of the driver app: it shows the driver's credit, travel counts and
 * online switch, and lets the driver reload status, toggle the heat map, buy a subscription or pay
 * contract debt. onViewReady sets things up in a fixed order: inject dependencies, bind views,
 * tint the spinner, set the initial switch state, create the notification helper, request driver
 * status, attach listeners, then apply feature flags. A status result flows through
 * onDriverStatusReceived, which refreshes counts and credit, may force the driver offline, shows
 * the block and credit dialogs, and ends in updateSubscriptionState. That method picks between
 * showRemainingSubscription and showBuySubscription. The code shares state with the rest of the
 * app through App's static fields (feeType, contract, subscription, feature flags), the session
 * and the injected preferences.
 */
package ir.lorrilix.driver.Controller.Main;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.mvp.view.MainMvpPresenter;
import app.mvp.contract.SwitchView;
import app.mvp.base.PresenterMvpController;
import app.mvp.base.BaseActivity;
import app.map.callback.CancelableListener;
import app.prefs.UserPreferences;

import io.sentry.Sentry;

import ir.lorrilix.driver.activities.MainActivity;
import ir.lorrilix.driver.application.App;
import ir.lorrilix.driver.dialogs.SubscribePlansDialog;
import ir.lorrilix.driver.fragments.fare.FareDialog;
import ir.lorrilix.driver.models.DriverStatusModel;
import ir.lorrilix.driver.network.ResultCallback;
import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.driver.utils.Components.BoldTextView;
import ir.lorrilix.driver.utils.Components.CustomSwitch;
import ir.lorrilix.driver.utils.Components.CustomWaitLoading;
import ir.lorrilix.driver.utils.CustomDynamicButton;
import ir.lorrilix.driver.utils.BusEvent;
import ir.lorrilix.driver.utils.LoadingDialog;
import ir.lorrilix.driver.utils.TaskHelper;
import ir.lorrilix.driver.utils.ErrorLogger;
import ir.lorrilix.driver.utils.NotificationHelper;
import ir.lorrilix.taxi100.driver.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Main screen controller; as a SwitchView it receives onEnabled and setEnabled calls, and it
 * forwards navigation and map actions to its MainActivity host.
 */
public class MainController extends PresenterMvpController<MainActivity, MainMvpPresenter> implements SwitchView {

    /**
     * Set true only after a heat-map load succeeds, and set false on load error or when the switch
     * is turned off; the switch listener compares each event against it.
     */
    public boolean heatMapShown;
    @BindView(R.id.active_travels_number)
    BoldTextView active_travels_number;
    @BindView(R.id.main_page_my_location_btn)
    FrameLayout main_page_my_location_btn;
    @BindView(R.id.active_travels_btn)
    RelativeLayout active_travels_btn;
    @BindView(R.id.main_page_heat_map_switch)
    CustomSwitch main_page_heat_map_switch;
    @BindView(R.id.scheduled_travels_container)
    RelativeLayout scheduled_travels_container;
    @BindView(R.id.scheduled_travels_number)
    BoldTextView scheduled_travels_number;
    @BindView(R.id.creditValue)
    BoldTextView creditValue;
    @BindView(R.id.main_page_menu_btn)
    FrameLayout main_page_menu_btn;
    @BindView(R.id.main_page_menu_btn_img)
    AppCompatImageView main_page_menu_btn_img;
    @BindView(R.id.main_page_update_btn)
    FrameLayout main_page_update_btn;
    /**
     * Filled by setupDependencies; it is null before that runs, so nothing may read it earlier in
     * onViewReady.
     */
    @Inject
    UserPreferences userPreferences;
    @BindView(R.id.heat_map_container)
    ConstraintLayout heatMapContainer;
    @BindView(R.id.map_overlay_fragment_income_loading)
    ProgressBar map_overlay_fragment_income_loading;
    @BindView(R.id.status_switcher_btn)
    CustomSwitch status_switcher_btn;
    @BindView(R.id.status_container)
    FrameLayout status_container;
    @BindView(R.id.statusSwitcherContainer)
    FrameLayout statusSwitcherContainer;
    /**
     * One container serves both the remaining-time text and the buy-subscription warning; the two
     * show methods set its text colour differently.
     */
    @BindView(R.id.subscriptionContainer)
    ConstraintLayout remaining_subscription_container;
    @BindView(R.id.status_switcher_row)
    ConstraintLayout status_switcher_row;
    @BindView(R.id.subscriptionValue)
    BoldTextView remaining_subscription_time_value;
    @BindView(R.id.buySubscription)
    CustomDynamicButton buy_subscription_btn;
    @BindView(R.id.try_again_row)
    LinearLayout try_again_row;
    @BindView(R.id.try_again_btn)
    CustomDynamicButton try_again_btn;
    /**
     * Created once with the controller, but given the current host activity through init each time
     * a heat-map request starts.
     */
    LoadingDialog heatMapLoader = new LoadingDialog();
    /**
     * Created lazily on the first setEnabled call with the host activity, not cancelable, and
     * reused afterwards.
     */
    private CustomWaitLoading waitLoading;
    /**
     * Created in onViewReady; the offline branch of updateDriverStatus clears notifications
     * through it.
     */
    private NotificationHelper notificationHelper;

    /**
     * Built anew on a contract-mode buy click, but only when no fragment tagged "payContractDebt"
     * exists, so repeated clicks do not stack dialogs.
     */
    FareDialog contractDebtDialog;
    /**
     * At most one plans dialog is kept: it is replaced on each successful plan load and dismissed
     * in onDestroy.
     */
    SubscribePlansDialog subscribePlansDialog;
    private View rootView;


    @Override
    protected void onActivityResumed(@NonNull Activity activity) {
        super.onActivityResumed(activity);
        try {
            // The waiting-travel count and the menu icon are refreshed only when getView() is non-null
            // and the activity is not finishing. Any exception is swallowed.
            if (getView() != null && activity != null && !activity.isFinishing()) {

                // This count comes from stored preferences; a later status result overwrites it
                // with the server's waiting-travel count.
                if (active_travels_number != null)
                    active_travels_number.setText("" + userPreferences.getOfflineTravelsCount());

                if (main_page_menu_btn_img != null)
                    main_page_menu_btn_img.setImageDrawable(App.hasUnseenMessages ? VectorDrawableCompat.create(getHostActivity().getResources(), R.drawable.ic_menu_red, null) : VectorDrawableCompat.create(getHostActivity().getResources(), R.drawable.ic_menu, null));
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * The red menu icon is used while App.hasUnseenMessages is true, the plain one otherwise.
     */
    public void updateMenuIcon() {
        // The image view is null-checked but the host activity is not, so this must only be called
        // while a host activity is attached.
        if (main_page_menu_btn_img != null)
            main_page_menu_btn_img.setImageDrawable(App.hasUnseenMessages ? VectorDrawableCompat.create(getHostActivity().getResources(), R.drawable.ic_menu_red, null) : VectorDrawableCompat.create(getHostActivity().getResources(), R.drawable.ic_menu, null));

    }

    /**
     * The loadUserInfo callback must deliver a DriverStatusModel as its first parameter. A failure
     * while handling it is logged and reported instead of thrown. A request error shows the
     * try-again row, ready for another try, and hides the overlay.
     */
    public void loadDriverStatus(boolean showHideLoading) {
        // Callers that want a visible reload pass true (update button, try again, dialog cancel);
        // refreshAll passes false so a background refresh shows no spinner. On success
        // onDriverStatusReceived hides the overlay as its first step.
        if (showHideLoading) setLoadingOverlay(true);

        // Without a presenter no request is made and neither callback runs.
        if (getPresenter() != null)
            getPresenter().loadUserInfo(new ResultCallback() {
                @Override
                public void onSuccess(Object... params) {
                    try {
                        // The whole handler is one try block, so an exception partway through
                        // onDriverStatusReceived skips its later steps, such as the dialogs and
                        // updateSubscriptionState.
                        onDriverStatusReceived((DriverStatusModel) params[0]);
                    } catch (Exception e) {
                        ErrorLogger.log(MainController.class.getSimpleName(), "sendTaxiAppOpenRequest", e);

                        Sentry.captureException(e, "sendTaxiAppOpenRequest");
                    }
                }

                @Override
                public void onError(String error) {
                    // The try-again row replaces the switch row, then both spinners (overlay and
                    // try-again button) are stopped.
                    showTryAgain();
                    setLoadingOverlay(false);
                    setTryAgainLoading(false);
                }
            });
    }

    /**
     * Every registration below dereferences a bound view without a null check, so this must run
     * after ButterKnife.bind; onViewReady calls it once, after the initial switch state is set.
     */
    public void setupClickListeners() {

        active_travels_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (getHostActivity() != null)
                    getHostActivity().openPage("offline_request_list");

            }
        });

        main_page_menu_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (getHostActivity() != null)
                    getHostActivity().openMenu();
            }
        });

        // The update button always reloads with the overlay shown.
        main_page_update_btn.setOnClickListener(view -> loadDriverStatus(true));

        scheduled_travels_container.setOnClickListener(view -> {
            if (getHostActivity() != null)
                getHostActivity().openPage("parent_scheduled_travel");
        });

        main_page_heat_map_switch.setOnChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                // Both outcomes of the heat-map request and every view change below run through
                // AndroidUtilities.runOnUIThread.
                AndroidUtilities.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // heatMapShown tracks the shown state, so a switch event that matches it
                        // sends no request and only dismisses the loader.
                        if (isChecked && !heatMapShown) {
                            // The loader is re-initialised with the current host activity before
                            // each show.
                            heatMapLoader.init(getHostActivity(), true);
                            heatMapLoader.show();
                            if (getPresenter() != null)
                                getPresenter().loadHeatMap(new ResultCallback() {
                                    @Override
                                    public void onSuccess(Object... param) {
                                        try {
                                            // The flag is set before the map is drawn so that a
                                            // later off event takes the hide branch; param[0] must
                                            // be the List that showHeatMap expects.
                                            heatMapShown = true;

                                            heatMapLoader.dismiss();

                                            if (getHostActivity() != null)
                                                getHostActivity().showHeatMap((List) param[0]);
                                        } catch (Exception ignored) {
                                        }
                                    }

                                    @Override
                                    public void onError(String errorMessage) {
                                        try {
                                            // The flag and the switch are both moved back to off
                                            // so they agree, then the error text is shown.
                                            heatMapShown = false;

                                            if (main_page_heat_map_switch != null)
                                                main_page_heat_map_switch.setCheckedProgrammatically(false);

                                            showMessage(errorMessage);
                                        } catch (Exception ignored) {
                                        }
                                    }
                                });

                        } else if (!isChecked && heatMapShown) {
                            // Turning the switch off while the map is shown dismisses any loader,
                            // clears the flag and asks the host to hide the map.
                            try {
                                heatMapLoader.dismiss();

                                heatMapShown = false;
                                if (getHostActivity() != null)
                                    getHostActivity().hideHeatMap();
                            } catch (Exception e) {

                            }
                        } else {
                            // Any other case, such as on while already shown or off while already
                            // hidden, only dismisses the loader.
                            try {
                                heatMapLoader.dismiss();
                            } catch (Exception e) {

                            }
                        }
                    }
                });

            }
        });


        status_switcher_btn.setOnChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                AndroidUtilities.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // A request is sent only when the switch disagrees with the stored online
                        // value: checked while the value is 0 asks to go online, unchecked while
                        // it is 1 asks to go offline. A matching event goes to the else branch,
                        // which only dismisses the wait loading through setEnabled(false).
                        if (isChecked && userPreferences.getOnline() == 0) {//On
                            if (getPresenter() != null)
                                getPresenter().setOnlineStatus(true, true, new ResultCallback() {
                                    @Override
                                    public void onSuccess(Object... param) {
                                        // The server's text is shown when param[0] is a non-empty
                                        // string, otherwise the successUpdateStatus string;
                                        // updateDriverStatus then marks the session online, starts
                                        // tasks and keeps the switch checked.
                                        updateDriverStatus(true, true, param[0] != null && !((String) param[0]).isEmpty() ? (String) param[0] : AndroidUtilities.getString(R.string.successUpdateStatus));
                                    }

                                    @Override
                                    public void onError(String errorMessage) {
                                        // On failure the switch is put back to its previous side
                                        // (off here, on in the offline branch), so it again
                                        // matches the stored status.
                                        if (status_switcher_btn != null)
                                            status_switcher_btn.setCheckedProgrammatically(false);

                                        showMessage(errorMessage);
                                    }
                                });


                        } else if (!isChecked && userPreferences.getOnline() == 1) {//Off
                            if (getPresenter() != null)
                                getPresenter().setOnlineStatus(true, false, new ResultCallback() {
                                    @Override
                                    public void onSuccess(Object... param) {
                                        // Same message rule as the online branch;
                                        // updateDriverStatus(false, ...) also clears notifications
                                        // and stops tasks.
                                        updateDriverStatus(false, true, param[0] != null && !((String) param[0]).isEmpty() ? (String) param[0] : AndroidUtilities.getString(R.string.successUpdateStatus));
                                    }

                                    @Override
                                    public void onError(String errorMessage) {
                                        if (status_switcher_btn != null)
                                            status_switcher_btn.setCheckedProgrammatically(true);

                                        showMessage(errorMessage);
                                    }
                                });
                        } else {
                            setEnabled(false);
                        }
                    }
                });
            }
        });

        buy_subscription_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The spinner starts first and each path turns it off: right away for contract
                // mode and for no network, and inside both callbacks for subscription mode.
                setBuySubscriptionLoading(true);
                if (App.getInstance().getHelper().isNetworkAvailable()) {
                    // In contract mode no network request is made; the debt dialog is built from
                    // the values already held.
                    if (App.feeType.equalsIgnoreCase("contract")) {
                        setBuySubscriptionLoading(false);

                        if (getHostActivity().getSupportFragmentManager().findFragmentByTag("payContractDebt") == null) {
                            // The dialog gets the contract debt, the stored credit and the minimum
                            // taxi credit.
                            contractDebtDialog = new FareDialog(App.contract.getDebt(), userPreferences.getCredit(), userPreferences.getMinTaxiCredit());

                            contractDebtDialog.show(getHostActivity().getSupportFragmentManager(), "payContractDebt");
                        }
                    } else {
                        if (getPresenter() != null)
                            getPresenter().loadSubscriptions(new ResultCallback() {
                                @Override
                                public void onSuccess(Object... param) {
                                    try {
                                        setBuySubscriptionLoading(false);

                                        // Any previous plans dialog is dismissed and dropped
                                        // first, so the dialog shown always gets the freshly
                                        // loaded list.
                                        if (subscribePlansDialog != null) {
                                            subscribePlansDialog.dismiss();
                                            subscribePlansDialog = null;
                                        }

                                        if (subscribePlansDialog == null) {
                                            // param[0] must be an ArrayList, which is passed with
                                            // this controller to the dialog.
                                            subscribePlansDialog = new SubscribePlansDialog(getHostActivity(), R.style.BottomSheetDialogTheme, (ArrayList) param[0], MainController.this);
                                            subscribePlansDialog.show();
                                        } else
                                            subscribePlansDialog.show();


                                    } catch (Exception e) {

                                    }
                                }

                                @Override
                                public void onError(String errorMessage) {
                                    try {
                                        setBuySubscriptionLoading(false);

                                        showMessage(errorMessage);
                                    } catch (Exception e) {

                                    }
                                }
                            });
                    }
                } else {
                    setBuySubscriptionLoading(false);

                    // With no network the button stops loading at once and the driver is told to
                    // check the connection.
                    showMessage(AndroidUtilities.getString(R.string.checkYourConnection));
                }
            }
        });

        try_again_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Try-again loading is turned off here when there is no network. With a network,
                // the status reload turns it off when it fails; on success the row is hidden.
                setTryAgainLoading(true);
                if (App.getInstance().getHelper().isNetworkAvailable()) {
                    if (getPresenter() != null)
                        loadDriverStatus(true);
                } else {
                    setTryAgainLoading(false);

                    showMessage(AndroidUtilities.getString(R.string.checkYourConnection));
                }
            }
        });

        main_page_my_location_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getHostActivity() != null) {
                    getHostActivity().moveToMyLocation();
                }
            }
        });

    }

    /**
     * Sets the switch from code; onViewReady uses it for the initial state and updateDriverStatus
     * uses it to follow the session flag.
     */
    public void setStatusSwitchChecked(boolean checked) {
        if (status_switcher_btn != null)
            status_switcher_btn.setCheckedProgrammatically(checked);
    }

    /**
     * onDriverStatusReceived calls this with false when it forces the driver offline.
     */
    public void updateActivityStatus(boolean isActive) {
        if (getHostActivity() != null)
            getHostActivity().setDriverActive(isActive);
    }

    /**
     * Null-checked and wrapped, so it can be called from callbacks after the view is gone.
     */
    public void setBuySubscriptionLoading(boolean loading) {
        try {
            if (buy_subscription_btn != null)
                buy_subscription_btn.setLoading(loading);

        } catch (Exception ignored) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            // Only the plans dialog is dismissed here; the debt dialog was shown through the
            // fragment manager under its tag.
            if (subscribePlansDialog != null) {
                subscribePlansDialog.dismiss();
                subscribePlansDialog = null;
            }
        } catch (Exception e) {

        }

    }

    public void updateSubscriptionState() {
        // App.feeType selects the billing mode. "contract" with zero debt, or an active
        // subscription, shows the remaining-time message. Otherwise the driver is set offline
        // without a message and the buy button is shown. Any other value shows no message.
        switch (App.feeType) {
            case "contract": {
                // For example, a contract debt of 0 shows the contract message as remaining time,
                // while any non-zero debt forces offline and shows the buy button labelled
                // increaseCredit.
                if (App.contract.getDebt() == 0)
                    showRemainingSubscription(App.contract.getMessage());
                else {
                    // shouldShowMsg is false, so the empty message is never displayed; only the
                    // state changes (notifications cleared, session 0, tasks stopped, switch
                    // unchecked).
                    updateDriverStatus(false, false, "");

                    showBuySubscription(App.contract.getMessage(), AndroidUtilities.getString(R.string.increaseCredit));
                }
                break;
            }
            case "subscription": {
                if (App.subscription.isActive())
                    showRemainingSubscription(App.subscription.getMessage());
                else {
                    updateDriverStatus(false, false, "");

                    showBuySubscription(App.subscription.getMessage(), AndroidUtilities.getString(R.string.buy_subscription));
                }
                break;
            }
            default: {
                // A null message makes showRemainingSubscription hide the text container, so only
                // the switch row shows.
                showRemainingSubscription(null);
                break;
            }
        }

        if (status_container != null) status_container.setVisibility(View.VISIBLE);
    }

    /**
     * The bar is not null-checked; an exception, for example before binding, is swallowed.
     */
    public void setLoadingOverlay(boolean isLoading) {
        try {
            if (isLoading)
                map_overlay_fragment_income_loading.setVisibility(View.VISIBLE);
            else map_overlay_fragment_income_loading.setVisibility(View.GONE);
        } catch (Exception ignored) {

        }
    }

    /**
     * Hiding the switch row stops the driver from toggling status until a reload succeeds; on
     * success updateSubscriptionState calls one of the show methods, which hide this row again.
     */
    public void showTryAgain() {
        if (try_again_row != null) try_again_row.setVisibility(View.VISIBLE);
        if (status_switcher_row != null) status_switcher_row.setVisibility(View.GONE);

        if (status_container != null) status_container.setVisibility(View.VISIBLE);
    }

    /**
     * The text colour is reset to normal because showBuySubscription may have set the warning
     * colour. An empty message leaves the container INVISIBLE, so it keeps its layout space. The
     * text view and container are used inside the row's null check without checks of their own.
     */
    public void showRemainingSubscription(String message) {
        if (try_again_row != null) try_again_row.setVisibility(View.GONE);
        if (statusSwitcherContainer != null) statusSwitcherContainer.setVisibility(View.VISIBLE);

        if (status_switcher_row != null) {
            remaining_subscription_time_value.setTextColor(ContextCompat.getColor(App.getAppContext(), R.color.textNormalColor));

            if (!TextUtils.isEmpty(message)) {
                remaining_subscription_time_value.setText(message);
                remaining_subscription_container.setVisibility(View.VISIBLE);
            } else remaining_subscription_container.setVisibility(View.INVISIBLE);

            status_switcher_row.setVisibility(View.VISIBLE);
        }
        if (buy_subscription_btn != null) buy_subscription_btn.setVisibility(View.GONE);

        if (status_container != null) status_container.setVisibility(View.VISIBLE);
    }

    /**
     * The message is drawn in a fixed warning colour, the container is shown even for an empty
     * message, and the button takes the caller's label.
     */
    public void showBuySubscription(String message, String buttonMessage) {
        if (try_again_row != null) try_again_row.setVisibility(View.GONE);

        if (remaining_subscription_time_value != null) {
            remaining_subscription_time_value.setText(message);

            remaining_subscription_time_value.setTextColor(Color.parseColor("#ff3952"));
        }

        if (remaining_subscription_container != null)
            remaining_subscription_container.setVisibility(View.VISIBLE);
        if (statusSwitcherContainer != null) statusSwitcherContainer.setVisibility(View.VISIBLE);
        if (status_switcher_row != null) status_switcher_row.setVisibility(View.VISIBLE);

        if (buy_subscription_btn != null) {
            buy_subscription_btn.setText(buttonMessage);

            buy_subscription_btn.setVisibility(View.VISIBLE);
        }

        if (status_container != null) status_container.setVisibility(View.VISIBLE);

    }


    /**
     * Wrapped like setBuySubscriptionLoading so callbacks may call it at any time.
     */
    public void setTryAgainLoading(boolean loading) {
        try {
            if (try_again_btn != null)
                try_again_btn.setLoading(loading);

        } catch (Exception ignored) {

        }
    }

    /**
     * Credit is redrawn at once from the session, then status is reloaded without the overlay.
     */
    public void refreshAll() {
        updateCreditValue();

        loadDriverStatus(false);
    }


    public void updateCreditValue() {
        // The span starts at 0 and covers as many characters as the formatted credit, so it
        // colours the number only when cst_by_unit puts the number first.
        SpannableString creditText = new SpannableString(String.format(AndroidUtilities.getString(R.string.cst_by_unit), AndroidUtilities.getFormatedText(Integer.valueOf(App.getInstance().getSession().getCredit()))));
        // Worked case: if the formatted credit is "12,500" the span covers characters 0 to 5. The
        // colour lookup uses the host activity, so one must be attached.
        creditText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getHostActivity(), R.color.textNormalColor)), 0, AndroidUtilities.getFormatedText(App.getInstance().getSession().getCredit()).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (creditValue != null) creditValue.setText(creditText);
    }

    /**
     * Redraws credit and subscription state from values already held, with no network request.
     */
    @Override
    public void onEnabled() {
        updateCreditValue();

        updateSubscriptionState();
    }

    /**
     * true shows the blocking wait loading and false dismisses it; failures, such as a missing
     * host activity, are swallowed.
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        try {
            if (waitLoading == null)
                waitLoading = new CustomWaitLoading(getHostActivity()).cancelable(false);

            if (isEnabled)
                waitLoading.show();
            else
                waitLoading.dismiss();
        } catch (Exception e) {

        }
    }

    @Override
    protected void onSaveViewState(@NonNull View view, @NonNull Bundle bundle) {
        super.onSaveViewState(view, bundle);
    }

    @Override
    public void onUiEvents(BusEvent busEvent) {
        switch (busEvent.eventType) {
        }
    }

    /**
     * Always returns true, consuming the back press; the host's onMainBackPressed decides what
     * happens.
     */
    @Override
    public boolean handleBack() {
        if (getHostActivity() != null)
            getHostActivity().onMainBackPressed();
        return true;
    }

    @Override
    protected View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        // Inflated without attaching to the container and kept in rootView.
        rootView = inflater.inflate(R.layout.map_overlay_fragment2, container, false);
        return rootView;
    }

    @Override
    protected void onViewReady(@NonNull View view) {
        super.onViewReady(view);

        try {
            // The retain mode is set before any other setup step.
            setRetainViewMode(RetainViewMode.RETAIN_DETACH);

            // Order matters here. Injection must come before the first read of userPreferences
            // below, and binding must come before any view is touched. notificationHelper must exist
            // before loadDriverStatus, because the status result can call
            // updateDriverStatus(false, ...), which uses it.
            setupDependencies();

            setUnbinder(ButterKnife.bind(this, view));

            if (main_page_menu_btn_img != null)
                main_page_menu_btn_img.setImageDrawable(App.hasUnseenMessages ? VectorDrawableCompat.create(getHostActivity().getResources(), R.drawable.ic_menu_red, null) : VectorDrawableCompat.create(getHostActivity().getResources(), R.drawable.ic_menu, null));

            // Below Lollipop the spinner drawable is wrapped, tinted black and unwrapped back into
            // the bar; on later versions a SRC_IN colour filter paints it black directly. Both
            // give a black spinner.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                Drawable wrapDrawable = DrawableCompat.wrap(map_overlay_fragment_income_loading.getIndeterminateDrawable());
                DrawableCompat.setTint(wrapDrawable, ContextCompat.getColor(getHostActivity(), android.R.color.black));

                map_overlay_fragment_income_loading.setIndeterminateDrawable(DrawableCompat.unwrap(wrapDrawable));
            } else
                map_overlay_fragment_income_loading.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getHostActivity(), android.R.color.black), PorterDuff.Mode.SRC_IN);

            // Stored value 1 means checked, anything else unchecked. This runs before
            // setupClickListeners, so no listener is attached yet and no online request is sent.
            setStatusSwitchChecked(userPreferences.getOnline() == 1);

            notificationHelper = new NotificationHelper(getHostActivity());

            getHostActivity();
            // The status request goes out before the host is told the controller is ready and
            // before listeners are attached; its result can arrive after both.
            loadDriverStatus(true);


            if (getHostActivity() != null)
                getHostActivity().onMainControllerReady();

            setupClickListeners();

            updateMapFeatureVisibility();

        } catch (Exception ex) {
            Sentry.captureException(ex, "mainPopUpExecption");
            ErrorLogger.log(MainActivity.class.getSimpleName(), "mainPopUpExecption", ex);
        }
    }

    /**
     * The heat-map control is shown only when App.heatMapEnabled is set, and scheduled travels
     * only when App.reservationEnabled is set.
     */
    public void updateMapFeatureVisibility() {
        // Not null-checked, so this needs bound views and must run after ButterKnife.bind.
        heatMapContainer.setVisibility(App.heatMapEnabled ? View.VISIBLE : View.GONE);
        scheduled_travels_container.setVisibility(App.reservationEnabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Both branches set the session online flag (1 or 0), start or stop TaskHelper tasks and sync
     * the switch. The offline branch clears notifications first, and the message is shown only
     * when shouldShowMsg is true.
     */
    public void updateDriverStatus(boolean isOnline, boolean shouldShowMsg, String msg) {
        if (isOnline) {
            if (shouldShowMsg) showMessage(msg);
            App.getInstance().getSession().setOnline(1);

            TaskHelper.startTasks();

            setStatusSwitchChecked(true);
        } else {
            notificationHelper.clear(true);
            if (shouldShowMsg) showMessage(msg);
            App.getInstance().getSession().setOnline(0);

            TaskHelper.stopTasks();

            setStatusSwitchChecked(false);
        }
    }

    public void setupDependencies() {
        // Builds the component from a MainModule holding this controller and the app component
        // reached through the host activity, then fills the @Inject fields such as
        // userPreferences.
        DaggerMainComponent.builder().mainModule(new MainModule(this)).appComponent(App.getAppFromActivity(getHostActivity()).component).build().inject(this);
    }

    public void onDriverStatusReceived(DriverStatusModel statusModel) {
        // The overlay is hidden first, so it goes away even if a later step throws.
        setLoadingOverlay(false);

        updateCreditValue();

        // The status brings the driver's rating: the drawer header is drawn again.
        getHostActivity().setDrawerProfile(userPreferences.getDriverAvatar(), userPreferences.getDriverName());

        // The server's waiting count replaces the preference-based count that onActivityResumed
        // set.
        scheduled_travels_number.setText("" + statusModel.getScheduled_travels_count());

        active_travels_number.setText("" + statusModel.getWaiting_travels_count());

        // Positive means the credit is below the minimum: with a minimum of 5000 and a credit of
        // 3000 the shortfall is 2000; with a credit of 6000 it is -1000; with equal values it is
        // 0.
        float creditShortfall = statusModel.getTaxiData().getMin_taxi_credit() - statusModel.getTaxiData().getCredit();

        // A driver with a current travel id is never forced offline here; otherwise a positive
        // shortfall or a block marks them offline and inactive without a message.
        if (App.getInstance().getSession().getTravelId() == null && (creditShortfall > 0 || statusModel.getTaxiData().isIs_block())) {
            updateDriverStatus(false, false, "");
            updateActivityStatus(false);
        }

        if (getHostActivity().dialogHelper != null) {
            // The block flag is passed on every status result, true or false, and the helper
            // decides whether to show anything. Cancelling reloads status with the overlay.
            getHostActivity().dialogHelper.ShowBlockDialog(statusModel.getTaxiData().isIs_block(), statusModel.getTaxiData().getBlock_description(), new CancelableListener() {
                @Override
                public BaseActivity getCallback() {
                    return getHostActivity();
                }

                @Override
                public void onCancel() {
                    loadDriverStatus(true);
                }
            });

            // Contract mode (compared case-insensitively) skips the credit dialog; in other modes
            // it gets the shortfall, which may be zero or negative.
            if (!App.feeType.equalsIgnoreCase("contract")) {

                getHostActivity().dialogHelper.ShowNotSufficientCreditDialog(creditShortfall, new CancelableListener() {
                    @Override
                    public void publish(Object... param) {
                        // publish must deliver a Float as param[0], which becomes the amount
                        // passed to increaseCredit.
                        if (getHostActivity() != null) getHostActivity().increaseCredit((Float) param[0]);
                    }

                    @Override
                    public BaseActivity getCallback() {
                        return getHostActivity();
                    }

                    @Override
                    public void onCancel() {
                        loadDriverStatus(true);
                    }
                });

            }
        }

        // Runs last and hides the try-again row through the show method it picks.
        updateSubscriptionState();
    }
}
