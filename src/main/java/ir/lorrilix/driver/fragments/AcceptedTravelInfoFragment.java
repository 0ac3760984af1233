/*
 * Shows the details of one travel that the driver has accepted, loads them by the "travel_id"
 * argument through the presenter, and lets the driver call the customer, view the receiver, see
 * the route on a map, confirm or cancel. onAttach injects the presenter, onViewShown adds the map
 * as a child fragment, and onActivityCreated binds the views, reads the id, starts the fetch and
 * wires the buttons, in that order. A successful fetch stores the parsed model in travelModel,
 * which the click handlers, the map coordinates and the confirm data all read afterwards.
 * Confirming goes out over the presenter's socket manager, and loading and toast feedback comes
 * back through EventBus events handled on the main thread.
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
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.google.gson.JsonObject;
import com.wang.avi.AVLoadingIndicatorView;

import app.mvp.view.ScheduleTravelMvpPresenter;
import app.mvp.contract.DriverView;
import app.mvp.base.ViewPresenterFragment;
import app.adapters.TravelOptionsAdapter;
import app.di.component.AcceptedTravelInfoFragmentComponent;
import app.di.factory.AcceptedTravelInfoModule;
import app.map.callback.MapCallback;
import app.map.callback.StateListener;
import app.map.callback.CallbackRegistry;
import app.prefs.UserPreferences;

import ir.lorrilix.driver.Map.google.GoogleMapFragment;
import ir.lorrilix.driver.Map.mapbox.MapboxFragment;
import ir.lorrilix.driver.Map.model.GeoPoint;
import ir.lorrilix.driver.Map.model.MapMarker;
import ir.lorrilix.driver.activities.DrawerActivity;
import ir.lorrilix.driver.application.App;
import ir.lorrilix.driver.models.SomeOneElse;
import ir.lorrilix.driver.models.TravelListRowModel;
import ir.lorrilix.driver.models.TravelOptionsModel;
import ir.lorrilix.driver.network.ResultCallback;
import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.driver.utils.Components.BoldTextView;
import ir.lorrilix.driver.utils.Components.CustomWaitLoading;
import ir.lorrilix.driver.utils.CustomDynamicButton;
import ir.lorrilix.driver.utils.RialTextView;
import ir.lorrilix.driver.utils.BusEvent;
import ir.lorrilix.driver.utils.JsonParser;
import ir.lorrilix.driver.utils.TravelModel;
import ir.lorrilix.driver.utils.DeliveryData;
import ir.lorrilix.driver.utils.ItemSpacingDecoration;
import ir.lorrilix.taxi100.driver.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Of the listener methods this class implements, the location, Google API connection, event and
 * refresh callbacks are empty; only onConnected() with no arguments has a body.
 */
public class AcceptedTravelInfoFragment extends ViewPresenterFragment<DrawerActivity, ScheduleTravelMvpPresenter> implements LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        CallbackRegistry.EventListener, StateListener, DriverView {

    // UI references
    private View rootView;
    @BindView(R.id.accepted_travel_info_call_passenger_btn)
    LinearLayout accepted_travel_info_call_passenger_btn;
    @BindView(R.id.accepted_travel_info_receiver_btn)
    BoldTextView accepted_travel_info_receiver_btn;
    @BindView(R.id.accepted_travel_info_start_time_message)
    BoldTextView accepted_travel_info_start_time_message;
    @BindView(R.id.accepted_travel_info_passenger_name_txt)
    BoldTextView accepted_travel_info_passenger_name_txt;
    @BindView(R.id.accepted_travel_info_travel_date)
    BoldTextView accepted_travel_info_travel_date;
    @BindView(R.id.accepted_travel_info_code)
    BoldTextView accepted_travel_info_code;
    @BindView(R.id.accepted_travel_info_source_txt)
    BoldTextView accepted_travel_info_source_txt;
    @BindView(R.id.accepted_travel_info_destination_txt)
    BoldTextView accepted_travel_info_destination_txt;
    @BindView(R.id.accepted_travel_info_cost)
    RialTextView accepted_travel_info_cost;
    @BindView(R.id.accepted_travel_info_discount)
    RialTextView accepted_travel_info_discount;
    @BindView(R.id.accepted_travel_info_accept_btn)
    CustomDynamicButton accepted_travel_info_accept_btn;
    @BindView(R.id.relative_network)
    LinearLayout relative_network;
    @BindView(R.id.accepted_travel_info_parent)
    LinearLayout accepted_travel_info_parent;
    /**
     * Shown while the travel is being fetched, and hidden again once either the content or the
     * network error panel appears.
     */
    @BindView(R.id.tl_loding)
    AVLoadingIndicatorView loadingIndicator;

