package de.bradetor.mobil.service.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;

import de.bradetor.mobil.service.data.wrapper.JobWrapper;
import de.bradetor.mobil.service.sync.JobPreview;

/**
 * Starts route guidance to a job's address in a navigation app: to its coordinates when the job
 * has them, else to its street and city.
 */
public final class NavigationIntent {

    private NavigationIntent() {
    }

    public static void fire(Context context, JobWrapper job) {
        if (job != null) {
            fire(context, job.getLocation(), job.getAddressStreet(), job.getAddressCity());
        }
    }

    public static void fire(Context context, JobPreview job) {
        if (job != null) {
            fire(context, job.getAddressLocation(), job.getAddressStreet(), job.getAddressCity());
        }
    }

    private static void fire(Context context, LatLng location, String street, String city) {
        String destination;
        if (location != null && (location.latitude != 0 || location.longitude != 0)) {
            destination = location.latitude + "," + location.longitude;
        } else {
            destination = TextUtils.join(" ", new String[]{street == null ? "" : street, city == null ? "" : city}).trim();
        }
        if (TextUtils.isEmpty(destination)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=" + Uri.encode(destination)));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException noNavigationApp) {
            // Without a navigation app the address is shown in any map app.
            Intent geo = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(destination)));
            geo.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(geo);
            } catch (ActivityNotFoundException noMapApp) {
                // Nothing on the device can show a route.
            }
        }
    }
}
