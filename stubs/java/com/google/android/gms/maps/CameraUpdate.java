/* Stand-in for the Google Maps Android API (served only as androidx-based play-services-maps 17+): only the
 * members this app calls; the map keeps its markers and camera and shows them as text, no tiles. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/** A new camera target, or a new zoom (the other one stays). */
public final class CameraUpdate {
    final LatLng target;
    final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
