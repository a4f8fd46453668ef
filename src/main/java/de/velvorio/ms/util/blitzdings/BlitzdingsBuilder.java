package de.velvorio.ms.util.blitzdings;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import de.velvorio.ms.util.blitzdings.core.Barcode;
import de.velvorio.ms.util.blitzdings.core.BarcodeSettings;
import de.velvorio.ms.util.blitzdings.ui.vision.VisionScannerDialogFragment;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

/**
 * The {@link BlitzdingsBuilder} is used to configure the Blitzdings {@code ScanService}.<br>
 * To start your configured {@code ScanService} you have to call: {@link #start()}
 **/

public class BlitzdingsBuilder {

    private final Context context;
    /**
     * This default matches the URI used by BlitzdingsReceiver.register(Context).
     */
    private String broadcastURI = "de.velvorio.ms.util.blitzdings.DATA";
    private boolean logging;
    private EnumSet<Barcode> allowedBarcodes;
    private boolean continuousRead;
    private long debounceForContinuousRead;
    private boolean tapToRead;
    private boolean cancelOnTouchOutside;
    private boolean tapToReadWithContinousMode;
    private boolean previewMatchParent;
    /**
     * previewMatchParent and dimAmount are not read from settings, so they start as false and
     * 0.0f.
     */
    private float dimAmount;

    /**
     * Initializes a new instance of the {@code BlitzdingsBuilder} class
     *
     * @param context The {@link Context} which will be used to start the {@code ScanService}
     */
    public BlitzdingsBuilder(Context context) {
        // Defaults come from the persisted settings. Setters change only this builder and never
        // write back.
        this.context = context;
        BarcodeSettings barcodeSettings = new BarcodeSettings(context);
        List<Barcode> allowedBarcodeList = barcodeSettings.getEnabledBarcodes();
        // EnumSet.copyOf throws IllegalArgumentException on an empty non-EnumSet collection, so
        // the empty case needs noneOf.
        if (allowedBarcodeList.isEmpty()) {
            allowedBarcodes = EnumSet.noneOf(Barcode.class);
        } else {
            allowedBarcodes = EnumSet.copyOf(allowedBarcodeList);
        }
        continuousRead = barcodeSettings.isContinuousBarcodeScanModeEnabled();
        debounceForContinuousRead = barcodeSettings.getContinuousBarcodeScanDebounce();
        logging = barcodeSettings.isLoggingEnabled();
        tapToRead = barcodeSettings.isTapToReadModeEnabled();
        tapToReadWithContinousMode = barcodeSettings.isContinuousBarcodeScanModeWithTapEnabled();
        cancelOnTouchOutside = barcodeSettings.isCancelOnTouchOutsideEnabled();
    }

    /**
     * Set the URI with which you registered your customized {@code BroadcastReceiver}
     * to receive the scanned barcode. Default is: {@code de.velvorio.ms.util.blitzdings.DATA}
     *
     * @param uri The URI with which you registered your customized {@code BroadcastReceiver}
     * @return {@code this} {@link BlitzdingsBuilder}
     */
    public BlitzdingsBuilder setExclusiveURI(String uri) {
        this.broadcastURI = uri;
        return this;
    }

    /**
     * Activate the logging.
     *
     * @return {@code this} {@link BlitzdingsBuilder}
     */
    public BlitzdingsBuilder enableLogging() {
        logging = true;
        return this;
    }

    /**
     * Limit the scanner to the given {@link Barcode}s.
     *
     * @param types one or more {@code Barcode}s
     * @return {@code this} {@link BlitzdingsBuilder}
     */
    public BlitzdingsBuilder setAllowedBarcodes(Barcode... types) {
        // Null or empty input means an empty set, again because copyOf rejects an empty list.
        // Duplicates collapse into one entry.
        if (types == null || types.length == 0) {
            allowedBarcodes = EnumSet.noneOf(Barcode.class);
        } else {
            allowedBarcodes = EnumSet.copyOf(Arrays.asList(types));
        }
        return this;
    }

    /**
     * Activate the continuous Barcode scan mode.
     *
     * @param readContinuously Pass {@code true} to activate the continuous mode; {@code false} otherwise
     * @return {@code this} {@link BlitzdingsBuilder}
     */
    public BlitzdingsBuilder continuousRead(boolean readContinuously) {
        this.continuousRead = readContinuously;
        return this;
    }

    /**
     * The debounce time for the continous mode to read one barcode after another.
     */
    public BlitzdingsBuilder debounceForContinuousRead(long debounce) {
        this.debounceForContinuousRead = debounce;
        return this;
    }

    /**
     * Start the {@code ScanService}
     *
     * @return {@code true} if starting the {@code ScanService} was successful; {@code false} otherwise.
     */
    public boolean start() {
        // Only the URI, barcodes, logging and continuous flag reach the scan service. Tap, touch,
        // debounce, preview and dim settings apply only to the vision fragment.
        return Blitzdings.startService(context, this.broadcastURI, allowedBarcodes, logging, continuousRead);
    }

    /**
     * Stop the running {@code ScanService}.
     */
    public void stop() {
        Blitzdings.stopService(context);
    }

    public BlitzdingsBuilder tapToRead(boolean tap) {
        this.tapToRead = tap;
        return this;
    }

    public BlitzdingsBuilder tapToReadWithContinousMode(boolean tap) {
        this.tapToReadWithContinousMode = tap;
        return this;
    }

    public BlitzdingsBuilder cancelTouchOutside(boolean cancel) {
        this.cancelOnTouchOutside = cancel;
        return this;
    }

    public BlitzdingsBuilder previewMatchParent(boolean parent) {
        this.previewMatchParent = parent;
        return this;
    }

    public BlitzdingsBuilder dimAmount(float dim) {
        this.dimAmount = dim;
        return this;
    }

    public VisionScannerDialogFragment buildVisionFragment() {
        return buildVisionFragment(null);
    }

    /**
     * These overloads pass null for the missing message or tag.
     */
    public void showVisionDialogFragment(FragmentManager fragmentManager) {
        showVisionDialogFragment(null, fragmentManager, null);
    }

    public void showVisionDialogFragment(FragmentManager fragmentManager, String tag) {
        showVisionDialogFragment(null, fragmentManager, tag);
    }

    public void showVisionDialogFragment(String additionalMessage, FragmentManager fragmentManager) {
        showVisionDialogFragment(additionalMessage, fragmentManager, null);
    }

    public void showVisionDialogFragment(String additionalMessage, FragmentManager fragmentManager, String tag) {
        VisionScannerDialogFragment visionFragment = buildVisionFragment(additionalMessage);
        visionFragment.show(fragmentManager, tag);
    }

    /**
     * The set is converted to an array for newInstance. additionalMessage may be null.
     */
    private VisionScannerDialogFragment buildVisionFragment(String additionalMessage) {
        return VisionScannerDialogFragment.newInstance(
                additionalMessage,
                broadcastURI,
                logging,
                continuousRead,
                debounceForContinuousRead,
                tapToRead,
                tapToReadWithContinousMode,
                cancelOnTouchOutside,
                previewMatchParent,
                dimAmount,
                allowedBarcodes.toArray(new Barcode[0])
        );
    }
}
