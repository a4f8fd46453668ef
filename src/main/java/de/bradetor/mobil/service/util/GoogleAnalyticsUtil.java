/*
 * Logs analytics events to Firebase Analytics unless the user has turned them off in the
 * "pds_settings" preferences. The category, an optional label and an optional value go into the
 * event's parameter bundle, and the action becomes the event name. The short overload also records
 * a breadcrumb with the crash manager.
 */
package de.bradetor.mobil.service.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import de.velvorio.ms.util.trampolin.Trampolin;
import de.bradetor.mobil.commons.utils.PDSCrashManager;

/**
 * Util für die Google Analytics SDK Komponenten
 */
public class GoogleAnalyticsUtil {

    public static void sendEvent(Context ctx, String category, String action, String label, Long value) {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ctx);

        SharedPreferences prefs = ctx.getSharedPreferences("pds_settings", Context.MODE_PRIVATE);
        // A missing setting counts as enabled, so events are sent until the flag is stored as
        // false.
        if (prefs.getBoolean("App.GoogleAnalytics", true)) {
            Bundle bundle = new Bundle();
            bundle.putString("category", category);
            if(label != null) {
                bundle.putString("label", label);
            }
            if(value != null) {
                bundle.putLong("value", value);
            }
            // Spaces in the action become underscores, for example "Open Order" becomes
            // "Open_Order". action must not be null.
            mFirebaseAnalytics.logEvent(action.replace(" ", "_"), bundle);
        }
    }

    public static void sendEvent(Context ctx, String category, String action) {
        sendEvent(ctx, category, action, null, null);
        // The breadcrumb is written as "category: action" even when analytics is turned off.
        Trampolin.getAppScope().getInstance(PDSCrashManager.class).leaveBreadcrumb(category + ": " + action);
    }
}
