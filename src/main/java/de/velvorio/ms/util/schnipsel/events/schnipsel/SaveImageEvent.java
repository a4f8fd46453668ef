package de.velvorio.ms.util.schnipsel.events.schnipsel;

import java.io.File;

/**
 * Asks the current image to be saved to the given file.
 */
public class SaveImageEvent {
    public final File destination;

    public SaveImageEvent(File destination) {
        this.destination = destination;
    }
}
