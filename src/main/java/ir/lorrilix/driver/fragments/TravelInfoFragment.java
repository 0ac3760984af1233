/*
 * Shows one trip's details, read from the fragment's argument Bundle, in views bound by Butter
 * Knife. onCreateView inflates and binds the layout, onActivityCreated passes getArguments() to
 * showTravelInfo and attaches the receiver-info click, and onResume sets the toolbar title.
 * showTravelInfo fills the text views and then shows either a horizontal option list or fallback
 * option labels. For delivery or truck services it also builds a receiver dialog, which the
 * receiver-info view opens on tap. onDestroyView unbinds the views and dismisses that dialog.
 */
package ir.lorrilix.driver.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.adapters.TravelOptionsAdapter;

import ir.lorrilix.driver.activities.DrawerActivity;
import ir.lorrilix.driver.application.App;
import ir.lorrilix.driver.models.TravelOptionsModel;
import app.mvp.base.BaseFragment;
import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.driver.utils.Components.BoldTextView;
import ir.lorrilix.driver.utils.DeliveryData;
import ir.lorrilix.driver.utils.ItemSpacingDecoration;
import ir.lorrilix.driver.utils.RialTextView;
import ir.lorrilix.taxi100.driver.R;

import java.util.ArrayList;

/**
 * to show information and details of travel to DRIVER user
 */
public class TravelInfoFragment extends BaseFragment {
    /**
     * To help work with views by the help of @BindView annotation to Avoid from using findViewById
     */
    private Unbinder unbinder;
    /**
     * Built only by showReceiverDialog, so it stays null for non-delivery trips; the click
     * listener and onDestroyView both check for that.
     */
    private Dialog receiverDialog;
    /**
     * Assigned in onAttach; getDrawerActivity falls back to getActivity() while it is null.
     */
    private DrawerActivity activity;
    /**
     * Parcelable option list taken from the arguments; when it is null or empty, the fallback
     * labels are used instead.
     */
    private ArrayList<TravelOptionsModel> options;

    @BindView(R.id.travel_info_travel_date)
    BoldTextView travelInfoTravelDate;
    @BindView(R.id.travel_info_source_txt)
    BoldTextView travelInfoSourceTxt;
    @BindView(R.id.travel_info_destination)
    BoldTextView travelInfoDestination;
    @BindView(R.id.travel_info_second_destination_txt)
    BoldTextView travelInfoSecondDestinationTxt;
    @BindView(R.id.travel_info_options_list)
    RecyclerView travelInfoOptionsList;
    @BindView(R.id.travel_info_receiver_info)
    BoldTextView travelInfoReceiverInfo;
    @BindView(R.id.travel_info_code)
    BoldTextView travelInfoCode;
    @BindView(R.id.travel_info_cost)
    RialTextView travelInfoCost;
    @BindView(R.id.travel_info_payment_type)
    RialTextView travelInfoPaymentType;
    @BindView(R.id.travel_info_popup_options_layout)
    LinearLayout travelInfoOptionsLayout;
    @BindView(R.id.travel_info_popup_hasoverload_btn_txt)
    BoldTextView travelInfoPopupHasoverloadBtnTxt;
    @BindView(R.id.travel_info_popup_airconditioner_btn_txt)
    BoldTextView travelInfoPopupAirconditionerBtnTxt;
    @BindView(R.id.travel_info_popup_stop_time_btn_txt)
    BoldTextView travelInfoPopupStopTimeBtnTxt;
    @BindView(R.id.travel_info_popup_is_two_way_btn_txt)
    BoldTextView travelInfoPopupIsTwoWayBtnTxt;
    @BindView(R.id.travel_info_source_exact_txt)
    BoldTextView travel_info_source_exact_txt;


