/*
 * Hosts a Google Maps MapView inside a fragment and builds it in onCreateView from
 * GoogleMapOptions stored in the arguments under "MapOptions". Those options come from newInstance
 * or onInflate, or are defaulted by createMapOptions. onViewCreated starts the view and requests
 * the map asynchronously, and onMapReady wraps the map in a GoogleMapWrapper presenter and
 * notifies the StateListener. Marker, camera, bounds and padding calls go to that presenter and do
 * nothing, or return null, until it exists and again after the destroy callbacks clear it. Host
 * lifecycle events are relayed to the MapView while it exists.
 */
package ir.lorrilix.driver.Map.google;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import app.map.callback.StateListener;
import app.mvp.base.LocationAwareFragment;

import ir.lorrilix.driver.Map.googlemap.GoogleMapWrapper;
import ir.lorrilix.driver.Map.model.GeoPoint;
import ir.lorrilix.driver.Map.model.MapMarker;
import ir.lorrilix.driver.activities.PermissionActivity;

import java.util.List;

public class GoogleMapFragment<T extends PermissionActivity> extends LocationAwareFragment<T> implements
        OnMapReadyCallback, GoogleMap.OnCameraIdleListener {

    /**
     * Created in onCreateView and set to null in onDestroyView; each lifecycle relay checks it, so
     * events outside that window are skipped.
     */
    MapView mapView;
    /**
     * Set in onMapReady and not cleared by either destroy callback; setStateListener uses it to
     * decide whether the map has already arrived.
     */
    GoogleMap googleMap;
    /**
     * Exists only from onMapReady until onDestroyView or onDestroy clears it; every map operation
     * checks it first.
     */
    private GoogleMapWrapper presenter;
    /**
     * Filled by onAttach when the host implements StateListener, replaced by setStateListener, and
     * dropped in onDestroy.
     */
    private StateListener listener;


    /**
     * The "MapOptions" key must match the one createMapOptions reads back.
     */
    public static Bundle toBundle(GoogleMapOptions options) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("MapOptions", options);
        return bundle;
    }

    /**
     * The camera starts at a fixed target with zoom 15, while createMapOptions falls back to the
     * same target with zoom 9 when no arguments exist.
     */
    public static GoogleMapFragment newInstance() {
        GoogleMapFragment googleMapFragment = new GoogleMapFragment();
        GoogleMapOptions options = new GoogleMapOptions();
        CameraPosition.Builder position = new CameraPosition.Builder();
        position.target(
                new LatLng
                        (36.6981297,
                                52.6503859));
        position.zoom(15.0F);
        options.camera(position.build());

        googleMapFragment.setArguments(toBundle(options));
        return googleMapFragment;
    }

    /**
     * Returns the options saved by toBundle; with a null bundle or one without the key, it builds
     * defaults at zoom 9.
     */
    @Nullable
    public static GoogleMapOptions createMapOptions(@NonNull Context context, @Nullable Bundle bundle) {
        GoogleMapOptions googleMapOptions;
        if (bundle != null && bundle.containsKey("MapOptions")) {
            googleMapOptions = bundle.getParcelable("MapOptions");
        } else {
            googleMapOptions = new GoogleMapOptions();
            CameraPosition.Builder position = new CameraPosition.Builder();
            position.target(
                    new LatLng
                            (36.6981297,
                                    52.6503859));
            position.zoom(9F);
            googleMapOptions.camera(position.build());

        }
        return googleMapOptions;
    }

    /**
     * Builds the presenter before sending onRefresh, so the listener can already use map
     * operations; notifyMapReady then sends onLoaded only when location is disabled.
     */
    @Override
    public void onMapReady(@NonNull GoogleMap map) {
        googleMap = map;
        if (googleMap != null) {
            if (googleMap != null) {
                presenter = new GoogleMapWrapper(GoogleMapFragment.this,
                        googleMap, getResources());
                if (getListener() != null) {
                    getListener().onRefresh();
                }
            }

            notifyMapReady();
        }
    }

    /**
     * data is cast to Marker without a check, so any other type throws ClassCastException.
     */
    @Override
    public void removeMarker(Object data) {
        if (presenter != null)
            presenter.removeMarker((Marker) data);
    }

    /**
     * Returns the same info object once presenter.addMarker has run, or null when no presenter
     * exists and nothing was added.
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
     * Only animates the camera to the point at the given zoom; no marker icon is changed.
     */
    @Override
    public void setMarkerIcon(final GeoPoint geoPoint, int zoom) {
        if (presenter != null)
            presenter.animateToLocation(new LatLng(geoPoint.lat, geoPoint.lng), zoom);

    }


    /**
     * Leaves the map alone and only asks the host activity to request permissions; it does nothing
     * when no host is attached.
     */
    @Override
    public void clearMap() {
        if (getHostActivity() != null)
            getHostActivity().requestPermissions();
    }

    /**
     * If the map has already arrived, the listener gets onRefresh at once, because the callback in
     * onMapReady may have run before this listener was set.
     */
    @Override
    public void setStateListener(@NonNull StateListener listener) {
        this.listener = listener;
        if (googleMap != null) {
            listener.onRefresh();
        }
    }


    /**
     * Calls moveToLocation without a zoom, whereas setMarkerIcon calls animateToLocation with one.
     */
    @Override
    public void addPoint(final GeoPoint point) {
        if (presenter != null)
            presenter.moveToLocation(new LatLng(point.lat, point.lng));
    }

    /**
     * Moves the marker to lat/lng.
     */
    @Override
    public MapMarker createMarker(MapMarker info, double lat, double lng, int resId) {
        // Uses the same return contract as updateMarker: info when the presenter ran, null
        // otherwise.
        if (presenter != null) {
            presenter.updateMarker(info, lat, lng, resId);
            return info;
        } else {
            return null;
        }
    }

    /**
     * Each time the camera settles, the listener receives onConnected.
     */
    @Override
    public void onCameraIdle() {
        if (getListener() != null)
            getListener().onConnected();
    }


    /**
     * With location enabled nothing is reported here; onLoaded goes out only when location is off.
     */
    public void notifyMapReady() {
        if (!isLocationEnabled()) {
            if (getListener() != null)
                getListener().onLoaded();
        }
    }

    public StateListener getListener() {
        return listener;
    }

    /**
     * The paddings are passed straight to the presenter, and the call is dropped when no presenter
     * exists.
     */
    @Override
    public void fitBounds(List<GeoPoint> points, int topPadding, int bottomPadding) {
        if (presenter != null)
            presenter.fitBounds(points, topPadding, bottomPadding);
    }

    /**
     * Clears the map's contents through the presenter and reloads nothing.
     */
    @Override
    public void refreshMap() {
        if (presenter != null)
            presenter.clear();
    }

    /**
     * A host that implements StateListener becomes the listener automatically, and a later
     * setStateListener call replaces it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof StateListener) {
            this.listener = (StateListener) context;
        }
    }


    /**
     * The whole view is the MapView, built from the argument options, so its starting camera comes
     * from newInstance, onInflate or the zoom-9 defaults.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Context context = inflater.getContext();
        GoogleMapOptions options = createMapOptions(context, getArguments());
        this.mapView = new MapView(context, options);
        return mapView;
    }

    /**
     * Drops the listener and presenter so no later callback reaches them; releasing the presenter
     * is left to onDestroyView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.listener = null;
        this.presenter = null;
    }


    /**
     * Destroys the MapView first, then releases the presenter, and sets presenter to null in every
     * case so later map calls do nothing.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.mapView != null) {
            this.mapView.onDestroy();
            this.mapView = null;
        }

        if (this.presenter != null) {
            presenter.release();
        }
        this.presenter = null;
    }

    /**
     * For a fragment declared in layout XML, options read from the XML attributes replace any
     * arguments, and createMapOptions later reads them back.
     */
    @Override
    public void onInflate(@NonNull Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
        GoogleMapOptions options = GoogleMapOptions.createFromAttributes(context, attrs);
        Bundle bundle = toBundle(options);
        setArguments(bundle);
    }

    /**
     * The MapView needs each host lifecycle event forwarded; this and the following relays skip
     * the call when the view does not exist.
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
     * The MapView writes its state into the same bundle that onViewCreated later passes to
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
     * mapView.onCreate must run before getMapAsync, and onMapReady follows asynchronously; if any
     * step throws, the exception is caught, the map is never requested and isMapReady stays false.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            this.mapView.onCreate(savedInstanceState);
            com.google.android.gms.maps.MapsInitializer.initialize(getHostActivity());
            this.mapView.getMapAsync(GoogleMapFragment.this);
        } catch (Exception e) {
        }
    }

    /**
     * Padding is applied only when a presenter exists.
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        if (presenter != null)
            presenter.setPadding(left, top, right, bottom);
    }

    /**
     * True only after onMapReady has built the presenter, and until onDestroyView clears it.
     */
    @Override
    public boolean isMapReady() {
        return (presenter != null && presenter.getGoogleMap() != null);
    }
}
