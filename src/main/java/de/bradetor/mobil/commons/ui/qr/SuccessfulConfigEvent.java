package de.bradetor.mobil.commons.ui.qr;

/**
 * Posted after a config was validated and stored; isReinit tells a re-configuration from the first set-up.
 */
public class SuccessfulConfigEvent {
    public final boolean isReinit;

    public SuccessfulConfigEvent(boolean isReinit) {
        this.isReinit = isReinit;
    }
}
