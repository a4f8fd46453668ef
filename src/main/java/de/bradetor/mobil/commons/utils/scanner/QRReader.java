/*
 * Builds barcode scanner fragments that all use the application context and the connector's
 * broadcast URI as exclusive URI. Callers can get an open builder to configure further, a built
 * fragment with the reading options applied, or a fragment preset for reading configuration QR
 * codes.
 */
package de.bradetor.mobil.commons.utils.scanner;

import android.app.Application;
import android.content.Context;

import de.velvorio.ms.util.blitzdings.BlitzdingsBuilder;
import de.velvorio.ms.util.blitzdings.core.Barcode;
import de.velvorio.ms.util.blitzdings.ui.vision.VisionScannerDialogFragment;
import de.bradetor.mobil.commons.ui.qr.blitzdings.BlitzdingsConnector;

import javax.inject.Inject;

public class QRReader {

    @Inject
    public BlitzdingsConnector connector;
    private final Context context;

    @Inject
    public QRReader(Application context) {
        this.context = context;
    }

    /**
     * If the caller passes no barcode types, the connector's default format list is used instead
     * of allowing nothing.
     */
    public BlitzdingsBuilder getBarcodeReaderFragmentBuilder(Barcode... allowedCodes) {
        return new BlitzdingsBuilder(context)
                .setAllowedBarcodes(allowedCodes.length != 0 ? allowedCodes : BlitzdingsConnector.OLD_SERVICE_BARCODEFORMATS)
                .setExclusiveURI(connector.broadcastURI());
    }

    public VisionScannerDialogFragment getBarcodeReaderFragment(boolean enableContinousReading, boolean tapToRead, boolean tapToReadBox, Barcode... allowedCodes) {
        return new BlitzdingsBuilder(context)
                .setAllowedBarcodes(allowedCodes.length != 0 ? allowedCodes : BlitzdingsConnector.OLD_SERVICE_BARCODEFORMATS)
                .setExclusiveURI(connector.broadcastURI())
                .continuousRead(enableContinousReading)
                .tapToRead(tapToRead)
                .tapToReadWithContinousMode(tapToReadBox)
                .buildVisionFragment();

    }

    /**
     * Preset for config codes: QR codes only, with continuous reading and no tap options.
     */
    public VisionScannerDialogFragment getConfigReaderFragment() {
        return new BlitzdingsBuilder(context)
                .setAllowedBarcodes(Barcode.QR_CODE)
                .setExclusiveURI(connector.broadcastURI())
                .continuousRead(true)
                .buildVisionFragment();
    }
}
