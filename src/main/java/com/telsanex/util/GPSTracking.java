/*
 * Keeps the newest last-known fix from all enabled location providers. The constructor runs one
 * lookup, and later getLocation calls can replace the stored fix only with a newer one. Callers
 * read coordinates from that shared fix, getting 0 for both while none has been found.
 */
package com.telsanex.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * The last known position from the platform's location providers; 0 while none is known.
 */
public class GPSTracking {
    private final Context context;
    /**
     * Persists across getLocation calls, so an older fix from a later scan never replaces it.
     */
    private Location location;

    public GPSTracking(Context context) {
        this.context = context;
        getLocation();
    }

    @SuppressLint("MissingPermission")
    public Location getLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            // getProviders(true) lists only enabled providers; comparing fix times across them
            // picks the most recent, e.g. a 12:05 network fix beats a 12:01 GPS fix.
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (location == null || last.getTime() > location.getTime())) {
                    location = last;
                }
            }
        } catch (SecurityException e) {
            // Without location permission the scan stops, and whatever fix was already held is
            // returned.
            e.printStackTrace();
        }
        return location;
    }

    public double getLat() {
        // A missing fix reads as latitude 0, which cannot be told apart from a real fix on the
        // equator.
        return location == null ? 0 : location.getLatitude();
    }

    public double getLng() {
        return location == null ? 0 : location.getLongitude();
    }
}
