/*
 * A marker type with no members, used for the entries added to the contacts adapter.
 */
package de.bradetor.mobil.service.ui.units;

public interface ContactsItem {
}
