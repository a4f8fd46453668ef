package de.bradetor.mobil.commons.utils;

/**
 * The setting that decides whether the app's contacts are synced to the device.
 */
public interface ContactSettings {

    boolean isSyncingContacts();
}
