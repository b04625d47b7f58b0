/*
 * Shows one location on a Google map. Coordinates and a title come from intent extras. The map
 * fragment loads asynchronously when Google Play services are available, and onMapReady then
 * places a marker and zooms in. Without Play services the fragment is hidden and onMapReady is
 * never called.
 */
package com.smart.smarthub.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.smart.smarthub.R;
import com.smart.smarthub.utils.AndroidUtil;

public class GoogleMapActivity extends FragmentActivity implements OnMapReadyCallback {

    private GoogleMap mGoogleMap;
    private SupportMapFragment mapFragment;
    private double lat;
    private double lon;
    private String addressName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_map);
        initExtra();
        mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        if (AndroidUtil.isGooglePlayServiceAvailable(this)) {
            mapFragment.getMapAsync(this);
        } else {
            try {
                // Any failure while hiding is swallowed, leaving the screen as it is.
                getSupportFragmentManager().beginTransaction().hide(mapFragment).commit();
            }catch (Exception ignore){

            }
        }
    }

    private void initExtra() {
        Intent intent = getIntent();
        // getDoubleExtra returns -10000 when an extra is missing. That value lies outside any
        // valid latitude or longitude, so onMapReady uses it to tell that no position was passed.
        lat = intent.getDoubleExtra("lat", -10000);
        lon = intent.getDoubleExtra("lon", -10000);
        addressName = intent.getStringExtra("addressName");
        // A missing title becomes empty, so the marker never gets a null title.
        if (TextUtils.isEmpty(addressName)) {
            addressName = "";
        }
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        mGoogleMap.setMaxZoomPreference(mGoogleMap.getMaxZoomLevel());
        mGoogleMap.setBuildingsEnabled(true);
        // Both coordinates must be present for a marker. Otherwise only the zoom is applied at the
        // map's starting camera.
        if(lat != -10000 && lon != -10000){
            addMarker(lat,lon,addressName);
        }
        // Runs after addMarker's moveCamera, so the animation zooms to level 18 centred on the
        // marker.
        CameraUpdate zoom = CameraUpdateFactory.zoomTo(18);
        mGoogleMap.animateCamera(zoom);
    }

    private void addMarker(double latitude,double longitude,String name){
        // Only onMapReady calls this, after setting mGoogleMap. Zoom controls are switched on only
        // when a marker is placed.
        if(mGoogleMap!=null){
            LatLng appointLoc = new LatLng(latitude, longitude);
            mGoogleMap.addMarker(new MarkerOptions().position(appointLoc).title(name));
            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLng(appointLoc));
            mGoogleMap.getUiSettings().setZoomControlsEnabled(true);
        }
    }
}
