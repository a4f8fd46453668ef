/*
 * Base for scanner services that turns start intents into scanner settings and broadcasts scan
 * results and status through BroadCastHelper. setScannerSettingsFromIntent must run before any
 * send method, because each send reads scannerSettings.broadcastURI.
 */
package de.velvorio.ms.util.blitzdings.core.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import de.velvorio.ms.util.blitzdings.core.Barcode;
import de.velvorio.ms.util.blitzdings.core.ScannerState;

public abstract class BaseService extends Service {
    public BaseScannerSettings scannerSettings;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    public void setScannerSettingsFromIntent(Intent intent) {
        // A null intent still yields settings, but with an empty broadcastURI and no limit on
        // codes.
        scannerSettings = BaseScannerSettings.createFromIntent(intent);
    }

    protected abstract Barcode getBarcodeFromId(String id);

    protected void sendBarcodeData(String data, Barcode type) {
        BroadCastHelper.sendBarcodeData(this, data, type, scannerSettings.broadcastURI);
    }

    protected void sendStatusData(ScannerState status) {
        sendStatusData(status, null);
    }

    protected void sendStatusData(ScannerState status, Exception exception) {
        BroadCastHelper.sendStatusData(this, status, scannerSettings.broadcastURI, exception);
    }
}
