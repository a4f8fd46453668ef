package de.velvorio.ms.util.schnipsel.enums;

/**
 * States of the document capture flow, see SchnipselModel.
 */
public enum SchnipselState {
    PREPARING,
    IDLE,
    PROCESSING,
    ANALYZED,
    TRANSFORMED,
    SAVED
}
