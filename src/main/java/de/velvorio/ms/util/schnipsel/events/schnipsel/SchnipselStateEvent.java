package de.velvorio.ms.util.schnipsel.events.schnipsel;

import de.velvorio.ms.util.schnipsel.enums.SchnipselState;

/**
 * Posted whenever the model's state changes, and once more on resume.
 */
public class SchnipselStateEvent {
    public final SchnipselState schnipselState;

    public SchnipselStateEvent(SchnipselState schnipselState) {
        this.schnipselState = schnipselState;
    }
}
