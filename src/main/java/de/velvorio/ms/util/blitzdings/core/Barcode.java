package de.velvorio.ms.util.blitzdings.core;

import java.util.EnumSet;

/**
 * The code types Blitzdings reads. Sets of them travel in intents as a bit mask, one bit per
 * constant, so the order of the constants must stay.
 */
public enum Barcode {
    AZTEC("Aztec"),
    CODABAR("Codabar"),
    CODE128("Code 128"),
    CODE39("Code 39"),
    CODE93("Code 93"),
    DATA_MATRIX("Data Matrix"),
    EAN13("EAN-13"),
    EAN8("EAN-8"),
    GS1_DECODING("GS1"),
    I2OF5("Interleaved 2 of 5"),
    PDF417("PDF417"),
    QR_CODE("QR Code"),
    UPC_A("UPC-A"),
    UPC_E("UPC-E"),
    NFC("NFC");

    private final String displayName;

    Barcode(String displayName) {
        this.displayName = displayName;
    }

    public String dispayName() {
        return displayName;
    }

    /**
     * @return the set as a bit mask; a null set gives 0
     */
    public static int fromSet(EnumSet<Barcode> barcodes) {
        int mask = 0;
        if (barcodes != null) {
            for (Barcode barcode : barcodes) {
                mask |= 1 << barcode.ordinal();
            }
        }
        return mask;
    }

    public static EnumSet<Barcode> fromInt(int mask) {
        EnumSet<Barcode> barcodes = EnumSet.noneOf(Barcode.class);
        for (Barcode barcode : values()) {
            if ((mask & (1 << barcode.ordinal())) != 0) {
                barcodes.add(barcode);
            }
        }
        return barcodes;
    }
}
