package de.velvorio.ms.util.blitzdings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.Tag;

import androidx.core.content.ContextCompat;

import de.velvorio.ms.util.blitzdings.core.Barcode;
import de.velvorio.ms.util.blitzdings.core.BarcodeData;
import de.velvorio.ms.util.blitzdings.core.ScannerState;
import de.velvorio.ms.util.blitzdings.core.StateData;

/**
 * The {@link BlitzdingsReceiver} an abstract class for more simple handling of the broadcasted data
 * from the {@code ScanService}.<br>
 * You have to register this receiver to your Context
 **/
@SuppressWarnings({"unused", "WeakerAccess"})
public abstract class BlitzdingsReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Dispatch priority: a status extra wins over the init flag, which wins over barcode data.
        // Any other intent on this URI is treated as a scanned barcode.
        if (intent.hasExtra("BLITZDINGS_EXTRA_STATUS")) {
            ScannerState status = (ScannerState) intent.getSerializableExtra("BLITZDINGS_EXTRA_STATUS");
            // The exception and the tag may be null when not sent.
            Exception exception = (Exception) intent.getSerializableExtra("BLITZDINGS_EXTRA_EXCEPTION");
            Tag tag = intent.getParcelableExtra("BLITZDINGS_EXTRA_TAG");
            StateData extra = new StateData(status, exception, tag);
            onStateChanged(extra);
        } else if (intent.hasExtra("BLITZDINGS_EXTRA_SCAN_SERVICE_INITIALIZED")) {
            // The extra is known to exist, so the default true applies only if it is not a
            // boolean.
            onScanServiceInitialized(intent.getBooleanExtra("BLITZDINGS_EXTRA_SCAN_SERVICE_INITIALIZED", true));
        } else {
            String data = intent.getStringExtra("BLITZDINGS_EXTRA_BARCODE_VALUE");
            // Null becomes an empty string, so onBarcodeScanned never receives a null value.
            if (data == null) data = "";
            boolean fromTap = intent.getBooleanExtra("BLITZDINGS_EXTRA_VISION_BARCODE_FROM_TAP", false);
            // A value of -1 means no vision graphic is attached.
            int graphicId = intent.getIntExtra("BLITZDINGS_EXTRA_VISION_GRAPHIC_ID", -1);
            Barcode barcodeType = null;
            Tag tag = intent.getParcelableExtra("BLITZDINGS_EXTRA_TAG");
            // An unknown type name leaves barcodeType null. valueOf is case-sensitive.
            try {
                if (intent.hasExtra("BLITZDINGS_EXTRA_BARCODE_TYPE")) {
                    barcodeType = Barcode.valueOf(intent.getStringExtra("BLITZDINGS_EXTRA_BARCODE_TYPE"));
                }
            } catch (IllegalArgumentException ignored) {
            }
            BarcodeData extra = new BarcodeData(data, barcodeType, fromTap, graphicId, tag);
            onBarcodeScanned(extra);
        }
    }

    /**
     * Register this receiver to a {@link Context} with the default URI {@code de.velvorio.ms.util.blitzdings.DATA}
     *
     * @param context The {@link Context} to register this {@link BlitzdingsReceiver} with
     */
    public void register(Context context) {
        IntentFilter filter = new IntentFilter("de.velvorio.ms.util.blitzdings.DATA");
        // RECEIVER_NOT_EXPORTED means only broadcasts from this app are delivered, so the scan
        // service must run in the same app.
        ContextCompat.registerReceiver(context, this, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Register this receiver to a {@link Context} with the given URI
     *
     * @param context The {@link Context} to register this {@link BlitzdingsReceiver} with
     * @param uri     The {@code URI} to register with
     */
    public void register(Context context, String uri) {
        IntentFilter filter = new IntentFilter(uri);
        ContextCompat.registerReceiver(context, this, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Unregisters this receiver from the given {@link Context}.
     *
     * @param context The {@link Context} to unregister this {@link BlitzdingsReceiver} from
     */
    public void unregister(Context context) {
        // The platform throws IllegalArgumentException if this receiver is not registered with the
        // context.
        context.unregisterReceiver(this);
    }

    /**
     * This is called upon a successfull scanned {@link BarcodeData} object.<br>
     * You can use this to handle the result.
     *
     * @param data The {@link BarcodeData} object which contains the read data and the scanned Barcode type.
     */
    public abstract void onBarcodeScanned(BarcodeData data);

    /**
     * This is called when the {@code ScanService} state changes.<br>
     * For example if an exception occurs while trying to read Barcodes.
     *
     * @param data The {@link StateData} object which contains the new state and any additional Data.
     */
    public abstract void onStateChanged(StateData data);

    /**
     * This is called when the {@code ScanService} has been initialized.
     *
     * @param initialized {@code true} if the {@code ScanService} has been initialized; {@code false} otherwise
     */
    public void onScanServiceInitialized(boolean initialized) {
    }

}
