/*
 * Wraps one GoogleMap for the driver screens. The constructor stores the map, resources and
 * controller, then runs init, which sets up location display or a permission request, zoom limits,
 * style, traffic, top padding and the camera-idle listener. Controllers then call in to move the
 * camera, fit it to point lists, and add or move markers whose Google Marker objects live in each
 * MapMarker's tag. The heatmap provider and overlay are kept between calls, so later data only
 * replaces the provider's points until removeHeatmap drops both. release drops the map, resources
 * and controller references.
 */
package ir.lorrilix.driver.Map.googlemap;

import android.Manifest;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.maps.android.heatmaps.Gradient;
import com.google.maps.android.heatmaps.HeatmapTileProvider;

import app.map.callback.MapCallback;
import ir.lorrilix.driver.Map.google.GoogleMapFragment;
import ir.lorrilix.driver.Map.mapController.google.GoogleMapController;
import ir.lorrilix.driver.Map.model.GeoPoint;
import ir.lorrilix.driver.Map.model.MapMarker;
import ir.lorrilix.driver.application.App;
import ir.lorrilix.taxi100.driver.R;

import java.util.List;

public class GoogleMapWrapper  {

    GoogleMap googleMap;
    Resources resources;
    MapCallback mapController;
    private HeatmapTileProvider heatmapProvider;
    private TileOverlay heatmapOverlay;
    /**
     * Paired index by index with gradientStartPoints to form the heatmap Gradient, so both arrays
     * must keep the same length and the start points must rise; a spot at 0.4 of the peak
     * intensity is drawn red, one at 1.0 in the last color.
     */
    int[] gradientColors = {Color.GREEN, Color.YELLOW, Color.rgb(255, 165, 00), Color.RED, Color.rgb(153, 50, 204), Color.rgb(165, 42, 42)};
    float[] gradientStartPoints = {0.1f, 0.2f, 0.3f, 0.4f, 0.6f, 1.0f};


    /**
     * The fields are assigned before init runs because init reads both mapController and the map.
     */
    public GoogleMapWrapper(MapCallback mapController, GoogleMap googleMap, Resources resources) {
        this.googleMap = googleMap;
        this.resources = resources;
        this.mapController=mapController;
        init();
    }



