/*
 * Shows one travel request that has been passed in as a serialized argument. From this screen the
 * driver can accept the request, call the customer, open the receiver details, and switch between
 * a details view and a map that shows the route. onAttach injects the dependencies, and
 * onCreateView inflates the layout. onActivityCreated then binds the views, builds a location
 * client, recovers the map child after recreation, reads the arguments, fills the views and wires
 * the click handlers, in that order. bindTravel writes the coordinates, the phone number and the
 * dialog into fields that the click handlers read later. EventBus events drive the accept button's
 * loading state, toasts and clearing the fragment stack.
 */
package ir.lorrilix.driver.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationServices;
import com.wang.avi.AVLoadingIndicatorView;

import app.adapters.TravelOptionsAdapter;
import app.di.component.AcceptedRequestFragmentComponent;
import app.di.factory.AcceptedRequestModule;
import app.map.callback.CallbackRegistry;
import app.map.callback.MapCallback;
import app.map.callback.StateListener;
import app.mvp.base.ViewPresenterFragment;
import app.mvp.contract.DriverView;
import app.mvp.view.MaskedCallMvpPresenter;
import app.prefs.UserPreferences;

import ir.lorrilix.driver.Map.google.GoogleMapFragment;
import ir.lorrilix.driver.Map.mapbox.MapboxFragment;
import ir.lorrilix.driver.Map.model.GeoPoint;
import ir.lorrilix.driver.Map.model.MapMarker;
import ir.lorrilix.driver.activities.DrawerActivity;
import ir.lorrilix.driver.application.App;
import ir.lorrilix.driver.models.RequestListRowModel;
import ir.lorrilix.driver.models.TravelOptionsModel;
import ir.lorrilix.driver.network.ResultCallback;
import ir.lorrilix.driver.network.TaxiApi;
import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.driver.utils.Components.BoldTextView;
import ir.lorrilix.driver.utils.Components.CustomWaitLoading;
import ir.lorrilix.driver.utils.CustomDynamicButton;
import ir.lorrilix.driver.utils.BusEvent;
import ir.lorrilix.driver.utils.DeliveryData;
import ir.lorrilix.driver.utils.ItemSpacingDecoration;
import ir.lorrilix.taxi100.driver.R;

import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Hosted by DrawerActivity with a MaskedCallMvpPresenter. The map child reports back through
 * StateListener, and the accept and call flows go through dialogs built by the host activity.
 */
public class AcceptedRequestFragment extends ViewPresenterFragment<DrawerActivity, MaskedCallMvpPresenter> implements LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, CallbackRegistry.EventListener, StateListener, DriverView{
    @BindView(R.id.accepted_travel_info_source_txt)
    BoldTextView accepted_travel_info_source_txt;
    @BindView(R.id.accepted_travel_info_destination_txt)
    BoldTextView accepted_travel_info_destination_txt;
    @BindView(R.id.accepted_travel_info_second_destination_txt)
    BoldTextView accepted_travel_info_second_destination_txt;
    @BindView(R.id.accepted_travel_info_cost)
    BoldTextView accepted_travel_info_cost;
    @BindView(R.id.accepted_travel_info_code)
    BoldTextView accepted_travel_info_code;
    @BindView(R.id.accepted_travel_info_parent)
    LinearLayout accepted_travel_info_parent;
    @BindView(R.id.relative_network)
    LinearLayout relative_network;
    @BindView(R.id.accepted_travel_info_status)
    BoldTextView accepted_travel_info_status;
    @BindView(R.id.accepted_travel_info_passenger_name_txt)
    BoldTextView accepted_travel_info_passenger_name_txt;
    @BindView(R.id.accepted_travel_info_passenger_info)
    RelativeLayout accepted_travel_info_passenger_info;
    @BindView(R.id.accepted_travel_info_travel_date)
    BoldTextView accepted_travel_info_travel_date;
    @BindView(R.id.accepted_travel_info_call)
    AppCompatImageView callBtn;
    @BindView(R.id.accept_request_layout_btn_container)
    LinearLayout btnContainer;
    @BindView(R.id.accept_request_layout_accept_btn)
    CustomDynamicButton acceptBtn;
    @BindView(R.id.accept_request_layout_progressbar)
    AVLoadingIndicatorView loadingIndicator;
    @BindView(R.id.accepted_travel_info_scroll_lay)
    ScrollView accepted_travel_info_scroll_lay;
    @BindView(R.id.accpet_request_layout_btn)
    CustomDynamicButton showMapBtn;
    @BindView(R.id.accepted_travel_info_options_list_container)
    FrameLayout accepted_travel_info_options_list_container;
    @BindView(R.id.ar_canceled_message)
    BoldTextView ar_canceled_message;
    @BindView(R.id.accepted_travel_info_receiver_btn)
    BoldTextView accepted_travel_info_receiver_btn;
    @BindView(R.id.travel_ist_row_second_destination)
    LinearLayout travel_ist_row_second_destination;


