/*
 * Stand-in for the Honeywell AIDC SDK (com.honeywell.aidc), because no package registry serves it.
 * Only the members Blitzdings calls; no scanner hardware is driven.
 */
package com.honeywell.aidc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Connects to the (stand-in) decode service; the manager arrives through the callback, later on
 * the main thread, as with the real SDK.
 */
public class AidcManager {

    public interface CreatedCallback {
        void onCreated(AidcManager aidcManager);
    }

    private final Context context;
    private BarcodeReader reader;

    private AidcManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static void create(Context context, CreatedCallback callback) {
        AidcManager manager = new AidcManager(context);
        new Handler(Looper.getMainLooper()).post(() -> callback.onCreated(manager));
    }

    public BarcodeReader createBarcodeReader() throws InvalidScannerNameException {
        reader = new BarcodeReader(context);
        return reader;
    }

    public void close() {
        if (reader != null) {
            reader.close();
            reader = null;
        }
    }
}
