/*
 * Stand-in for the SEUIC scanner SDK (com.seuic.scanner), because no package registry serves it.
 * Only the members Blitzdings calls; no scanner hardware is driven.
 */
package com.seuic.scanner;

/**
 * The scan key device. The stand-in has none: open answers -1, so no key events are read.
 */
public class ScannerKey {

    private ScannerKey() {
    }

    public static int open() {
        return -1;
    }

    public static int getKeyEvent() {
        return -1;
    }

    public static void close() {
    }
}
