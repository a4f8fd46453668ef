/*
 * Runs a background Android service that drives a barcode scanner through the EMDK SDK and passes
 * decoded barcodes and scanner states to the base service's sendBarcodeData and sendStatusData.
 * Startup is asynchronous: onStartCommand requests the EMDKManager, then onOpened fetches the
 * BarcodeManager and calls setupScanner. setupScanner picks a device, attaches this class as data
 * and status listener, enables the scanner and applies decoders from scannerSettings. Later start
 * commands only reapply the decoders, while broadcasts from this app, registered in onCreate,
 * switch the trigger mode or enable and disable the scanner. The scanner, barcodeManager and
 * emdkManager fields are shared state that shutdownScanner, onClosed and onDestroy release and set
 * to null again, with the scanner first and the EMDK manager last.
 */
package de.velvorio.ms.util.blitzdings.services.zebra

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.core.content.ContextCompat

import com.symbol.emdk.EMDKManager
import com.symbol.emdk.EMDKResults
import com.symbol.emdk.barcode.BarcodeManager
import com.symbol.emdk.barcode.ScanDataCollection
import com.symbol.emdk.barcode.Scanner
import com.symbol.emdk.barcode.ScannerConfig
import com.symbol.emdk.barcode.ScannerException
import com.symbol.emdk.barcode.ScannerInfo
import com.symbol.emdk.barcode.ScannerResults
import com.symbol.emdk.barcode.StatusData

import de.velvorio.ms.util.blitzdings.core.Barcode
import de.velvorio.ms.util.blitzdings.core.ScannerState
import de.velvorio.ms.util.blitzdings.core.services.BaseService
import de.velvorio.ms.util.blitzdings.core.services.BroadCastHelper

import java.util.EnumSet

/**
 * Implements four EMDK callback interfaces on itself, so this one instance is passed to
 * getEMDKManager, addConnectionListener, addDataListener and addStatusListener, and it is removed
 * from the scanner and the barcode manager again on teardown.
 */
