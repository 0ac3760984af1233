package ir.lorrilix.driver.Map.mapController.osm;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.plugins.annotation.Symbol;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;

import app.map.callback.StateListener;
import app.mvp.map.BaseMapController;

import ir.lorrilix.driver.Map.googlemap.HeatmapController;
import ir.lorrilix.driver.Map.model.GeoPoint;
import ir.lorrilix.driver.Map.model.MapMarker;
import ir.lorrilix.driver.activities.PermissionActivity;
import ir.lorrilix.driver.application.App;
import ir.lorrilix.taxi100.driver.R;

import java.util.List;

import lombok.NoArgsConstructor;

/**
 * Map fragment whose drawing calls all go through mapPresenter. mapPresenter exists only after the
 * style callback in onMapReady has run. Until then drawing calls do nothing, and the marker-returning ones
 * return null.
 */
@NoArgsConstructor
public abstract class OsmMapController<A extends PermissionActivity> extends BaseMapController<A> implements MapboxMap.OnCameraMoveStartedListener, MapboxMap.OnCameraIdleListener, MapboxMap.OnCameraMoveCanceledListener, MapboxMap.OnCameraMoveListener, com.mapbox.mapboxsdk.maps.OnMapReadyCallback, MapView.OnCameraDidChangeListener{

    private HeatmapController mapPresenter;
    private SymbolManager symbolManager;
    @BindView(R.id.map)
    MapView map_view;
    private String styleUrl;
    private LocationComponent locationComponent;
    private View rootView;


    /**
     * styleUrl is used only when onMapReady loads the style, so it must be set before the map reports
     * ready. It is saved with the instance state, so a controller the system rebuilds through the
     * no-argument constructor gets it back.
     */
    public OsmMapController(final double defaultLat, final double defaultLan, final String styleUrl) {
        super(defaultLat, defaultLan);
        this.styleUrl = styleUrl;
    }

    /**
     * Also stores the manager in symbolManager, so the field and the returned value are the same
     * instance.
     */
    private SymbolManager createSymbolManager(MapboxMap mapboxMap, Style style) {
        symbolManager = new SymbolManager(map_view, mapboxMap, style);
        symbolManager.setIconAllowOverlap(true);
        symbolManager.setIconIgnorePlacement(true);
        return symbolManager;
    }

    @Override
    protected void onActivityResumed(@NonNull Activity activity) {
        super.onActivityResumed(activity);
        if(map_view != null)
            map_view.onResume();
    }

    /**
     * The cast is unchecked. It returns null when getActivity() is null, and throws ClassCastException when
     * getActivity() is not a StateListener.
     */
    public StateListener getMapCallback(){
        return (StateListener) getActivity();
    }

    @Override
    protected void onActivityStarted(@NonNull Activity activity) {
        super.onActivityStarted(activity);
        if(map_view != null)
            map_view.onStart();
    }

    @Override
    protected void onActivityStopped(@NonNull Activity activity) {
        super.onActivityStopped(activity);
        if(map_view != null)
            map_view.onStop();
    }

    /**
     * The response must be a Symbol, or the cast throws. It is dropped while mapPresenter is null.
     */
    @Override
    public void removeMarker(Object response) {
        if (mapPresenter != null) {
            mapPresenter.removeAnnotation((Symbol) response);
        }
    }

    /**
     * map_view is nulled after onDestroy(), so the later null checks in the onActivity* callbacks and onSaveInstanceState skip the
     * view from here on. The presenter is released before the reference is dropped.
     */
    @Override
    protected void onDestroyView(@NonNull View view) {
        if(map_view != null) {
            map_view.onDestroy();
            map_view = null;
        }
        if(mapPresenter != null)
            mapPresenter.release();
        mapPresenter = null;
        symbolManager = null;
        // Last: MvpController's unbind nulls map_view, so the map is destroyed before it.
        super.onDestroyView(view);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("styleUrl", styleUrl);
        if(map_view != null)
            map_view.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        styleUrl = savedInstanceState.getString("styleUrl");
    }

    /**
     * Returns the same marker object, or null while there is no presenter, so callers must handle
     * null.
     */
    @Override
    public MapMarker updateMarker(MapMarker marker, int iconId) {
        if (mapPresenter != null) {
            mapPresenter.addMarker(marker, iconId);
            return marker;
        }
        return null;
    }

    @Override
    public void setMarkerIcon(GeoPoint geoPoint, int zoom) {
        if (mapPresenter != null) {
            mapPresenter.moveCameraTo(new LatLng(geoPoint.lat, geoPoint.lng), zoom);
        }
    }

    @Override
    public MapMarker createMarker(MapMarker marker, double lat, double lng, int resId) {
        if (mapPresenter != null) {
            mapPresenter.moveMarker(marker, lat, lng, resId);
            return marker;
        }
        return null;
    }

    @Override
    public void clearMap() {
        // Casts the result of getActivity() to PermissionActivity, which matches the type bound A.
        if (getActivity() != null)
            ((PermissionActivity) getActivity()).requestPermissions();
    }

