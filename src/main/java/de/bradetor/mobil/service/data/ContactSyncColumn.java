/*
 * Declares a single string constant, a column name shared through this interface.
 */
package de.bradetor.mobil.service.data;

public interface ContactSyncColumn {
    String IN_SYNC_WITH_CONTACTS = "inSyncWithContacts";
}
