/*
 * Abstract base that joins the location-settings support of BaseLocationController with the
 * HeatmapView calls. Every drawing and heat map method is left to the concrete map controllers.
 * Both constructors only pass through to the parent.
 */
package app.mvp.map;

import androidx.appcompat.app.AppCompatActivity;

import app.mvp.base.BaseLocationController;
import app.mvp.contract.HeatmapView;

/**
 * The main map's Conductor controller as TripMapActivity holds it: a location-aware controller
 * with the MapCallback drawing calls and the HeatmapView heat map calls. GoogleMapController (Google
 * Maps) and OsmMapController (Mapbox) are its two kinds; GoogleRouteMapController and
 * MainMapController are the ones TripMapActivity puts under the tag "main_map_controller".
 */
public abstract class BaseMapController<A extends AppCompatActivity> extends BaseLocationController<A> implements HeatmapView {

    public BaseMapController(double latitude, double longitude) {
        super(latitude, longitude);
    }

    public BaseMapController() {
    }
}
