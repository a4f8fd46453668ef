/*
 * Builds broadcast intents whose action is the caller's broadcastURI, so only receivers registered
 * for that action see them. There are three payload kinds: a scanned value with an optional
 * symbology name, a scanner state with an optional exception, and a service-initialized flag. Each
 * send first logs a debug line under the "Blitzdings" tag.
 */
package de.velvorio.ms.util.blitzdings.core.services;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import de.velvorio.ms.util.blitzdings.core.Barcode;
import de.velvorio.ms.util.blitzdings.core.ScannerState;

public class BroadCastHelper {

    public static void sendBarcodeData(Context context, String data, Barcode type, String broadcastURI) {
        logd("send data via broadcast");
        Intent intent = new Intent();
        intent.setAction(broadcastURI);
        intent.putExtra("BLITZDINGS_EXTRA_BARCODE_VALUE", data);
        // With a null type the type extra is left out, so receivers must cope with a missing key.
        // Otherwise the enum constant's name is sent as text.
        if (type != null) {
            intent.putExtra("BLITZDINGS_EXTRA_BARCODE_TYPE", type.name());
        }
        context.sendBroadcast(intent);
    }

    public static void logd(String message) {
        Log.d("Blitzdings", message);
    }

    public static void sendStatusData(Context context, ScannerState status, String broadcastURI) {
        sendStatusData(context, status, broadcastURI, null);
    }

    public static void sendStatusData(Context context, ScannerState status, String broadcastURI, Exception exception) {
        logd("send status via broadcast");
        Intent intent = new Intent();
        intent.setAction(broadcastURI);
        // Both values are stored as Serializable extras, and the exception extra is written even
        // when it is null.
        intent.putExtra("BLITZDINGS_EXTRA_STATUS", status);
        intent.putExtra("BLITZDINGS_EXTRA_EXCEPTION", exception);
        context.sendBroadcast(intent);
    }

    public static void sendScanServiceInitialized(Context activityContext, boolean serviceInitialized, String broadcastURI) {
        logd("Scan service initialized");
        Intent intent = new Intent();
        intent.setAction(broadcastURI);
        intent.putExtra("BLITZDINGS_EXTRA_SCAN_SERVICE_INITIALIZED", serviceInitialized);
        activityContext.sendBroadcast(intent);
    }
}
