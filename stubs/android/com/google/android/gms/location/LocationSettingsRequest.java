// Stand-in for Play services LocationSettingsRequest and its Builder.
package com.google.android.gms.location;

public class LocationSettingsRequest {
    public static class Builder {
        /**
         * Keeps no requests, unlike the library's builder.
         */
        public Builder addLocationRequest(LocationRequest request) { return this; }
        public Builder setAlwaysShow(boolean show) { return this; }
        public LocationSettingsRequest build() { return new LocationSettingsRequest(); }
    }
}