    /**
     * The camera always animates to one fixed point at zoom 10.5 over 700 ms, even for an empty
     * list; an empty list then leaves any existing overlay as it is.
     */
    public void updateHeatmap(List<LatLng> markerPoints) {
        LatLng coordinate = new LatLng(36.6981297, 52.6503859);
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(coordinate, 10.5f), 700, null);
        if (markerPoints.size() != 0) {

            // First call builds the heatmap overlay; later calls only swap its data
            if (heatmapProvider == null && heatmapOverlay == null) {

                Gradient gradient = new Gradient(gradientColors, gradientStartPoints);
                HeatmapTileProvider.Builder builder = new HeatmapTileProvider.Builder();
                builder.radius(20);
                builder.gradient(gradient);

                builder.data(markerPoints);
                heatmapProvider = builder.build();
                TileOverlayOptions overlayOptions = new TileOverlayOptions();
                overlayOptions.tileProvider(heatmapProvider);
                // The overlay is kept so that later calls can clear its tile cache after swapping
                // data.
                heatmapOverlay = googleMap.addTileOverlay(overlayOptions);
            } else {
                if (heatmapProvider != null) {
                    heatmapProvider.setData(markerPoints);
                }
                // Clearing the tile cache makes the overlay redraw its tiles from the provider's
                // new points.
                heatmapOverlay.clearTileCache();
            }
        }
    }

    /**
     * Draws a Google Marker at the MapMarker's position with the given drawable icon and stores it
     * in the tag, which updateMarker and removeMarker later depend on. A rotation of 0 is not
     * passed, so the map keeps its default.
     */
    public MapMarker addMarker(MapMarker mapMarker, int resId) {

        MarkerOptions options = new MarkerOptions();
        options.position(new LatLng(mapMarker.lat, mapMarker.lng));
        options.icon(BitmapDescriptorFactory.fromResource(resId));
        if(mapMarker.rotation!=0)
            options.rotation(mapMarker.rotation);
        Marker marker = googleMap.addMarker(options);
        mapMarker.setTag(marker);
        return mapMarker;
    }

    /**
     * Moves and re-icons the Marker held in the tag, if there is one, then writes the new
     * coordinates into the MapMarker so its fields match the map.
     */
    public MapMarker updateMarker(MapMarker marker,double lat, double lng, int resId) {

        if (marker != null) {
            if (marker.getTag() != null) {
                ((Marker) marker.getTag()).setPosition(new LatLng(lat, lng));
                ((Marker) marker.getTag()).setIcon(BitmapDescriptorFactory.fromResource(resId));
            }
        }
        marker.lat = lat;
        marker.lng = lng;

        return marker;

    }

    public void clear() {
        googleMap.clear();

    }


    /**
     * Scales by the display density and truncates to int; at density 2.0, 80 dp gives 160 px.
     */
    public int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    public GoogleMap getGoogleMap() {
        return googleMap;
    }

    /**
     * Jumps to the point without animation, then animates the zoom over 300 ms; init's maximum
     * zoom preference of 16 caps the requested 17.
     */
    public void moveToLocation(LatLng position) {
        getGoogleMap().moveCamera(CameraUpdateFactory.newLatLng(position));
        getGoogleMap().animateCamera(CameraUpdateFactory.zoomTo(17), 300, null);
    }


    /**
     * After this, animateToLocation and fitBounds do nothing, as both check googleMap for null.
     */
    public void release() {
        googleMap=null;
        resources=null;
        mapController=null;
    }

    /**
     * Nulling both fields makes the next updateHeatmap with points build a fresh provider and
     * overlay.
     */
    public void removeHeatmap() {
        if (heatmapOverlay != null) {
            heatmapOverlay.remove();
        }
        heatmapProvider = null;
        heatmapOverlay = null;
    }

    /**
     * Takes the Google Marker itself, the object stored in a MapMarker's tag; null is ignored.
     */
    public void removeMarker(Marker marker) {
        if (marker != null) {
            marker.remove();
        }
    }


    /**
     * Runs once, from the constructor. mapController must be a GoogleMapController or a
     * GoogleMapFragment, because the camera-idle listener is cast to one of the two.
     */
    public void init(){
        // Without any location permission the host is asked for it instead of showing the own location
        if (ContextCompat.checkSelfPermission(App.getInstance(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&  ContextCompat.checkSelfPermission(App.getInstance(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            mapController.clearMap();
        } else {
            getGoogleMap().setMyLocationEnabled(true);
        }
        getGoogleMap().getUiSettings().a(false);
        getGoogleMap().getUiSettings().b(true);
        getGoogleMap().getUiSettings().c(false);
        // Zoom is held between 8 and 16, so later requests above 16, such as 17 here and in
        // moveToLocation, stop at 16.
        getGoogleMap().setMinZoomPreference(8f);
        getGoogleMap().setMaxZoomPreference(16f);
        getGoogleMap().setBuildingsEnabled(false);
        // A missing style resource is ignored and the default map style stays.
        try {
            getGoogleMap().setMapStyle(MapStyleOptions.loadRawResourceStyle(App.getInstance(), R.raw.style));
        } catch (Resources.NotFoundException e) {
        }
        // Any other MapCallback type would fail this cast.
        if(mapController instanceof GoogleMapController)
             getGoogleMap().setOnCameraIdleListener((GoogleMapController) mapController);
        else
            getGoogleMap().setOnCameraIdleListener((GoogleMapFragment) mapController);

        getGoogleMap().moveCamera(CameraUpdateFactory.newLatLng(new LatLng(36.6981297, 52.6503859)));
        getGoogleMap().animateCamera(CameraUpdateFactory.zoomTo(17));
        // Returning true consumes the click, so the map does not run its default move to the
        // device's location.
        getGoogleMap().setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
            @Override
            public boolean onMyLocationButtonClick() {
                return true;
            }
        });
        getGoogleMap().setTrafficEnabled(true);
        // Initial top padding of 80 dp; setPadding or fitBounds replace it later.
        getGoogleMap().setPadding(0, this.dpToPx(80), 0, 0);

    }

    public void setPadding(int left, int top, int right, int bottom) {
        googleMap.setPadding(dpToPx(left), dpToPx(top), dpToPx(right), dpToPx(bottom));
    }

    /**
     * MapsInitializer runs with the host activity before the camera factories are used; the same
     * two-type rule on mapController as in init applies here.
     */
    public void animateToLocation(LatLng position, int zoom) {
        if (googleMap != null) {

            if(mapController instanceof  GoogleMapController) {
                MapsInitializer.initialize(((GoogleMapController) mapController).getHostActivity());
            }else {
                MapsInitializer.initialize(((GoogleMapFragment) mapController).getHostActivity());
            }

            googleMap.moveCamera(CameraUpdateFactory.newLatLng(position));
            googleMap.animateCamera(CameraUpdateFactory.zoomTo(zoom));

        }

    }

    /**
     * Padding is set only when either value is nonzero, and it stays on the map afterwards. A
     * single non-null point is centered at zoom 15. Otherwise a list without a non-null point
     * leaves the camera alone, because empty bounds cannot be built.
     */
    public void fitBounds(List<GeoPoint> geoPoints, int topPadding, int bottomPadding) {
        if (googleMap != null) {

            LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
            if ((topPadding != 0 || bottomPadding != 0))
                googleMap.setPadding(0, topPadding, 0, bottomPadding);

            // The size check counts null entries, so a list of [p, null] takes the bounds branch
            // and fits bounds around p alone.
            if (geoPoints.size() == 1) {
                // Single point: center on it
                if ( geoPoints.get(0) != null)
                    getGoogleMap().animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(geoPoints.get(0).lat, geoPoints.get(0).lng), 15));
            } else {

                int count = 0;
                for (GeoPoint geoPoint : geoPoints) {
                    if ( geoPoint == null)
                        continue;
                    boundsBuilder.include(new LatLng(geoPoint.lat, geoPoint.lng));
                    count++;
                }
                if (count == 0)
                    return;


                // The bounds are fitted into a box the size of the whole display with a 100 px
                // inset, and any map padding set above narrows the visible area further.
                CameraUpdate update = CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), resources.getDisplayMetrics().widthPixels, resources.getDisplayMetrics().heightPixels, 100);
                googleMap.animateCamera(update, 700, null);

            }
        }
    }
}
