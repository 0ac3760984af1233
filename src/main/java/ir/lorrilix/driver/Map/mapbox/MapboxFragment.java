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
import com.mapbox.mapboxsdk.location.k_2;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.b0;
import com.mapbox.mapboxsdk.maps.o;
import com.mapbox.mapboxsdk.maps.p;
import com.mapbox.mapboxsdk.maps.t;
import com.mapbox.mapboxsdk.r.a.j_2;
import com.mapbox.mapboxsdk.r.a.l_2;

import app.map.callback.StateListener;
import app.mvp.base.LocationAwareFragment;

import ir.lorrilix.driver.Map.googlemap.HeatmapController;
import ir.lorrilix.driver.Map.model.GeoPoint;
import ir.lorrilix.driver.Map.model.MapMarker;
import ir.lorrilix.driver.activities.PermissionActivity;
import ir.lorrilix.driver.application.App;

import java.util.List;

/**
 * Mapbox version of the map fragment. Map calls do nothing until the map style has loaded and the
 * presenter is built.
 */
public class MapboxFragment<T extends PermissionActivity> extends LocationAwareFragment<T> implements o.f_2,
        o.c,
        o.d_2, o.e_2, t {

    private MapView mapView;
    private o mapboxMap;
    k_2 locationEngine;
    private l_2 locationComponent;
    private HeatmapController presenter;
    private StateListener listener;


    /**
     * Also stores the component in locationComponent, so the field and the returned object are the
     * same; both destroy callbacks clear it.
     */
    private l_2 createLocationComponent(o mapboxMap, b0 style) {

        locationComponent = new l_2(mapView, mapboxMap, style);
        locationComponent.u(true);
        locationComponent.v(true);
        return locationComponent;
    }

    /**
     * The arguments set here are read back in onCreateView.
     */
    public static MapboxFragment newInstance(Context context) {
        MapboxFragment mapboxFragment = new MapboxFragment();
        p options = p.o(context, null);

        CameraPosition.b position = new CameraPosition.b();
        position.e(
                new LatLng
                        (36.6981297,
                                52.6503859));
        position.g(15.0);

        options.g(position.b());
        Bundle bundle = com.mapbox.mapboxsdk.utils.e_2.a(options);

        mapboxFragment.setArguments(bundle);
        return mapboxFragment;
    }

    @Override
    public void handleResult(Object data) {
        if (presenter != null)
            presenter.removeAnnotation((j_2) data);
    }

    @Override
    public MapMarker updateMarker(MapMarker info, int perspective) {
        if (presenter != null) {
            presenter.addMarker(info, perspective);
            return info;
        } else {
            return null;
        }
    }

    @Override
    public void setMarkerIcon(final GeoPoint point, int perspective) {
        if (presenter != null)
            presenter.moveCameraTo(new LatLng(point.lat, point.lng), perspective);

    }


    /**
     * Moves the marker to lat/lng.
     */
    @Override
    public MapMarker createMarker(MapMarker info, double lat, double lng, int resId) {
        if (presenter != null) {
            presenter.moveMarker(info, lat, lng, resId);
            return info;
        } else {
            return null;
        }
    }

    @Override
    public void clearMap() {
        if (getHostActivity() != null)
            ((PermissionActivity) getHostActivity()).requestPermissions();
    }

    /**
     * mapboxMap is set before its style finishes loading, so this onRefresh can arrive while
     * presenter is still null.
     */
    @Override
    public void setStateListener(@NonNull StateListener stateListener) {
        this.listener = stateListener;
        if (mapboxMap != null) {
            listener.onRefresh();
        }
    }

    @Override
    public void e() {
        if (getListener() != null)
            getListener().onEmpty();
    }

    @Override
    public void I() {

    }

    @Override
    public void f() {
        if (getListener() != null)
            getListener().onRetry();
    }

    @Override
    public void addPoint(final GeoPoint point) {
        if (presenter != null)
            presenter.focusOn(new LatLng(point.lat, point.lng));
    }

    /**
     * mode is ignored; every call reports onLoading.
     */
    @Override
    public void q(int mode) {
        if (getListener() != null)
            getListener().onLoading();
    }

    /**
     * Reports onLoaded only when location is disabled.
     */
    public void checkAndStart() {

        if (!isLocationEnabled()) {
            if (getListener() != null)
                getListener().onLoaded();
        }
    }

    @Override
    public void drawRoute(List<GeoPoint> points, int width, int color) {
        if (presenter != null) {
            presenter.zoomToBounds(points, width, color);
        }
    }

    /**
     * locationEngine is assigned only when the check on the next lines passes; otherwise it keeps
     * its earlier value, which may be null.
     */
    public void enableLocation(o mapboxMap) {

        try {
            if (com.mapbox.android.core.permissions.PermissionsManager.areLocationPermissionsGranted(App.getInstance())) {
                locationEngine = mapboxMap.s();
                locationEngine.q(com.mapbox.mapboxsdk.location.l_2.a(getHostActivity()
                        , mapboxMap.z()).a());
                locationEngine.N(true);
                locationEngine.Q(4);
            }
        } catch (Exception e) {
        }
    }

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
     * A host implementing StateListener becomes the listener; setStateListener can replace it
     * later.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof StateListener) {
            this.listener = (StateListener) context;

        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        Context context = inflater.getContext();
        p options = com.mapbox.mapboxsdk.utils.e_2.b(context, getArguments());
        mapView = new MapView(context, options);
        return mapView;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.listener = null;
        this.presenter = null;
        this.locationComponent = null;
    }

    /**
     * After this, isMapReady is false and map calls do nothing until a new view and style load
     * rebuild the presenter.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.mapView != null) {
            this.mapView.C();
            this.mapView = null;
        }

        if (this.presenter != null) {
            this.presenter.release();
        }
        this.presenter = null;
        this.locationComponent = null;
    }

    /**
     * Options from the XML attributes replace any arguments set by newInstance.
     */
    @Override
    public void onInflate(@NonNull Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
        p options = p.o(context, attrs);
        Bundle bundle = com.mapbox.mapboxsdk.utils.e_2.a(options);
        setArguments(bundle);
    }

    /**
     * Each lifecycle callback reaches mapView only between onCreateView and onDestroyView, while
     * it is non-null.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (this.mapView != null) {
            mapView.D();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.mapView != null) {
            mapView.E();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.mapView != null) {
            this.mapView.F();
        }
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (this.mapView != null) {
            this.mapView.G(outState);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.mapView != null) {
            this.mapView.H();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        if (this.mapView != null) {
            this.mapView.I();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            if (this.mapView != null) {
                this.mapView.B(savedInstanceState);
                this.mapView.s(this);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void s(@NonNull o mapboxMap) {
        try {
            this.mapboxMap = mapboxMap;
            if (this.mapboxMap != null) {
                b0.b builder = new b0.b();
                // The style URL comes from the app config, not from the fragment arguments.
                builder.f(App.getInstance().getSession().getMapStyle());
                mapboxMap.i0(builder, new b0.c() {
                    @Override
                    public void a(@NonNull b0 style) {
                        // createLocationComponent needs the loaded style, so the presenter cannot
                        // be built any earlier than this point.
                        presenter = new HeatmapController(MapboxFragment.this, createLocationComponent
                                (mapboxMap, style), mapboxMap, getResources());
                        enableLocation(mapboxMap);
                        if (getListener() != null) {
                            getListener().onRefresh();
                        }
                        if (getListener() != null) {
                            getListener().onConnected();
                        }
                    }
                });
            }
            checkAndStart();
        } catch (Exception e) {
        }
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        if (presenter != null)
            presenter.setPadding(left, top, right, bottom);
    }

    /**
     * Stricter than the Google fragment: besides a presenter and its map, the further check on
     * getMap().z() must also pass. It stays false until the style callback has run.
     */
    @Override
    public boolean isMapReady() {
        return (presenter != null && presenter.getMap() != null && presenter.getMap().z() != null &&
                presenter.getMap().z().o());
    }


}
