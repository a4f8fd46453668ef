package de.velvorio.ms.util.schnipsel.events.schnipsel;

import de.velvorio.ms.util.schnipsel.enums.RotationDegree;

/**
 * Asks the shown image to be rotated clockwise.
 */
public class RotateTransformationResultEvent {
    public final RotationDegree rotationDegree;

    public RotateTransformationResultEvent(RotationDegree rotationDegree) {
        this.rotationDegree = rotationDegree;
    }
}
