/*
 * Resolves a free-text address to a LatLng with the Android Geocoder in the German locale, using
 * only the first match. Answers are kept in a static map shared by all instances. Lookups lock on
 * the class, so an address that has been resolved is not sent to the geocoder again.
 */
package de.bradetor.mobil.service.sync;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class CachedGeocoder {

    private Geocoder geocoder;

    public CachedGeocoder(Context ctx) {
        geocoder = new Geocoder(ctx, Locale.GERMANY);
    }

    private static HashMap<String, LatLng> cache = new HashMap<>();

    public LatLng getLocation(String address) {
        synchronized (CachedGeocoder.class) {
            // An address with no match is stored as null and is not asked for again. An
            // IOException stores nothing, so this call returns null and the next call retries.
            if (!cache.containsKey(address)) {
                try {
                    LatLng latlng = getLocationFromGeocoder(address);
                    cache.put(address, latlng);
                } catch (IOException e) {
                    Log.e(getClass().getSimpleName(), "Geocoding error", e);
                }
            }

            return cache.get(address);
        }
    }

    private LatLng getLocationFromGeocoder(String address) throws IOException {
        List<Address> geoResults = geocoder.getFromLocationName(address, 1);

        LatLng latlng = null;

        if (geoResults != null && !geoResults.isEmpty()) {
            latlng = new LatLng(geoResults.get(0).getLatitude(),
                                geoResults.get(0).getLongitude());
        }

        return latlng;
    }
}
