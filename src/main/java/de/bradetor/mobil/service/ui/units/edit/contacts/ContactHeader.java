/*
 * Plain public-field holder of a contact's display texts, kept as a contact item.
 */
package de.bradetor.mobil.service.ui.units.edit.contacts;

import de.bradetor.mobil.service.ui.units.ContactsItem;

public class ContactHeader implements ContactsItem {
    public String title;
    public String name;
    public String note;
    public String role;
    public String street;
    public String town;
}
