/*
 * Stand-in for the Honeywell AIDC SDK (com.honeywell.aidc), because no package registry serves it.
 * Only the members Blitzdings calls; no scanner hardware is driven.
 */
package com.honeywell.aidc;

public class ScannerNotClaimedException extends Exception {
    public ScannerNotClaimedException(String message) {
        super(message);
    }
}
