// Stand-in for Google Maps' com.google.android.gms.maps.model.BitmapDescriptor, because
// play-services-maps is not served. Remembers the drawable resource of a marker icon.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
