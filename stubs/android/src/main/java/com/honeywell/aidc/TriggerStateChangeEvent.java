/*
 * Stand-in for the Honeywell AIDC SDK (com.honeywell.aidc), because no package registry serves it.
 * Only the members Blitzdings calls; no scanner hardware is driven.
 */
package com.honeywell.aidc;

public class TriggerStateChangeEvent {
    private final boolean state;

    public TriggerStateChangeEvent(boolean state) {
        this.state = state;
    }

    /**
     * @return true when the trigger key was pressed, false when released
     */
    public boolean getState() {
        return state;
    }
}
