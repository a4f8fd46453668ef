// Stand-in for Google Maps' com.google.android.gms.maps.model.BitmapDescriptorFactory, because
// play-services-maps is not served.
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