    /**
     * Filled from the model in bindTravel and matched against getCanceledStates to decide whether
     * the cancel message is shown.
     */
    String travelState="";
    /**
     * The coordinates default to 0 until bindTravel copies them from the model. showRouteOnMap
     * treats a second-destination latitude of 0 as meaning there is no second stop.
     */
    private double sourceLat = 0;
    private double sourceLng = 0;
    private double destinationLat = 0;
    private double destinationLng = 0;
    private double secondDestinationLat = 0;
    private double secondDestinationLng = 0;

    /**
     * Set by readArguments. bindTravel and the call button both dereference it, so it must be
     * assigned before either of them runs.
     */
    RequestListRowModel requestModel;

    /**
     * Raw phone number from the model. The call button trims it, and adds a plus sign when it
     * starts with 98, before calling.
     */
    String customerPhone;
    String customerName;
    /**
     * Built only for delivery or truck requests. For any other service type it stays null, so the
     * receiver button does nothing.
     */
    private Dialog receiverDialog;
    /**
     * Taken from the request's item list. setupOptionsList builds the horizontal list only when
     * this is non-empty.
     */
    private ArrayList<TravelOptionsModel> travelOptions;
    TravelOptionsAdapter optionsAdapter;

    CustomWaitLoading waitingDialog;
    GoogleApiClient googleClient;

    /**
     * Each marker is created once and then reused. Null means the marker has not been drawn yet,
     * which is why toggling the map several times adds no duplicates.
     */
    MapMarker originMarker;
    MapMarker destinationMarker;
    MapMarker secondDestinationMarker;

    /**
     * Holds either the Google or the Mapbox child, depending on App.mapProvider. It stays null
     * until onViewShown adds the child or onActivityCreated finds it again by the tag "map".
     */
    public MapCallback mapFragment;
    private View rootView;

    @Inject
    TaxiApi apiClient;

    @Inject
    UserPreferences preferences;

    @BindView(R.id.accepted_travel_info_options_list)
    RecyclerView accepted_travel_info_options_list;

