package de.velvorio.ms.util.schnipsel.gears;

import de.velvorio.ms.util.schnipsel.enums.SchnipselError;

import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Point;

/**
 * Result of a document search. With error NONE and null contours the search ran but found no
 * document.
 */
public class FindDocumentResult {
    public final SchnipselError error;
    public final MatOfPoint2f documentContour;
    public final Point[] contourInOriginSize;

    public FindDocumentResult(SchnipselError error, Point[] contourInOriginSize) {
        this.error = error;
        this.contourInOriginSize = contourInOriginSize;
        this.documentContour = contourInOriginSize == null ? null : new MatOfPoint2f(contourInOriginSize);
    }
}
