package de.velvorio.ms.util.blitzdings.core;

import android.nfc.Tag;

import de.velvorio.ms.util.blitzdings.core.services.FailureType;
import de.velvorio.ms.util.blitzdings.core.services.ScannerFailureException;

/**
 * A state change of a scan service, as handed to BlitzdingsReceiver.onStateChanged.
 */
public class StateData {

    private final ScannerState scannerState;
    private final Exception exception;
    private final Tag tag;

    public StateData(ScannerState scannerState, Exception exception, Tag tag) {
        this.scannerState = scannerState;
        this.exception = exception;
        this.tag = tag;
    }

    public ScannerState getScannerState() {
        return scannerState;
    }

    /**
     * @return the exception sent with a FAILURE state, else null
     */
    public Exception getExceptionOnFailure() {
        return scannerState == ScannerState.FAILURE ? exception : null;
    }

    /**
     * @return the failure type of a FAILURE state, or null when the failure carries none (the
     * hardware scanners send plain exceptions)
     */
    public FailureType getFailureTypeOnFailure() {
        if (scannerState == ScannerState.FAILURE && exception instanceof ScannerFailureException) {
            return ((ScannerFailureException) exception).getFailureType();
        }
        return null;
    }

    /**
     * @return the NFC tag the state change refers to, or null
     */
    public Tag getRawNfcTag() {
        return tag;
    }
}
