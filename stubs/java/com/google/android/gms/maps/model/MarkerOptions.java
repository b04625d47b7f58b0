/* Stand-in for the Google Maps Android API (served only as androidx-based play-services-maps 17+): only the
 * members this app calls; the map keeps its markers and camera and shows them as text, no tiles. */
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    private LatLng mPosition;
    private String mTitle;

    /**
     * Null is accepted; Google's throws IllegalArgumentException.
     */
    public MarkerOptions position(LatLng position) {
        mPosition = position;
        return this;
    }

    public MarkerOptions title(String title) {
        mTitle = title;
        return this;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public String getTitle() {
        return mTitle;
    }
}
