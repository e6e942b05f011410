/*
 * Robolectric shadow that stands in for android.location.Geocoder using two fixed places.
 * isPresent reports true. getFromLocation returns the place nearer to the given position, and
 * getFromLocationName returns the place whose name matches exactly, or an empty list. Each answer
 * is one Address built by at. The static offline flag is shared by all instances and makes name
 * lookups throw; nothing here clears it once it is set.
 */
package com.telsanex;

import android.location.Address;
import android.location.Geocoder;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The phone's geocoder, which knows two cities: names give their place, a position the nearer one. */
@Implements(Geocoder.class)
public class PhoneGeocoder {
    /** No network: a lookup by name fails, as on a phone without a connection. */
    static boolean offline;

    /**
     * Each row holds a name, a latitude and a longitude; the numbers are autoboxed to Double,
     * which the casts in at and getFromLocation rely on.
     */
    private static final Object[][] PLACES = {{"Jalandhar", 31.326, 75.576}, {"Ludhiana", 30.901, 75.857}};

    private static List<Address> at(Object[] place) {
        Address address = new Address(Locale.ENGLISH);
        address.setLocality((String) place[0]);
        address.setSubAdminArea((String) place[0]);
        address.setAdminArea("Punjab");
        address.setCountryName("India");
        address.setLatitude((Double) place[1]);
        address.setLongitude((Double) place[2]);
        return Collections.singletonList(address);
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        // Nearness is the plain distance in degrees, and the strict less-than keeps the earlier
        // place on a tie. For (31.0, 75.7), Jalandhar is about 0.349 away and Ludhiana about
        // 0.186, so the answer is Ludhiana. maxResults is not used.
        Object[] nearest = PLACES[0];
        for (Object[] place : PLACES) {
            if (Math.hypot((Double) place[1] - latitude, (Double) place[2] - longitude)
                    < Math.hypot((Double) nearest[1] - latitude, (Double) nearest[2] - longitude)) {
                nearest = place;
            }
        }
        return at(nearest);
    }

    @Implementation
    protected List<Address> getFromLocationName(String name, int maxResults) throws IOException {
        if (offline) {
            throw new IOException("no network");
        }
        for (Object[] place : PLACES) {
            // The match is exact and case-sensitive, so "ludhiana" gives the empty list.
            if (place[0].equals(name)) {
                return at(place);
            }
        }
        return Collections.emptyList();
    }
}
