/*
 * Stand-in for the Honeywell AIDC SDK (com.honeywell.aidc), because no package registry serves it.
 * Only the members Blitzdings calls; no scanner hardware is driven.
 */
package com.honeywell.aidc;

/**
 * One decoded barcode.
 */
public class BarcodeReadEvent {
    private final String barcodeData;
    private final String codeId;

    public BarcodeReadEvent(String barcodeData, String codeId) {
        this.barcodeData = barcodeData;
        this.codeId = codeId;
    }

    public String getBarcodeData() {
        return barcodeData;
    }

    /**
     * The Honeywell code id: its first character names the symbology.
     */
    public String getCodeId() {
        return codeId;
    }
}
