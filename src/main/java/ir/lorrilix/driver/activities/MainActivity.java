/*
 * Main screen of the driver app. On creation it sets up views and dependencies, attaches two
 * routers for the map and for the controller layers, and registers itself with CallbackRegistry.
 * It then starts the travel socket listeners and loads the app options, which go on to install the
 * main controller. A travel moves through shared state: currentTravel, tripStatus, and the
 * session's travel id and state. That state is changed only through showTravel, showTrip,
 * showTravelOffer, updateTripStatus and clearTrip. Inputs arrive from the tracking poll (onData),
 * the socket resync (onEvent), EventBus events and socket acks, and all of them are funnelled into
 * those methods on the main thread.
 */
package ir.lorrilix.driver.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bluelinelabs.conductor.Conductor;
import com.bluelinelabs.conductor.RouterTransaction;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.gson.JsonArray;

import app.adapters.DrawerAdapter;
import app.di.component.MainActivityInjector;
import app.di.factory.MainModule;
import app.dialog.CallDialog;
import app.dialog.ListDialog;
import app.driver.travel.TaxiServerRequests;
import app.map.callback.CallbackRegistry;
import app.map.callback.CancelableListener;
import app.map.callback.DriverTravelListener;
import app.map.callback.ToastListener;
import app.mvp.base.BaseActivity;
import app.prefs.UserPreferences;
import app.socket.SocketManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import ir.lorrilix.driver.Controller.Comment.CommentController;
import ir.lorrilix.driver.Controller.Main.MainController;
import ir.lorrilix.driver.Map.model.GeoPoint;
import ir.lorrilix.driver.application.App;
import ir.lorrilix.driver.dialogs.CancelReasonsDialog;
import ir.lorrilix.driver.dialogs.NewTravelSuggestPopupView;
import ir.lorrilix.driver.dialogs.PaymentAmountDialog;
import ir.lorrilix.driver.dialogs.TravelFactorDialog;
import ir.lorrilix.driver.models.CancelTravelModel;
import ir.lorrilix.driver.models.CommentInfoModel;
import ir.lorrilix.driver.models.DrawerLayoutModel;
import ir.lorrilix.driver.models.ReceiverModel;
import ir.lorrilix.driver.models.ServerObj;
import ir.lorrilix.driver.models.SomeOneElse;
import ir.lorrilix.driver.models.TravelListRowModel;
import ir.lorrilix.driver.network.ResultCallback;
import ir.lorrilix.driver.utils.BusEvent;
import ir.lorrilix.driver.utils.CallbackEvent;
import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.driver.utils.Components.BoldTextView;
import ir.lorrilix.driver.utils.Components.Dialogs.DialogsBuilder;
import ir.lorrilix.driver.utils.Components.RadialProgressView;
import ir.lorrilix.driver.utils.DeliveryData;
import ir.lorrilix.driver.utils.JsonParser;
import ir.lorrilix.driver.utils.RideData;
import ir.lorrilix.driver.utils.SimpleBusEvent;
import ir.lorrilix.driver.utils.TaskHelper;
import ir.lorrilix.driver.utils.TravelModel;
import ir.lorrilix.driver.utils.socket.SocketCallback;
import ir.lorrilix.taxi100.driver.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The main screen: the map, the main controller over it, the start-loading overlay and the drawer.
 * It receives the app's socket and tracking events through CallbackRegistry, and the drawer's
 * clicks through ToastListener.
 */
