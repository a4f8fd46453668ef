/*
 * Stand-in for the Zebra EMDK (com.symbol.emdk), because no package registry serves it.
 * Only the members Blitzdings calls; no scanner hardware is driven.
 */
package com.symbol.emdk.barcode;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Hands out the one stand-in scanner device.
 */
public class BarcodeManager {

    public enum DeviceIdentifier {DEFAULT, INTERNAL_IMAGER1}

    public enum ConnectionState {CONNECTED, DISCONNECTED}

    public interface ScannerConnectionListener {
        void onConnectionChange(ScannerInfo scannerInfo, ConnectionState connectionState);
    }

    private final Context context;
    private final ScannerInfo scannerInfo = new ScannerInfo("Stand-in scanner");
    private final List<ScannerConnectionListener> connectionListeners = new ArrayList<>();
    private Scanner scanner;

    public BarcodeManager(Context context) {
        this.context = context;
    }

    public void addConnectionListener(ScannerConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public void removeConnectionListener(ScannerConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    public Scanner getDevice(DeviceIdentifier deviceIdentifier) {
        // Only DEFAULT gives a device here, and INTERNAL_IMAGER1 gives null, while the EMDK
        // returns the internal imager on devices that have one.
        return deviceIdentifier == DeviceIdentifier.DEFAULT ? getDevice(scannerInfo) : null;
    }

    public Scanner getDevice(ScannerInfo info) {
        if (info != scannerInfo) {
            return null;
        }
        if (scanner == null) {
            scanner = new Scanner(context, scannerInfo);
        }
        return scanner;
    }

    public List<ScannerInfo> getSupportedDevicesInfo() {
        return Collections.singletonList(scannerInfo);
    }
}
