package de.bradetor.mobil.service;

import android.location.Geocoder;

import java.util.Collections;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the device's geocoding service, registered for every test and the start in
 * robolectric.properties. Robolectric (the host) hands Geocoder's requests to a location service
 * that never answers, so each lookup waited 15 s and failed; here an address or position is
 * answered at once with no match, as Robolectric's own Geocoder shadow answers by default.
 */
@Implements(Geocoder.class)
public class NoMatchGeocoder {

    @Implementation
    protected void getFromLocationName(String locationName, int maxResults, double lowerLeftLatitude, double lowerLeftLongitude,
                                       double upperRightLatitude, double upperRightLongitude, Geocoder.GeocodeListener listener) {
        listener.onGeocode(Collections.emptyList());
    }

    @Implementation
    protected void getFromLocation(double latitude, double longitude, int maxResults, Geocoder.GeocodeListener listener) {
        listener.onGeocode(Collections.emptyList());
    }
}
