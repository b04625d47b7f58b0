/*
 * Reads the device's last stored GPS position without asking for a new fix.
 */
package com.smart.smarthub.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.content.ContextCompat;

public final class LocationUtils {

    /**
     * The last known GPS fix, or null when there is none or location access is not granted.
     */
    public static Location getGPSLocation(Context context) {
        // Only fine location is checked, because the GPS provider needs it; without it the method
        // returns null instead of letting the location manager throw a SecurityException.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Can be null or old: it is the last fix the GPS provider kept, not a fresh reading.
        return locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
    }
}
