package de.bradetor.mobil.commons.ui.eula;

/**
 * Posted when the user accepted or declined the EULA.
 */
public class OnEulaReadEvent {
    public final boolean accepted;

    public OnEulaReadEvent(boolean accepted) {
        this.accepted = accepted;
    }
}
