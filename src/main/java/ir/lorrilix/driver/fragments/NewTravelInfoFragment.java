/*
 * Shows one scheduled travel, fetched by the "travel_id" argument, and lets the driver accept it,
 * cancel it or view it on a map. onAttach injects the presenter and onCreateView inflates the
 * layout. onActivityCreated binds the views, builds the Play Services client, re-finds a restored
 * map, reads the ID, then loads and wires the listeners. The presenter's fetch result is parsed
 * into a TravelListRowModel and written into the views by showTravelInfo. That method also stores
 * the coordinates that the host activity's map button later draws as pins. The views cycle through
 * three visible states: progress, network error with a tap-to-retry panel, and content.
 */
package ir.lorrilix.driver.fragments;

import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

import app.adapters.TravelOptionsAdapter;
import app.di.component.NewTravelInfoFragmentComponent;
import app.di.factory.NewTravelInfoModule;
import app.map.callback.CallbackRegistry;
import app.map.callback.MapCallback;
import app.map.callback.StateListener;
import app.mvp.base.ViewPresenterFragment;
import app.mvp.contract.DriverView;
import app.mvp.view.TravelActionsMvpPresenter;
import app.prefs.UserPreferences;

import ir.lorrilix.driver.Map.google.GoogleMapFragment;
import ir.lorrilix.driver.Map.mapbox.MapboxFragment;
import ir.lorrilix.driver.Map.model.GeoPoint;
import ir.lorrilix.driver.Map.model.MapMarker;
import ir.lorrilix.driver.activities.DrawerActivity;
import ir.lorrilix.driver.application.App;
import ir.lorrilix.driver.models.TravelListRowModel;
import ir.lorrilix.driver.models.TravelOptionsModel;
import ir.lorrilix.driver.network.ResultCallback;
import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.driver.utils.Components.BoldTextView;
import ir.lorrilix.driver.utils.Components.CustomWaitLoading;
import ir.lorrilix.driver.utils.CustomDynamicButton;
import ir.lorrilix.driver.utils.DeliveryData;
import ir.lorrilix.driver.utils.ItemSpacingDecoration;
import ir.lorrilix.driver.utils.JsonParser;
import ir.lorrilix.driver.utils.RialTextView;
import ir.lorrilix.taxi100.driver.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

/**
 * The host activity is a DrawerActivity and requests go through TravelActionsMvpPresenter. These
 * callbacks have empty bodies here: onLoading, onLoaded, onEmpty, onRetry, onEvent, onRefresh,
 * onLocationChanged, onConnectionFailed, onConnectionSuspended and onConnected(Bundle).
 */
