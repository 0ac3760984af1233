/*
 * Hosts a MapView in a lifecycle-aware controller and forwards the host activity's start, resume,
 * pause, stop, save-state and destroy events to it. onViewReady binds the view, creates the map
 * and requests it asynchronously; onMapReady then builds the GoogleMapWrapper that every map call
 * here goes through. Until that happens, and again after onDestroyView, the wrapper is null and
 * those calls do nothing. Map events go to the host activity, which must implement StateListener,
 * and subclasses build on the wrapper through getMapManager.
 */
package ir.lorrilix.driver.Map.mapController.google;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import app.map.callback.StateListener;
import app.mvp.map.BaseMapController;
import ir.lorrilix.driver.Map.googlemap.GoogleMapWrapper;
import ir.lorrilix.driver.Map.model.GeoPoint;
import ir.lorrilix.driver.Map.model.MapMarker;
import ir.lorrilix.driver.activities.PermissionActivity;
import ir.lorrilix.driver.application.App;
import ir.lorrilix.taxi100.driver.R;

import java.util.List;

/**
 * A is the host activity type; clearMap relies on it being a PermissionActivity so it can request
 * location permissions.
 */
public abstract class GoogleMapController<A extends PermissionActivity> extends BaseMapController<A> implements OnMapReadyCallback, GoogleMap.OnCameraIdleListener {
    @BindView(R.id.map)
    MapView map_view;
    /**
     * Set in onMapReady, then released and nulled in onDestroyView.
     */
    private GoogleMapWrapper mapWrapper;
    private View rootView;


    @Override
    protected void onActivityResumed(@NonNull Activity activity) {
        super.onActivityResumed(activity);
        if (map_view != null)
            map_view.onResume();
    }

    @Override
    protected void onActivityStarted(@NonNull Activity activity) {
        super.onActivityStarted(activity);

        try {
            if (map_view != null)
                map_view.onStart();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onActivityStopped(@NonNull Activity activity) {
        super.onActivityStopped(activity);
        if (map_view != null)
            map_view.onStop();
    }


    public GoogleMapController(double latitude, double longitude) {
        super(latitude, longitude);
    }

    public GoogleMapController() {

    }


    /**
     * Called back by getMapAsync. The wrapper's constructor runs init, so style, camera and any
     * permission request happen before onRefresh is sent; notifyMapReady runs even when the map is
     * null.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        if (googleMap != null) {
            mapWrapper = new GoogleMapWrapper(this, googleMap, getResources());
            if (getCallback() != null)
                getCallback().onRefresh();
        }
        notifyMapReady();
    }

    @Override
    public void removeMarker(Object information) {
        if (mapWrapper != null)
            mapWrapper.removeMarker((Marker) information);
    }

    /**
     * The MapView is destroyed and nulled first, so the lifecycle forwarders skip it afterwards;
     * with the wrapper gone, isMapReady returns false.
     */
    @Override
    protected void onDestroyView(@NonNull View view) {
        super.onDestroyView(view);
        if (map_view != null) {
            map_view.onDestroy();
            map_view = null;
        }
        if (mapWrapper != null) {
            mapWrapper.release();
        }
        mapWrapper = null;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (map_view != null)
            map_view.onSaveInstanceState(outState);
    }

    /**
     * Adds a new Google marker for mapMarker through the wrapper's addMarker and returns it, or
     * returns null when the map is not ready.
     */
    @Override
    public MapMarker updateMarker(MapMarker mapMarker, int resId) {
        if (mapWrapper != null) {
            mapWrapper.addMarker(mapMarker, resId);
            return mapMarker;
        }
        return null;
    }

    /**
     * Animates the camera to the position at the given zoom; no marker icon is touched.
     */
    @Override
    public void setMarkerIcon(GeoPoint position, int zoom) {
        if (mapWrapper != null) {
            mapWrapper.animateToLocation(new LatLng(position.lat, position.lng), zoom);
        }
    }

    @Override
    public MapMarker createMarker(MapMarker mapMarker, double lat, double lng, int resId) {
        if (mapWrapper != null) {
            mapWrapper.updateMarker(mapMarker, lat, lng, resId);
            return mapMarker;
        }
        return null;
    }

    /**
     * Called from GoogleMapWrapper.init when no location permission is granted; it asks the host
     * activity for permissions and leaves the map's contents alone.
     */
    @Override
    public void clearMap() {
        if (getHostActivity() != null) {
            getHostActivity().requestPermissions();
        }
    }

    @Override
    public void addPoint(GeoPoint point) {
        // Centers on the point and animates the zoom in through moveToLocation.
        if (mapWrapper != null)
            mapWrapper.moveToLocation(new LatLng(point.lat, point.lng));
    }

    /**
     * The map's camera-idle callback (GoogleMap.OnCameraIdleListener, set by GoogleMapWrapper.init).
     */
    @Override
    public void onCameraIdle() {
        if (getCallback() != null)
            getCallback().onConnected();
    }

    @Override
    public void fitBounds(List<GeoPoint> geoPointList, int top, int bottom) {
        if (mapWrapper != null)
            mapWrapper.fitBounds(geoPointList, top, bottom);

    }

    @Override
    public void refreshMap() {
        // Removes every marker and overlay the map holds.
        if (mapWrapper != null)
            mapWrapper.clear();
    }

    @Override
    protected View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        rootView = inflater.inflate(R.layout.google_map_view, container, false);
        return rootView;
    }

    @Override
    protected void onViewReady(@NonNull View view) {
        super.onViewReady(view);
        // Exceptions here are swallowed, so a missing view or a failed initialization leaves the
        // controller with no map and mapWrapper null.
        try {
            Unbinder unbinder = ButterKnife.bind(this, view);
            setUnbinder(unbinder);

            try {
                map_view.onCreate(null);
            } catch (Exception e) {
            }

            if (getHostActivity() != null) {
                map_view.onCreate(null);
                MapsInitializer.initialize(getHostActivity());
                map_view.getMapAsync(this);
                // The view is resumed here when the main screen is already showing (resumed), as
                // onActivityResumed will not come then. Otherwise onActivityResumed does it.
                if (App.getInstance().getSession().isMainActivityShowing())
                    map_view.onResume();
            }
        } catch (Exception e) {
        }

    }

    /**
     * onLoaded is sent only when location is turned off.
     */
    public void notifyMapReady() {
        if (!isLocationEnabled()) {
            if (getCallback() != null)
                getCallback().onLoaded();
        }
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {

        if (mapWrapper != null)
            mapWrapper.setPadding(left, top, right, bottom);
    }


    public GoogleMapWrapper getMapManager() {
        return mapWrapper;
    }

    @Override
    public boolean isMapReady() {
        return mapWrapper != null && mapWrapper.getGoogleMap() != null;
    }

    /**
     * The host activity must implement StateListener or this cast fails; with no host activity it
     * returns null, which every caller here checks.
     */
    public StateListener getCallback() {
        return (StateListener)getHostActivity();
    }

    /**
     * The listener argument is not stored; callbacks always go to the host activity through
     * getCallback.
     */
    @Override
    public void setStateListener(@NonNull StateListener callback) {
    }

    @Override
    protected void onActivityPaused(@NonNull Activity activity) {
        super.onActivityPaused(activity);
        try {
            if (map_view != null)
                map_view.onPause();
        } catch (Exception e) {
        }
    }
}
