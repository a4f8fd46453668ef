package de.velvorio.ms.util.schnipsel.events.schnipsel;

import android.graphics.Bitmap;

import de.velvorio.ms.util.schnipsel.enums.PickType;

import java.io.File;

/**
 * Asks a document to be found in an image given as bitmap or file, or picked from camera or
 * gallery. Exactly one source is set.
 */
public class FindDocumentEvent {
    public final Bitmap bitmap;
    public final PickType pickType;
    public final File file;

    public FindDocumentEvent(Bitmap bitmap) {
        this(bitmap, null, null);
    }

    public FindDocumentEvent(PickType pickType) {
        this(null, pickType, null);
    }

    public FindDocumentEvent(File file) {
        this(null, null, file);
    }

    private FindDocumentEvent(Bitmap bitmap, PickType pickType, File file) {
        this.bitmap = bitmap;
        this.pickType = pickType;
        this.file = file;
    }
}
