package ir.lorrilix.driver.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bluelinelabs.conductor.Conductor;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.gson.JsonArray;

import app.adapters.DrawerAdapter;
import app.di.component.MainActivityInjector;
import app.di.factory.MainModule;
import app.driver.travel.TaxiServerRequests;
import app.map.callback.CallbackRegistry;
import app.map.callback.CancelableListener;
import app.map.callback.DriverTravelListener;
import app.map.callback.ToastListener;
import app.mvp.base.BaseActivity;
import app.prefs.UserPreferences;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import ir.lorrilix.driver.Controller.Main.MainController;
import ir.lorrilix.driver.Map.model.GeoPoint;
import ir.lorrilix.driver.application.App;
import ir.lorrilix.driver.dialogs.PaymentAmountDialog;
import ir.lorrilix.driver.models.DrawerLayoutModel;
import ir.lorrilix.driver.network.ResultCallback;
import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.driver.utils.Components.BoldTextView;
import ir.lorrilix.driver.utils.Components.Dialogs.DialogsBuilder2;
import ir.lorrilix.driver.utils.Components.RadialProgressView;
import ir.lorrilix.driver.utils.BusEvent;
import ir.lorrilix.driver.utils.RideData;
import ir.lorrilix.driver.utils.SimpleBusEvent;
import ir.lorrilix.driver.utils.TravelModel;
import ir.lorrilix.taxi100.driver.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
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
    com.squareup.picasso.s picasso;
    UserPreferences session;

    public DialogsBuilder2 dialogHelper;
    public View factorButton;
    public String trackingNo;
    public String transferToken;

    private Unbinder unbinder;
    private final ArrayList<DrawerLayoutModel> drawerItems = new ArrayList<>();
    private final MainActivityHost host = new MainActivityHost(this);

    /**
     * Hands the activity to the dialog listeners that are built for it.
     */
    public static class MainActivityHost {
        public final MainActivity activity;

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

        dialogHelper = new DialogsBuilder2();
        dialogsBuilder = dialogHelper;
        getLifecycle().addObserver(dialogHelper);
        googleApiClient = new GoogleApiClient.a(this).a(LocationServices.c).b(this).c(this).d();
        mapView = new e.a.a.h_2(Conductor.attachRouter(this, map_controller_host, savedInstanceState));
        mapLayers = new e.a.a.h_2(Conductor.attachRouter(this, controller_host, savedInstanceState));

        appNameTextView.setText(AndroidUtilities.getShowingAppName());
        increaseCreditBtn.setOnClickListener(v -> increaseCredit(0));
        app_start_loading_layout_try_txt.setOnClickListener(v -> loadAppOptions());
        setupDrawer();

        CallbackRegistry.getInstance().setHelper(this);
        CallbackRegistry.getInstance().setTravelListener(this);
        CallbackRegistry.getInstance().setMapListener(this);
        App.isBootstrapped = true;
        loadAppOptions();
    }

    /**
     * The main screen starts once the app options are loaded: they choose the map provider.
     */
    private void loadAppOptions() {
        app_start_loading_layout.setVisibility(View.VISIBLE);
        app_loading.setVisibility(View.VISIBLE);
        app_start_loading_layout_try_txt.setVisibility(View.GONE);
        taxiServerRequests.loadAppOptions(new ResultCallback() {
            @Override
            public void onSuccess(Object... args) {
                checkPlayServicesAndInitMap();
                if (mapLayers.l("main_controller") == null) {
                    mapLayers.W(e.a.a.i_2.l(new MainController()).j("main_controller"));
                }
                taxiServerRequests.getDriverInfo();
            }

            @Override
            public void onError(String error) {
                app_loading.setVisibility(View.GONE);
                app_start_loading_layout_try_txt.setText(error);
                app_start_loading_layout_try_txt.setVisibility(View.VISIBLE);
            }
        });
    }

    private void setupDrawer() {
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
        setDrawerProfile(session.getDriverAvatar(), session.getDriverName());
    }

    /**
     * The drawer reports its clicks here with the item's tag; any other text is a toast.
     */
    @Override
    public void showToast(String string) {
        for (DrawerLayoutModel item : drawerItems) {
            if (item.getDrawerItemTag().equals(string)) {
                drawerLayout.closeDrawer(GravityCompat.START, false);
                if (string.equals("logout")) {
                    dialogHelper.ShowLogOutDialog(new DialogListener() {
                        @Override
                        public void publish(Object... args) {
                            taxiServerRequests.logout();
                        }
                    });
                } else {
                    openPage(string);
                }
                return;
            }
        }
        super.showToast(string);
    }

    public void openPage(String name) {
        startActivity(new Intent(this, DrawerActivity.class).putExtra("replaced_fragment", name));
    }

    public void openMenu() {
        drawerLayout.openDrawer(GravityCompat.START, false);
    }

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

    public DialogsBuilder2 getDialogsBuilder() {
        return dialogHelper;
    }

    public void onMainControllerReady() {
        app_start_loading_layout.setVisibility(View.GONE);
    }

    public void onMainBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START, false);
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (!mapLayers.handleBack()) {
            onMainBackPressed();
        }
    }

    public void goBack() {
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
        requestLocationUpdates();
    }

    public void showHeatMap(List<GeoPoint> points) {
        showMapPoints(points);
    }

    public void hideHeatMap() {
        recenterMap();
    }

    public void centerOnLocation(double lat, double lng) {
        if (isMapReady()) {
            mapController.addPoint(new GeoPoint(lat, lng));
        }
    }

    public void showUpdateDialog(String result, String url, String text) {
        dialogHelper.ShowAppUpdateDialog(result, url, text, new DialogListener() {
        });
    }

    public void onLogoutSuccess() {
        session.clear2();
        App.getInstance().getSocket().close();
        stopService(new Intent(this, ir.lorrilix.driver.Map.BackgroundLocationService.class));
        startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    public void onLogoutError(String message) {
        showMessage(message);
    }

    public void onPaymentVerified(int credit, String message) {
        trackingNo = null;
        session.setCredit(credit);
        showMessage(message);
    }

    public void onPaymentNotVerified(String message) {
        trackingNo = null;
        showMessage(message);
    }

    public void onPaymentVerificationError() {
        showMessage(getString(R.string.err_server));
    }

    public void showRide(String travelId) {
        taxiServerRequests.getTravelUpdateInfo(new TravelUpdateCallback(this));
    }

    public void showRideUpdate(String travelId) {
        taxiServerRequests.getTravelUpdateInfo(new TravelUpdateCallback(this));
    }

    public void dialPhone(String phone) {
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    public void callPassenger(RideData data) {
        dialogHelper.ShowCallWithPassengerDialog(new PhoneNumberCallback(host, data));
    }

    public void updateTripStatus(int status) {
    }

    public void onGpsCanceled() {
    }

    public void onLocationSettingsSatisfied() {
        requestLocationUpdates();
    }

    public void onGpsResolutionFailed() {
        dialogHelper.ShowGpsNotFoundDialog(new MainActivityCallback(host));
    }

    @Override
    public void onResume() {
        super.onResume();
        App.isAppVisible = true;
        App.enableLocationTracking();
        if (trackingNo != null) {
            taxiServerRequests.verifyPayment(trackingNo);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        App.isAppVisible = false;
    }

    @Override
    protected void onDestroy() {
        CallbackRegistry.getInstance().setHelper(null);
        CallbackRegistry.getInstance().setTravelListener(null);
        CallbackRegistry.getInstance().setMapListener(null);
        App.isBootstrapped = false;
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * A dialog listener of this activity.
     */
    private abstract class DialogListener implements CancelableListener {
        @Override
        public BaseActivity getCallback() {
            return MainActivity.this;
        }
    }

    private MainController mainController() {
        return (MainController) mapLayers.l("main_controller");
    }

    // Bus events ---------------------
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSimpleEvent(SimpleBusEvent event) {
        switch (event.eventType) {
            case "show_toast":
                showMessage(event.message);
                break;
            case "dismiss_wait_loading":
                taxiServerRequests.hideLoading();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBusEvent(BusEvent event) {
        MainController controller = mainController();
        switch (event.eventType) {
            case "show_toast":
            case "showToast":
                showMessage(event.message);
                break;
            case "enable_app_options":
                if (controller != null) controller.updateMapFeatureVisibility();
                break;
            case "newMessagesSeen":
                if (controller != null) controller.updateMenuIcon();
                break;
            case "creditUpdated":
                if (controller != null) controller.loadDriverStatus(false);
                break;
        }
    }

    // DriverTravelListener ---------------------
    @Override
    public void onTravelStarted() {
    }

    @Override
    public void onRouteUpdate(TravelModel travel) {
    }

    @Override
    public void onTravelEnded() {
        session.setTravelId(null);
        clearMarkers();
    }

    @Override
    public void onMarkerSelected(int type, GeoPoint point) {
    }

    @Override
    public void addMarkers(int mode, int max, GeoPoint... points) {
    }

    @Override
    public void onDataReceived(String name, JsonArray array) {
    }

    @Override
    public void onAcceptTimeout() {
    }

    // CallbackRegistry ---------------------
    @Override
    public void onEvent(String event, JSONObject state) {
    }

    @Override
    public void onCount(int count) {
    }

    @Override
    public void onLocation(double lat, double lng, int direction, GoogleApiClient client) {
    }

    @Override
    public void onState(boolean state) {
    }

    @Override
    public void onData(boolean state, com.google.gson.JsonObject data) {
    }

    @Override
    public void onMessage(String message) {
        showMessage(message);
    }
}
