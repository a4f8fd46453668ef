package de.velvorio.ms.util.schnipsel.events.schnipsel;

import de.velvorio.ms.util.schnipsel.database.DocumentParent;

/**
 * Asks the current image to be stored as a new document of the given parent.
 */
public class InsertImageIntoDBEvent {
    public final String name;
    public final String description;
    public final DocumentParent documentParent;

    public InsertImageIntoDBEvent(String name, String description, DocumentParent documentParent) {
        this.name = name;
        this.description = description;
        this.documentParent = documentParent;
    }
}