public class MainActivity extends TripMapActivity implements DriverTravelListener, ToastListener,
        CallbackRegistry.EventListener, CallbackRegistry.CountListener, CallbackRegistry.MapEventListener {

    RelativeLayout app_start_loading_layout;
    BoldTextView app_start_loading_layout_try_txt;
    BoldTextView appNameTextView;
    RadialProgressView app_loading;
    AppCompatImageView app_start_loading_bg;
    AppCompatImageView loadingLogoType;
    RelativeLayout main_page_layout;
    FrameLayout map_controller_host;
    FrameLayout controller_host;
    DrawerLayout drawerLayout;
    BoldTextView nameTextView;
    BoldTextView driverRating;
    AppCompatImageView driverAvatar;
    BoldTextView increaseCreditBtn;
    ListView menuRcy;
    ViewStub loadingBg;

    DrawerAdapter drawerAdapter;
    TaxiServerRequests taxiServerRequests;
    com.squareup.picasso.Picasso picasso;
    UserPreferences session;

    public DialogsBuilder dialogHelper;
    public View factorButton;
    /**
     * trackingNo and transferToken hold pending payment references. onResume verifies each one
     * that is non-null, and the verified and not-verified handlers reset both to null.
     */
    public String trackingNo;
    public String transferToken;

    private Unbinder unbinder;
    private View tripPanel;
    /**
     * Drawer rows in the order setupDrawer adds them; showToast scans this list to tell a drawer
     * tag from ordinary toast text.
     */
    private final ArrayList<DrawerLayoutModel> drawerItems = new ArrayList<>();
    /**
     * Created together with the activity and shared by the dialog callbacks built here that need a
     * handle on it.
     */
    private final MainActivityHost host = new MainActivityHost(this);

    /**
     * Hands the activity to the dialog listeners that are built for it.
     */
    public static class MainActivityHost {
        public final MainActivity activity;

        /**
         * The constructor is package-private, so only code in this package can create a host.
         */
        MainActivityHost(MainActivity activity) {
            this.activity = activity;
        }

        public BaseActivity getCallback() {
            return activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        unbinder = ButterKnife.bind(this);
        MainActivityInjector.builder().module(new MainModule(this)).appComponent(App.getAppFromActivity(this).component).build().injectMembers(this);

        // The same instance is stored in the inherited dialogsBuilder field and observes the
        // lifecycle, so both names always refer to one dialog helper.
        dialogHelper = new DialogsBuilder();
        dialogsBuilder = dialogHelper;
        getLifecycle().addObserver(dialogHelper);
        // The activity is its own connection callback, so a successful connection calls
        // onConnected below, which starts the location settings check.
        googleApiClient = new GoogleApiClient.Builder(this).addApi(LocationServices.API).addConnectionCallbacks(this).addOnConnectionFailedListener(this).build();
        // Two routers on separate containers; passing savedInstanceState lets Conductor restore
        // each back stack after the activity is recreated. mapLayers holds main_controller and any
        // comment_controller pushed over it.
        mapRouter = Conductor.attachRouter(this, map_controller_host, savedInstanceState);
        mapLayers = Conductor.attachRouter(this, controller_host, savedInstanceState);

        appNameTextView.setText(AndroidUtilities.getShowingAppName());
        // An amount of 0 means no preset value; increaseCredit then passes amount > 0, which is
        // false, to the dialog.
        increaseCreditBtn.setOnClickListener(v -> increaseCredit(0));
        // The error text acts as the retry control, and tapping it reruns the whole options load,
        // spinner included.
        app_start_loading_layout_try_txt.setOnClickListener(v -> loadAppOptions());
        setupDrawer();
        // The trip panel and its buttons are looked up directly by id. factorButton's label later
        // follows tripStatus in updateTripStatus.
        tripPanel = findViewById(R.id.trip_panel);
        factorButton = findViewById(R.id.trip_step_btn);
        factorButton.setOnClickListener(v -> onTripStepClick());
        findViewById(R.id.trip_cancel_btn).setOnClickListener(v -> onTripCancelClick());
        findViewById(R.id.trip_call_btn).setOnClickListener(v -> onTripCallClick());
        findViewById(R.id.trip_route_btn).setOnClickListener(v -> onTripRouteClick());
        findViewById(R.id.trip_info_btn).setOnClickListener(v -> onTripInfoClick());
        findViewById(R.id.trip_destinations_btn).setOnClickListener(v -> onTripDestinationsClick());

        // onDestroy sets each of these back to null, so the registry stops calling into a
        // destroyed activity.
        CallbackRegistry.getInstance().setEventListener(this);
        CallbackRegistry.getInstance().setTravelListener(this);
        CallbackRegistry.getInstance().setMapListener(this);
        // Marks a live main screen; onDestroy sets it back to false.
        App.isBootstrapped = true;
        // SocketManager's travel listeners (travel_started, customer/support cancel, travel_finished,
        // travel_is_paid, travel_options_changed) post the BusEvents onBusEvent handles.
        taxiServerRequests.startTravelManager();
        loadAppOptions();
    }

    /**
     * The main screen starts once the app options are loaded: they choose the map provider.
     */
    private void loadAppOptions() {
        // Each attempt starts from the loading look: the overlay and spinner are shown, and any
        // previous error text is hidden.
        app_start_loading_layout.setVisibility(View.VISIBLE);
        app_loading.setVisibility(View.VISIBLE);
        app_start_loading_layout_try_txt.setVisibility(View.GONE);
        taxiServerRequests.loadAppOptions(new ResultCallback() {
            @Override
            public void onSuccess(Object... args) {
                checkPlayServicesAndInitMap();
                // setRoot runs only when no main_controller exists yet, so a retry or a router
                // restored from saved state keeps its existing controller instead of getting a
                // second one.
                if (mapLayers.getControllerWithTag("main_controller") == null) {
                    mapLayers.setRoot(RouterTransaction.with(new MainController()).tag("main_controller"));
                }
                // Driver info and the push id are requested only after the options succeed. The
                // push id's result is ignored in both outcomes.
                taxiServerRequests.getDriverInfo();
                taxiServerRequests.sendPushId(new ResultCallback() {
                    @Override
                    public void onSuccess(Object... args) {
                    }

                    @Override
                    public void onError(String error) {
                    }
                });
            }

            @Override
            public void onError(String error) {
                // The overlay stays up. The spinner gives way to the error text, which then serves
                // as the retry control.
                app_loading.setVisibility(View.GONE);
                app_start_loading_layout_try_txt.setText(error);
                app_start_loading_layout_try_txt.setVisibility(View.VISIBLE);
            }
        });
    }

    private void setupDrawer() {
        // Each row is {tag, title}. The tag is what the drawer reports to showToast and what
        // openPage passes on under the replaced_fragment extra.
        String[][] pages = {
                {"travel_list_item", getString(R.string.item_travel_list)},
                {"offline_request_list", getString(R.string.item_offline_request_list)},
                {"parent_scheduled_travel", getString(R.string.item_scheduled_travels)},
                {"income_fragment", getString(R.string.item_money)},
                {"transaction_list", getString(R.string.item_transaction_list)},
                {"message_box", getString(R.string.messages)},
                {"my_bank", getString(R.string.item_edit_info)},
                {"required_setting", getString(R.string.item_settings)},
                {"change_language", getString(R.string.item_language)},
                {"about", getString(R.string.item_about)},
                {"logout", getString(R.string.item_exit_txt)}};
        for (String[] page : pages) {
            drawerItems.add(new DrawerLayoutModel(page[1], 0, page[0]));
        }
        drawerAdapter.setItems(drawerItems);
        menuRcy.setAdapter(drawerAdapter);
        // Avatar and name come from the session, so the drawer shows the stored profile before any
        // network call finishes.
        setDrawerProfile(session.getDriverAvatar(), session.getDriverName());
    }

    /**
     * The drawer reports its clicks here with the item's tag; any other text is a toast.
     */
    @Override
    public void showToast(String string) {
        for (DrawerLayoutModel item : drawerItems) {
            // Text equal to a drawer tag is taken as a click, so tags and toast messages must
            // never be the same string.
            if (item.getDrawerItemTag().equals(string)) {
                // Closes without animation before the next page or dialog opens.
                drawerLayout.closeDrawer(GravityCompat.START, false);
                if (string.equals("logout")) {
                    // Logout needs confirmation: the request is sent only when the dialog
                    // publishes, and cancelling does nothing.
                    dialogHelper.ShowLogOutDialog(new DialogListener() {
                        @Override
                        public void publish(Object... args) {
                            taxiServerRequests.logout();
                        }
                    });
                } else {
                    openPage(string);
                }
                // Returns after the first match, so the tag is not also shown as a toast by the
                // base class.
                return;
            }
        }
        super.showToast(string);
    }

    public void openPage(String name) {
        // Every drawer page except logout opens in DrawerActivity, which receives the tag under
        // replaced_fragment.
        startActivity(new Intent(this, DrawerActivity.class).putExtra("replaced_fragment", name));
    }

    public void openMenu() {
        drawerLayout.openDrawer(GravityCompat.START, false);
    }

    /**
     * The name and the session's rating always refresh. The avatar loads only for a non-empty path
     * joined to App.baseUrl with one slash; for example "img/a.png" becomes baseUrl +
     * "/img/a.png".
     */
    public void setDrawerProfile(String avatarUrl, String name) {
        nameTextView.setText(name);
        driverRating.setText(String.valueOf(session.getRate()));
        if (avatarUrl != null && !avatarUrl.isEmpty()) {
            picasso.load(App.baseUrl + "/" + avatarUrl).into(driverAvatar);
        }
    }

    public TaxiServerRequests getServerRequests() {
        return taxiServerRequests;
    }

    public DialogsBuilder getDialogsBuilder() {
        return dialogHelper;
    }

    /**
     * The only place that hides the start-loading overlay, so the overlay covers the main page
     * until this runs.
     */
    public void onMainControllerReady() {
        app_start_loading_layout.setVisibility(View.GONE);
    }

    public void onMainBackPressed() {
        // An open drawer takes the first back press, and only a later press finishes the activity.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START, false);
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Pushed controllers, such as the comment screen, are popped first; only a back press the
        // router does not handle reaches the drawer logic.
        if (!mapLayers.handleBack()) {
            onMainBackPressed();
        }
    }

    public void goBack() {
        // Pops one controller. Unlike onBackPressed, it never closes the drawer or finishes the
        // activity.
        mapLayers.handleBack();
    }

    /**
     * The driver may not go online: the tracking service is stopped.
     */
    public void setDriverActive(boolean active) {
        App.getInstance().updateLocationService();
    }

    public void increaseCredit(float amount) {
        new PaymentAmountDialog(this, amount > 0, amount).show();
    }

    public void moveToMyLocation() {
        checkLocationSettings();
    }

    /** Location updates are asked for through the location settings check: satisfied, failed or canceled. */
    public void checkLocationSettings() {
        // Runs before the settings request below is built, because that request embeds
        // locationRequest.
        createLocationRequest();
        // The outcome reaches exactly one path: the success listener, the resolution failure
        // listener, or the canceled listener.
        LocationServices.getSettingsClient(this).checkLocationSettings(new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest).setAlwaysShow(true).build())
                .addOnSuccessListener(new MainActivityLocationSuccessListener(this))
                .addOnFailureListener(new MainActivityResolutionFailureListener(this))
                .addOnCanceledListener(new MainActivityGpsCanceledListener(this));
    }

    @Override
    public void onConnected(Bundle bundle) {
        checkLocationSettings();
    }

    /** The resolution of MainActivityResolutionFailureListener (request code 10). */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, including the user backing out, goes through
        // onGpsCanceled to onGpsResolutionFailed and shows the GPS dialog again.
        if (requestCode == 10) {
            if (resultCode == RESULT_OK) onLocationSettingsSatisfied();
            else onGpsCanceled();
        }
    }

    /** A fix asked for on connecting or by the my-location button centres the map on the driver, once. */
    @Override
    public void onLocationChanged(android.location.Location location) {
        // Updates stop after this first fix. Centring again needs a new settings check, started by
        // moveToMyLocation, onConnected or onState(false).
        centerOnLocation(location.getLatitude(), location.getLongitude());
        stopLocationUpdates();
    }

    public void showHeatMap(List<GeoPoint> points) {
        showMapPoints(points);
    }

    public void hideHeatMap() {
        recenterMap();
    }

    public void centerOnLocation(double lat, double lng) {
        // Ignored while the map is not ready, so an early fix is dropped rather than queued.
        if (isMapReady()) {
            mapController.addPoint(new GeoPoint(lat, lng));
        }
    }

    public void showUpdateDialog(String result, String url, String text) {
        dialogHelper.ShowAppUpdateDialog(result, url, text, new MainActivityCallback(host));
    }

    public void onLogoutSuccess() {
        // Order matters: the session is cleared first, then the socket is closed, then the
        // tracking service is stopped. LoginActivity then starts in a cleared task, so back cannot
        // return here.
        session.clear();
        App.getInstance().getSocket().close();
        stopService(new Intent(this, ir.lorrilix.driver.Map.BackgroundLocationService.class));
        startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    public void onLogoutError(String message) {
        showMessage(message);
    }

    public void onPaymentVerified(int credit, String message) {
        // Both pending references are cleared so the next onResume does not verify the same
        // payment again, and the driver status reloads with the new credit.
        trackingNo = null;
        transferToken = null;
        session.setCredit(credit);
        showMessage(message);
        if (mainController() != null) mainController().loadDriverStatus(true);
    }

    public void onPaymentNotVerified(String message) {
        trackingNo = null;
        transferToken = null;
        showMessage(message);
    }

    public void onPaymentVerificationError() {
        // Leaves trackingNo and transferToken as they are, so the next onResume tries the
        // verification again.
        showMessage(getString(R.string.err_server));
    }

    public void showRide(String travelId) {
        // Both methods ask for the current travel's update info; the answer reaches the screen
        // through onCallbackEvent.
        taxiServerRequests.getTravelUpdateInfo(new TravelUpdateCallback(this));
    }

    public void showRideUpdate(String travelId) {
        taxiServerRequests.getTravelUpdateInfo(new TravelUpdateCallback(this));
    }

    public void dialPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in, and the user still places the
        // call.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    public void callPassenger(RideData data) {
        dialogHelper.ShowCallWithPassengerDialog(new PhoneNumberCallback(host, data));
    }

    /**
     * The trip's steps: 1 taxi confirmed (next: arrived), 2 arrived (next: start), 3 started (next:
     * finish), 4 finished (the invoice), 5 invoice closed (TravelFactorDialog's OK: the trip is
     * cleared and, with rating on, the comment screen is pushed).
     */
    public void updateTripStatus(int status) {
        // Stored before the switch, so openFactor and the panel handlers see the new step.
        tripStatus = status;
        switch (status) {
            case 4:
                openFactor();
                break;
            case 5:
                // Status 5 closes the invoice if it is still open and then clears the trip.
                // currentTravel is copied first because clearTrip sets it to null.
                if (factorDialog != null) {
                    factorDialog.dismiss();
                    factorDialog = null;
                }
                TravelModel ended = currentTravel;
                clearTrip();
                // The tag check stops a repeated status 5 from stacking a second comment screen;
                // with rating off, or with no travel to rate, only the clearing happens.
                if (ended != null && App.rateTravelEnabled && mapLayers.getControllerWithTag("comment_controller") == null) {
                    session.setCustomerName(ended.customerName + " " + ended.customerFamily);
                    mapLayers.pushController(RouterTransaction.with(new CommentController(
                            new CommentInfoModel(ended.travelId, ended.customerName, ended.serviceType))).tag("comment_controller"));
                }
                break;
        }
        // Only steps 1 to 4 show the panel. The label index is status - 1, so status 2 gives
        // trip_start and status 4 gives trip_invoice. Status 5 has already hidden the panel
        // through clearTrip, and other values leave it unchanged.
        if (status >= 1 && status <= 4) {
            tripPanel.setVisibility(View.VISIBLE);
            ((TextView) factorButton).setText(new int[]{R.string.trip_arrived, R.string.trip_start,
                    R.string.finish_travel_dialog_title, R.string.trip_invoice}[status - 1]);
        }
    }

    public void onGpsCanceled() {
        onGpsResolutionFailed();
    }

    public void onLocationSettingsSatisfied() {
        // Closes any GPS dialog still showing before updates start, so a retry that succeeds does
        // not leave that dialog on screen.
        dialogHelper.dismissDialog("gps-dialog", this);
        requestLocationUpdates();
    }

    public void onGpsResolutionFailed() {
        // Its confirm runs the whole settings check again, so the prompt keeps returning until the
        // settings are satisfied or the dialog is cancelled.
        dialogHelper.ShowGpsNotFoundDialog(new DialogListener() {
            @Override
            public void publish(Object... args) {
                checkLocationSettings();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // App-wide visibility flags; onPause clears isAppVisible again.
        App.isAppVisible = true;
        App.markMainActivityShowing();
        // A trip cleared from the session elsewhere (the reconnect's resync) leaves the main screen too.
        if (currentTravel != null && session.getTravelId() == null) clearTrip();
        // Each pending reference is verified on every resume until a verified or not-verified
        // result clears it; if both are set, both are checked.
        if (trackingNo != null) {
            taxiServerRequests.verifyPayment(trackingNo);
        }
        if (transferToken != null) {
            taxiServerRequests.verifyPayment(transferToken);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        App.isAppVisible = false;
    }

    @Override
    protected void onDestroy() {
        // The registry listeners and the socket listeners are removed before super.onDestroy, so
        // no tracking or socket callback reaches this activity while it is being destroyed.
        CallbackRegistry.getInstance().setEventListener(null);
        CallbackRegistry.getInstance().setTravelListener(null);
        CallbackRegistry.getInstance().setMapListener(null);
        App.isBootstrapped = false;
        // The socket and the bus are the app's: the next main screen attaches its own listeners.
        travelManager().removeListeners();
        EventBus.getDefault().unregister(this);
        // Unbinding comes last, so views stay usable while the listeners above are torn down.
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * A dialog listener of this activity.
     */
    private abstract class DialogListener implements CancelableListener {
        /**
         * Every dialog callback built here reports this activity as its BaseActivity, and
         * cancelling a dialog does nothing.
         */
        @Override
        public BaseActivity getCallback() {
            return MainActivity.this;
        }

        @Override
        public void onCancel() {
        }
    }

    // Trip ---------------------
    NewTravelSuggestPopupView travelPopup;
    /**
     * Set when the invoice arrives; status 5 dismisses it and resets the field to null.
     */
    TravelFactorDialog factorDialog;
    /**
     * Created by the cancel flow when reasons are enabled; clearTrip dismisses it and resets the
     * field.
     */
    CancelReasonsDialog cancelReasonsDialog;
    /** The offered or running travel; null when there is none. */
    TravelModel currentTravel;
    /**
     * 0 means no trip, and 1 to 5 are the steps listed at updateTripStatus. Only updateTripStatus
     * and clearTrip write this field.
     */
    int tripStatus;
    /** An offer whose countdown ran out is not shown again by the next poll. */
    String expiredOfferId;

    /**
     * Looked up on every call instead of cached, so it always follows what taxiServerRequests
     * currently returns.
     */
    private SocketManager travelManager() {
        return taxiServerRequests.getTravelManager();
    }

    /** A travel as the server sends it (gettravelinfo, havenewtravel, socket acks and events). */
    TravelModel toTravelModel(JSONObject json) {
        // The whole JSON is parsed into a row model, while taxi_timer_time is read from the raw
        // object and falls back to 30 when missing.
        TravelListRowModel row = JsonParser.fromJson(json.toString(), TravelListRowModel.class);
        // Values with no source in the row are fixed: the leading false, the empty string, and a
        // SomeOneElse(false, "", "").
        return new TravelModel(false, row.getDiscount_amount(), row.getCost(), row.getTime_travel(), row.getSource_place(), "",
                row.getDestination_place(), row.getTravel_id(), row.getPay_type(), row.isIs_paid(), row.getCustomer_phone_number(),
                row.getSourceLat(), row.getSourceLan(), row.getDestinationLat(), row.getDestinationLan(),
                json.optInt("taxi_timer_time", 30), row.getSecond_destination_lat(), row.getSecond_destination_lan(),
                row.getSecond_destination_place(), row.isIs_arrived(), row.getCustomer_name(), row.getCustomer_family(),
                row.getTaxi_gift_amount(), row.getTaxi_gift_ratio(), row.getService_type(), row.getReciver(),
                row.getTravelMessages(), row.getItemModelList(), new SomeOneElse(false, "", ""),
                row.supportNoteForDriver, row.is_dispatcher_panel);
    }

    /** What the main screen shows for a travel in this state. */
    public void showTravel(String state, JSONObject json) {
        // A null state or null JSON becomes "", which falls to the default branch and clears the
        // trip, so json is never read when it is null.
        if (state == null || json == null) state = "";
        switch (state) {
            case "taxi_founded":
                // An offer is shown only when taxi_id matches the logged-in driver's id, ignoring
                // case; offers for any other driver are dropped without a message.
                if (json.optString("taxi_id").equalsIgnoreCase(session.getDriverId()))
                    showTravelOffer(toTravelModel(json));
                break;
            case "taxi_confirmed":
            case "travel_started":
                showTrip(state, toTravelModel(json));
                break;
            case "finished":
                // A finished travel that arrives with no current trip is rebuilt from the JSON, so
                // the invoice step still has a travel to refer to.
                if (currentTravel == null) currentTravel = toTravelModel(json);
                updateTripStatus(4);
                break;
            default:
                // Any other state, unknown ones included, removes the trip from both the screen
                // and the session.
                clearTrip();
        }
    }

    /** The trip on the main screen: an accepted (taxi_confirmed) or started travel. */
    void showTrip(String state, TravelModel travel) {
        // Any open offer popup is closed before this travel becomes the current one.
        dismissTravelOffer();
        currentTravel = travel;
        session.setTravelId(currentTravel.travelId);
        session.setTravelState(state);
        showTripMarkers(currentTravel);
        // The step comes from the state: travel_started gives 3, taxi_confirmed with arrived set
        // gives 2, and otherwise 1.
        updateTripStatus(state.equals("travel_started") ? 3 : currentTravel.arrived ? 2 : 1);
    }

    void showTripMarkers(TravelModel travel) {
        updateMarker("ORIGIN", travel.sourceLat, travel.sourceLng);
        updateMarker("DESTINATION", travel.destinationLat, travel.destinationLng);
        // A second-destination latitude of 0 means there is none: no marker is added, and the
        // route call gets null as its third point.
        if (travel.secondDestinationLat != 0)
            updateMarker("SECOND_DESTINATION", travel.secondDestinationLat, travel.secondDestinationLng);
        showRoutePoints(160, 160, new GeoPoint(travel.sourceLat, travel.sourceLng), new GeoPoint(travel.destinationLat, travel.destinationLng),
                travel.secondDestinationLat != 0 ? new GeoPoint(travel.secondDestinationLat, travel.secondDestinationLng) : null);
    }

    void showTravelOffer(TravelModel travel) {
        // Offers recorded as expired are ignored. These are ones that timed out, were refused by
        // the driver, or were refused by the server on accept, so the next poll cannot reopen
        // them.
        if (travel.travelId.equals(expiredOfferId)) return;
        if (travelPopup != null && travelPopup.isShowing()) {
            // The same offer arriving again, as it does on each poll, leaves the open popup alone;
            // a different offer replaces it.
            if (travelPopup.travel.travelId.equals(travel.travelId)) return;
            dismissTravelOffer();
        }
        currentTravel = travel;
        session.setTravelId(travel.travelId);
        // The popup reports its height, which is applied as bottom map padding.
        travelPopup = new NewTravelSuggestPopupView(this, picasso, R.style.BottomSheetDialogTheme, travel,
                height -> setMapPadding(0, 0, 0, height));
        // Observes the activity lifecycle; dismissTravelOffer removes it again.
        getLifecycle().addObserver(travelPopup);
        travelPopup.show();
        showTripMarkers(travel);
    }

    /** Closing the offer popup (accepted, refused, timed out or replaced) silences the offer alarm. */
    void dismissTravelOffer() {
        if (travelPopup != null) {
            // The observer is removed, the popup cancelled and the field set to null, so a second
            // call does nothing and TaskHelper.onTravelCanceled runs once per popup.
            getLifecycle().removeObserver(travelPopup);
            travelPopup.cancel();
            travelPopup = null;
            TaskHelper.onTravelCanceled();
        }
    }

    /** Clears the trip from the main screen and the session. */
    public void clearTrip() {
        // Resets all shared trip state in one place: the popup, the reasons dialog, currentTravel,
        // tripStatus, the session id and state, the markers, and the panel.
        dismissTravelOffer();
        if (cancelReasonsDialog != null) {
            cancelReasonsDialog.dismiss();
            cancelReasonsDialog = null;
        }
        currentTravel = null;
        tripStatus = 0;
        session.setTravelId(null);
        session.setTravelState(null);
        clearMarkers();
        tripPanel.setVisibility(View.GONE);
    }

    /** A socket ack: [ok, code, travel, message]; SocketClient.emit posts it to the main looper. */
    private abstract class TripAck implements SocketCallback {
        /**
         * Runs on the UI thread, with args[2] as the travel JSON and args[3] as the server
         * message.
         */
        abstract void onOk(JSONObject travel, String message);

        void onRefused(String message) {
            // A null or empty server message falls back to defaultErr.
            showMessage(message == null || message.isEmpty() ? getString(R.string.defaultErr) : message);
        }

        @Override
        public void onSuccess(Object... args) {
            // The ack is already posted to the main looper, so runOnUiThread runs this at once
            // without another hop.
            runOnUiThread(() -> {
                // Success requires args[0] to be exactly Boolean.TRUE; false or null counts as a
                // refusal. A refusal's message is read from args[3] only when the array has more
                // than three entries.
                if (Boolean.TRUE.equals(args[0])) onOk((JSONObject) args[2], (String) args[3]);
                else onRefused(args.length > 3 ? (String) args[3] : null);
            });
        }

        @Override
        public void onError() {
            // Transport errors also go through onRefused, so subclass overrides run for them too;
            // cancelTravel's override, for example, stops the reasons dialog's spinner.
            runOnUiThread(() -> onRefused(getString(R.string.err_server)));
        }
    }

    /** The trip panel's step control. */
    public void onTripStepClick() {
        // Like every panel control, it does nothing without a current travel.
        if (currentTravel == null) return;
        // The id is captured now, so a later confirm acts on this travel even if currentTravel
        // changes in the meantime.
        final String travelId = currentTravel.travelId;
        switch (tripStatus) {
            case 1:
                // Steps 1 and 2 ask for confirmation, then send arrived or start. The ack's travel
                // goes back through showTravel, which works out the next step from its state and
                // arrived flag.
                dialogHelper.showAreYouSureDialog(new DialogListener() {
                    @Override
                    public void publish(Object... args) {
                        travelManager().sendTravelArrived(travelId, new TripAck() {
                            void onOk(JSONObject travel, String message) {
                                showTravel(travel.optString("state"), travel);
                            }
                        });
                    }
                });
                break;
            case 2:
                dialogHelper.showAreYouSureDialog(new DialogListener() {
                    @Override
                    public void publish(Object... args) {
                        travelManager().sendStartTravel(travelId, new TripAck() {
                            void onOk(JSONObject travel, String message) {
                                showTravel(travel.optString("state"), travel);
                            }
                        });
                    }
                });
                break;
            case 3:
                dialogHelper.ShowFactorOpenQuestionDialog(new DialogListener() {
                    @Override
                    public void publish(Object... args) {
                        // Finishing moves straight to the invoice step once the server accepts.
                        travelManager().sendFinishTravel(travelId, 0, new TripAck() {
                            void onOk(JSONObject travel, String message) {
                                updateTripStatus(4);
                            }
                        });
                    }
                });
                break;
            case 4:
                // At step 4 the button reopens the invoice; openFactor ignores the call while the
                // invoice is showing.
                openFactor();
                break;
        }
    }

    /** The invoice (/taxi/gettravelfactor/); its OK calls updateTripStatus(5). */
    void openFactor() {
        // Stops a second request while the invoice is on screen.
        if (factorDialog != null && factorDialog.isShowing()) return;
        taxiServerRequests.getTravelFactor(new ResultCallback() {
            @Override
            public void onSuccess(Object... data) {
                factorDialog = new TravelFactorDialog(MainActivity.this, (ServerObj.FactorData) data[0]);
                factorDialog.show();
                // The step button is disabled once the invoice shows, so it cannot request a
                // second invoice.
                if (factorButton != null) factorButton.setEnabled(false);
            }

            @Override
            public void onError(String error) {
                showMessage(error);
            }
        });
    }

    /** The trip panel's cancel control: question 2, then the reasons dialog or the plain cancel. */
    public void onTripCancelClick() {
        if (currentTravel == null) return;
        // Once the question is confirmed, App.cancellationReasonEnabled decides the path. Either
        // the driver picks a reason, whose accept arrives in onDataReceived, or the cancel is sent
        // at once.
        dialogHelper.ShowQuestionDialog(currentTravel.travelId, 2, new DialogListener() {
            @Override
            public void publish(Object... args) {
                if (App.cancellationReasonEnabled) {
                    cancelReasonsDialog = new CancelReasonsDialog(MainActivity.this);
                    cancelReasonsDialog.show();
                } else {
                    cancelTravel();
                }
            }
        });
    }

    void cancelTravel() {
        if (currentTravel == null) return;
        // On success the trip is cleared before the server message is shown. On refusal the
        // reasons dialog's accept spinner stops, so the driver can try again.
        travelManager().sendCancelTravel(currentTravel.travelId, new TripAck() {
            void onOk(JSONObject travel, String message) {
                clearTrip();
                showMessage(message);
            }

            @Override
            void onRefused(String message) {
                if (cancelReasonsDialog != null) cancelReasonsDialog.hideAcceptLoading();
                super.onRefused(message);
            }
        });
    }

    /** The trip panel's call control: secure call when the option is on, else the dialer. */
    public void onTripCallClick() {
        if (currentTravel == null) return;
        // Three paths, tried in order: a secure call through the server, the passenger dialog when
        // a receiver is set, or CallDialog with the trimmed phone number.
        if (App.secureCallEnabled) {
            taxiServerRequests.secureCall(currentTravel.travelId, currentTravel.phone, new ResultCallback() {
                @Override
                public void onSuccess(Object... data) {
                    showMessage(getString(R.string.waitingForCall));
                }

                @Override
                public void onError(String error) {
                    showMessage(getString(R.string.defaultErr));
                }
            });
        } else if (currentTravel.receiver != null) {
            callPassenger(new RideData(currentTravel.travelId, currentTravel.phone, currentTravel.receiver));
        } else {
            // A number starting with "98" after trimming gets a "+" in front, so " 98123 " becomes
            // "+98123"; any other number is only trimmed.
            String phone = currentTravel.phone.trim().startsWith("98") ? "+" + currentTravel.phone.trim() : currentTravel.phone.trim();
            new CallDialog(this, R.style.BottomSheetDialogTheme, currentTravel.customerName + " " + currentTravel.customerFamily, phone).show();
        }
    }

    /** The trip panel's route control: the navigation apps dialog. */
    public void onTripRouteClick() {
        if (currentTravel == null) return;
        // Before the start (steps 1 and 2) both ends of the route are the origin; from step 3 on,
        // the route runs from origin to destination.
        boolean started = tripStatus >= 3;
        dialogHelper.ShowChoosingRouteAppDialog(currentTravel.sourceLat, currentTravel.sourceLng,
                started ? currentTravel.destinationLat : currentTravel.sourceLat,
                started ? currentTravel.destinationLng : currentTravel.sourceLng, new MainActivityCallback(host));
    }

    /** The trip panel's info control: the receiver's details (delivery) or the support note. */
    public void onTripInfoClick() {
        if (currentTravel == null) return;
        ReceiverModel receiver = currentTravel.receiver;
        RideData ride = new RideData(currentTravel.travelId, currentTravel.phone, receiver);
        // Receiver details take priority over the note. With no receiver and a null or empty note,
        // nothing opens.
        if (receiver != null) {
            dialogHelper.ShowDeliveryDataDialog(new DeliveryData(receiver.getFullName(), receiver.getPhoneNumber(), receiver.getAddress(),
                    receiver.getDescription(), receiver.isPayByReceiver()), currentTravel.supportNote, receiver.isPayByReceiver(), new MainActivityActionCallback(host, ride));
        } else if (currentTravel.supportNote != null && !currentTravel.supportNote.isEmpty()) {
            dialogHelper.ShowNoteDialog(currentTravel.supportNote, new MainActivityActionCallback(host, ride));
        }
    }

    /** The destinations list: row 0 the destination, row 1 the second destination. */
    public void onTripDestinationsClick() {
        if (currentTravel == null) return;
        // A second-destination latitude of 0 again means none, which gives a one-row list.
        String[] rows = currentTravel.secondDestinationLat != 0
                ? new String[]{currentTravel.destinationAddress, currentTravel.secondDestinationAddress}
                : new String[]{currentTravel.destinationAddress};
        new ListDialog(this, rows, new MainActivityItemClickListener(this)).show();
    }

    /** The offer popup's refuse button reports the offer's travel id through showMessage. */
    @Override
    public void showMessage(String message) {
        // A message equal to the open offer's travel id is treated as the refuse action rather
        // than as text; question 4 asks for confirmation first. Any other message goes to the base
        // class.
        if (travelPopup != null && travelPopup.isShowing() && travelPopup.travel.travelId.equals(message)) {
            final String travelId = message;
            dialogHelper.ShowQuestionDialog(travelId, 4, new DialogListener() {
                @Override
                public void publish(Object... args) {
                    travelManager().sendRefuseTravel(travelId, new TripAck() {
                        void onOk(JSONObject travel, String message) {
                            // Marked as expired before clearing, so a later taxi_founded for this
                            // travel is ignored.
                            expiredOfferId = travelId;
                            clearTrip();
                        }
                    });
                }
            });
        } else {
            super.showMessage(message);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBusEvent(BusEvent event) {
        // Runs on the main thread. Each case feeds the same trip-state methods that the socket and
        // the poll use.
        switch (event.eventType) {
            case "show_toast":
            case "showToast":
                showMessage(event.message);
                break;
            case "taxi_confirm_travel": // a claimed scheduled travel started on its page (AcceptedTravelInfoFragment)
                // Here data must be a TravelModel, while the cases below expect a JSONObject;
                // whoever posts an event must use the type its case casts to.
                showTrip("taxi_confirmed", (TravelModel) event.data);
                break;
            case "travel_started":
            case "travel_options_changed":
            case "travel_is_paid": {
                JSONObject travel = (JSONObject) event.data;
                // Updates for another travel, or updates that arrive with no current travel, are
                // ignored.
                if (currentTravel != null && travel.optString("_id").equals(currentTravel.travelId))
                    showTravel(travel.optString("state"), travel);
                break;
            }
            case "customer_canceled_travel":
                clearTrip();
                showMessage(getString(R.string.passengerCancelTravel));
                break;
            case "support_canceled_travel":
                clearTrip();
                showMessage(getString(R.string.supportCancelTravel));
                break;
            case "clear_travel":
            case "travel_finished":
                clearTrip();
                break;
            case "show_comment_layout":
                // Goes through step 5, which closes the invoice, clears the trip and may push the
                // comment screen.
                updateTripStatus(5);
                break;
            case "enable_app_options":
                // mainController() is null until loadAppOptions has installed it, which is why
                // every use here is checked.
                if (mainController() != null) mainController().updateMapFeatureVisibility();
                break;
            case "newMessagesSeen":
                if (mainController() != null) mainController().updateMenuIcon();
                break;
            case "creditUpdated":
                if (mainController() != null) mainController().loadDriverStatus(false);
                break;
        }
    }

    private MainController mainController() {
        // The tag lookup is cast to MainController; the result is null when no main_controller is
        // on the layer router.
        return (MainController) mapLayers.getControllerWithTag("main_controller");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSimpleBusEvent(SimpleBusEvent event) {
        // A show_toast event with a null message is dropped.
        if (event.eventType.equals("show_toast") && event.message != null) showMessage(event.message);
        if (event.eventType.equals("dismiss_wait_loading")) taxiServerRequests.hideLoading();
    }

    /** TravelUpdateCallback (showRide / showRideUpdate) and the waiting list's accept post this. */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onCallbackEvent(CallbackEvent event) {
        // Sticky, so an event posted before registration is still delivered. It is removed first,
        // so it is handled once and not handed to later subscribers.
        EventBus.getDefault().removeStickyEvent(event);
        if (event.eventType.equals("call_back_function")) showTravel(event.state, event.data);
    }

    // DriverTravelListener ---------------------
    @Override
    public void onTravelStarted() {
    }

    /** The offer popup's accept button. */
    @Override
    public void onRouteUpdate(TravelModel travel) {
        // The popup shows loading until the ack arrives. Success turns the offer into the trip
        // through showTravel and shows the confirmation dialog. A refusal marks the offer expired
        // and clears it.
        if (travelPopup != null) travelPopup.setLoading(true);
        travelManager().sendSelectTravel(travel.travelId, new TripAck() {
            void onOk(JSONObject data, String message) {
                showTravel(data.optString("state"), data);
                dialogHelper.ShowTaxiConfirmedDialog(message, travel.serviceType,
                        new MainActivityUpdateCallback(host, new RideData(travel.travelId, travel.phone, travel.receiver)));
            }

            @Override
            void onRefused(String message) {
                expiredOfferId = travel.travelId;
                clearTrip();
                super.onRefused(message);
            }
        });
    }

    /** CancelReasonsDialog asks for its reasons (/taxi/cancellation-reasons-list/). */
    @Override
    public void onTravelEnded() {
        taxiServerRequests.getCancelReasons(new ResultCallback() {
            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(Object... data) {
                // The dialog may have closed while the reasons were loading; the null check drops
                // an answer that arrives late.
                if (cancelReasonsDialog != null) cancelReasonsDialog.showReasons((ArrayList<CancelTravelModel>) data[0]);
            }

            @Override
            public void onError(String error) {
                if (cancelReasonsDialog != null) cancelReasonsDialog.showNetworkError();
            }
        });
    }

    /** The popup's zoom on one of its points. */
    @Override
    public void onMarkerSelected(int popupHeight, GeoPoint point) {
        setMapPadding(0, 0, 0, popupHeight);
        centerOnLocation(point.lat, point.lng);
    }

    /** The popup's zoom on all its points (the third is null without a second destination). */
    @Override
    public void addMarkers(int mode, int popupHeight, GeoPoint... points) {
        setMapPadding(0, 0, 0, popupHeight);
        showRoutePoints(0, popupHeight, points);
    }

    /** CancelReasonsDialog's accept: the reason goes to /taxi/cancellation-reasons, then taxi_cancel_travel. */
    @Override
    public void onDataReceived(String name, JsonArray array) {
        // The reason is sent first, and the socket cancel follows only if that succeeds. A failure
        // stops the accept spinner and shows the server error.
        taxiServerRequests.sendCancelReason(name, array, new ResultCallback() {
            @Override
            public void onSuccess(Object... data) {
                cancelTravel();
            }

            @Override
            public void onError(String error) {
                if (cancelReasonsDialog != null) cancelReasonsDialog.hideAcceptLoading();
                showMessage(getString(R.string.err_server));
            }
        });
    }

    /** The offer's countdown ran out. */
    @Override
    public void onAcceptTimeout() {
        // Records the offer as expired before clearing, because clearTrip sets currentTravel to
        // null.
        if (currentTravel != null) expiredOfferId = currentTravel.travelId;
        clearTrip();
    }

    // CallbackRegistry ---------------------
    @Override
    public void onEvent(String state, JSONObject travel) {
        // The socket's resync (taxi_opened_reconnect), on the socket's thread.
        runOnUiThread(() -> showTravel(state, travel));
    }

    @Override
    public void onCount(int count) {
    }

    @Override
    public void onLocation(double lat, double lng, int direction, GoogleApiClient client) {
    }

    /** The tracking service saw the location turned off or on. */
    @Override
    public void onState(boolean state) {
        // Only a switch to off starts the settings check; location turning on needs nothing here.
        if (!state) checkLocationSettings();
    }

    @Override
    public void onData(boolean state, com.google.gson.JsonObject data) {
        // The tracking service's poll: havenewtravel (true) or gettravelinfo (false).
        try {
            // Only data with a state key is passed on. The Gson object is re-parsed into an
            // org.json object for showTravel, and a parse failure is dropped without a message.
            if (data != null && data.has("state"))
                showTravel(data.get("state").getAsString(), new JSONObject(data.toString()));
        } catch (JSONException ignored) {
        }
    }

    @Override
    public void onMessage(String message) {
        // Goes through the overridden showMessage, so a message equal to an open offer's travel id
        // starts the refuse question rather than a toast.
        showMessage(message);
    }
}
