/*
 * Hosts a Mapbox MapView in a fragment and offers the same map operations as the Google fragment,
 * backed by a HeatmapController presenter built over a SymbolManager. The MapView is built in
 * onCreateView from MapboxMapOptions packed in the arguments, and it is started in onViewCreated.
 * onMapReady then loads a style whose URI comes from the app session. Only once that style has
 * loaded are the symbol manager and presenter created, location display enabled, and onRefresh and
 * onConnected sent. The camera start, cancel and idle handlers report onLoading, onRetry and
 * onEmpty. Until the presenter exists, and after either destroy callback clears it, map operations
 * do nothing or return null.
 */
package ir.lorrilix.driver.Map.mapbox;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.MapboxMapOptions;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.plugins.annotation.Symbol;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;

import app.map.callback.StateListener;
import app.mvp.base.LocationAwareFragment;

import ir.lorrilix.driver.Map.googlemap.HeatmapController;
import ir.lorrilix.driver.Map.model.GeoPoint;
import ir.lorrilix.driver.Map.model.MapMarker;
import ir.lorrilix.driver.activities.PermissionActivity;
import ir.lorrilix.driver.application.App;

import java.util.List;

/**
 * Implements four camera listener interfaces, but onCameraMove has no body.
 */
public class MapboxFragment<T extends PermissionActivity> extends LocationAwareFragment<T> implements MapboxMap.OnCameraMoveStartedListener,
        MapboxMap.OnCameraIdleListener,
        MapboxMap.OnCameraMoveCanceledListener, MapboxMap.OnCameraMoveListener, OnMapReadyCallback {

    private MapView mapView;
    /**
     * Assigned at the start of onMapReady, before the style loads, so there is a window where this
     * is set while the presenter is still null.
     */
    private MapboxMap mapboxMap;
    /**
     * Assigned only by enableLocation, and only after its permission check passes.
     */
    LocationComponent locationComponent;
    private SymbolManager symbolManager;
    /**
     * Built inside the style-loaded callback, not when onMapReady itself runs.
     */
    private HeatmapController presenter;
    private StateListener listener;


    /**
     * Also stores the manager in symbolManager, so the field and the returned object are the
     * same; both destroy callbacks clear it.
     */
    private SymbolManager createSymbolManager(MapboxMap mapboxMap, Style style) {

        symbolManager = new SymbolManager(mapView, mapboxMap, style);
        // Both flags are true so that icons stay drawn when they collide with other symbols.
        symbolManager.setIconAllowOverlap(true);
        symbolManager.setIconIgnorePlacement(true);
        return symbolManager;
    }

    /**
     * Starts from options built from default attributes (null attrs), sets a fixed camera target
     * at zoom 15, and packs the options with MapFragmentUtils so onCreateView can resolve them
     * back.
     */
    public static MapboxFragment newInstance(Context context) {
        MapboxFragment mapboxFragment = new MapboxFragment();
        MapboxMapOptions options = MapboxMapOptions.createFromAttributes(context, null);

        CameraPosition.Builder position = new CameraPosition.Builder();
        position.target(
                new LatLng
                        (36.6981297,
                                52.6503859));
        position.zoom(15.0);

        options.camera(position.build());
        Bundle bundle = com.mapbox.mapboxsdk.utils.MapFragmentUtils.createFragmentArgs(options);

        mapboxFragment.setArguments(bundle);
        return mapboxFragment;
    }

    /**
     * data is cast to Symbol without a check, so any other type throws ClassCastException.
     */
    @Override
    public void removeMarker(Object data) {
        if (presenter != null)
            presenter.removeAnnotation((Symbol) data);
    }

    /**
     * Returns the same info after presenter.addMarker runs, or null when no presenter exists.
     */
    @Override
    public MapMarker updateMarker(MapMarker info, int iconResId) {
        if (presenter != null) {
            presenter.addMarker(info, iconResId);
            return info;
        } else {
            return null;
        }
    }

    /**
     * Only moves the camera to the point at the given zoom; no icon is changed.
     */
    @Override
    public void setMarkerIcon(final GeoPoint point, int zoom) {
        if (presenter != null)
            presenter.moveCameraTo(new LatLng(point.lat, point.lng), zoom);

    }


    /**
     * Moves the marker to lat/lng.
     */
    @Override
    public MapMarker createMarker(MapMarker info, double lat, double lng, int resId) {
        // Uses the same return contract as updateMarker: info when the presenter ran, null
        // otherwise.
        if (presenter != null) {
            presenter.moveMarker(info, lat, lng, resId);
            return info;
        } else {
            return null;
        }
    }

    /**
     * Leaves the map alone and asks the host activity to request permissions, if a host is
     * attached.
     */
    @Override
    public void clearMap() {
        if (getHostActivity() != null)
            getHostActivity().requestPermissions();
    }

    /**
     * Sends onRefresh at once when mapboxMap is set; because mapboxMap is assigned before the
     * style loads, this can run while isMapReady is still false, and the style callback will then
     * send onRefresh again.
     */
    @Override
    public void setStateListener(@NonNull StateListener stateListener) {
        this.listener = stateListener;
        if (mapboxMap != null) {
            listener.onRefresh();
        }
    }

    /**
     * Unlike the Google fragment, a settled camera reports onEmpty here; onConnected comes from
     * the style callback instead.
     */
    @Override
    public void onCameraIdle() {
        if (getListener() != null)
            getListener().onEmpty();
    }

    @Override
    public void onCameraMove() {

    }

    /**
     * A cancelled camera move reports onRetry.
     */
    @Override
    public void onCameraMoveCanceled() {
        if (getListener() != null)
            getListener().onRetry();
    }

    /**
     * Calls focusOn without a zoom, whereas setMarkerIcon passes one.
     */
    @Override
    public void addPoint(final GeoPoint point) {
        if (presenter != null)
            presenter.focusOn(new LatLng(point.lat, point.lng));
    }

    /**
     * reason is ignored; every call reports onLoading.
     */
    @Override
    public void onCameraMoveStarted(int reason) {
        if (getListener() != null)
            getListener().onLoading();
    }

    /**
     * Uses the same rule as the Google fragment: onLoaded is sent only when location is disabled.
     */
    public void notifyMapReady() {

        if (!isLocationEnabled()) {
            if (getListener() != null)
                getListener().onLoaded();
        }
    }

    /**
     * Forwards the points and paddings to zoomToBounds when a presenter exists.
     */
    @Override
    public void fitBounds(List<GeoPoint> points, int topPadding, int bottomPadding) {
        if (presenter != null) {
            presenter.zoomToBounds(points, topPadding, bottomPadding);
        }
    }

    /**
     * locationComponent is assigned only when the check on the next lines passes; otherwise it keeps
     * its earlier value, which may be null.
     */
    public void enableLocation(MapboxMap mapboxMap) {

        try {
            // Permission is checked against the application instance; without it nothing is
            // activated and no request is made, and any exception leaves location display off.
            if (com.mapbox.android.core.permissions.PermissionsManager.areLocationPermissionsGranted(App.getInstance())) {
                locationComponent = mapboxMap.getLocationComponent();
                // Activation uses the map's current style, so this needs the style to be loaded,
                // which holds when it is called from onStyleLoaded.
                locationComponent.activateLocationComponent(com.mapbox.mapboxsdk.location.LocationComponentActivationOptions.builder(getHostActivity()
                        , mapboxMap.getStyle()).build());
                locationComponent.setLocationComponentEnabled(true);
                locationComponent.setRenderMode(4);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Removes the presenter's annotations; the style and camera are left as they are.
     */
    @Override
    public void refreshMap() {
        if (presenter != null) {
            presenter.clearAnnotations();
        }

    }

    public StateListener getListener() {
        return listener;
    }

    /**
     * A host that implements StateListener becomes the listener, and setStateListener can replace
     * it later.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof StateListener) {
            this.listener = (StateListener) context;

        }
    }


    /**
     * resolveArgs reads back the options packed by newInstance or onInflate.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        Context context = inflater.getContext();
        MapboxMapOptions options = com.mapbox.mapboxsdk.utils.MapFragmentUtils.resolveArgs(context, getArguments());
        mapView = new MapView(context, options);
        return mapView;

    }

    /**
     * Clears the symbol manager together with the listener and presenter, and releases nothing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.listener = null;
        this.presenter = null;
        this.symbolManager = null;
    }

    /**
     * Destroys the MapView, releases the presenter, then drops both the presenter and the symbol
     * manager so later map calls do nothing.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.mapView != null) {
            this.mapView.onDestroy();
            this.mapView = null;
        }

        if (this.presenter != null) {
            this.presenter.release();
        }
        this.presenter = null;
        this.symbolManager = null;
    }

    /**
     * Options from the XML attributes replace any arguments and are packed in the same form that
     * resolveArgs reads.
     */
    @Override
    public void onInflate(@NonNull Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
        MapboxMapOptions options = MapboxMapOptions.createFromAttributes(context, attrs);
        Bundle bundle = com.mapbox.mapboxsdk.utils.MapFragmentUtils.createFragmentArgs(options);
        setArguments(bundle);
    }

    /**
     * This and the following lifecycle relays forward to the MapView only while it exists.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (this.mapView != null) {
            mapView.onLowMemory();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.mapView != null) {
            mapView.onPause();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.mapView != null) {
            this.mapView.onResume();
        }
    }


    /**
     * The MapView stores its state in the bundle that onViewCreated later hands to
     * mapView.onCreate.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (this.mapView != null) {
            this.mapView.onSaveInstanceState(outState);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.mapView != null) {
            this.mapView.onStart();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        if (this.mapView != null) {
            this.mapView.onStop();
        }
    }

    /**
     * mapView is null-checked before onCreate and getMapAsync; if either throws, the exception is
     * caught and the map is never requested.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            if (this.mapView != null) {
                this.mapView.onCreate(savedInstanceState);
                this.mapView.getMapAsync(this);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onMapReady(@NonNull MapboxMap mapboxMap) {
        try {
            this.mapboxMap = mapboxMap;
            if (this.mapboxMap != null) {
                Style.Builder builder = new Style.Builder();
                // The style URI is read from the session each time the map becomes ready.
                builder.fromUri(App.getInstance().getSession().getMapStyle());
                mapboxMap.setStyle(builder, new Style.OnStyleLoaded() {
                    @Override
                    public void onStyleLoaded(@NonNull Style style) {
                        // createSymbolManager needs the loaded style, so the presenter cannot
                        // be built any earlier than this point.
                        presenter = new HeatmapController(MapboxFragment.this, createSymbolManager
                                (mapboxMap, style), mapboxMap, getResources());
                        // enableLocation needs the loaded style for activation, so it runs inside
                        // this callback after the presenter is built.
                        enableLocation(mapboxMap);
                        // Both events fire once per style load, after the presenter exists, so
                        // listeners can already call map operations.
                        if (getListener() != null) {
                            getListener().onRefresh();
                        }
                        if (getListener() != null) {
                            getListener().onConnected();
                        }
                    }
                });
            }
            // Runs without waiting for the style, so onLoaded can reach the listener before
            // onRefresh and onConnected.
            notifyMapReady();
        } catch (Exception e) {
        }
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Padding is applied only when a presenter exists.
        if (presenter != null)
            presenter.setPadding(left, top, right, bottom);
    }

    /**
     * Stricter than the Google fragment: besides a presenter and its map, the further check on
     * getMap().getStyle() must also pass. It stays false until the style callback has run.
     */
    @Override
    public boolean isMapReady() {
        return (presenter != null && presenter.getMap() != null && presenter.getMap().getStyle() != null &&
                presenter.getMap().getStyle().isFullyLoaded());
    }


}