    /**
     * Lays the options out in one horizontal row; setHasFixedSize lets the RecyclerView skip
     * re-measuring itself when adapter content changes.
     */
    private void setupOptionsList(ArrayList<TravelOptionsModel> options) {
        final TravelOptionsAdapter adapter = new TravelOptionsAdapter(
                App.getImageLoader(), options);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getDrawerActivity(),
                LinearLayoutManager.HORIZONTAL, false);
        travelInfoOptionsList.setLayoutManager(layoutManager);
		travelInfoOptionsList.setHasFixedSize(true);
        final ItemSpacingDecoration decoration = new ItemSpacingDecoration(getDrawerActivity(), 4, 0,
                4, 0);
        // addItemDecoration adds to any decoration already present, so this setup is meant to run
        // once per view.
        travelInfoOptionsList.addItemDecoration(decoration);
        travelInfoOptionsList.setAdapter(adapter);
    }

    private void setupReceiverInfoClick() {
        // Tapping only shows the dialog when one was built, so the view does nothing for trips
        // without receiver data.
        travelInfoReceiverInfo.setOnClickListener(view -> {
            if (receiverDialog != null)
                receiverDialog.show();
        });
    }

    @Override
    public void onBackPressed() {
        // After the base handling, pops this fragment and puts back the trip-list title it
        // replaced in onResume.
        super.onBackPressed();
        getDrawerActivity().getSupportFragmentManager().popBackStack();
        getDrawerActivity().setToolbarTitle(AndroidUtilities.getString(R.string.item_travel_list));
    }

    /**
     * A null Bundle leaves every view as inflated. The keys source_exact_address,
     * second_destination_place, payment_type and service_type must be present, because getString
     * returns null for a missing key and equals or contains on that null throws.
     */
    public void showTravelInfo(Bundle args) {
        if (args != null) {
            //set travel details to views
            travelInfoTravelDate.setText(args.getString("date_time"));
            travelInfoSourceTxt.setText(args.getString("source_place"));
            // The exact address view is shown only for a non-empty value; otherwise it keeps its
            // layout visibility.
            if (!args.getString("source_exact_address").equals("")) {
                travel_info_source_exact_txt.setVisibility(View.VISIBLE);
                travel_info_source_exact_txt.setText(args.getString("source_exact_address"));
            }
            travelInfoDestination.setText(args.getString("Destination_place"));
            // An empty second destination shows the localized dontHave text instead of a blank.
            travelInfoSecondDestinationTxt.setText(args.getString("second_destination_place").equals("") ?
                    AndroidUtilities.getString(R.string.dontHave) : args.getString("second_destination_place"));
            travelInfoCost.setText(args.getString("cost"));
            travelInfoCode.setText(args.getString("travel_code"));
            // Only the exact value "wallet" shows paybyCredit; any other value, such as "cash",
            // shows paybyCash.
            travelInfoPaymentType.setText(AndroidUtilities.getString(
                    args.getString("payment_type").equals("wallet") ? R.string.paybyCredit : R.string.paybyCash));
            //show the options popup
            options = args.getParcelableArrayList("options");
            // A non-empty option list goes to the RecyclerView; otherwise each of the four legacy
            // fields is checked separately.
            if (options != null && options.size() != 0) {
                setupOptionsList(options);
            } else {
                // getInt returns 0 for a missing key, so a missing or zero stop time is skipped;
                // for example, a value of 15 sets the text "15" and makes the options layout
                // visible.
                if (args.getInt("stop_time_value") != 0) {
                    travelInfoPopupStopTimeBtnTxt.setText(String.valueOf(args.getInt("stop_time_value")));
                    travelInfoOptionsLayout.setVisibility(View.VISIBLE);
                }
                // Each flag that is set writes its label and makes the options layout visible;
                // flags that are false or missing leave their label and the layout unchanged.
                if (args.getBoolean("is_two_way")) {
                    travelInfoPopupIsTwoWayBtnTxt.setText(AndroidUtilities.getString(R.string.twoWay));
                    travelInfoOptionsLayout.setVisibility(View.VISIBLE);
                }
                if (args.getBoolean("air_conditioner_on")) {
                    travelInfoPopupAirconditionerBtnTxt.setText(AndroidUtilities.getString(R.string.have));
                    travelInfoOptionsLayout.setVisibility(View.VISIBLE);
                }
                if (args.getBoolean("has_over_load")) {
                    travelInfoPopupHasoverloadBtnTxt.setText(AndroidUtilities.getString(R.string.have));
                    travelInfoOptionsLayout.setVisibility(View.VISIBLE);
                }

            }
            //if delivery options has to show
            if (args.getString("service_type").equals("delivery") || args.getString("service_type").contains("truck")) {
                //show receiver information
                travelInfoReceiverInfo.setVisibility(View.VISIBLE);
                // The afterpay flag becomes DeliveryData's payByReceiver value, which decides the
                // payment label in the dialog.
                showReceiverDialog(new DeliveryData(args.getString("full_name"), args.getString("phone_number"),
                        args.getString("address"), args.getString("info"), args.getBoolean("afterpay")));
            }
        }
    }

    /**
     * Falls back to getActivity() when onAttach has not cached the host; both paths cast to
     * DrawerActivity.
     */
    public DrawerActivity getDrawerActivity() {
        return activity == null ? (DrawerActivity) getActivity() : activity;
    }

    /**
     * Builds the dialog but does not show it; the receiver-info click shows it later. A second
     * call replaces the previous dialog reference without dismissing it.
     */
    public void showReceiverDialog(DeliveryData data) {
        receiverDialog = new Dialog(getDrawerActivity());

        // requestWindowFeature has to come before setContentView, or the dialog throws.
        receiverDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // A transparent decor view means only what the dialog layout itself draws is visible, with
        // no default window frame.
        receiverDialog.getWindow().getDecorView()
                .setBackgroundResource(android.R.color.transparent);

        receiverDialog.setContentView(R.layout.dialog_receiver_new);
        BoldTextView name = receiverDialog.findViewById(R.id.reciver_dialog_fullname);
        BoldTextView phone = receiverDialog.findViewById(R.id.reciver_dialog_phonenumber);
        BoldTextView address = receiverDialog.findViewById(R.id.reciver_dialog_address);
        BoldTextView info = receiverDialog.findViewById(R.id.reciver_dialog_info);
        BoldTextView afterPay = receiverDialog.findViewById(R.id.reciver_dialog_after_pay);

        // Each label is the localized prefix joined to the value, so a missing value appears as
        // the text "null".
        name.setText(AndroidUtilities.getString(R.string.name) + data.getName());
        phone.setText(AndroidUtilities.getString(R.string.phoneNumber) + data.getPhoneNumber());
        address.setText(AndroidUtilities.getString(R.string.address) + data.getAddress());

        // The description row is made visible only for non-empty text; otherwise it keeps its
        // layout visibility.
        if (!TextUtils.isEmpty(data.getDescription())) {
            info.setVisibility(View.VISIBLE);

            info.setText(AndroidUtilities.getString(R.string.description) + data.getDescription());
        }
        // The flag picks whether the receiver or the sender is shown as the one who pays.
        if (data.isPayByReceiver())
            afterPay.setText(AndroidUtilities.getString(R.string.payByReceiver));
        else
            afterPay.setText(AndroidUtilities.getString(R.string.payBySender));

        BoldTextView confirm = receiverDialog.findViewById(R.id.rd_ok_btn);
        // The confirm button only dismisses the dialog, so the receiver-info tap can show the same
        // dialog again.
        confirm.setOnClickListener(view -> {
            if (receiverDialog != null)
                receiverDialog.dismiss();
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs after onCreateView, so the bound views exist by the time showTravelInfo fills them.
        super.onActivityCreated(savedInstanceState);
        final Bundle args = getArguments();
        showTravelInfo(args);
        setupReceiverInfoClick();

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Unconditional cast: a host that is not a DrawerActivity throws ClassCastException here.
        this.activity = (DrawerActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_travel_info, container, false);
        // ButterKnife.bind runs TravelInfoFragment_ViewBinding, which fills every @BindView field
        // or throws if an id is missing from the layout.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound view fields are null after this, so nothing may touch them until onCreateView
        // binds them again.
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Dismissing here keeps an open dialog from outliving the destroyed view and leaking its
        // window.
        if (receiverDialog != null)
            receiverDialog.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the title comes back after returning to this fragment;
        // onBackPressed swaps it for the list title.
        getDrawerActivity().setToolbarTitle(AndroidUtilities.getString(R.string.travelDetails));
    }
}
