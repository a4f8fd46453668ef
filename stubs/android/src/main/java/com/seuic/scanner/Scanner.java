/*
 * Stand-in for the SEUIC scanner SDK (com.seuic.scanner), because no package registry serves it.
 * Only the members Blitzdings calls; no scanner hardware is driven.
 */
package com.seuic.scanner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

/**
 * The stand-in scanner keeps its parameters. While open, it takes barcodes handed to it by the
 * broadcast ACTION_SCAN within the app (extras EXTRA_BARCODE and EXTRA_CODETYPE) and reports them
 * to its decode callback.
 */
public class Scanner {

    public static final String ACTION_SCAN = "com.seuic.scanner.standin.SCAN";
    public static final String EXTRA_BARCODE = "barcode";
    public static final String EXTRA_CODETYPE = "codetype";

    private final Context context;
    private final Map<Integer, Integer> params = new HashMap<>();
    private DecodeInfoCallBack callBack;
    private boolean open;

    private final BroadcastReceiver device = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (callBack != null) {
                DecodeInfo info = new DecodeInfo();
                info.barcode = intent.getStringExtra(EXTRA_BARCODE);
                info.codetype = intent.getStringExtra(EXTRA_CODETYPE);
                callBack.onDecodeComplete(info);
            }
        }
    };

    Scanner(Context context) {
        this.context = context;
    }

    public boolean open() {
        if (!open) {
            open = true;
            ContextCompat.registerReceiver(context, device, new IntentFilter(ACTION_SCAN), ContextCompat.RECEIVER_NOT_EXPORTED);
        }
        return true;
    }

    public void close() {
        if (open) {
            open = false;
            context.unregisterReceiver(device);
        }
    }

    public boolean setParams(int id, int value) {
        params.put(id, value);
        return true;
    }

    public void setDecodeInfoCallBack(DecodeInfoCallBack callBack) {
        this.callBack = callBack;
    }

    public void startScan() {
    }

    public void stopScan() {
    }
}
