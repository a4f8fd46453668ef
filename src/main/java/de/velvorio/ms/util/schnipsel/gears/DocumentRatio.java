package de.velvorio.ms.util.schnipsel.gears;

import java.io.Serializable;

/**
 * Aspect ratio of a document: its long side divided by its short side, whatever way up it lies.
 */
public class DocumentRatio implements Serializable {

    /**
     * DIN A paper sizes (A4, A5, ...): 1 : square root of 2.
     */
    public static final DocumentRatio DIN = new DocumentRatio(Math.sqrt(2));

    public final double ratio;

    public DocumentRatio(double ratio) {
        this.ratio = ratio;
    }
}
