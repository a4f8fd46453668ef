/*
 * Edit state of a channel item; the dialog moves only UNCHANGED to MODIFIED.
 */
package de.bradetor.mobil.service.ui.units.edit.contacts;

public enum State {
    NEW,
    MODIFIED,
    UNCHANGED
}