    @BindView(R.id.accepted_travel_info_second_destination_txt)
    BoldTextView accepted_travel_info_second_destination_txt;
    /**
     * Holds the second destination row, which is hidden for delivery and truck services and shown
     * for the others.
     */
    @BindView(R.id.travel_ist_row_second_destination)
    LinearLayout travel_ist_row_second_destination;

    /**
     * Its visibility also serves as the map mode flag: GONE means the map is in view, and both the
     * map button and onBackPressed read it to decide which way to switch.
     */
    @BindView(R.id.accepted_travel_info_scroll_lay)
    ScrollView accepted_travel_info_scroll_lay;
    /**
     * Horizontal list of travel options; its adapter is only created once a non-empty option list
     * has arrived.
     */
    @BindView(R.id.accepted_travel_info_options_list)
    RecyclerView accepted_travel_info_options_list;
    // dialogs and views
    private Dialog receiverDialog;
    /**
     * Created as non-cancelable in onActivityCreated, so toggleWaitDialog does nothing if it is
     * called before then.
     */
    private CustomWaitLoading waitDialog;

    // data
    String travelId = "";
    /**
     * Holds either a GoogleMapFragment or a MapboxFragment, depending on App.mapProvider; it is
     * set in onViewShown, or found again by the tag "map" after a state restore.
     */
    public MapCallback mapFragment;
    /**
     * Copied from the model in bindTravelInfo and read by the map button; they keep 0.0 until the
     * fetch succeeds, and a second destination latitude of 0.0 counts as no second destination.
     */
    private double sourceLat = 0.0, sourceLan = 0.0, destinationLat = 0.0, destinationLan = 0.0,
            secondDestinationLat = 0.0, secondDestinationLan = 0.0;
    private ArrayList<TravelOptionsModel> optionModels;
    TravelOptionsAdapter optionsAdapter;
    UserPreferences preferences;
    /**
     * Stays null until requestTravelInfo succeeds; hasTravel, createConfirmData, the call button
     * and callPassenger all read it.
     */
    TravelListRowModel travelModel;

    // google api client for the location services
    GoogleApiClient googleApiClient;

    /**
     * Each marker is created once, on the first map display, and never updated later, so later
     * calls with new coordinates do not move it.
     */
    MapMarker originMarker, destinationMarker, secondDestinationMarker;

    // Phone number that should be called
    String customerPhone;
    /**
     * Built in bindTravelInfo as name and family joined by one space; a null part prints as
     * "null".
     */
    String customerName;


    /**
     * Copies the loaded travel into the TravelModel carried by the sticky confirm event. The first
     * flag is false, the text after the source place is empty, the fixed 1 is passed as is, and
     * the SomeOneElse entry is false with two empty strings; everything else comes from
     * travelModel, so travelModel must be loaded first.
     */
    private TravelModel createConfirmData() {
        return new TravelModel(false, travelModel.getDiscount_amount(), travelModel.getCost(),
                travelModel.getTime_travel(), travelModel.getSource_place(), "",
                travelModel.getDestination_place(), travelModel.getTravel_id(), travelModel.getPay_type(),
                travelModel.isIs_paid(), travelModel.getCustomer_phone_number(), travelModel.getSourceLat(),
                travelModel.getSourceLan(), travelModel.getDestinationLat(), travelModel.getDestinationLan(),
                1, travelModel.getSecond_destination_lat(), travelModel.getSecond_destination_lan(),
                travelModel.getSecond_destination_place(), travelModel.isIs_arrived(), travelModel.getCustomer_name(),
                travelModel.getCustomer_family(), travelModel.getTaxi_gift_amount(), travelModel.getTaxi_gift_ratio(),
                travelModel.getService_type(), travelModel.getReciver(), travelModel.getTravelMessages(),
                travelModel.getItemModelList(), new SomeOneElse(false, "", ""),
                travelModel.supportNoteForDriver, travelModel.is_dispatcher_panel);
    }

