package de.bradetor.mobil.commons.ui.qr.blitzdings

import android.app.Application
import de.velvorio.ms.util.blitzdings.Blitzdings
import de.velvorio.ms.util.blitzdings.BlitzdingsBuilder
import de.velvorio.ms.util.blitzdings.BlitzdingsReceiver
import de.velvorio.ms.util.blitzdings.core.Barcode

/**
 * Connects a screen to the device's hardware scanner: the receiver gets the scans that the scan
 * service sends under the app's own broadcast URI. Without a hardware scanner only the receiver
 * is registered (the camera reader sends under the same URI).
 */
abstract class BlitzdingsConnector(private val context: Application) {

    private var receiver: BlitzdingsReceiver? = null
    private var builder: BlitzdingsBuilder? = null

    /**
     * The app's own broadcast URI, so scans reach only this app.
     */
    abstract fun broadcastURI(): String

    fun hasScanner(): Boolean = Blitzdings.hasScanner(context)

    /**
     * Registers the receiver and starts the scan service for these barcodes (none given: those
     * enabled in the scanner settings); a previous set-up is torn down first.
     */
    fun setup(receiver: BlitzdingsReceiver, vararg barcodes: Barcode) {
        teardown()
        receiver.register(context, broadcastURI())
        this.receiver = receiver
        if (hasScanner()) {
            builder = BlitzdingsBuilder(context)
                .apply { if (barcodes.isNotEmpty()) setAllowedBarcodes(*barcodes) }
                .setExclusiveURI(broadcastURI())
                .also { it.start() }
        }
    }

    fun teardown() {
        receiver?.unregister(context)
        receiver = null
        builder?.stop()
        builder = null
    }

    companion object {
        /**
         * The barcodes the service app has always read: the common 1D codes, QR, DataMatrix and
         * PDF417.
         */
        @JvmField
        val OLD_SERVICE_BARCODEFORMATS: Array<Barcode> = arrayOf(
            Barcode.CODE128, Barcode.CODE39, Barcode.CODE93, Barcode.EAN13, Barcode.EAN8,
            Barcode.UPC_A, Barcode.UPC_E, Barcode.I2OF5, Barcode.QR_CODE, Barcode.DATA_MATRIX,
            Barcode.PDF417
        )
    }
}