class ZebraScanService : BaseService(),
        EMDKManager.EMDKListener,
        Scanner.DataListener,
        Scanner.StatusListener,
        BarcodeManager.ScannerConnectionListener {

    /**
     * Holds the device chosen by setupScanner. Null means no scanner is set up, and that is the
     * only state in which setupScanner does anything; shutdownScanner resets it to null. Every
     * read of it goes through a safe call, so broadcasts that arrive before a scanner exists do
     * nothing.
     */
    var scanner: Scanner? = null
    /**
     * Set in onOpened, not when the manager is requested. A non-null value tells onStartCommand
     * that EMDK is already open, and onClosed returns early when it is null.
     */
    private var emdkManager: EMDKManager? = null
    /**
     * Obtained from the EMDK BARCODE feature in onOpened. It is used to enumerate devices in
     * setupScanner and to hold this service's connection listener.
     */
    private var barcodeManager: BarcodeManager? = null

    /**
     * Built lazily so that the registration in onCreate and the unregisterReceiver call in
     * onDestroy both use the same instance; unregistering a different object would not match the
     * registration.
     */
    private val eventReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // Intents without an action are ignored, and an action matching none of the
                // branches below falls through the when silently.
                intent?.action?.let { action ->
                    BroadCastHelper.logd("${ZebraScanService::class.simpleName} on event received: ")
                    when (action) {
                        "START_SOFT_SCAN_ALWAYS",
                        "START_SOFT_SCAN_ONCE" -> {
                            // Both soft-scan actions share this block: cancel any outstanding
                            // read, set the trigger type, then start a read. SOFT_ALWAYS and
                            // SOFT_ONCE differ only in the trigger type picked below.
                            try {
                                scanner?.let {
                                    // Cancel any pending read before changing the trigger mode.
                                    if (it.isReadPending) {
                                        it.cancelRead()
                                    }
                                }
                                scanner?.triggerType = if (action == "START_SOFT_SCAN_ALWAYS") {
                                    Scanner.TriggerType.SOFT_ALWAYS
                                } else {
                                    Scanner.TriggerType.SOFT_ONCE
                                }
                                // The read is issued after the trigger type is set, so it runs
                                // under the new mode. If scanner is null, both the assignment and
                                // the read are skipped.
                                scanner?.read()
                            } catch (e: ScannerException) {
                                e.printStackTrace()
                            }
                        }
                        "STOP_SOFT_SCAN" -> {
                            try {
                                scanner?.let {
                                    // Cancel any pending read before changing the trigger mode.
                                    if (it.isReadPending) {
                                        it.cancelRead()
                                    }
                                }
                                // Returns the scanner to the hardware trigger. Unlike the start
                                // actions, no read is issued here.
                                scanner?.triggerType = Scanner.TriggerType.HARD
                            } catch (e: ScannerException) {
                                e.printStackTrace()
                            }

                        }
                        "SET_SCAN_TRIGGER_ENABLED" -> {
                            try {
                                scanner?.let {
                                    // The scanner is toggled only when its state differs, so a
                                    // repeated enable or disable broadcast changes nothing.
                                    if (!it.isEnabled) {
                                        it.enable()
                                    }
                                }
                            } catch (e: ScannerException) {
                                e.printStackTrace()
                            }
                        }
                        "SET_SCAN_TRIGGER_DISABLED" -> {
                            try {
                                scanner?.let {
                                    if (it.isEnabled) {
                                        it.disable()
                                    }
                                }
                            } catch (e: ScannerException) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The receiver is registered once per service instance, in onCreate rather than
        // onStartCommand, so repeated start commands do not register it again.
        initEventReceiverWithFilter()
    }

    private fun initEventReceiverWithFilter() {
        val filter = IntentFilter()
        filter.addAction("START_SOFT_SCAN_ONCE")
        filter.addAction("START_SOFT_SCAN_ALWAYS")
        filter.addAction("STOP_SOFT_SCAN")
        filter.addAction("SET_SCAN_TRIGGER_ENABLED")
        filter.addAction("SET_SCAN_TRIGGER_DISABLED")
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from this app, so other apps
        // cannot change the trigger through these actions.
        ContextCompat.registerReceiver(applicationContext, eventReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Settings are read before setDecoders runs below, so a later start command carrying new
        // settings takes effect on a scanner that is already open.
        super.setScannerSettingsFromIntent(intent)
        BroadCastHelper.logd("ZebraScanService started")
        // A null manager means EMDK has not opened yet, so only the request is made here. The
        // manager arrives later in onOpened, where setupScanner applies the settings read above.
        if (emdkManager == null) {
            //The EMDKManager object will be created and returned using the App Context.
            val emdkResults = EMDKManager.getEMDKManager(applicationContext, this)
            // Check the return status of EMDKManager object creation.
            if (emdkResults.statusCode != EMDKResults.STATUS_CODE.SUCCESS) {
                // A failure is only logged. No scanner gets set up, and the service keeps running
                // without one.
                BroadCastHelper.logd("Status: EMDKManager object request failed!")
            }
        } else {
            setDecoders()
        }
        // With START_NOT_STICKY, the system does not recreate the service after its process is
        // killed until another start command arrives.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        // Teardown runs in reverse order of setup. The scanner is shut down first, while
        // barcodeManager and emdkManager still exist, then the connection listener is removed,
        // then all EMDK resources are released with release().
        shutdownScanner()
        barcodeManager?.removeConnectionListener(this)
        barcodeManager = null

        // Release all the EMDK resources
        if (emdkManager != null) {
            emdkManager?.release()
            emdkManager = null
        }

        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered. That case is swallowed so that teardown still reaches super.onDestroy.
            applicationContext.unregisterReceiver(eventReceiver)
        } catch (iae: IllegalArgumentException) {
            // ignore
        }

        super.onDestroy()
    }

    override fun onOpened(emdkManager: EMDKManager?) {
        BroadCastHelper.logd("Status: EMDK open success!")
        // The field is stored before the null check, so a null argument clears it and the next
        // onStartCommand requests a manager again.
        this.emdkManager = emdkManager
        if (emdkManager != null) {
            // Acquire the barcode manager resources
            barcodeManager = emdkManager.getInstance(EMDKManager.FEATURE_TYPE.BARCODE) as BarcodeManager?
            // Add connection listener
            barcodeManager?.addConnectionListener(this)
            // Enumerate scanner devices
            shutdownScanner()
            // The shutdownScanner call just above releases any scanner left from an earlier
            // session and sets the field to null. Without it, setupScanner would see a non-null
            // scanner and skip setup.
            setupScanner()
        }
    }

    override fun onClosed() {
        // Returns early when onDestroy or an earlier onClosed has already cleared the manager, so
        // resources are not released twice.
        if (emdkManager == null) return
        // Release all the scanner resources
        shutdownScanner()
        // Remove connection listener
        barcodeManager?.removeConnectionListener(this)
        barcodeManager = null
        // Release the barcode manager resources
        emdkManager?.release(EMDKManager.FEATURE_TYPE.BARCODE)
        // Clearing the field lets the next onStartCommand request a fresh EMDKManager. Only the
        // BARCODE feature is released here, whereas onDestroy releases everything.
        emdkManager = null
        BroadCastHelper.logd("Status: EMDK closed unexpectedly! Please close and restart the application.")
    }

    override fun onConnectionChange(device: ScannerInfo?, connectionState: BarcodeManager.ConnectionState?) {
    }

    override fun onData(scanDataCollection: ScanDataCollection?) {
        BroadCastHelper.logd("barcode was scanned successfully")
        // A null collection, or any result other than SUCCESS, is dropped without a status update.
        if ((scanDataCollection != null) && (scanDataCollection.result == ScannerResults.SUCCESS)) {
            // Each decoded item is sent separately. Its label type name is mapped through
            // getBarcodeFromId, so a type outside that mapping reaches sendBarcodeData with a null
            // Barcode.
            scanDataCollection.scanData.forEach { scanData ->
                sendBarcodeData(scanData.data, getBarcodeFromId(scanData.labelType.name))
            }
        }
    }

    override fun onStatus(statusData: StatusData) {
        val state = statusData.state
        BroadCastHelper.logd("OnStatus: " + statusData.friendlyName)
        // Only SCANNING and IDLE are acted on; WAITING, DISABLED and ERROR are ignored.
        when (state) {
            StatusData.ScannerStates.SCANNING -> {
                sendStatusData(ScannerState.SCANNING)
            }
            StatusData.ScannerStates.WAITING -> {
            }
            // IDLE arrives when the scanner is not reading. Issuing a new read here re-arms the
            // scanner after every scan, so scanning repeats without further calls.
            StatusData.ScannerStates.IDLE -> {
                try {
                    //An attempt to use the scanner continuously and rapidly (with a delay < 100 ms between scans)
                    // may cause the scanner to pause momentarily before resuming the scanning.
                    // Hence add some delay (>= 100ms) before submitting the next read.
                    try {
                        // The sleep blocks the thread that delivers status callbacks for 100 ms.
                        // An interrupt only prints the stack trace, and the read still follows.
                        Thread.sleep(100)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                    scanner?.read()
                    // IDLE is reported only after read() succeeds. If read() throws, FAILURE is
                    // sent instead, carrying the exception.
                    sendStatusData(ScannerState.IDLE)
                } catch (e: ScannerException) {
                    BroadCastHelper.logd("Status: Scanner is not initialized")
                    sendStatusData(ScannerState.FAILURE, e)
                }
            }
            StatusData.ScannerStates.DISABLED -> {
            }
            StatusData.ScannerStates.ERROR -> {
            }
        }
    }

    private fun setupScanner() {
        // Does nothing when a scanner is already set. Callers that need a new device must call
        // shutdownScanner first, as onOpened does.
        if (scanner == null) {
            BroadCastHelper.logd("Initialize Scanner")
            barcodeManager?.let { manager ->
                // Prefer the default device, then the internal imager, then the first supported device
                val defaultDevice = manager.getDevice(BarcodeManager.DeviceIdentifier.DEFAULT)
                val cameraDevice = manager.getDevice(BarcodeManager.DeviceIdentifier.INTERNAL_IMAGER1)
                // supportedDevicesInfo[0] throws IndexOutOfBoundsException when no supported
                // device is listed. That is turned into null so the fallback chain continues.
                val nativeDevice = try {
                    manager.getDevice(manager.supportedDevicesInfo[0])
                } catch (e: IndexOutOfBoundsException) {
                    BroadCastHelper.logd("Could not acquire a supported device")
                    null
                }
                // All three lookups run before this choice, and the first non-null result wins.
                // For example, with no default device but an internal imager, cameraDevice is used
                // and nativeDevice is discarded.
                if (defaultDevice != null) {
                    scanner = defaultDevice
                } else if (cameraDevice != null) {
                    scanner = cameraDevice
                } else if (nativeDevice != null) {
                    scanner = nativeDevice
                } else {
                    BroadCastHelper.logd("Status: Failed to get the specified scanner device! Please close and restart the application.")
                    // When every lookup is null, scanner stays null, the block below is skipped,
                    // and this FAILURE is the only report.
                    sendStatusData(ScannerState.FAILURE, java.lang.Exception("Failed to get the specified scanner device! Please close and restart the application."))
                }
            }
            scanner?.let {
                try {
                    // Add data and status listeners
                    it.addDataListener(this)
                    it.addStatusListener(this)
                    // Enable scanner
                    it.enable()
                    // Decoders are set after enable() because setDecoders changes the config only
                    // on an enabled scanner.
                    setDecoders()
                } catch (e: Exception) {
                    // Only ScannerException and runtime exceptions are handled here; any other
                    // exception is rethrown to the caller.
                    if (e !is ScannerException && e !is RuntimeException) throw e
                    BroadCastHelper.logd("failed to activate scanner")
                    BroadCastHelper.logd("Status: ${e.message}")
                    sendStatusData(ScannerState.FAILURE, e)
                }
            }
        }
    }

    private fun shutdownScanner() {
        // Does nothing when no scanner is set.
        scanner?.let {
            BroadCastHelper.logd("Scanner is shutting down")
            try {
                // Any pending read is cancelled before disable(). Both steps are skipped when the
                // scanner is already disabled, but listener removal and release() run either way.
                if (it.isEnabled) {
                    if (it.isReadPending) {
                        it.cancelRead()
                    }
                    it.disable()
                }
                it.removeDataListener(this)
                it.removeStatusListener(this)
                it.release()
            } catch (e: Exception) {
                if (e !is ScannerException && e !is RuntimeException) throw e
                BroadCastHelper.logd("Status: ${e.message}")
                sendStatusData(ScannerState.FAILURE, e)
            }
            // Set to null even when the steps above threw, so a later setupScanner can pick a
            // device again.
            scanner = null
        }
    }

    private fun setDecoders() {
        BroadCastHelper.logd("set allowed barcodes")
        try {
            scanner?.let { scanner ->
                if (scanner.isEnabled) {
                    if (scanner.isReadPending) {
                        // Any outstanding read is cancelled before the config is rewritten below.
                        scanner.cancelRead()
                    }

                    val config = scanner.config
                    // When continuousRead is false, the aim types are not written, so they stay as
                    // they were in the scanner's current config.
                    if (scannerSettings.continuousRead) {
                        val readerSpecific = config.readerParams.readerSpecific
                        readerSpecific.cameraSpecific.aimType = ScannerConfig.AimType.CONTINUOUS_READ
                        readerSpecific.imagerSpecific.aimType = ScannerConfig.AimType.CONTINUOUS_READ
                        readerSpecific.laserSpecific.aimType = ScannerConfig.AimType.CONTINUOUS_READ
                    }
                    // A null allowedCodes enables every decoder. A set enables only its members:
                    // for example, {EAN13, QR_CODE} turns on ean13, qrCode and microQR and leaves
                    // all other decoders off.
                    if (scannerSettings.allowedCodes != null) {
                        val decoderParams = config.decoderParams
                        config.decoderParams = configureDecoders(decoderParams, scannerSettings.allowedCodes!!)
                    } else {
                        val decoderParams = config.decoderParams
                        config.decoderParams = setAllDecoderParams(decoderParams, true)
                    }
                    // Changes to the fetched config take effect only when it is assigned back
                    // here.
                    scanner.config = config
                }
            }
        } catch (e: ScannerException) {
            BroadCastHelper.logd("failed to set decoders: ${e.message}")
            sendStatusData(ScannerState.FAILURE, e)
        }
    }

    private fun configureDecoders(decoderParams: ScannerConfig.DecoderParams, allowedCodes: EnumSet<Barcode>): ScannerConfig.DecoderParams {
        // Clears every decoder first so that codes missing from allowedCodes stay off, then
        // enables the allowed ones. An empty set leaves all listed decoders off.
        return enableAllowedDecoders(setAllDecoderParams(decoderParams, false), allowedCodes)
    }

    private fun enableAllowedDecoders(decoderParams: ScannerConfig.DecoderParams, allowedCodes: EnumSet<Barcode>): ScannerConfig.DecoderParams {
        // Some Barcode values switch on several decoders, such as UPC_E turning on upce0 and
        // upce1. Values without a branch here enable nothing.
        allowedCodes.forEach {
            when (it) {
                Barcode.QR_CODE -> {
                    decoderParams.qrCode.enabled = true
                    decoderParams.microQR.enabled = true
                }
                Barcode.AZTEC -> decoderParams.aztec.enabled = true
                Barcode.CODABAR -> decoderParams.codaBar.enabled = true
                Barcode.CODE39 -> decoderParams.code39.enabled = true
                Barcode.CODE93 -> decoderParams.code93.enabled = true
                Barcode.CODE128 -> decoderParams.code128.enabled = true
                Barcode.DATA_MATRIX -> decoderParams.dataMatrix.enabled = true
                Barcode.EAN13 -> decoderParams.ean13.enabled = true
                Barcode.EAN8 -> decoderParams.ean8.enabled = true
                Barcode.I2OF5 -> decoderParams.i2of5.enabled = true
                Barcode.PDF417 -> decoderParams.pdf417.enabled = true
                Barcode.UPC_A -> decoderParams.upca.enabled = true
                Barcode.UPC_E -> {
                    decoderParams.upce0.enabled = true
                    decoderParams.upce1.enabled = true
                }
                Barcode.GS1_DECODING -> {
                    decoderParams.gs1Databar.enabled = true
                    decoderParams.gs1DatabarExp.enabled = true
                    decoderParams.gs1DatabarLim.enabled = true
                }
                else -> {}
            }
        }
        return decoderParams
    }

    /**
     * Writes the same flag to each listed decoder in place and returns the same object. Decoders
     * not named here keep their current value.
     */
    private fun setAllDecoderParams(decoderParams: ScannerConfig.DecoderParams, enabled: Boolean): ScannerConfig.DecoderParams {
        decoderParams.ean8.enabled = enabled
        decoderParams.ean13.enabled = enabled
        decoderParams.code39.enabled = enabled
        decoderParams.code128.enabled = enabled
        decoderParams.qrCode.enabled = enabled
        decoderParams.dataMatrix.enabled = enabled
        decoderParams.australianPostal.enabled = enabled
        decoderParams.aztec.enabled = enabled
        decoderParams.canadianPostal.enabled = enabled
        decoderParams.chinese2of5.enabled = enabled
        decoderParams.codaBar.enabled = enabled
        decoderParams.code11.enabled = enabled
        decoderParams.code93.enabled = enabled
        decoderParams.compositeAB.enabled = enabled
        decoderParams.compositeC.enabled = enabled
        decoderParams.d2of5.enabled = enabled
        decoderParams.dutchPostal.enabled = enabled
        decoderParams.gs1Databar.enabled = enabled
        decoderParams.gs1DatabarLim.enabled = enabled
        decoderParams.gs1DatabarExp.enabled = enabled
        decoderParams.i2of5.enabled = enabled
        decoderParams.japanesePostal.enabled = enabled
        decoderParams.korean3of5.enabled = enabled
        decoderParams.matrix2of5.enabled = enabled
        decoderParams.maxiCode.enabled = enabled
        decoderParams.microPDF.enabled = enabled
        decoderParams.microQR.enabled = enabled
        decoderParams.msi.enabled = enabled
        decoderParams.pdf417.enabled = enabled
        decoderParams.signature.enabled = enabled
        decoderParams.tlc39.enabled = enabled
        decoderParams.triOptic39.enabled = enabled
        decoderParams.ukPostal.enabled = enabled
        decoderParams.upca.enabled = enabled
        decoderParams.upce0.enabled = enabled
        decoderParams.upce1.enabled = enabled
        decoderParams.us4StateFics.enabled = enabled
        decoderParams.us4State.enabled = enabled
        decoderParams.usPlanet.enabled = enabled
        decoderParams.usPostNet.enabled = enabled
        decoderParams.webCode.enabled = enabled
        decoderParams.mailMark.enabled = enabled
        decoderParams.hanXin.enabled = enabled
        return decoderParams
    }

    /**
     * Converts the label type name back to ScanDataCollection.LabelType with valueOf; onData
     * passes labelType.name, so the name always resolves. Several label types collapse to one
     * Barcode: D2OF5, I2OF5 and IATA2OF5 all become I2OF5, and EAN128 becomes GS1_DECODING.
     * Unlisted types and a null id give null.
     */
    override fun getBarcodeFromId(codeId: String?): Barcode? =
            codeId?.let {
                when (ScanDataCollection.LabelType.valueOf(it)) {
                    ScanDataCollection.LabelType.AZTEC -> Barcode.AZTEC
                    ScanDataCollection.LabelType.CODABAR -> Barcode.CODABAR
                    ScanDataCollection.LabelType.CODE128 -> Barcode.CODE128
                    ScanDataCollection.LabelType.CODE39 -> Barcode.CODE39
                    ScanDataCollection.LabelType.CODE93 -> Barcode.CODE93
                    ScanDataCollection.LabelType.DATAMATRIX -> Barcode.DATA_MATRIX
                    ScanDataCollection.LabelType.EAN13 -> Barcode.EAN13
                    ScanDataCollection.LabelType.EAN8 -> Barcode.EAN8
                    ScanDataCollection.LabelType.QRCODE, ScanDataCollection.LabelType.MICROQR -> Barcode.QR_CODE
                    ScanDataCollection.LabelType.PDF417 -> Barcode.PDF417
                    ScanDataCollection.LabelType.D2OF5, ScanDataCollection.LabelType.I2OF5, ScanDataCollection.LabelType.IATA2OF5 -> Barcode.I2OF5
                    ScanDataCollection.LabelType.GS1_DATABAR_LIM, ScanDataCollection.LabelType.GS1_DATABAR_EXP, ScanDataCollection.LabelType.GS1_DATABAR, ScanDataCollection.LabelType.EAN128 -> Barcode.GS1_DECODING
                    ScanDataCollection.LabelType.UPCA -> Barcode.UPC_A
                    ScanDataCollection.LabelType.UPCE0, ScanDataCollection.LabelType.UPCE1 -> Barcode.UPC_E
                    else -> null
                }
            }
}
