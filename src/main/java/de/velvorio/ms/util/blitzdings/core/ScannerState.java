package de.velvorio.ms.util.blitzdings.core;

/**
 * State of a scan service, sent as a serializable intent extra.
 */
public enum ScannerState {
    IDLE, SCANNING, FAILURE
}
