package de.velvorio.ms.util.schnipsel.view;

import java.io.Serializable;

/**
 * How a finished image is written before it is saved: its longer side is scaled down to at most
 * maxImageSize pixels (0 keeps the size) and it is stored as JPEG of the given quality (0-100).
 */
public class ImageResultConfig implements Serializable {
    public final int maxImageSize;
    public final int jpegQuality;

    public ImageResultConfig(int maxImageSize, int jpegQuality) {
        this.maxImageSize = maxImageSize;
        this.jpegQuality = jpegQuality;
    }
}
