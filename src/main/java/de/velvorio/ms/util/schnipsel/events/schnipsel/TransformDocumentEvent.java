package de.velvorio.ms.util.schnipsel.events.schnipsel;

/**
 * Asks the found document to be cut out and straightened along the current crop points.
 */
public class TransformDocumentEvent {
}
