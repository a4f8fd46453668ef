/*
 * Stand-in for the Zebra EMDK (com.symbol.emdk), because no package registry serves it.
 * Only the members Blitzdings calls; no scanner hardware is driven.
 */
package com.symbol.emdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.symbol.emdk.barcode.BarcodeManager;

/**
 * Opens the (stand-in) EMDK; the manager arrives through the listener, later on the main thread,
 * as with the real SDK.
 */
public class EMDKManager {

    public enum FEATURE_TYPE {BARCODE}

    public interface EMDKListener {
        void onOpened(EMDKManager emdkManager);

        void onClosed();
    }

    private final Context context;
    private BarcodeManager barcodeManager;

    private EMDKManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static EMDKResults getEMDKManager(Context context, EMDKListener listener) {
        EMDKManager manager = new EMDKManager(context);
        new Handler(Looper.getMainLooper()).post(() -> listener.onOpened(manager));
        return new EMDKResults(EMDKResults.STATUS_CODE.SUCCESS);
    }

    public Object getInstance(FEATURE_TYPE featureType) {
        if (barcodeManager == null) {
            barcodeManager = new BarcodeManager(context);
        }
        return barcodeManager;
    }

    public void release(FEATURE_TYPE featureType) {
        barcodeManager = null;
    }

    public void release() {
        barcodeManager = null;
    }
}
