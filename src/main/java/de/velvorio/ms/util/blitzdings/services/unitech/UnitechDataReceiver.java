/*
 * Collects scan results that arrive as broadcasts and passes each one to a single callback as text
 * plus a numeric type. A result arrives in one of two ways. Either two separate broadcasts carry
 * the text and the type, which are held in the data and type fields until both are present, or one
 * combined broadcast carries both and is delivered at once. unregister clears the callback, so
 * later broadcasts are dropped.
 */
package de.velvorio.ms.util.blitzdings.services.unitech;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

class UnitechDataReceiver extends BroadcastReceiver {

    private static final String BARCODE_DATA_INTENT = "unitech.scanservice.data";
    private static final String BARCODE_DATA_TYPE_INTENT = "unitech.scanservice.datatype";
    private static final String BARCODE_DATA_INTENT_ALL = "unitech.scanservice.dataall";
    private static final String GENERIC_CONTENT = "text";
    private static final String DATABYTE = "databyte";
    private static final String DATATYPE = "datatype";
    private static final String DATABYTE_LENGTH = "databytelength";
    private static final int UNKNOWN_TYPE = -1665646645;

    /**
     * Set by register and cleared by unregister; while it is null, results are buffered or dropped
     * but never delivered.
     */
    private UnitechDataCallback dataCallback;

    /**
     * Buffer for the split path, filled in either order and reset to null after each delivery, so
     * a text and its type form one result.
     */
    String data = null;
    Integer type = null;

    interface UnitechDataCallback {
        void onDataCollected(String data, int type);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();

        if (bundle != null && intent.getAction() != null) {

            switch (intent.getAction()) {
                case BARCODE_DATA_INTENT:
                    this.data = bundle.getString(GENERIC_CONTENT, null);
                    sendIfCollected();
                    break;
                case BARCODE_DATA_TYPE_INTENT:
                    // A missing extra yields UNKNOWN_TYPE rather than null, so the pair still
                    // completes and is delivered.
                    this.type = bundle.getInt(GENERIC_CONTENT, UNKNOWN_TYPE);
                    sendIfCollected();
                    break;
                case BARCODE_DATA_INTENT_ALL:
                    // The combined path bypasses the buffer fields and needs both keys; a type
                    // that falls back to -1 is rejected below.
                    if (!bundle.containsKey(DATABYTE) || !bundle.containsKey(DATATYPE)) { return; }
                    byte[] array = bundle.getByteArray(DATABYTE);
                    int arrayLength = bundle.getInt(DATABYTE_LENGTH);
                    int dataType = bundle.getInt(DATATYPE, -1);
                    if (array != null && dataType != -1) {
                        // The bytes are decoded with the platform default charset.
                        String data = new String(array);
                        if (dataCallback != null) {
                            dataCallback.onDataCollected(data, dataType);
                        }
                    }
                    break;
            }
        }
    }

    private void sendIfCollected() {
        if (dataCallback != null &&
                this.type != null &&
                this.data != null) {

            // The fields are cleared only after a delivery, so a second text arriving before its
            // type replaces the first.
            dataCallback.onDataCollected(data, type);
            data = null;
            type = null;

        }
    }

    public void register(Context context, UnitechDataCallback unitechDataCallback) {
        this.dataCallback = unitechDataCallback;
        // The same receiver is registered once per action, and RECEIVER_EXPORTED lets broadcasts
        // from other apps reach it.
        ContextCompat.registerReceiver(context, this, new IntentFilter(BARCODE_DATA_INTENT), ContextCompat.RECEIVER_EXPORTED);
        ContextCompat.registerReceiver(context, this, new IntentFilter(BARCODE_DATA_TYPE_INTENT), ContextCompat.RECEIVER_EXPORTED);
        ContextCompat.registerReceiver(context, this, new IntentFilter(BARCODE_DATA_INTENT_ALL), ContextCompat.RECEIVER_EXPORTED);
    }

    public void unregister(Context applicationContext) {
        this.dataCallback = null;
        // One unregisterReceiver call removes all three registrations.
        applicationContext.unregisterReceiver(this);
    }
}
