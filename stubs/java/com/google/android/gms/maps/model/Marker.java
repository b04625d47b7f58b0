/* Stand-in for the Google Maps Android API (served only as androidx-based play-services-maps 17+): only the
 * members this app calls; the map keeps its markers and camera and shows them as text, no tiles. */
package com.google.android.gms.maps.model;

public final class Marker {
    private final LatLng mPosition;
    private final String mTitle;

    public Marker(MarkerOptions options) {
        mPosition = options.getPosition();
        mTitle = options.getTitle();
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public String getTitle() {
        return mTitle;
    }
}
