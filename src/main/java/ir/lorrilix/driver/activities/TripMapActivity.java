/*
 * Base screen for a trip map, built on top of the permission handling. It creates or reuses one
 * map controller (Google or OSM) inside mapRouter, keeps up to three markers (origin, destination,
 * second destination), and takes location from the fused API while googleApiClient is connected or
 * from the network provider otherwise. The lifecycle drives location: onStart connects the client,
 * onConnected(Bundle) asks for updates, onPause stops them, and onResume asks again only when
 * locationRequested is set. googleApiClient, mapRouter, mapLayers and dialogsBuilder are not
 * assigned here. Every use of them, and every map helper, checks for null or a ready map, so they
 * do nothing until the fields and the controller exist.
 */
package ir.lorrilix.driver.activities;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.map.callback.CancelableListener;
import app.map.callback.ListenerHelper;
import app.map.callback.StateListener;
import app.mvp.base.BaseActivity;
import app.mvp.map.BaseMapController;

import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import ir.lorrilix.driver.Map.mapController.google.GoogleRouteMapController;
import ir.lorrilix.driver.Map.mapController.osm.MainMapController;
import ir.lorrilix.driver.Map.model.GeoPoint;
import ir.lorrilix.driver.Map.model.MapMarker;
import ir.lorrilix.driver.application.App;
import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.driver.utils.Components.Dialogs.AnnoncementDialog;
import ir.lorrilix.driver.utils.Components.Dialogs.DialogsBuilder;
import ir.lorrilix.driver.utils.SimpleBusEvent;
import ir.lorrilix.taxi100.driver.R;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TripMapActivity  extends PermissionActivity implements com.google.android.gms.location.LocationListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, StateListener {
    /**
     * Backup listener for the platform LocationManager, created in onCreate. It handles only the
     * first valid fix and then stops all updates.
     */
    LocationListener locationListener;
    /**
     * Each marker field is null until updateMarker adds that marker, and is set back to null by
     * the matching clear method.
     */
    public MapMarker originMarker;
    public MapMarker destinationMarker;
    /**
     * Holds overlay controllers by tag. hasLayer and removeLayer read it; the map controller
     * itself lives in mapRouter.
     */
    public Router mapLayers;
    public DialogsBuilder dialogsBuilder;
    public GoogleApiClient googleApiClient;
    public Router mapRouter;
    /**
     * Stays null until initMapController runs; every map helper checks it or calls isMapReady
     * first.
     */
    BaseMapController mapController;
    public MapMarker secondDestinationMarker;

    /**
     * The marker is cleared only when a controller exists; without one, the field keeps its
     * marker.
     */
    private void clearDestinationMarker() {
        if (destinationMarker != null) {
            if (mapController != null) {
                mapController.removeMarker(destinationMarker.tag);
                destinationMarker = null;
            }
        }
    }

    private void clearOriginMarker() {
        if (originMarker != null) {
            if (mapController != null) {
                mapController.removeMarker(originMarker.tag);
                originMarker = null;
            }
        }
    }

    /**
     * Synchronized so two calls cannot both see no tagged controller and each set a new root. Both
     * kinds of controller start centered on 0,0, and the OSM one also takes the map style from the
     * session.
     */
    private synchronized void initMapController() {
        try {
            if (mapRouter != null) {
                // If a controller is already tagged, for example after the router was restored, it
                // is reused and cast by provider, so a second root is never added.
                if (mapRouter.getControllerWithTag("main_map_controller") == null) {
                    // The controller type depends on App.mapProvider, compared to "google"
                    // ignoring case.
                    if (App.mapProvider.equalsIgnoreCase("google")) {
                        mapController = new GoogleRouteMapController(0.0, 0.0);
                        RouterTransaction layer = RouterTransaction.with(mapController);
                        layer.tag("main_map_controller");
                        mapRouter.setRoot(layer);
                    } else {
                        mapController = new MainMapController(0.0, 0.0, App.getInstance().getSession().getMapStyle());
                        RouterTransaction layer = RouterTransaction.with(mapController);
                        layer.tag("main_map_controller");
                        mapRouter.setRoot(layer);
                    }

                } else {
                    if (App.mapProvider.equalsIgnoreCase("google")) {
                        mapController = (GoogleRouteMapController) mapRouter.getControllerWithTag("main_map_controller");
                    } else {
                        mapController = (MainMapController) mapRouter.getControllerWithTag("main_map_controller");
                    }

                }
            }
        } catch (Exception e) {
        }
    }

    private LocationManager locationManager;

    /**
     * Built once, on the first denial that gets a rationale, and shown again on later ones.
     */
    private AnnoncementDialog rationaleDialog = null;
    /**
     * onResume asks for location updates again only when this is true.
     */
    boolean locationRequested = false;

    /**
     * Called by PermissionActivity when some permission was denied but can still be explained. The
     * dialog cannot be cancelled, and its OK button dismisses it and asks for the same permission
     * list again.
     */
    @Override
    public void showPermissionRationale() {
        super.showPermissionRationale();
        if (rationaleDialog != null) {
            rationaleDialog.show();
        } else {
            rationaleDialog = new AnnoncementDialog.AnnoncementDialogBuilder(this, AndroidUtilities.getString(R.string.permission), AndroidUtilities.getString(R.string
                    .permission2))
                    .setCancelable(false)
                    .setTxtBtn(AndroidUtilities.getString(R.string.ok)).onAcceptBtnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            rationaleDialog.dismiss();
                            TripMapActivity.super.requestPermissions();
                        }
                    }).build();
            rationaleDialog.show();
        }
    }

    /**
     * Toasts are not shown directly; they go out as a show_toast event on EventBus.
     */
    public void showToast(String message) {
        EventBus.getDefault().post(new SimpleBusEvent("show_toast", message));
    }

    //Map callbacks ---------------------
    public void showMapPoints(List<GeoPoint> points) {
        if (isMapReady()) {
            mapController.showHeatmap(points);
        }
    }

    /**
     * Returns null when there is no controller. updateMarker stores that null, so the next update
     * tries to add the marker again.
     */
    public MapMarker addMarker(MapMarker marker, int resId) {
        MapMarker mapMarker = null;
        if (mapController != null) {
            mapMarker = mapController.updateMarker(marker, resId);
        }
        return mapMarker;
    }

    /**
     * Only the type strings ORIGIN, DESTINATION and SECOND_DESTINATION act; any other type is
     * ignored, and nothing happens before the map is ready. An existing marker is replaced only
     * when lat or lng differs exactly. For example, an origin at 35.7, 51.4 sent again unchanged
     * makes no call, while 35.71, 51.4 calls replaceMarker.
     */
    public void updateMarker(String type, double lat, double lng) {
        switch (type) {
            case "ORIGIN":
                if (isMapReady()) {
                    if (originMarker == null) {
                        originMarker = addMarker(new MapMarker("ORIGIN", lat, lng), R.drawable.pin_home);
                    } else {
                        if (originMarker.lat != lat || originMarker.lng != lng)
                            originMarker = replaceMarker(originMarker, lat, lng, R.drawable.pin_home);
                    }
                }
                break;
            case "DESTINATION":
                if (isMapReady()) {
                    if (destinationMarker == null) {
                        destinationMarker = addMarker(new MapMarker("DESTINATION", lat, lng), R.drawable.pin_destination);
                    } else {
                        if (destinationMarker.lat != lat || destinationMarker.lng != lng)
                            destinationMarker = replaceMarker(destinationMarker, lat, lng, R.drawable.pin_destination);
                    }
                }
                break;
            case "SECOND_DESTINATION":
                if (isMapReady()) {
                    if (secondDestinationMarker == null) {
                        secondDestinationMarker = addMarker(new MapMarker("SECOND_DESTINATION", lat, lng), R.drawable.pin_destination_second);
                    } else {
                        if (secondDestinationMarker.lat != lat || secondDestinationMarker.lng != lng)
                            secondDestinationMarker = replaceMarker(secondDestinationMarker, lat, lng, R.drawable.pin_destination_second);
                    }
                }
                break;
        }
    }

    /**
     * Passes the old marker to the controller's createMarker along with the new position, and
     * returns null when there is no controller.
     */
    public MapMarker replaceMarker(MapMarker marker, double lat, double lng, int resId) {
        MapMarker mapMarker = null;
        if (mapController != null) {
            mapMarker = mapController.createMarker(marker, lat, lng, resId);
        }
        return mapMarker;
    }

    /**
     * Looks in mapLayers, not in mapRouter where the controller layer was added.
     */
    public boolean hasLayer(String name) {
        return mapLayers != null && mapLayers.getControllerWithTag(name) != null;
    }

    /**
     * Applies 160 of top and bottom padding, then refreshes the map.
     */
    public void fitMapToBounds() {
        if (mapController != null) {
            mapController.setPadding(0, 160, 0, 160);
            mapController.refreshMap();
        }
    }

    /**
     * Asks for fixes every 5000 ms, never faster, at high accuracy. A fresh request is built on
     * every requestLocationUpdates call.
     */
    public void createLocationRequest() {
        locationRequest = LocationRequest.create();
        locationRequest.setInterval(5000L);
        locationRequest.setFastestInterval(5000L);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    /**
     * Only SUCCESS counts as available; every other result code, such as one saying an update is
     * needed, counts as unavailable.
     */
    public boolean isPlayServicesAvailable() {
        boolean available = false;
        int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        if (resultCode == ConnectionResult.SUCCESS) {
            available = true;
        }
        return available;
    }

    /**
     * Return true if the map controller exists and reports that its map is ready, and false otherwise.
     */
    public boolean isMapReady() {
        boolean result = false;
        if (mapController != null) {
            result = mapController.isMapReady();
        }
        return result;
    }

    @Override
    public void onConnected() {
        App.isInitialized = true;
    }

    public LocationRequest locationRequest;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        locationListener = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (location != null && location.getLatitude() != 0 && location.getLongitude() != 0) {
                    TripMapActivity.this.onLocationChanged(location);
                    stopLocationUpdates();
                }
            }

            @Override
            public void onStatusChanged(String s, int i, Bundle bundle) {

            }

            @Override
            public void onProviderEnabled(String s) {

            }

            @Override
            public void onProviderDisabled(String s) {

            }
        };
        locationManager = (LocationManager) this.getSystemService(LOCATION_SERVICE);

        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    // Invoked when the activity is about to lose focus
    @Override
    public void onPause() {
        super.onPause();
        // Updates are stopped here only while the client is connected.
        if (googleApiClient != null && googleApiClient.isConnected()) {
            stopLocationUpdates();
        }
        // The main screen is marked hidden on every pause, whichever source was active, and the
        // driver is then marked online.
        App.markMainActivityHidden();
        App.setDriverOnline();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both conditions must hold: a disconnected client gets its updates through
        // onConnected(Bundle) instead.
        if (googleApiClient != null && googleApiClient.isConnected() && locationRequested) {
            requestLocationUpdates();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Once connected, the client calls onConnected(Bundle), which starts location updates.
        if (googleApiClient != null)
            googleApiClient.connect();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onConnected(@Nullable Bundle bundle) {
        requestLocationUpdates();
    }

    public void setMapPadding(int left, int top, int right, int bottom) {
        if (mapController != null) {
            mapController.setPadding(left, top, right, bottom);
        }
    }

    /**
     * The controller is built only when Play services report success and App.mapProvider is
     * non-null. Otherwise mapController stays null and every map helper is a no-op.
     */
    public void checkPlayServicesAndInitMap() {
        // When Play services are unavailable, the controller is never built and the error dialog
        // is shown instead.
        if (!isPlayServicesAvailable()) {
            showPlayServicesError();
        } else {
            if (App.mapProvider != null) {
                initMapController();
            }
        }
    }

    /**
     * Shows nothing when dialogsBuilder is null. Accepting opens the Play services store listing
     * and finishes the activity; if no app can open it, a toast is shown and the activity stays
     * open.
     */
    public void showPlayServicesError() {
        if (dialogsBuilder != null) {
            dialogsBuilder.ShowGooglePlayServiceErrorDialog(new CancelableListener() {
                @Override
                public void publish(Object... objects) {
                    try {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
                                .parse("https://play.google.com/store/apps/details?id=com.google.android.gms"));
                        startActivity(browserIntent);
                        finish();
                    } catch (ActivityNotFoundException exception) {
                        showToast(AndroidUtilities.getString(R.string.browserErr));
                    }
                }

                @Override
                public BaseActivity getCallback() {
                    return TripMapActivity.this;
                }

                @Override
                public void onCancel() {
                    ListenerHelper.dispatchCancel(this);
                }
            });
        }
    }

    /**
     * Does nothing while googleApiClient is null. Permissions are asked for only when both fine
     * and coarse location are missing, since either one is enough. With a connected client, fused
     * updates arrive at this activity; otherwise the network provider is polled every 1000 ms with
     * a minimum distance of 0, using the backup listener.
     */
    public void requestLocationUpdates() {
        createLocationRequest();
        // Request location updates
        if (googleApiClient != null && locationRequest != null) {
            if ((ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) &&
                    (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
                requestPermissions();
            } else {
                if (googleApiClient.isConnected()) {
                    LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
                } else {
                    if (locationManager != null) {
                        if (locationListener != null)
                            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, locationListener);
                    }
                }
            }
        }
    }

    /**
     * Removes both update sources whichever one was started, and ignores any exception from the
     * removal.
     */
    public void stopLocationUpdates() {
        try {
            if (googleApiClient != null) {
                LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
            }

            if (locationManager != null && locationListener != null) {
                locationManager.removeUpdates(locationListener);
            }
        } catch (Exception e) {

        }
    }

    //Location API callbacks ---------------------
    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Both fused updates and the backup listener's first fix arrive here; this class does nothing
     * with them.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    public void updateMapPoint(GeoPoint geoPoint, int resId) {
        if (mapController != null)
            mapController.setMarkerIcon(geoPoint, resId);
    }

    /**
     * Turns the varargs into a list and fits the camera to those points with the given top and
     * bottom padding.
     */
    public void showRoutePoints(int topPadding, int bottomPadding, GeoPoint... points) {
        if (mapController != null)
            mapController.fitBounds(Arrays.asList(points), topPadding, bottomPadding);
    }

    /**
     * The StateListener callbacks do nothing in this class.
     */
    @Override
    public void onRefresh() {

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

    public void addMapPoint(GeoPoint geoPoint) {
        if (mapController != null)
            mapController.addPoint(geoPoint);
    }

    /**
     * Each clear does nothing when there is no controller, so the marker fields are kept in that
     * case.
     */
    public void clearMarkers() {
        clearOriginMarker();
        clearDestinationMarker();
        clearSecondDestinationMarker();
    }

    /**
     * Pops the controller tagged with that name from mapLayers; an unknown name does nothing.
     */
    public void removeLayer(String name) {
        if (mapLayers != null && mapLayers.getControllerWithTag(name) != null)
            mapLayers.popController(mapLayers.getControllerWithTag(name));
    }

    /**
     * Only clears the heatmap, and only once the map is ready; the camera is not moved.
     */
    public void recenterMap() {
        if (isMapReady()) {
            mapController.clearHeatmap();
        }
    }

    /**
     * Public, unlike the other two clear methods, so callers can drop just the second destination.
     */
    public void clearSecondDestinationMarker() {
        if (secondDestinationMarker != null) {
            if (mapController != null) {
                mapController.removeMarker(secondDestinationMarker.tag);
                secondDestinationMarker = null;
            }
        }
    }
}
