package de.velvorio.ms.util.schnipsel.events.schnipsel;

import de.velvorio.ms.util.schnipsel.gears.DocumentRatio;

/**
 * Sets the aspect ratio documents are expected to have. With forceAspectRatio the straightened
 * result always gets this ratio.
 */
public class ExpectedDocumentRatioEvent {
    public final DocumentRatio documentRatio;
    public final boolean forceAspectRatio;

    public ExpectedDocumentRatioEvent(DocumentRatio documentRatio, boolean forceAspectRatio) {
        this.documentRatio = documentRatio;
        this.forceAspectRatio = forceAspectRatio;
    }
}
