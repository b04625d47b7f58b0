/* Stand-in for the Google Maps Android API (served only as androidx-based play-services-maps 17+): only the
 * members this app calls; the map keeps its markers and camera and shows them as text, no tiles. */
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    private static final float MAX_ZOOM = 21f;
    private final TextView mView;
    private final UiSettings mUiSettings = new UiSettings();
    private final List<Marker> mMarkers = new ArrayList<>();
    private LatLng mTarget = new LatLng(0, 0);
    private float mZoom = 2f;
    private float mMaxZoomPreference = MAX_ZOOM;

    GoogleMap(TextView view) {
        mView = view;
        render();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        mMarkers.add(marker);
        render();
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            mTarget = update.target;
        }
        if (update.zoom != null) {
            // Only the max preference caps the zoom; the real map also clamps it to its minimum
            // zoom level.
            mZoom = Math.min(update.zoom, mMaxZoomPreference);
        }
        render();
    }

    /** No animation: the camera moves at once. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public float getMaxZoomLevel() {
        // Fixed here; the real map's maximum depends on map type and camera location.
        return MAX_ZOOM;
    }

    public void setMaxZoomPreference(float maxZoomPreference) {
        mMaxZoomPreference = maxZoomPreference;
    }

    /** No buildings are drawn. */
    public void setBuildingsEnabled(boolean enabled) {
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    private void render() {
        StringBuilder text = new StringBuilder("Map " + mTarget + " zoom " + mZoom);
        for (Marker marker : mMarkers) {
            text.append('\n').append(marker.getTitle()).append(' ').append(marker.getPosition());
        }
        mView.setText(text);
    }
}
