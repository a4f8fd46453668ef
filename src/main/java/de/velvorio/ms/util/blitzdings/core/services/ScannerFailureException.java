package de.velvorio.ms.util.blitzdings.core.services;

/**
 * A scanner failure that names its FailureType; StateData reads the type from it.
 */
public class ScannerFailureException extends Exception {

    private final FailureType failureType;

    public ScannerFailureException(FailureType failureType, String message) {
        super(message);
        this.failureType = failureType;
    }

    public FailureType getFailureType() {
        return failureType;
    }
}
