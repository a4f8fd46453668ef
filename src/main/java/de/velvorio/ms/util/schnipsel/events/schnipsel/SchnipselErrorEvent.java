package de.velvorio.ms.util.schnipsel.events.schnipsel;

import de.velvorio.ms.util.schnipsel.enums.SchnipselError;

/**
 * Posted whenever the model's error changes, and once more on resume.
 */
public class SchnipselErrorEvent {
    public final SchnipselError schnipselError;

    public SchnipselErrorEvent(SchnipselError schnipselError) {
        this.schnipselError = schnipselError;
    }
}
