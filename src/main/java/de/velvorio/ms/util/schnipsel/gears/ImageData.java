package de.velvorio.ms.util.schnipsel.gears;

import java.io.File;

/**
 * An image file with the size it had when it was read.
 */
public class ImageData {
    public File file;
    public int width;
    public int height;

    public ImageData(File file, int width, int height) {
        this.file = file;
        this.width = width;
        this.height = height;
    }
}
