package de.velvorio.ms.util.schnipsel.events.schnipsel;

import de.velvorio.ms.util.schnipsel.enums.PickType;

/**
 * Asks an image to be taken or chosen and only shown, without searching it.
 */
public class PickDocumentEvent {
    public final PickType pickType;

    public PickDocumentEvent(PickType pickType) {
        this.pickType = pickType;
    }
}
