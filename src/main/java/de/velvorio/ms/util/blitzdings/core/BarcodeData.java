/*
 * Holds one scan result for consumers: the decoded text, its barcode type, whether it came from a
 * tap, a graphic id and, for NFC reads, the raw tag. Every field except the barcode type is final;
 * the type stays package-visible and writable.
 */
package de.velvorio.ms.util.blitzdings.core;

import android.nfc.Tag;
import android.nfc.tech.Ndef;

public class BarcodeData {

    private final String barcodeContent;
    Barcode barcodeType;
    private final boolean fromTap;
    private final int graphicId;
    private final Tag tag;

    public BarcodeData(final String barcodeContent, Barcode barcodeType, final boolean fromTap, final int graphicId, final Tag tag) {
        this.barcodeContent = barcodeContent;
        this.barcodeType = barcodeType;
        this.fromTap = fromTap;
        this.graphicId = graphicId;
        this.tag = tag;
    }

    public boolean isFromTap() {
        return fromTap;
    }

    public int getGraphicId() {
        return graphicId;
    }

    public String getBarcodeContent() {
        return barcodeContent;
    }

    public Barcode getBarcodeType() {
        return barcodeType;
    }

    /**
     * Returns null when no tag was passed in; Ndef.get itself also returns null for a tag that
     * does not support NDEF, so callers must check for null either way.
     */
    public Ndef getNdefTag() {
        if (tag == null) {
            return null;
        }
        return Ndef.get(tag);
    }

    public Tag getRawNfcTag() {
        return tag;
    }
}
