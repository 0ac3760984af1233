/*
 * Mutable latitude and longitude pair in degrees, used across the map code.
 */
package ir.lorrilix.driver.Map.model;

public class GeoPoint {
    public double lat;
    public double lng;

    public GeoPoint(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

}
