package de.bradetor.mobil.commons.ui.base;

import android.content.Intent;

import java.util.List;

/**
 * Sent once init is complete: the intents of the main screen stack, root first.
 */
public class AppInitializedEvent {
    public final List<Intent> intent;

    public AppInitializedEvent(List<Intent> intent) {
        this.intent = intent;
    }
}
