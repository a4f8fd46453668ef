package de.velvorio.ms.util.schnipsel.events.schnipsel;

/**
 * Asks the document loaded by id to be overwritten with the current image.
 */
public class UpdateDocumentEvent {
}
