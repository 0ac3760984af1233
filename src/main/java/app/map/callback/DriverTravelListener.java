/*
 * Declares the callbacks a trip screen must handle on top of the MvpView contract: trip start,
 * route updates and end, marker selection, adding a varargs batch of markers, plain messages,
 * named JSON array data and an acceptance timeout.
 */
package app.map.callback;

import com.google.gson.JsonArray;

import app.mvp.base.MvpView;
import ir.lorrilix.driver.Map.model.GeoPoint;
import ir.lorrilix.driver.utils.TravelModel;

/**
 * Implementers must also satisfy every MvpView method.
 */
public interface DriverTravelListener extends MvpView {
    void onTravelStarted();
    void onRouteUpdate(TravelModel travel);
    void onTravelEnded();
    void onMarkerSelected(int type, GeoPoint point);
    void addMarkers(int mode, int max, GeoPoint... points);
    void showMessage(String message);
    void onDataReceived(String name, JsonArray array);
    void onAcceptTimeout();
}
