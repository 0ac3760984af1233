/*
 * Map-independent marker state: title, position, rotation and a tag that holds the Google Marker
 * once GoogleMapWrapper.addMarker has drawn it.
 */
package ir.lorrilix.driver.Map.model;

public class MapMarker {
    public String title;
    public Object tag;
    public double lat;
    public double lng;
    /**
     * Zero makes addMarker leave the rotation unset.
     */
    public float rotation=0;

    public MapMarker(String title, double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
        this.title = title;

    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

}