public class NewTravelInfoFragment extends ViewPresenterFragment<DrawerActivity, TravelActionsMvpPresenter>
        implements LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, CallbackRegistry.EventListener,
        StateListener, DriverView {

    /**
     * Kept from onCreateView because ButterKnife.bind in onActivityCreated needs the inflated
     * root.
     */
    private View rootView;

    @BindView(R.id.new_travel_info_source_txt)
    BoldTextView new_travel_info_source_txt;
    @BindView(R.id.new_travel_info_destination_txt)
    BoldTextView new_travel_info_destination_txt;
    @BindView(R.id.new_travel_info_second_destination_txt)
    BoldTextView new_travel_info_second_destination_txt;
    @BindView(R.id.new_travel_info_code)
    BoldTextView new_travel_info_code;
    @BindView(R.id.taxi_reservation_warning_message)
    BoldTextView taxi_reservation_warning_message;
    @BindView(R.id.new_travel_info_accept_btn)
    CustomDynamicButton new_travel_info_accept_btn;
    @BindView(R.id.new_travel_info_travel_date)
    BoldTextView new_travel_info_travel_date;
    @BindView(R.id.new_travel_info_receiver_info)
    BoldTextView new_travel_info_receiver_info;
    @BindView(R.id.new_travel_info_cost)
    RialTextView new_travel_info_cost;
    @BindView(R.id.new_travel_info_discount)
    RialTextView new_travel_info_discount;
    @BindView(R.id.new_travel_info_scroll_lay)
    ScrollView new_travel_info_scroll_lay;
    @BindView(R.id.new_travel_info_parent)
    LinearLayout new_travel_info_parent;
    @BindView(R.id.travel_ist_row_second_destination)
    LinearLayout travel_ist_row_second_destination;
    @BindView(R.id.new_travel_info_options_list)
    RecyclerView new_travel_info_options_list;
    @BindView(R.id.relative_network)
    LinearLayout relative_network;

    @BindView(R.id.tl_loding)
    AVLoadingIndicatorView loadingIndicator;

    /**
     * Built in onActivityCreated, connected in onStart and disconnected in onStop.
     */
    GoogleApiClient googleApiClient;
    /**
     * Stays "" until readArguments replaces it with the "travel_id" argument. That value is null
     * if the bundle lacks the key. Both loadTravel and the accept button send it.
     */
    String travelId = "";
    UserPreferences preferences;

    /**
     * Each pin is created on the first showMapMarkers call that reaches it, then kept. A non-null
     * marker is never redrawn, even if the coordinates change.
     */
    MapMarker originMarker, destinationMarker, secondDestinationMarker;
    /**
     * Filled by showTravelInfo. Before a travel loads they are all 0. A second-destination
     * latitude of 0 is read as "no second stop".
     */
    private double sourceLat = 0.0, sourceLng = 0.0, destinationLat = 0, destinationLng = 0, secondDestinationLat=0, secondDestinationLng=0;

    /**
     * Either a GoogleMapFragment or a MapboxFragment, chosen by App.mapProvider. It is set in
     * onViewShown or re-found by tag after recreation.
     */
    public MapCallback mapFragment;

    /**
     * Built by showReceiverDialog only for delivery or truck travels, shown from the receiver info
     * view, and dismissed in onDestroyView.
     */
    private Dialog receiverDialog;

    TravelOptionsAdapter optionsAdapter;
    private ArrayList<TravelOptionsModel> travelOptions;

    /**
     * Created as non-cancelable in onActivityCreated. toggleWaitDialog does nothing while this is
     * null.
     */
    private CustomWaitLoading waitLoading;
    /**
     * Set from the loaded travel and used as the body of the cancel confirmation dialog, so it is
     * "" if cancel is tapped before loading.
     */
    String warningMessage = "";

    private void showTravelInfo(TravelListRowModel item){
        // The fetch can finish after the view is gone. With no view, nothing is written and the
        // stored fields stay as they were.
        if (getView() == null)
            return;
        new_travel_info_travel_date.setText(item.getScheduledTravelModel().getPick_up_date());
        warningMessage = item.getTaxi_reservation_warning_message();
        taxi_reservation_warning_message.setText(warningMessage);
        new_travel_info_code.setText(item.getCode());
        new_travel_info_source_txt.measure(0, 0);
        new_travel_info_source_txt.setText(item.getSource_place());
        new_travel_info_destination_txt.setText(item.getDestination_place());
        new_travel_info_source_txt.measure(0, 0);

        // An empty second destination shows the noSelect string instead of a blank line.
        if(!item.getSecond_destination_place().equalsIgnoreCase(""))
            new_travel_info_second_destination_txt.setText(item.getSecond_destination_place());
        else
            new_travel_info_second_destination_txt.setText(AndroidUtilities.getString(R.string.noSelect));
        
        travelOptions = item.getItemModelList();

        // The first travel with options creates the adapter through setupOptionsList, and later
        // calls push the new list into that adapter. If the list is empty, setupOptionsList
        // returns early and the adapter stays null.
        if(optionsAdapter != null){
            optionsAdapter.setOptions(item.getItemModelList());
        }else{
            setupOptionsList();
        }

        // Delivery travels, or any type containing "truck", show the receiver info link and hide
        // the second-destination row. The receiver dialog is rebuilt from the receiver's details.
        // All other types do the opposite.
        if (item.getService_type().equals("delivery") || item.getService_type().contains("truck")) {
            new_travel_info_receiver_info.setVisibility(View.VISIBLE);
            travel_ist_row_second_destination.setVisibility(View.GONE);

            showReceiverDialog(new DeliveryData(item.getReciver().getFullName(), item.getReciver().getPhoneNumber(), item.getReciver().getAddress(), item.getReciver().getDescription(), item.getReciver().isPayByReceiver()));
        } else {
            new_travel_info_receiver_info.setVisibility(View.GONE);
            travel_ist_row_second_destination.setVisibility(View.VISIBLE);

        }

        // The getters ending in "Lan" give the longitudes. These values feed showMapMarkers when
        // the map button is pressed.
        sourceLat = item.getSourceLat();
        sourceLng = item.getSourceLan();
        destinationLat = item.getDestinationLat();
        destinationLng = item.getDestinationLan();
        secondDestinationLat = item.getSecond_destination_lat();
        secondDestinationLng = item.getSecond_destination_lan();


        // The cost and discount are both formatted into the same cst_by_unit template, which
        // receives the formatted amount as its single argument.
        new_travel_info_cost.setText(String.format(AndroidUtilities.getString(R.string.cst_by_unit), AndroidUtilities.getFormatedText(item.getCost())));

        new_travel_info_discount.setText(String.format(AndroidUtilities.getString(R.string.cst_by_unit),AndroidUtilities.getFormatedText(item.getDiscount_amount())));

    }

    /**
     * Must run after binding and while a host activity exists, because two of the buttons belong
     * to the activity, not to this fragment's layout.
     */
    private void setListeners(){

        new_travel_info_receiver_info.setOnClickListener(view -> {

            if (receiverDialog != null)
                receiverDialog.show();
        });

        new_travel_info_accept_btn.setOnClickListener(view -> {
           // A driver whose session is offline (online == 0) is told to go online first. No
           // network gives a connection message. Only otherwise is the claim sent.
           if (App.getInstance().getSession().getOnline() == 0) {
                showMessage(AndroidUtilities.getString(R.string.updateStatusToOn));
            } else {
                if (App.getInstance().getHelper().isNetworkAvailable()) {
                    if(getPresenter() != null) {
                        // The accept button switches to its loading state before the request, and
                        // the result is handed to a NewTravelCallback that holds this fragment.
                        setAcceptLoading(true);
                        getPresenter().claimScheduledTravel(travelId, new NewTravelCallback(this));
                    }
                } else {
                    showMessage(AndroidUtilities.getString(R.string.checkYourConnection));
                }
            }
        });

        getHostActivity().showScheduleMapButton.setOnClickListener(view -> {
            // The map button toggles between the details and the map. Hiding the details and the
            // accept button reveals the map, then pins are drawn from the last loaded coordinates.
            // onBackPressed also performs the reverse step.
            if(new_travel_info_scroll_lay.getVisibility() == View.VISIBLE) {
                new_travel_info_scroll_lay.setVisibility(View.GONE);
                new_travel_info_accept_btn.setVisibility(View.GONE);
                showMapMarkers(sourceLat, sourceLng, destinationLat, destinationLng, secondDestinationLat, secondDestinationLng);
            }
            else {
                new_travel_info_scroll_lay.setVisibility(View.VISIBLE);
                new_travel_info_accept_btn.setVisibility(View.VISIBLE);
            }
        });

        getHostActivity().cancelScheduleButton.setOnClickListener(view -> {

            // The dialog's tag "cancel-new-travel" identifies it. The cancel2 and accept strings
            // label its two buttons, and CancelTravelListener receives the choice.
            if(getHostActivity() == null || getHostActivity().getDialogsBuilder() == null)
                return;


                getHostActivity().getDialogsBuilder()
                        .showBinaryDialog("cancel-new-travel", AndroidUtilities.getString(R.string.alert), warningMessage,
                                AndroidUtilities.getString(R.string.cancel2), AndroidUtilities.getString(R.string.accept), new CancelTravelListener(this));


        });

    }



    private void readArguments(Bundle bundle) {
        if (bundle != null) {
            travelId = bundle.getString("travel_id");
        }
    }

    private void loadTravel() {
        if (getPresenter() == null) return;
        // Without a presenter nothing is requested, so the progress indicator from
        // checkNetworkAndLoad stays up.
        getPresenter().fetchTravelInfo(travelId, new ResultCallback() {
            @Override
            public void onSuccess(Object... response) {
                // The content is made visible first. The first element of the response is expected
                // to be a JsonObject, and it is parsed through its string form into a new
                // TravelListRowModel.
                showContent();

                TravelListRowModel item = JsonParser.fromJson(
                        ((JsonObject) response[0]).toString(),
                        new TravelListRowModel()
                );
                showTravelInfo(item);

            }

            @Override
            public void onError(String message) {
                // The server message is ignored; any failure shows the same retry panel.
                showNetworkError();

            }
        });
    }

    private void setupOptionsList(){

        // With no options, no adapter or layout manager is set, which leaves showTravelInfo to
        // build them once options arrive.
        if(travelOptions == null || travelOptions.size() == 0)
            return;



        optionsAdapter = new TravelOptionsAdapter(App.getImageLoader(), travelOptions);
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(getHostActivity(), LinearLayoutManager.HORIZONTAL, false);

        new_travel_info_options_list.setLayoutManager(layoutManager);
        new_travel_info_options_list.setHasFixedSize(true);
        new_travel_info_options_list.addItemDecoration(
                new ItemSpacingDecoration(getHostActivity(), 4, 0, 4, 0));

        new_travel_info_options_list.setAdapter(optionsAdapter);
    }

    private boolean isPlayServicesAvailable() {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        // Only a SUCCESS result counts; any other status, such as an update being required, is
        // treated as unavailable.
        return googleApiAvailability.isGooglePlayServicesAvailable(getHostActivity()) == ConnectionResult.SUCCESS;
    }

    private void checkNetworkAndLoad() {
        // The first attempt shows progress and fetches, or goes straight to the error panel. The
        // panel's click handler is set either way so it can retry.
        if (App.getInstance().getHelper().isNetworkAvailable()) {
            showProgress(true);
            loadTravel();

        } else {
            showNetworkError();
        }

        relative_network.setOnClickListener(view -> {
            // A tap without network does nothing. With network, it hides the panel, shows the
            // indicator and fetches again. Any exception is ignored.
            if (App.getInstance().getHelper().isNetworkAvailable()) {
                try {
                    relative_network.setVisibility(View.GONE);
                    loadingIndicator.smoothToShow();

                    loadTravel();

                } catch (Exception e) {
                }
            }

        });
    }

    public void showProgress(boolean show) {
        try {
            // Showing hides the error panel, the details and the accept button. Hiding only stops
            // the indicator, leaving the panels to showContent or showNetworkError. Exceptions,
            // such as from views already cleared by unbind, are ignored.
            if (show) {
                relative_network.setVisibility(View.GONE);
                new_travel_info_parent.setVisibility(View.GONE);
                new_travel_info_accept_btn.setVisibility(View.GONE);

                loadingIndicator.smoothToShow();
            } else {
                loadingIndicator.smoothToHide();
            }
        } catch (Exception e) {
        }
    }

    public void showMapMarkers(double originLat, double originLng, double destinationLat, double destinationLng, double secondDestinationLat,
                               double secondDestinationLng) {
        // Nothing is drawn until the map reports ready, so a press before then only hides the
        // details.
        if (isMapReady()) {
            if (originMarker == null) {
                originMarker = mapFragment.updateMarker(new MapMarker("ORIGIN",
                        originLat, originLng), R.drawable.pin_home);
            }

            if (destinationMarker == null) {
                destinationMarker = mapFragment.updateMarker(new MapMarker("DESTINATION",
                        destinationLat, destinationLng), R.drawable.pin_destination);
            }

            GeoPoint secondDestinationPoint = null;
            // The second stop is added only when its latitude is not 0. Otherwise the third point
            // passed to fitBounds is null.
            if (secondDestinationLat != 0) {
                if (secondDestinationMarker == null) {
                    secondDestinationMarker = mapFragment.updateMarker(new MapMarker("SECOND_DESTINATION",
                            secondDestinationLat, secondDestinationLng), R.drawable.pin_destination_second);
                }

                secondDestinationPoint = new GeoPoint(secondDestinationLat, secondDestinationLng);
            }
            // Padding is 100 on both axes. The point list always has three entries, with the third
            // null when there is no second stop.
            zoomToPoints(100, 100,
                    new GeoPoint(originLat, originLng),
                    new GeoPoint(destinationLat, destinationLng),
                    secondDestinationPoint);

        }
    }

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

    public void toggleWaitDialog(boolean show) {
        try {
            // Does nothing if the host is finishing or the loader was never made. Exceptions are
            // ignored.
            if (!getHostActivity().isFinishing()) {
                if (waitLoading != null) {
                    if (show) {
                        waitLoading.show();
                    } else {
                        waitLoading.dismiss();
                    }
                }
            }

        } catch (Exception e) {
        }
    }

    /**
     * Hands the given points and the two padding values to the map to draw a route.
     */
    public void zoomToPoints(int horizontal, int vertical, GeoPoint... points) {
        // Does nothing until onViewShown or restoration sets mapFragment. Arrays.asList keeps any
        // null entry, such as a missing second stop.
        if (mapFragment != null) {
            mapFragment.fitBounds(Arrays.asList(points), horizontal, vertical);
        }
    }

    public void setAcceptLoading(boolean show) {
        try {
            // Skipped when the button is already unbound or the host is finishing.
            if (new_travel_info_accept_btn != null) {
                if (!getHostActivity().isFinishing()) {
                    new_travel_info_accept_btn.setLoading(show);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onEvent(String type, JSONObject response) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onBackPressed() {
        try {
            // A first back press from the map view only restores the details. A back press on the
            // details hides the activity's action buttons, notifies the registry that the driver
            // is online, and pops this fragment off the back stack.
            if(new_travel_info_scroll_lay.getVisibility() == View.GONE) {
                new_travel_info_scroll_lay.setVisibility(View.VISIBLE);
                new_travel_info_accept_btn.setVisibility(View.VISIBLE);

            }
            else {
                getHostActivity().setActionButtonsVisibility(false, false);
                CallbackRegistry.getInstance().notifyOnline();

                getHostActivity().getSupportFragmentManager().popBackStack();
            }

        } catch (Exception e) {
        }
    }

    /**
     * CoreFragment calls this from onActivityCreated, with true on a first start, so the map child
     * exists before the listener is set below it. The provider is chosen by App.mapProvider
     * equalling "google", ignoring case, and Mapbox is used otherwise. The "map" tag must match
     * the lookup in onActivityCreated.
     */
    @Override
    public void onViewShown(boolean add) {
        if (add) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            if (App.mapProvider.equalsIgnoreCase("google")) {
                mapFragment = GoogleMapFragment.newInstance();
                transaction.add(R.id.map_container, (GoogleMapFragment) mapFragment, "map");
            } else {
                // Mapbox is built with a context, falling back to the host activity when the
                // fragment has none yet.
                mapFragment = MapboxFragment.newInstance(getContext() != null ? getContext() : getHostActivity());
                transaction.add(R.id.map_container, (MapboxFragment) mapFragment, "map");
            }

            // Committing after the state is saved would throw IllegalStateException. In that case
            // the commit is skipped and mapFragment is set but never added.
            if (!getChildFragmentManager().isDestroyed()&&!getChildFragmentManager().isStateSaved())
                transaction.commit();
        }
    }

    @Override
    public void onConnected() {
        // The result is not used; the call only asks the map whether it is ready.
        isMapReady();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onConnectionSuspended(int cause) {

    }

    @Override
    public void onLocationChanged(@NonNull Location location) {

    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    /**
     * Builds the dialog with the receiver's details; it is shown from the receiver info button.
     *
     */
    public void showReceiverDialog(DeliveryData deliveryData) {
        // A new dialog is built on each call. It has no title bar and a transparent window
        // background, so the layout's own shape shows.
        receiverDialog = new Dialog(getHostActivity());
        receiverDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        receiverDialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        receiverDialog.setContentView(R.layout.dialog_receiver_new);

        BoldTextView receiverFullname = receiverDialog.findViewById(R.id.reciver_dialog_fullname);
        BoldTextView receiverPhone = receiverDialog.findViewById(R.id.reciver_dialog_phonenumber);
        BoldTextView receiverAddress = receiverDialog.findViewById(R.id.reciver_dialog_address);
        BoldTextView receiverDescription = receiverDialog.findViewById(R.id.reciver_dialog_info);
        BoldTextView payAfterDelivery = receiverDialog.findViewById(R.id.reciver_dialog_after_pay);

        // Each line is a label string joined directly to the value with no separator. For example,
        // the name label followed by the name.
        receiverFullname.setText(String.format("%s%s", AndroidUtilities.getString(R.string.name), deliveryData.getName()));
        receiverPhone.setText(String.format("%s%s", AndroidUtilities.getString(R.string.phoneNumber), deliveryData.getPhoneNumber()));
        receiverAddress.setText(String.format("%s%s", AndroidUtilities.getString(R.string.address), deliveryData.getAddress()));

        // The description line is made visible only when it has text; otherwise it keeps the
        // layout's own visibility.
        if (!TextUtils.isEmpty(deliveryData.getDescription())) {
            receiverDescription.setVisibility(View.VISIBLE);
            receiverDescription.setText(String.format("%s%s", AndroidUtilities.getString(R.string.description), deliveryData.getDescription()));
        }
        // The payment line always gets text: payByReceiver when the receiver pays, else
        // payBySender.
        if (deliveryData.isPayByReceiver())
            payAfterDelivery.setText(AndroidUtilities.getString(R.string.payByReceiver));
        else
            payAfterDelivery.setText(AndroidUtilities.getString(R.string.payBySender));

        receiverDialog.findViewById(R.id.rd_ok_btn).setOnClickListener(view -> {
            if (receiverDialog != null)
                receiverDialog.dismiss();
        });

    }
    public void showNetworkError() {
        try {
            // Shows the retry panel in place of the details and the accept button. Exceptions are
            // ignored.
            relative_network.setVisibility(View.VISIBLE);
            new_travel_info_parent.setVisibility(View.GONE);
            new_travel_info_accept_btn.setVisibility(View.GONE);

            loadingIndicator.smoothToHide();

        } catch (Exception e) {
        }
    }

    public void showContent() {
        try {
            // Shows the details and the accept button, hides the retry panel and stops the
            // indicator. Exceptions are ignored.
            relative_network.setVisibility(View.GONE);
            new_travel_info_parent.setVisibility(View.VISIBLE);
            new_travel_info_accept_btn.setVisibility(View.VISIBLE);

            loadingIndicator.smoothToHide();

        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binding must come first, since every step below reads the bound views. The unbinder is
        // handed to the base class.
        setUnbinder(ButterKnife.bind(this, rootView));

        waitLoading = new CustomWaitLoading(getHostActivity()).cancelable(false);

        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(getHostActivity());
        builder.addApi(LocationServices.API);
        builder.addConnectionCallbacks(this);
        builder.addOnConnectionFailedListener(this);
        // The client registers this fragment for connection callbacks. It only connects later, in
        // onStart.
        googleApiClient = builder.build();

        if (isPlayServicesAvailable()) {
            // After recreation, the fragment manager restores the child map, so it is found by the
            // "map" tag rather than created again. The cast follows the same mapProvider rule
            // as onViewShown.
            if (savedInstanceState != null) {
                if (App.mapProvider.equalsIgnoreCase("google")) {
                    mapFragment = (GoogleMapFragment) getChildFragmentManager().findFragmentByTag("map");
                } else {
                    mapFragment = (MapboxFragment) getChildFragmentManager().findFragmentByTag("map");
                }
            }

            // The listener is set only when a map exists, whether it was just created by
            // onViewShown or restored above.
            if (mapFragment != null)
                mapFragment.setStateListener(this);

        }

        // A null LayoutTransition stops the details container from animating when its children's
        // visibility changes.
        new_travel_info_parent.setLayoutTransition(null);
        // The ID is read before checkNetworkAndLoad so the fetch uses it. setListeners runs last,
        // after the views have been bound.
        readArguments(getArguments());

        setupOptionsList();
        checkNetworkAndLoad();
        setListeners();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The component gets this fragment's module plus the app component taken from the host
        // activity, then injects this fragment.
        NewTravelInfoFragmentComponent.Builder builder = NewTravelInfoFragmentComponent.builder();
        builder.newTravelInfoModule(new NewTravelInfoModule(this));
        builder.appComponent(App.getAppFromActivity(getHostActivity()).component);

        builder.build().inject(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is not attached to container here; the fragment manager attaches it.
        rootView = inflater.inflate(R.layout.fragment_new_scheduled_travel_info, container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog belongs to the activity window, so it is dismissed to avoid leaving it open
        // after the view is gone.
        if (receiverDialog != null)
            receiverDialog.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getHostActivity() != null) {
            // The title is set to travelDetails and the action buttons shown as (true, false).
            // onBackPressed turns both off when leaving.
            getHostActivity().setToolbarTitle(AndroidUtilities.getString(R.string.travelDetails));
            getHostActivity().setActionButtonsVisibility(true, false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with disconnect in onStop, so the client is connected only while the fragment is
        // started.
        googleApiClient.connect();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (googleApiClient != null)
            googleApiClient.disconnect();
    }

    public boolean isMapReady() {
        // With no map fragment yet, this returns false, so showMapMarkers draws nothing.
        if (mapFragment != null) {
            return mapFragment.isMapReady();
        }
        return false;
    }
}