    /**
     * Fetches at once when the network is up, and otherwise shows the error panel. Tapping that
     * panel retries only while the network is available; with no network the tap does nothing.
     */
    private void initTravelLoading() {
        if (App.getInstance().getHelper().isNetworkAvailable()) {
            showLoading(true);
            requestTravelInfo();
        } else {
            showNetworkError();
        }

        // Retrying hides the panel and shows the spinner directly instead of calling showLoading,
        // so the content and the accept button keep whatever visibility they already had.
        relative_network.setOnClickListener(view -> {
            if (App.getInstance().getHelper().isNetworkAvailable()) {
                try {
                    relative_network.setVisibility(View.GONE);
                    loadingIndicator.smoothToShow();
                    requestTravelInfo();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Fills the views from a freshly fetched model and stores the phone, the name, the options and
     * the coordinates for later handlers. The whole body runs inside one try, so an exception at
     * any step ends the binding there, and the views after that step keep their earlier text.
     */
    private void bindTravelInfo(TravelListRowModel model) {
        try {
            // The reservation timer is turned into text and placed into the timeToStart format
            // string.
            accepted_travel_info_start_time_message.setText(String.format(AndroidUtilities.getString(R.string.timeToStart),
                    model.getReservation_timer() + ""));

            model.getTravel_state();
            // Kept for the call button, which trims it and may prefix it before dialing.
            customerPhone = model.getCustomer_phone_number();
            customerName = String.format("%s %s",
                    model.getCustomer_name(),
                    model.getCustomer_family());
            // set username and travel type
            SpannableString stringUsername = new SpannableString(String.format(
                    // get the sender if it is delivery otherwise get the passenger
                    (
                            model.getService_type().equalsIgnoreCase("delivery")
                                    || model.getService_type().contains("truck"))
                            ? AndroidUtilities.getString(R.string.senderWithPlace)
                            : AndroidUtilities.getString(R.string.passengerWithPlace),
                    customerName));

            // The colour span covers only the first N characters, where N is the length of the
            // bare sender or passenger label. So the WithPlace string must begin with that same
            // label. For example, a 9-character label tints indices 0 to 8.
            stringUsername.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getHostActivity(), R.color.textLightColor)), 0,
                    String.valueOf(
                            (
                                    model.getService_type().equalsIgnoreCase("delivery")
                                            || model.getService_type().contains("truck"))
                                    ? AndroidUtilities.getString(R.string.sender)
                                    : AndroidUtilities.getString(R.string.passenger))
                            .length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The span set above makes the label part of the text lighter, and the customer name
            // keeps the default colour.
            accepted_travel_info_passenger_name_txt.setText(stringUsername);

            // The pick-up date comes from the nested scheduled travel model, so that model must be
            // present for the lines below to run.
            accepted_travel_info_travel_date.setText(model.getScheduledTravelModel().getPick_up_date());
            accepted_travel_info_code.setText(model.getCode());
            accepted_travel_info_source_txt.setText(model.getSource_place());
            accepted_travel_info_destination_txt.setText(model.getDestination_place());
            // second destination is optional so it may be empty
            if (!model.getSecond_destination_place().equalsIgnoreCase(""))
                accepted_travel_info_second_destination_txt.setText(model.getSecond_destination_place());
            else
                accepted_travel_info_second_destination_txt.setText(AndroidUtilities.getString(R.string.noSelect));


            // If an adapter already exists it gets the new list; otherwise setupOptionsList tries
            // to create one, which it does only when the list is non-empty.
            optionModels = model.getItemModelList();
            if (optionsAdapter != null)
                optionsAdapter.setOptions(model.getItemModelList());
            else
                setupOptionsList();


            // Delivery and truck travels show the receiver button and hide the second destination
            // row; all other travels do the opposite.
            if (model.getService_type().equals("delivery") || model.getService_type().contains("truck")) {
                accepted_travel_info_receiver_btn.setVisibility(View.VISIBLE);
                travel_ist_row_second_destination.setVisibility(View.GONE);
                // Builds the receiver dialog now without showing it; the receiver button shows it
                // when tapped.
                showReceiverDialog(new DeliveryData(
                        model.getReciver().getFullName(),
                        model.getReciver().getPhoneNumber(),
                        model.getReciver().getAddress(),
                        model.getReciver().getDescription(),
                        model.getReciver().isPayByReceiver()
                ));
            } else {
                travel_ist_row_second_destination.setVisibility(View.VISIBLE);
                accepted_travel_info_receiver_btn.setVisibility(View.GONE);
            }

            // These fields feed showRouteOnMap when the driver switches to the map.
            sourceLat = model.getSourceLat();
            sourceLan = model.getSourceLan();

            destinationLat = model.getDestinationLat();
            destinationLan = model.getDestinationLan();

            secondDestinationLat = model.getSecond_destination_lat();
            secondDestinationLan = model.getSecond_destination_lan();

            // Each amount is formatted by getFormatedText and then placed into the cst_by_unit
            // format string.
            accepted_travel_info_cost.setText(String.format(AndroidUtilities.getString(R.string.cst_by_unit),
                    AndroidUtilities.getFormatedText(model.getCost())));
            accepted_travel_info_discount.setText(String.format(AndroidUtilities.getString(R.string.cst_by_unit),
                    AndroidUtilities.getFormatedText(model.getDiscount_amount())));

        } catch (Exception e) {
        }
    }

    private boolean hasTravel() {
        return travelModel != null;
    }

    /**
     * Wires this fragment's own buttons and also two buttons that belong to the host activity, so
     * those host listeners are replaced every time this runs. For a travel that is not a delivery,
     * the call button dials the trimmed phone number, adding "+" when the number starts with "98";
     * for example " 98123 " becomes "+98123".
     */
    private void setupClickListeners() {
        // show the receiver of the travel
        accepted_travel_info_receiver_btn.setOnClickListener(view -> {
            // receiverDialog is only built for delivery and truck travels, so for any other travel
            // the tap does nothing.
            if (receiverDialog != null)
                receiverDialog.show();
        });

        // call the passenger
        accepted_travel_info_call_passenger_btn.setOnClickListener(view -> {
            // if the service is delivery ask the user in a dialog
            if (travelModel.getService_type().equalsIgnoreCase("delivery") || travelModel.getService_type().contains("truck")) {
                // For delivery and truck travels the host's dialog builder asks first and passes
                // an AcceptedTravelInfoCallback; if the host or its builder is null, the tap does
                // nothing.
                if (getHostActivity() != null && getHostActivity().getDialogsBuilder() != null)
                    getHostActivity().getDialogsBuilder()
                            .ShowCallWithPassengerDialog(new AcceptedTravelInfoCallback(this));
                // or simply call the passenger
            } else
                callPassenger(customerPhone.trim().startsWith("98") ? "+" + customerPhone.trim() : customerPhone.trim());

        });

        // accept the travel
        accepted_travel_info_accept_btn.setOnClickListener(view -> {
            // Confirming needs both a socket connection and the network. A driver whose session
            // online value is 0 only gets a message, and nothing is sent.
            if (App.socketConnected && App.getInstance().getHelper().isNetworkAvailable()) {
                if (App.getInstance().getSession().getOnline() == 0) {
                    showMessage(AndroidUtilities.getString(R.string.updateStatusToOn));
                } else {
                    // The loading state goes through the bus so that onUiEvents turns on the
                    // accept button's spinner on the main thread. It is posted before the
                    // presenter check, so the spinner turns on even when no request goes out.
                    EventBus.getDefault().post(new BusEvent("showLoading", true));
                    if (getPresenter() != null && getPresenter().getSocketManager() != null) {
                        getPresenter().getSocketManager().sendConfirmTravel(travelId, new TravelConfirmCallback(this));
                    }
                }
            } else {
                // onUiEvents picks this up and shows it through showMessage.
                EventBus.getDefault().post(new BusEvent("showToast",
                        AndroidUtilities.getString(R.string.checkYourConnection)));
            }
        });

        // Toggles between the info view and the map, using the scroll layout's visibility as the
        // current mode.
        getHostActivity().showScheduleMapButton.setOnClickListener(view -> {
            if (accepted_travel_info_scroll_lay.getVisibility() == View.VISIBLE) {
                // Hiding the info and the accept button uncovers the map, and the route is drawn
                // only if the map is ready.
                accepted_travel_info_scroll_lay.setVisibility(View.GONE);
                accepted_travel_info_accept_btn.setVisibility(View.GONE);
                // the user wants to see the map
                // so hide the info and show the map and the markers


                showRouteOnMap(sourceLat, sourceLan, destinationLat, destinationLan,
                        secondDestinationLat, secondDestinationLan);
            } else {
                // show the scroll layout and the accept button again
                accepted_travel_info_scroll_lay.setVisibility(View.VISIBLE);
                // Returns to the info view, and leaves the markers in place on the map.
                accepted_travel_info_accept_btn.setVisibility(View.VISIBLE);
            }
        });


        // Asks for confirmation under the event name "cancel-accepted-travel". Once the travel is
        // loaded, the dialog shows the travel's reservation warning; before that it shows the
        // generic agree text.
        getHostActivity().cancelScheduleButton.setOnClickListener(view -> {
            if (getHostActivity() != null && getHostActivity().getDialogsBuilder() != null)
                getHostActivity().getDialogsBuilder()
                        .showBinaryDialog(
                                // Event name
                                "cancel-accepted-travel",
                                // Title
                                AndroidUtilities.getString(R.string.alert),
                                // Description
                                hasTravel()
                                        ? travelModel.getTaxi_reservation_warning_message()
                                        : AndroidUtilities.getString(R.string.agree_dialog_description),
                                // Negative Button Text
                                AndroidUtilities.getString(R.string.cancel2),
                                // Positive Button Text
                                AndroidUtilities.getString(R.string.accept),
                                // On Confirm Handler
                                new CancelAcceptedTravelHandler(this));
        });
    }

    /**
     * With a null presenter no request is made, and the spinner stays on.
     */
    private void requestTravelInfo() {
        if (getPresenter() != null) {
            getPresenter().fetchTravelInfo(travelId, new ResultCallback() {
                @Override
                public void onSuccess(Object... data) {
                    // The content is shown before parsing, so it becomes visible even if the parse
                    // or the binding fails.
                    showTravelContent();
                    // The first callback value must be a JsonObject; it is turned into a string
                    // and parsed into a new TravelListRowModel.
                    travelModel = JsonParser.fromJson(((JsonObject) data[0]).toString(), new TravelListRowModel());
                    bindTravelInfo(travelModel);
                }

                @Override
                public void onError(String message) {
                    // Any failure reason is dropped and the retry panel is shown instead.
                    showNetworkError();
                }
            });
        }
    }

    /**
     * When onActivityCreated calls this, optionModels is still null, so nothing happens then; the
     * adapter is actually created the first time bindTravelInfo brings a non-empty list.
     */
    private void setupOptionsList() {
        if (optionModels != null && optionModels.size() != 0) {
            optionsAdapter = new TravelOptionsAdapter(App.getImageLoader(),
                    optionModels);
            LinearLayoutManager manager = new LinearLayoutManager(getHostActivity(), LinearLayoutManager.HORIZONTAL, false);
            accepted_travel_info_options_list.setLayoutManager(manager);
            accepted_travel_info_options_list.setHasFixedSize(true);
            accepted_travel_info_options_list.addItemDecoration(
                    new ItemSpacingDecoration(getHostActivity(), 4, 0, 4, 0));
            accepted_travel_info_options_list.setAdapter(optionsAdapter);
        }
    }

    /**
     * Only ConnectionResult.SUCCESS counts, so states such as an update being required count as
     * not available.
     */
    private boolean isPlayServicesAvailable() {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getHostActivity()) == ConnectionResult.SUCCESS;
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the driver still has to start
     * the call.
     */
    public void dialPhone(String number) {
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        callIntent.setData(Uri.parse("tel:" + number));
        if (getHostActivity() != null)
            getHostActivity().startActivity(callIntent);
    }

    /**
     * When the presenter is null, even with the network up and secure calling on, nothing happens
     * at all.
     */
    public void callPassenger(final String phone) {
        // The call is routed through the presenter only when the network is up and
        // App.secureCallEnabled is set. Otherwise the dialer opens directly.
        if (App.getInstance().getHelper().isNetworkAvailable() && App.secureCallEnabled) {
            if (getPresenter() != null) {
                toggleWaitDialog(true);
                // Uses the travel id from the loaded model, not the travelId argument, so
                // travelModel must be loaded first.
                getPresenter().requestSecureCall(travelModel.getTravel_id(), phone, new ResultCallback() {
                    @Override
                    public void onSuccess(Object... data) {
                        showMessage(AndroidUtilities.getString(R.string.waitingForCall));
                        toggleWaitDialog(false);
                    }

                    @Override
                    public void onError(String message) {
                        // If the routed call fails, the dialer opens with the same number.
                        dialPhone(phone);
                        toggleWaitDialog(false);
                    }
                });
            }
        } else {
            dialPhone(phone);
            // The dialog was never shown on this path, so this only makes sure it is dismissed.
            toggleWaitDialog(false);
        }
    }

    /**
     * Passing true hides the error panel, the content and the accept button. Passing false only
     * hides the spinner, so the caller must then show the content or the error panel itself.
     */
    public void showLoading(boolean state) {
        try {
            if (state) {
                relative_network.setVisibility(View.GONE);
                accepted_travel_info_parent.setVisibility(View.GONE);
                accepted_travel_info_accept_btn.setVisibility(View.GONE);
                loadingIndicator.smoothToShow();
            } else {
                loadingIndicator.smoothToHide();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Does nothing while the map is not ready. Only the second destination's latitude is checked,
     * so a second destination counts as present whenever that latitude is not 0.0.
     */
    public void showRouteOnMap(double originLat, double originLng, double destinationLat, double destinationLng,
                               double secondDestinationLat, double secondDestinationLng) {
        if (isMapReady()) {
            if (originMarker == null)
                originMarker = mapFragment.updateMarker(
                        new MapMarker("ORIGIN", originLat, originLng), R.drawable.pin_home);
            if (destinationMarker == null)
                destinationMarker = mapFragment.updateMarker(
                        new MapMarker("DESTINATION", destinationLat, destinationLng), R.drawable.pin_destination);
            if (secondDestinationLat != 0.0) {
                if (secondDestinationMarker == null)
                    secondDestinationMarker = mapFragment.updateMarker(
                            new MapMarker("SECOND_DESTINATION", secondDestinationLat, secondDestinationLng), R.drawable.pin_destination_second);
            }

            // With no second destination, the list passed to fitBounds holds a null third entry,
            // so fitBounds must accept it. 100 is the horizontal and vertical padding around the
            // fitted points.
            fitMapToPoints(100, 100,
                    new GeoPoint(originLat, originLng),
                    new GeoPoint(destinationLat, destinationLng),
                    // If there is a second destination so add it to route on map
                    secondDestinationLat != 0.0 ? new GeoPoint(secondDestinationLat, secondDestinationLng) : null);
        }
    }

    /**
     * Does nothing while the host is finishing. A null host throws inside the try, and that
     * exception is ignored.
     */
    public void toggleWaitDialog(boolean show) {
        try {
            if (getHostActivity().isFinishing())
                return;
            if (waitDialog != null) {
                if (show)
                    waitDialog.show();
                else
                    waitDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * The points are wrapped into a list in the order given; with no map fragment this does
     * nothing.
     */
    public void fitMapToPoints(int horizontal, int vertical, GeoPoint... geoPoints) {
        if (mapFragment != null) {
            mapFragment.fitBounds(Arrays.asList(geoPoints), horizontal, vertical);
        }
    }

    /**
     * Reached through the "showLoading" bus event; it does nothing once the host is finishing.
     */
    public void setAcceptButtonLoading(boolean state) {
        try {
            if (accepted_travel_info_accept_btn != null && !getHostActivity().isFinishing()) {
                accepted_travel_info_accept_btn.setLoading(state);
            }
        } catch (Exception e) {
        }
    }


    /**
     * Back works in two steps: from the map view it first returns to the info view, and only from
     * the info view does it hide the host action buttons, notify the registry and pop the back
     * stack.
     */
    @Override
    public void onBackPressed() {
        try {
            if (accepted_travel_info_scroll_lay.getVisibility() == View.GONE) {
                accepted_travel_info_scroll_lay.setVisibility(View.VISIBLE);
                accepted_travel_info_accept_btn.setVisibility(View.VISIBLE);
            } else {
                getHostActivity().setActionButtonsVisibility(false, false);
                CallbackRegistry.getInstance().notifyOffline();
                getHostActivity().getSupportFragmentManager().popBackStack();
            }
        } catch (Exception ignored) {
        }
    }


    /**
     * CoreFragment calls this from onActivityCreated, with true on a first start, so the map child
     * exists before the listener is set there.
     */
    @Override
    public void onViewShown(boolean state) {
        // The tag "map" lets onActivityCreated find this child again after a restore. The commit
        // is skipped when the child manager is destroyed or has saved its state, because
        // committing after the state is saved throws; mapFragment is still assigned even when the
        // commit is skipped.
        if (state) {
            // attach map
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.setCustomAnimations(R.anim.popup_hide, R.anim.popup_show, R.anim.popup_hide, R.anim.popup_show);
            // open the chosen map
            if (App.mapProvider.equalsIgnoreCase("google")) {
                // The assignment inside the cast stores the new fragment in mapFragment and adds
                // that same instance in one expression.
                ft.add(R.id.map_container, (GoogleMapFragment) (mapFragment = GoogleMapFragment.newInstance()), "map");
            } else {
                // Mapbox needs a context; the fragment's own context is used, and the host
                // activity is the fallback when that is null.
                ft.add(R.id.map_container, (MapboxFragment) (mapFragment = MapboxFragment.newInstance(getContext() != null ? getContext() : getHostActivity())), "map");
            }

            if (getChildFragmentManager().isDestroyed() || getChildFragmentManager().isStateSaved())
                return;
            ft.commit();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Do nothing
    }

    @Override
    public void onLoading() {
    }

    @Override
    public void onLoaded() {
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Do nothing
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }

    @Override
    public void onEvent(String event, JSONObject data) {
        // Do nothing
    }

    @Override
    public void onConnectionFailed(@NonNull com.google.android.gms.common.ConnectionResult connectionResult) {
    }

    /**
     * This only queries isMapReady and ignores the answer, so no state changes here.
     */
    @Override
    public void onConnected() {
        isMapReady();
    }

    // set receiver dialog information
    public void showReceiverDialog(DeliveryData deliveryData) {
        // A new dialog is built on every call and replaces the earlier reference; it is only shown
        // from the receiver button.
        receiverDialog = new Dialog(getHostActivity());
        receiverDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The decor view's background is cleared so that only the dialog layout's own background
        // shows.
        receiverDialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        receiverDialog.setContentView(R.layout.dialog_receiver_new);

        // These ids must exist in dialog_receiver_new; a missing one gives a null view, and the
        // setText calls below would then throw.
        BoldTextView rd_receiver_fullname = receiverDialog.findViewById(R.id.reciver_dialog_fullname);
        BoldTextView rd_receiver_phone = receiverDialog.findViewById(R.id.reciver_dialog_phonenumber);
        BoldTextView rd_receiver_address = receiverDialog.findViewById(R.id.reciver_dialog_address);
        BoldTextView rd_receiver_info = receiverDialog.findViewById(R.id.reciver_dialog_info);
        BoldTextView rd_reciver_after_pay = receiverDialog.findViewById(R.id.reciver_dialog_after_pay);

        // Each label is joined directly to its value, so a null value prints as "null".
        rd_receiver_fullname.setText(AndroidUtilities.getString(R.string.name) + deliveryData.getName());
        rd_receiver_phone.setText(AndroidUtilities.getString(R.string.phoneNumber) + deliveryData.getPhoneNumber());
        rd_receiver_address.setText(AndroidUtilities.getString(R.string.address) + deliveryData.getAddress());
        // The description row is only made visible when the text is non-empty; TextUtils.isEmpty
        // treats null as empty.
        if (!TextUtils.isEmpty(deliveryData.getDescription())) {
            rd_receiver_info.setVisibility(View.VISIBLE);
            rd_receiver_info.setText(AndroidUtilities.getString(R.string.description) + deliveryData.getDescription());
        }
        // The line shows who pays, chosen from the receiver's isPayByReceiver flag.
        if (deliveryData.isPayByReceiver())
            rd_reciver_after_pay.setText(AndroidUtilities.getString(R.string.payByReceiver));
        else
            rd_reciver_after_pay.setText(AndroidUtilities.getString(R.string.payBySender));

        BoldTextView rd_ok_btn = receiverDialog.findViewById(R.id.rd_ok_btn);
        rd_ok_btn.setOnClickListener(view -> {
            if (receiverDialog != null)
                receiverDialog.dismiss();
        });
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onEmpty() {
    }

    @Override
    public void onRetry() {
    }

    /**
     * The order matters here: the views are bound first because everything after uses them, the
     * map lookup must come before setStateListener, and readTravelId must come before
     * initTravelLoading, which sends the id.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // this is butter knife of fragment
        // which should call before all initializations
        setUnbinder(ButterKnife.bind(this, rootView));
        // init wait dialog
        waitDialog = new CustomWaitLoading(getHostActivity()).cancelable(false);

        if (getHostActivity() != null) {
            // The edit profile button is shown here with the cancel text, and onResume hides it
            // again.
            getHostActivity().editProfileButton.setVisibility(View.VISIBLE);
            getHostActivity().editProfileText.setText(AndroidUtilities.getString(R.string.cancel));
        }

        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(getHostActivity());
        builder.addApi(LocationServices.API);
        builder.addConnectionCallbacks(this);
        builder.addOnConnectionFailedListener(this);

        // The client is only built here; it connects in onStart and disconnects in onStop.
        googleApiClient = builder.build();

        // Finding the map by tag and setting the state listener both depend on Play services being
        // available, even when the Mapbox provider is chosen.
        if (isPlayServicesAvailable()) {
            if (savedInstanceState != null) {
                // open the chosen map
                if (App.mapProvider.equalsIgnoreCase("google")) {
                    // The cast follows the current provider, so it relies on the provider matching
                    // the one that created the saved fragment.
                    mapFragment = (GoogleMapFragment) getChildFragmentManager().findFragmentByTag("map");
                } else {
                    mapFragment = (MapboxFragment) getChildFragmentManager().findFragmentByTag("map");
                }
            }

            if (mapFragment != null)
                mapFragment.setStateListener(this);
        }


        // Removing the layout transition makes the child visibility switches between loading,
        // error and content apply instantly, with no animation.
        accepted_travel_info_parent.setLayoutTransition(null);

        // optionModels is still null at this point, so this call has no effect.
        setupOptionsList();

        // A missing "travel_id" key gives null from Bundle.getString, while missing arguments
        // leave travelId as the empty string.
        readTravelId(getArguments());
        initTravelLoading();
        setupClickListeners();
    }

    /**
     * Injection happens here, before any view exists, so the presenter is ready by the time
     * onActivityCreated fetches the travel.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AcceptedTravelInfoFragmentComponent.Builder builder =
                AcceptedTravelInfoFragmentComponent.builder();
        builder.acceptedTravelInfoModule(new AcceptedTravelInfoModule(this));
        builder.appComponent(App.getAppFromActivity(getHostActivity()).component);
        builder.build().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        rootView = inflater.inflate(R.layout.accepted_travel_info_layout, container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The bus is unregistered here and not in onStop, so events keep arriving while the
        // fragment is stopped but its view still exists.
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        if (receiverDialog != null)
            receiverDialog.dismiss();
    }

    @Override
    public void onResume() {
        // This resets the host's title and buttons each time the fragment resumes, and undoes the
        // edit profile button that onActivityCreated showed.
        super.onResume();
        if (getHostActivity() != null) {
            getHostActivity().setToolbarTitle(
                    AndroidUtilities.getString(R.string.travelDetails));
            getHostActivity().editProfileButton.setVisibility(View.GONE);
            getHostActivity().setActionButtonsVisibility(true, true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // googleApiClient is null before the first onActivityCreated.
        if (googleApiClient != null)
            googleApiClient.connect();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (googleApiClient != null)
            googleApiClient.disconnect();
    }

    // read the travel id from the arguments
    public void readTravelId(Bundle bundle) {
        // A null bundle leaves travelId at its current value.
        if (bundle != null) {
            travelId = bundle.getString("travel_id");
        }
    }

    // to check whether the map is ready
    public boolean isMapReady() {
        // Answers false when there is no map fragment; otherwise it asks the map itself.
        if (mapFragment != null)
            return mapFragment.isMapReady();
        return false;
    }

    /**
     * Runs on the main thread and handles three event types; any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUiEvents(BusEvent event) {
        switch (event.eventType) {
            case "showLoading":
                setAcceptButtonLoading(event.state);
                break;
            case "showToast":
                showMessage(event.message);
                break;
            case "clearAllForTaxiConfirmOperation":
                // Sticky posting keeps the confirm data on the bus for a subscriber that registers
                // later. createConfirmData needs a loaded travelModel, and all fragments are
                // removed from the host afterwards.
                EventBus.getDefault().postSticky(new BusEvent(
                        "taxi_confirm_travel",
                        createConfirmData()));

                if (getHostActivity() != null)
                    getHostActivity().removeAllFragments(true);
                break;
        }
    }

    /**
     * Shows the retry panel and hides the content, the accept button and the spinner; a view that
     * is not yet bound throws inside the try, and that exception is ignored.
     */
    public void showNetworkError() {
        try {
            relative_network.setVisibility(View.VISIBLE);
            accepted_travel_info_parent.setVisibility(View.GONE);
            accepted_travel_info_accept_btn.setVisibility(View.GONE);
            loadingIndicator.smoothToHide();
        } catch (Exception e) {
        }
    }

    /**
     * The opposite of showNetworkError: it shows the content and the accept button, and hides the
     * retry panel and the spinner.
     */
    public void showTravelContent() {
        try {
            relative_network.setVisibility(View.GONE);
            accepted_travel_info_parent.setVisibility(View.VISIBLE);
            accepted_travel_info_accept_btn.setVisibility(View.VISIBLE);
            loadingIndicator.smoothToHide();
        } catch (Exception e) {
        }
    }
}
