/*
 * Stand-in for the Zebra EMDK (com.symbol.emdk), because no package registry serves it.
 * Only the members Blitzdings calls; no scanner hardware is driven.
 */
package com.symbol.emdk.barcode;

public class ScannerException extends Exception {
    public ScannerException(String message) {
        super(message);
    }
}
