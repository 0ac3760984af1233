// Stand-in for Play services LocationResult.
package com.google.android.gms.location;

import android.location.Location;

import java.util.Collections;
import java.util.List;

public class LocationResult {
    private final List<Location> locations;

    public LocationResult(List<Location> locations) { this.locations = Collections.unmodifiableList(locations); }
    public Location getLastLocation() { return locations.isEmpty() ? null : locations.get(locations.size() - 1); }
    public List<Location> getLocations() { return locations; }
}
