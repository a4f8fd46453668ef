/*
 * Stand-in for the Zebra EMDK (com.symbol.emdk), because no package registry serves it.
 * Only the members Blitzdings calls; no scanner hardware is driven.
 */
package com.symbol.emdk.barcode;

import java.util.ArrayList;

/**
 * The barcodes of one read.
 */
public class ScanDataCollection {

    public enum LabelType {
        AZTEC, CODABAR, CODE128, CODE39, CODE93, DATAMATRIX, EAN8, EAN13, EAN128, QRCODE, MICROQR, PDF417,
        D2OF5, I2OF5, IATA2OF5, GS1_DATABAR, GS1_DATABAR_EXP, GS1_DATABAR_LIM, UPCA, UPCE0, UPCE1, UNDEFINED
    }

    public static class ScanData {
        private final String data;
        private final LabelType labelType;

        ScanData(String data, LabelType labelType) {
            this.data = data;
            this.labelType = labelType;
        }

        public String getData() {
            return data;
        }

        public LabelType getLabelType() {
            return labelType;
        }
    }

    private final ScannerResults result;
    private final ArrayList<ScanData> scanData = new ArrayList<>();

    ScanDataCollection(ScannerResults result) {
        this.result = result;
    }

    public ScannerResults getResult() {
        return result;
    }

    public ArrayList<ScanData> getScanData() {
        return scanData;
    }
}
