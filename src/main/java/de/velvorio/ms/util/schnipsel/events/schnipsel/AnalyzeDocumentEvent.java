package de.velvorio.ms.util.schnipsel.events.schnipsel;

/**
 * Asks the shown image to be searched for a document without resetting it first.
 */
public class AnalyzeDocumentEvent {
}
