package de.bradetor.mobil.commons.ui.base;

import android.content.Intent;

/**
 * Sent by initFork while the app is not initialized: starts the app's init sync screen.
 */
public class GoToInitSyncEvent {
    public final Intent intent;

    public GoToInitSyncEvent(Intent intent) {
        this.intent = intent;
    }
}
