/*
 * Stand-in for the Zebra EMDK (com.symbol.emdk), because no package registry serves it.
 * Only the members Blitzdings calls; no scanner hardware is driven.
 */
package com.symbol.emdk.barcode;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in scanner device. Enabled, it reports IDLE; a pending read takes the barcode handed
 * to it by the broadcast ACTION_SCAN within the app (extras EXTRA_DATA and EXTRA_LABEL_TYPE, a
 * ScanDataCollection.LabelType name), reporting SCANNING, the data and IDLE again.
 */
public class Scanner {

    public static final String ACTION_SCAN = "com.symbol.emdk.standin.SCAN";
    public static final String EXTRA_DATA = "data";
    public static final String EXTRA_LABEL_TYPE = "labelType";

    public enum TriggerType {HARD, SOFT_ONCE, SOFT_ALWAYS}

    public interface DataListener {
        void onData(ScanDataCollection scanDataCollection);
    }

    public interface StatusListener {
        void onStatus(StatusData statusData);
    }

    /**
     * Kept but never read here, while with the EMDK, SOFT_ONCE and SOFT_ALWAYS start scanning on
     * read() without the hard trigger key.
     */
    public TriggerType triggerType = TriggerType.HARD;

    private final Context context;
    private final ScannerInfo info;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<DataListener> dataListeners = new ArrayList<>();
    private final List<StatusListener> statusListeners = new ArrayList<>();
    private ScannerConfig config = new ScannerConfig();
    private boolean enabled;
    private boolean readPending;

    private final BroadcastReceiver device = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!enabled || !readPending) {
                return;
            }
            readPending = false;
            ScanDataCollection.LabelType labelType;
            try {
                labelType = ScanDataCollection.LabelType.valueOf(intent.getStringExtra(EXTRA_LABEL_TYPE));
            } catch (IllegalArgumentException | NullPointerException e) {
                labelType = ScanDataCollection.LabelType.UNDEFINED;
            }
            ScanDataCollection collection = new ScanDataCollection(ScannerResults.SUCCESS);
            collection.getScanData().add(new ScanDataCollection.ScanData(intent.getStringExtra(EXTRA_DATA), labelType));
            notifyStatus(StatusData.ScannerStates.SCANNING);
            for (DataListener listener : new ArrayList<>(dataListeners)) {
                listener.onData(collection);
            }
            notifyStatus(StatusData.ScannerStates.IDLE);
        }
    };

    Scanner(Context context, ScannerInfo info) {
        this.context = context;
        this.info = info;
    }

    public void addDataListener(DataListener listener) {
        dataListeners.add(listener);
    }

    public void removeDataListener(DataListener listener) {
        dataListeners.remove(listener);
    }

    public void addStatusListener(StatusListener listener) {
        statusListeners.add(listener);
    }

    public void removeStatusListener(StatusListener listener) {
        statusListeners.remove(listener);
    }

    public void enable() throws ScannerException {
        if (!enabled) {
            enabled = true;
            ContextCompat.registerReceiver(context, device, new IntentFilter(ACTION_SCAN), ContextCompat.RECEIVER_NOT_EXPORTED);
            handler.post(() -> notifyStatus(StatusData.ScannerStates.IDLE));
        }
    }

    public void disable() throws ScannerException {
        if (enabled) {
            enabled = false;
            readPending = false;
            context.unregisterReceiver(device);
            notifyStatus(StatusData.ScannerStates.DISABLED);
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void read() throws ScannerException {
        if (!enabled) {
            throw new ScannerException("The scanner is not enabled");
        }
        readPending = true;
    }

    public void cancelRead() throws ScannerException {
        readPending = false;
    }

    public boolean isReadPending() {
        return readPending;
    }

    public ScannerConfig getConfig() throws ScannerException {
        return config;
    }

    public void setConfig(ScannerConfig config) throws ScannerException {
        this.config = config;
    }

    /**
     * Only clears the listeners, so an enabled scanner stays registered for broadcasts, whereas
     * the EMDK release also frees the scanner's resources.
     */
    public void release() throws ScannerException {
        dataListeners.clear();
        statusListeners.clear();
    }

    private void notifyStatus(StatusData.ScannerStates state) {
        StatusData statusData = new StatusData(state, info.getFriendlyName());
        for (StatusListener listener : new ArrayList<>(statusListeners)) {
            listener.onStatus(statusData);
        }
    }
}
