/* Stand-in for the Google Maps Android API (served only as androidx-based play-services-maps 17+): only the
 * members this app calls; the map keeps its markers and camera and shows them as text, no tiles. */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