    @Override
    public void onCameraIdle() {
        if (getMapCallback() != null)
            getMapCallback().onEmpty();
    }

    @Override
    public void onCameraMoveCanceled() {
        if (getMapCallback() != null)
            getMapCallback().onRetry();
    }

    @Override
    public void addPoint(GeoPoint geoPoint) {
        if (mapPresenter != null)
            mapPresenter.focusOn(new LatLng(geoPoint.lat, geoPoint.lng));
    }

    /**
     * The animated argument is ignored. onConnected is always sent when a callback exists.
     */
    @Override
    public void onCameraDidChange(boolean animated) {
        if (getMapCallback() != null)
            getMapCallback().onConnected();
    }

    @Override
    public void onCameraMove() {

    }


    @Override
    public void fitBounds(List<GeoPoint> geoPoints, int topPadding, int bottomPadding) {
        if (mapPresenter != null)
            mapPresenter.zoomToBounds(geoPoints, topPadding, bottomPadding);
    }

    @Override
    public void refreshMap() {
        if (mapPresenter != null)
            mapPresenter.clearAnnotations();
    }

    @Override
    protected View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return rootView = inflater.inflate(R.layout.map_box_view, container, false);
    }

    /**
     * The callback is ignored. Listeners always come from getActivity() through getMapCallback.
     */
    @Override
    public void setStateListener(@NonNull StateListener callback) {
    }

    @Override
    public void onCameraMoveStarted(int reason) {
        if (getMapCallback() != null)
            getMapCallback().onLoading();
    }

    /**
     * ButterKnife binding must come first, because map_view is null before it. Every exception is
     * swallowed, so a failed binding leaves addOnCameraDidChangeListener(this) unregistered and the map never calls onMapReady.
     */
    @Override
    protected void onViewReady(@NonNull View view) {
        super.onViewReady(view);
        try {
            setUnbinder(ButterKnife.bind(this, view));
            try {
                // Each onCreate(null) call fails independently without stopping the rest.
                map_view.onCreate(null);
            } catch (Exception ex) {
            }
            if (getActivity() != null) {
                try {
                    map_view.onCreate(null);
                    map_view.getMapAsync(this);
                } catch (Exception e) {
                }
            }
            map_view.addOnCameraDidChangeListener(this);
        } catch (Exception e) {

        }


    }

    /**
     * The style loads through a callback, so notifyMapReady below runs before mapPresenter is
     * created.
     */
    @Override
    public void onMapReady(@NonNull MapboxMap mapboxMap) {
        try {
            if (mapboxMap != null) {
                Style.Builder builder = new Style.Builder();
                builder.fromUri(styleUrl);
                mapboxMap.setStyle(builder, new Style.OnStyleLoaded() {
                    @Override
                    public void onStyleLoaded(@NonNull Style style) {
                        // The presenter is created before the location component and onRefresh, so
                        // onRefresh listeners can already draw.
                        mapPresenter = new HeatmapController(OsmMapController.this, createSymbolManager(mapboxMap, style), mapboxMap, getResources());
                        enableLocationComponent(mapboxMap);
                        if (getMapCallback() != null)
                            getMapCallback().onRefresh();
                    }
                });
            }
            notifyMapReady();
        } catch (Exception e) {

        }

    }


    /**
     * onLoaded is sent only while location is disabled.
     */
    public void notifyMapReady() {
        if (!isLocationEnabled() && getMapCallback() != null)
            getMapCallback().onLoaded();
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        if (mapPresenter != null) {
            mapPresenter.setPadding(left, top, right, bottom);
        }
    }

    @Override
    public boolean isMapReady() {
        // True only once the presenter exists and getMap(), getStyle() and isFullyLoaded() all check out. Each step
        // is null-checked.
        return mapPresenter != null && mapPresenter.getMap() != null && mapPresenter.getMap().getStyle() != null && mapPresenter.getMap().getStyle().isFullyLoaded();
    }

    @Override
    protected void onActivityPaused(@NonNull Activity activity) {
        super.onActivityPaused(activity);
        if(map_view != null){
            map_view.onPause();
        }
    }

    /**
     * Initialize the Maps SDK's LocationComponent
     */
    public void enableLocationComponent(MapboxMap mapboxMap) {
        // When this check fails, or anything below throws, locationComponent keeps its previous
        // value.
        try {
            if (com.mapbox.android.core.permissions.PermissionsManager.areLocationPermissionsGranted(App.getInstance())) {
                locationComponent = mapboxMap.getLocationComponent();
                locationComponent.activateLocationComponent(com.mapbox.mapboxsdk.location.LocationComponentActivationOptions.builder(getActivity(), mapboxMap.getStyle()).build());
                locationComponent.setLocationComponentEnabled(true);
                locationComponent.setRenderMode(4);
            }
        } catch (Exception e) {

        }

    }

    /**
     * Null before the style has loaded and after onDestroyView.
     */
    public HeatmapController getMapPresenter() {
        return mapPresenter;
    }
}
