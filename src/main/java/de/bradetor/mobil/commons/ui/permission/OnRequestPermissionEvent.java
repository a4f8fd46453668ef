package de.bradetor.mobil.commons.ui.permission;

/**
 * Asks the screen to request these permissions from the system.
 */
public class OnRequestPermissionEvent {
    public final String[] missingPermissions;

    public OnRequestPermissionEvent(String[] missingPermissions) {
        this.missingPermissions = missingPermissions;
    }
}
