/*
 * Stand-in for the Honeywell AIDC SDK (com.honeywell.aidc), because no package registry serves it.
 * Only the members Blitzdings calls; no scanner hardware is driven.
 */
package com.honeywell.aidc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in reader keeps its properties and listeners. The "device" is driven by broadcasts
 * within the app: ACTION_TRIGGER (extra EXTRA_STATE, boolean) acts as the trigger key, and
 * ACTION_SCAN (extras EXTRA_DATA and EXTRA_CODE_ID) hands it a barcode, which a claimed reader
 * reports to its barcode listeners.
 */
public class BarcodeReader {

    public static final String ACTION_SCAN = "com.honeywell.aidc.standin.SCAN";
    public static final String ACTION_TRIGGER = "com.honeywell.aidc.standin.TRIGGER";
    public static final String EXTRA_DATA = "data";
    public static final String EXTRA_CODE_ID = "codeId";
    public static final String EXTRA_STATE = "state";

    public interface BarcodeListener {
        void onBarcodeEvent(BarcodeReadEvent event);

        void onFailureEvent(BarcodeFailureEvent event);
    }

    public interface TriggerListener {
        void onTriggerEvent(TriggerStateChangeEvent event);
    }

    private final Context context;
    private final Map<String, Object> properties = new HashMap<>();
    private final List<BarcodeListener> barcodeListeners = new ArrayList<>();
    private final List<TriggerListener> triggerListeners = new ArrayList<>();
    private boolean claimed;
    private boolean closed;

    /**
     * Barcodes and trigger presses come only from ACTION_SCAN and ACTION_TRIGGER broadcasts while
     * the reader is claimed, and no failure event is ever sent, whereas the Honeywell reader calls
     * onFailureEvent when a decode finds nothing.
     */
    private final BroadcastReceiver device = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!claimed) {
                return;
            }
            if (ACTION_TRIGGER.equals(intent.getAction())) {
                TriggerStateChangeEvent event = new TriggerStateChangeEvent(intent.getBooleanExtra(EXTRA_STATE, false));
                for (TriggerListener listener : new ArrayList<>(triggerListeners)) {
                    listener.onTriggerEvent(event);
                }
            } else if (ACTION_SCAN.equals(intent.getAction())) {
                BarcodeReadEvent event = new BarcodeReadEvent(intent.getStringExtra(EXTRA_DATA), intent.getStringExtra(EXTRA_CODE_ID));
                for (BarcodeListener listener : new ArrayList<>(barcodeListeners)) {
                    listener.onBarcodeEvent(event);
                }
            }
        }
    };

    BarcodeReader(Context context) {
        this.context = context;
    }

    /**
     * Stores any name and value without a check, whereas the Honeywell reader throws
     * UnsupportedPropertyException for a property it does not support.
     */
    public void setProperty(String name, String value) throws UnsupportedPropertyException {
        properties.put(name, value);
    }

    public void setProperty(String name, boolean value) throws UnsupportedPropertyException {
        properties.put(name, value);
    }

    public void setProperties(Map<String, Object> newProperties) {
        properties.putAll(newProperties);
    }

    public String getStringProperty(String name) throws UnsupportedPropertyException {
        Object value = properties.get(name);
        if (value != null && !(value instanceof String)) {
            throw new UnsupportedPropertyException(name + " is no string property");
        }
        return (String) value;
    }

    public void addBarcodeListener(BarcodeListener listener) {
        barcodeListeners.add(listener);
    }

    public void removeBarcodeListener(BarcodeListener listener) {
        barcodeListeners.remove(listener);
    }

    public void addTriggerListener(TriggerListener listener) {
        triggerListeners.add(listener);
    }

    public void removeTriggerListener(TriggerListener listener) {
        triggerListeners.remove(listener);
    }

    public void claim() throws ScannerUnavailableException {
        if (closed) {
            throw new ScannerUnavailableException("The reader is closed");
        }
        if (!claimed) {
            claimed = true;
            IntentFilter filter = new IntentFilter(ACTION_SCAN);
            filter.addAction(ACTION_TRIGGER);
            ContextCompat.registerReceiver(context, device, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    public void release() {
        if (claimed) {
            claimed = false;
            context.unregisterReceiver(device);
        }
    }

    public void close() {
        release();
        closed = true;
    }

    public void aim(boolean on) throws ScannerNotClaimedException, ScannerUnavailableException {
        checkClaimed();
    }

    public void light(boolean on) throws ScannerNotClaimedException, ScannerUnavailableException {
        checkClaimed();
    }

    /**
     * Only checks that the reader is claimed and open: unlike the Honeywell reader, decode(true)
     * starts no scan, so data arrives only through ACTION_SCAN.
     */
    public void decode(boolean on) throws ScannerNotClaimedException, ScannerUnavailableException {
        checkClaimed();
    }

    private void checkClaimed() throws ScannerNotClaimedException, ScannerUnavailableException {
        if (closed) {
            throw new ScannerUnavailableException("The reader is closed");
        }
        if (!claimed) {
            throw new ScannerNotClaimedException("The reader is not claimed");
        }
    }
}