    /**
     * Wires the four interactive controls. It runs last in onActivityCreated, so every field the
     * handlers read has already been filled by bindTravel.
     */
    private void setupListeners() {
        accepted_travel_info_receiver_btn.setOnClickListener(v -> {
            if (receiverDialog != null)
                receiverDialog.show();
        });
        callBtn.setOnClickListener(v -> {
            // Delivery and truck requests go through a call-choice dialog handled by
            // AcceptedRequestCallListener. Every other service type calls the customer directly.
            if (requestModel.getService_type().equalsIgnoreCase("delivery") || requestModel.getService_type().contains("truck")) {
                if (getHostActivity() != null) {
                    if (getHostActivity().getDialogsBuilder() != null)
                        getHostActivity().getDialogsBuilder().ShowCallWithPassengerDialog(new AcceptedRequestCallListener(this));
                }
            } else {
                String phone = customerPhone;
                // The prefix check uses the trimmed number, so " 98123" becomes "+98123". Numbers
                // with any other start are only trimmed.
                if (phone.trim().startsWith("98"))
                    phone = "+" + customerPhone.trim();
                else
                    phone = customerPhone.trim();
                callCustomer(phone);
            }
        });

        acceptBtn.setOnClickListener(v -> {
            // Acceptance is refused while the socket is down or the network is unavailable. The
            // toast travels as a showToast event back to onUiEvents.
            if (!App.socketConnected || !App.getInstance().getHelper().isNetworkAvailable()) {
                EventBus.getDefault().post(new BusEvent("showToast", AndroidUtilities.getString(R.string.checkYourConnection)));
                return;
            } else if (App.getInstance().getSession().getOnline() == 0) {
                showMessage(AndroidUtilities.getString(R.string.updateStatusToOn));
                return;
            }
            // Acceptance goes ahead only through the handler of the confirmation dialog. Without a
            // host activity or dialog builder the tap is ignored.
            if (getHostActivity() != null) {
                if (getHostActivity().getDialogsBuilder() != null)
                    getHostActivity().getDialogsBuilder().showAreYouSureDialog(new AcceptTravelHandler(this));
            }
        });
        showMapBtn.setOnClickListener(v -> {
            // Hiding the details shows the map behind them and draws the route. The button label
            // always names the view the next tap will switch to.
            if (accepted_travel_info_scroll_lay.getVisibility() == View.VISIBLE) {
                accepted_travel_info_scroll_lay.setVisibility(View.GONE);
                showMapBtn.setText(AndroidUtilities.getString(R.string.accept_request_view_details_btn));
                showRouteOnMap(sourceLat, sourceLng, destinationLat, destinationLng, secondDestinationLat, secondDestinationLng);
            } else {
                showMapBtn.setText(AndroidUtilities.getString(R.string.accept_request_view_show_map_btn));
                accepted_travel_info_scroll_lay.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Returns early on a null or empty list and leaves optionsAdapter null. bindTravel therefore
     * tries setupOptionsList again instead of calling setOptions.
     */
    private void setupOptionsList() {
        if (travelOptions == null || travelOptions.size() == 0)
            return;

        optionsAdapter = new TravelOptionsAdapter(App.getImageLoader(), travelOptions);
        // A horizontal list with 4-unit spacing on the left and right of each item.
        LinearLayoutManager manager = new LinearLayoutManager(getHostActivity(), LinearLayoutManager.HORIZONTAL, false);
        accepted_travel_info_options_list.setLayoutManager(manager);
        accepted_travel_info_options_list.setHasFixedSize(true);
        accepted_travel_info_options_list.addItemDecoration(new ItemSpacingDecoration(getHostActivity(), 4, 0, 4, 0));
        accepted_travel_info_options_list.setAdapter(optionsAdapter);
    }

    private boolean isPlayServicesAvailable() {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getHostActivity()) == ConnectionResult.SUCCESS;
    }

    /**
     * Copies the model into the views and the state fields. The service-type checks here read
     * requestModel, which is the same object passed in from onActivityCreated.
     */
    private void bindTravel(RequestListRowModel model) {
        travelState = model.getTravel_state();
        accepted_travel_info_status.setText(model.getShowing_travel_state());
        // The cancel message is visible only for the four states returned by getCanceledStates.
        ar_canceled_message.setVisibility(getCanceledStates().contains(travelState) ? View.VISIBLE : View.GONE);
        customerPhone = model.getCustomer_phone_number();
        // Name and family joined by a space, for example "Ali Rezaei".
        customerName = String.format("%s %s", model.getCustomer_name(), model.getCustomer_family());
        accepted_travel_info_passenger_info.setVisibility(View.VISIBLE);
        // The template is the passenger label for ride requests and the sender label for delivery
        // or truck requests.
        SpannableString customerNameText = new SpannableString(String.format(AndroidUtilities.getString(!requestModel.getService_type().equalsIgnoreCase("delivery") && !requestModel.getService_type().contains("truck") ? R.string.passengerWithPlace : R.string.senderWithPlace), customerName));
        // The span covers index 0 up to the length of the bare label, for example 0..9 for a
        // nine-character label.
        customerNameText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getHostActivity(), R.color.textLightColor)), 0, String.valueOf(AndroidUtilities.getString(!requestModel.getService_type().equalsIgnoreCase("delivery") && !requestModel.getService_type().contains("truck") ? R.string.passenger : R.string.sender)).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        accepted_travel_info_passenger_name_txt.setText(customerNameText);
        accepted_travel_info_travel_date.setText(model.getFull_date());
        accepted_travel_info_code.setText(model.getCode());
        accepted_travel_info_source_txt.setText(model.getSource_place());
        accepted_travel_info_destination_txt.setText(model.getDestination_place());
        // An empty second-destination string shows the noSelect text instead.
        if (!model.getSecond_destination_place().equalsIgnoreCase("")) {
            accepted_travel_info_second_destination_txt.setText(model.getSecond_destination_place());
        } else {
            accepted_travel_info_second_destination_txt.setText(AndroidUtilities.getString(R.string.noSelect));
        }

        // When an adapter already exists, the new item list is pushed into it. Otherwise a first
        // attempt is made to build the list.
        if (optionsAdapter != null)
            optionsAdapter.setOptions(model.getItemModelList());
        else
            setupOptionsList();

        // The options container is hidden when the request has no items.
        if (model.getItemModelList().size() == 0) accepted_travel_info_options_list_container.setVisibility(View.GONE);

        // Delivery and truck requests show the receiver button and hide the second-destination
        // row. The receiver dialog is built now but only shown when the button is tapped.
        if (model.getService_type().equalsIgnoreCase("delivery") || model.getService_type().contains("truck")) {
            accepted_travel_info_receiver_btn.setVisibility(View.VISIBLE);
            travel_ist_row_second_destination.setVisibility(View.GONE);
            DeliveryData deliveryData = new DeliveryData(model.getReciver().getFullName(), model.getReciver().getPhoneNumber(), model.getReciver().getAddress(), model.getReciver().getDescription(), model.getReciver().isPayByReceiver());
            showReceiverDialog(deliveryData);
        } else {
            accepted_travel_info_receiver_btn.setVisibility(View.GONE);
            travel_ist_row_second_destination.setVisibility(View.VISIBLE);
        }

        // Longitudes come from the getters named with "Lan". These fields feed showRouteOnMap when
        // the map is opened.
        sourceLat = model.getSourceLat();
        sourceLng = model.getSourceLan();

        destinationLat = model.getDestinationLat();
        destinationLng = model.getDestinationLan();

        secondDestinationLat = model.getSecond_destination_lat();
        secondDestinationLng = model.getSecond_destination_lan();

        // The cost is formatted first and then inserted into the cst_by_unit template, which adds
        // the currency unit.
        accepted_travel_info_cost.setText(String.format(AndroidUtilities.getString(R.string.cst_by_unit), AndroidUtilities.getFormatedText("" + AndroidUtilities.getFormatedText(model.getCost()))));
    }

    /**
     * Shows or hides the blocking wait dialog. It does nothing while the activity is finishing or
     * before onActivityCreated has created the dialog. Any exception, such as one from a null host
     * activity, is swallowed.
     */
    public void toggleWaitingDialog(boolean shouldShow) {
        try {
            if (getHostActivity().isFinishing() || waitingDialog == null) return;
            if (shouldShow) {
                waitingDialog.show();
            } else {
                waitingDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Passes every given point to the map as one bounds list, padded by the horizontal and
     * vertical amounts.
     */
    public void fitCameraToMarkers(int horizontal, int vertical, GeoPoint... markers) {
        if (mapFragment != null)
            mapFragment.fitBounds(Arrays.asList(markers), horizontal, vertical);
    }

    /**
     * Driven by showLoading events. Exceptions are swallowed, so the call is harmless after the
     * view is gone.
     */
    public void setAcceptButtonLoading(boolean loading) {
        try {
            if (acceptBtn != null) {
                if (!getHostActivity().isFinishing())
                    acceptBtn.setLoading(loading);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Back works in two steps. While the map is showing, it first returns to the details. A second
     * back restores the list title and pops this fragment.
     */
    @Override
    public void onBackPressed() {
        try {
            if (accepted_travel_info_scroll_lay.getVisibility() == View.GONE) {
                showMapBtn.setText(AndroidUtilities.getString(R.string.accept_request_view_show_map_btn));
                accepted_travel_info_scroll_lay.setVisibility(View.VISIBLE);
            } else {
                if (getHostActivity() != null) {
                    getHostActivity().setToolbarTitle(AndroidUtilities.getString(R.string.item_offline_request_list));
                    getHostActivity().getSupportFragmentManager().popBackStack();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * CoreFragment calls this from onActivityCreated, with true on a first start, so the map child
     * exists before the listener is set there.
     */
    @Override
    public void onViewShown(boolean firstShown) {
        // The map child is added only on the first show. The cast expression assigns mapFragment
        // at the same time, so the field is set even if the commit below is skipped.
        if (firstShown) {
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            // The enter and exit animations are reused for the pop direction too.
            fragmentTransaction.setCustomAnimations(R.anim.popup_hide, R.anim.popup_show, R.anim.popup_hide, R.anim.popup_show);
            // The map implementation depends on the configured provider
            if (App.mapProvider.equalsIgnoreCase("google"))
                fragmentTransaction.add(R.id.map_container, (GoogleMapFragment) (mapFragment = GoogleMapFragment.newInstance()), "map");
            else
                fragmentTransaction.add(R.id.map_container, (MapboxFragment) (mapFragment = MapboxFragment.newInstance(getContext() != null ? getContext() : getHostActivity())), "map");

            // The commit is skipped once the child manager is destroyed or has saved its state.
            // Committing at that point would throw an IllegalStateException.
            if (!getChildFragmentManager().isDestroyed() && !getChildFragmentManager().isStateSaved())
                fragmentTransaction.commit();
        }
    }

    @Override
    public void onConnected() {
        isMapReady();
    }

    /**
     * Builds the receiver dialog with a transparent background and no title, but does not show it.
     * Each call replaces the previous dialog instance.
     */
    public void showReceiverDialog(DeliveryData deliveryData) {
        receiverDialog = new Dialog(getHostActivity());
        receiverDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        receiverDialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        receiverDialog.setContentView(R.layout.dialog_receiver_new);

        BoldTextView fullName = receiverDialog.findViewById(R.id.reciver_dialog_fullname);
        BoldTextView phoneNumber = receiverDialog.findViewById(R.id.reciver_dialog_phonenumber);
        BoldTextView address = receiverDialog.findViewById(R.id.reciver_dialog_address);
        BoldTextView additionalInfo = receiverDialog.findViewById(R.id.reciver_dialog_info);
        BoldTextView payByReceiver = receiverDialog.findViewById(R.id.reciver_dialog_after_pay);


        fullName.setText(AndroidUtilities.getString(R.string.name) + deliveryData.getName());
        phoneNumber.setText(AndroidUtilities.getString(R.string.phoneNumber) + deliveryData.getPhoneNumber());
        address.setText(AndroidUtilities.getString(R.string.address) + deliveryData.getAddress());
        // The description row is made visible only when the description is non-empty. Otherwise it
        // keeps the visibility set in the layout.
        if (!TextUtils.isEmpty(deliveryData.getDescription())) {
            additionalInfo.setVisibility(View.VISIBLE);
            additionalInfo.setText(AndroidUtilities.getString(R.string.description) + deliveryData.getDescription());
        }

        // The payer line shows either the receiver or the sender text, depending on the flag.
        if (deliveryData.isPayByReceiver()) {
            payByReceiver.setText(AndroidUtilities.getString(R.string.payByReceiver));
        } else {
            payByReceiver.setText(AndroidUtilities.getString(R.string.payBySender));
        }


        BoldTextView okBtn = receiverDialog.findViewById(R.id.rd_ok_btn);
        okBtn.setOnClickListener(view -> {
            if (receiverDialog != null)
                receiverDialog.dismiss();
        });
    }

    /**
     * Swaps the network-error view for the details and the buttons, and fades out the loading
     * indicator. Exceptions from unbound views are swallowed.
     */
    public void showContent() {
        try {
            relative_network.setVisibility(View.GONE);
            accepted_travel_info_parent.setVisibility(View.VISIBLE);
            btnContainer.setVisibility(View.VISIBLE);
            loadingIndicator.smoothToHide();
        } catch (Exception e) {
        }
    }

    /**
     * Reads the model stored under the key "data". When the arguments are null, requestModel and
     * travelOptions keep their previous values.
     */
    public void readArguments(Bundle arguments) {
        if (arguments != null) {
            requestModel = (RequestListRowModel) arguments.getSerializable("data");
            travelOptions = requestModel.getItemModelList();
        }
    }

    /**
     * Returns a fresh list on each call, so callers may change it freely.
     */
    public ArrayList<String> getCanceledStates() {
        return new ArrayList<>(Arrays.asList("support_canceled", "taxi_canceled", "customer_canceled", "taxi_not_found"));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUnbinder(ButterKnife.bind(this, rootView));
        // The wait dialog cannot be dismissed by the user. Only toggleWaitingDialog(false) closes
        // it.
        waitingDialog = new CustomWaitLoading(getHostActivity()).cancelable(false);
        // The location client is only built here. onStart connects it and onStop disconnects it.
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(getHostActivity());
        builder.addApi(LocationServices.API);
        builder.addConnectionCallbacks(this);
        builder.addOnConnectionFailedListener(this);
        googleClient = builder.build();
        // The state listener is attached only when Play Services report success. After recreation
        // the map child is found again by the tag it was added with.
        if (isPlayServicesAvailable()) {
            if (savedInstanceState != null) {
                if (App.mapProvider.equalsIgnoreCase("google"))
                    mapFragment = (GoogleMapFragment) getChildFragmentManager().findFragmentByTag("map");
                else
                    mapFragment = (MapboxFragment) getChildFragmentManager().findFragmentByTag("map");
            }

            if (mapFragment != null)
                mapFragment.setStateListener(this);
        }

        // Layout transitions are removed from the details container.
        accepted_travel_info_parent.setLayoutTransition(null);
        readArguments(getArguments());
        bindTravel(requestModel);
        showContent();
        setupListeners();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs in onAttach, so apiClient and preferences are set before
        // onActivityCreated.
        AcceptedRequestFragmentComponent
                .builder()
                .acceptedRequestModule(new AcceptedRequestModule(this))
                .appComponent(App.getAppFromActivity(getHostActivity()).component)
                .build()
                .inject(this);
    }

    /**
     * Keeps the inflated root so onActivityCreated can bind the views to it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.accepted_request_layout, container, false);
        return rootView;
    }

    /**
     * Unregistering here pairs with the registration in onStart, so events keep arriving while the
     * fragment is stopped but its view still exists. The receiver dialog is dismissed together
     * with the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (receiverDialog != null)
            receiverDialog.dismiss();
    }

    /**
     * Sets this screen's title and hides the host's edit-profile button each time the fragment
     * resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getHostActivity() != null) {
            getHostActivity().setToolbarTitle(AndroidUtilities.getString(R.string.accept_request_view_title));
            getHostActivity().editProfileButton.setVisibility(View.GONE);
        }
    }

    /**
     * The isRegistered check stops a repeated onStart from registering twice, which EventBus would
     * reject.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (googleClient != null) {
            googleClient.connect();
        }

    }

    /**
     * Disconnects the location client that onStart connected.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (googleClient != null) {
            googleClient.disconnect();
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * These list-state and refresh callbacks take no action on this screen.
     */
    @Override
    public void onLoading() {

    }

    @Override
    public void onLoaded() {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onEvent(String event, JSONObject response) {

    }

    /**
     * Handled on the main thread. Event types that are not listed are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUiEvents(BusEvent event) {
        switch (event.eventType) {
            // Clears every fragment from the host, this one included.
            case "clearAllForTaxiConfirmOperation": {
                if (getHostActivity() != null) {
                    getHostActivity().removeAllFragments(true);
                }
                break;
            }
            case "showLoading": {
                setAcceptButtonLoading(event.state);
                break;
            }
            case "showToast": {
                showMessage(event.message);
                break;
            }
        }
    }

    /**
     * False until a map child exists and reports that it is ready. This gates all marker and
     * camera work.
     */
    public boolean isMapReady() {
        return mapFragment != null && mapFragment.isMapReady();
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call itself,
     * so no call permission is needed.
     */
    public void dialPhone(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        if (getHostActivity() != null)
            getHostActivity().startActivity(intent);
    }


    /**
     * With a network and secure calls enabled, it asks the presenter for a masked call. On error
     * it falls back to the dialer. If the presenter is null, nothing happens and no wait dialog is
     * opened.
     */
    public void callCustomer(String phoneNumber) {
        if (App.getInstance().getHelper().isNetworkAvailable() && App.secureCallEnabled) {
            if (getPresenter() != null) {
                toggleWaitingDialog(true);
                getPresenter().requestSecureCall(requestModel.getTravel_id(), phoneNumber, new ResultCallback() {
                    @Override
                    public void onSuccess(Object... response) {
                        showMessage(AndroidUtilities.getString(R.string.waitingForCall));
                        toggleWaitingDialog(false);
                    }

                    @Override
                    public void onError(String error) {
                        dialPhone(phoneNumber);
                        toggleWaitingDialog(false);
                    }
                });
            }
        } else {
            // Without a network, or with secure calls turned off, the dialer opens directly.
            // Hiding the wait dialog here is a no-op if it was never shown.
            dialPhone(phoneNumber);
            toggleWaitingDialog(false);
        }
    }

    /**
     * The parameters shadow the coordinate fields of the same names. Nothing happens until
     * isMapReady returns true, so tapping the map button before the map loads draws nothing.
     */
    public void showRouteOnMap(double sourceLat, double sourceLng, double destinationLat, double destinationLng, double secondDestinationLat, double secondDestinationLng) {
        if (isMapReady()) {
            if (originMarker == null) {
                MapMarker originPosition = new MapMarker("ORIGIN",
                        sourceLat,
                        sourceLng);
                originMarker = mapFragment.updateMarker(originPosition, R.drawable.pin_home);
            }

            if (destinationMarker == null) {
                MapMarker destinationPosition = new MapMarker("DESTINATION", destinationLat, destinationLng);
                destinationMarker = mapFragment.updateMarker(destinationPosition, R.drawable.pin_destination);
            }

            // A second-destination latitude of 0 means there is no second stop, so that marker is
            // never created.
            if (secondDestinationLat != 0 && secondDestinationMarker == null) {
                MapMarker secondDestinationPosition = new MapMarker("SECOND_DESTINATION", secondDestinationLat, secondDestinationLng);
                secondDestinationMarker = mapFragment.updateMarker(secondDestinationPosition, R.drawable.pin_destination_second);
            }

            // The camera padding is 100 on each axis. The bounds include the second stop only when
            // one exists.
            if (secondDestinationLat != 0) {
                fitCameraToMarkers(100, 100, new GeoPoint(sourceLat, sourceLng), new GeoPoint(destinationLat, destinationLng), new GeoPoint(secondDestinationLat, secondDestinationLng));
            } else {
                fitCameraToMarkers(100, 100, new GeoPoint(sourceLat, sourceLng), new GeoPoint(destinationLat, destinationLng), null);
            }
        }
    }

    /**
     * Location updates and connection events from the location client are received here but take
     * no action.
     */
    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onConnectionSuspended(int cause) {

    }
}
