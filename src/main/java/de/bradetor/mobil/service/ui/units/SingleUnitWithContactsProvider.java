/*
 * Builds a flat list of contact rows for one unit. The list holds the owning partner, the tenant,
 * the main contact person and each person linked to the unit, and each of these is a header row
 * followed by its communication channel rows. build reads the unit row and then calls addPartner
 * twice, addMainContact and addContacts in that order, so the list follows the order of those
 * calls. Each step appends to the shared data list and registers its queried URI through
 * observeURI. In edit mode each contact block ends with an AddComChannelItem. Pending edits from
 * UnitEditManager replace stored channels, and channels queued as new are appended.
 */
package de.bradetor.mobil.service.ui.units;

import android.content.Context;
import android.database.Cursor;
import android.os.CancellationSignal;
import android.text.TextUtils;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.wrapper.ComChannelWrapper;
import de.bradetor.mobil.service.data.wrapper.PartnerWrapper;
import de.bradetor.mobil.service.data.wrapper.PersonWrapper;
import de.bradetor.mobil.service.data.wrapper.UnitWrapper;
import de.bradetor.mobil.service.sync.QueueItem;
import de.bradetor.mobil.service.ui.units.base.SingleUnitProvider;
import de.bradetor.mobil.service.ui.units.edit.UnitEditManager;
import de.bradetor.mobil.service.ui.units.edit.contacts.ComChannelItem;
import de.bradetor.mobil.service.ui.units.edit.contacts.ContactHeader;
import de.bradetor.mobil.service.ui.units.edit.contacts.ContactType;

import java.util.LinkedList;
import java.util.List;

public class SingleUnitWithContactsProvider extends SingleUnitProvider<SingleUnitWithContactsProvider.SingleUnitWithContacts> {
    /**
     * Working list reused by every build call; build clears it first and hands out a new
     * LinkedList copy, so the list returned by build is separate from this field.
     */
    private final List<ContactsItem> data = new LinkedList<>();
    /**
     * When true, an AddComChannelItem row follows every partner block and every person block.
     */
    boolean isInEditMode;

    public SingleUnitWithContactsProvider(Context context, long unitId, boolean isInEditMode) {
        super(context, unitId);
        this.isInEditMode = isInEditMode;
    }

    @Override
    protected SingleUnitWithContacts createData() {
        return new SingleUnitWithContacts();
    }

    @Override
    protected SingleUnitWithContacts loadData(SingleUnitWithContacts data, CancellationSignal cs) {
        // The freshly built list replaces the holder's list; isValid treats a null list as not
        // loaded.
        data.data = build(unitId, cs);
        return data;
    }

    /**
     * Returns an empty list when no unit row is found. Example: a unit with owning partner 7,
     * tenant 0 and contact 12 yields partner 7's header and channels, skips the tenant, then adds
     * person 12, followed by every person linked to the unit.
     */
    public List<ContactsItem> build(long unitId, CancellationSignal cs) {
        data.clear();
        // The unit cursor is closed in the finally block even if one of the helper calls throws.
        Cursor cursor = UnitWrapper.prepareSingleElementQuery(getContext(), unitId).toCursor(cs);

        try {
            if (cursor.moveToFirst()) {
                UnitWrapper unit = new UnitWrapper(cursor);

                addPartner(unit.getOwningPartnerId(), "Kunde", ContactType.PARTNER, cs);
                addPartner(unit.getTenantId(), "Mieter", ContactType.TENANT, cs);
                addMainContact(unit.getContactId(), cs);
                addContacts(unitId, cs);
            }
        } finally {
            cursor.close();
        }
        return new LinkedList<>(data);
    }

    /**
     * A non-positive id means no partner is linked, so nothing is added and no URI is observed.
     */
    public void addPartner(long partnerId, String tag, ContactType contactType, CancellationSignal cs) {
        if (partnerId <= 0){
            return;
        }

        Cursor cursor = PartnerWrapper.prepareQuery(getContext(), partnerId).toCursor(cs);
        try {
            // Observation is registered before the row check, so this partner URI is watched even
            // when the query returns no row.
            observeURI(DataContract.URI.PARTNER.toUri(partnerId));

            if (cursor.moveToFirst()) {
                PartnerWrapper partner = new PartnerWrapper(cursor);
                ContactHeader partnerHeader = new ContactHeader();

                partnerHeader.title = tag;
                partnerHeader.name = partner.getName();
                partnerHeader.street = partner.getAddressStreet();
                // Zip and city are joined with one space, e.g. "12345" and "Town" give "12345
                // Town".
                partnerHeader.town = partner.getAddressZip() + " " + partner.getAddressCity();
                data.add(partnerHeader);

                Cursor comChannels = partner.prepareComChannelQuery(getContext()).toCursor(cs);
                try {
                    observeURI(DataContract.URI.PARTNER_COM_CHAN.toUri(partnerId));
                    buildComChannels(comChannels, contactType, partnerId);
                } finally {
                    comChannels.close();
                }

                if (isInEditMode) {
                    // Partner add rows always pass true for hasServerId, unlike person rows, which
                    // test the server id.
                    data.add(new AddComChannelItem(contactType, partnerId, true));
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * The same non-positive id rule applies as for partners; the main contact gets its own header
     * label and comes before the unit's other contacts.
     */
    public void addMainContact(long contactId, CancellationSignal cs) {
        if (contactId <= 0){
            return;
        }

        Cursor cursor = PersonWrapper.prepareQuery(getContext(), contactId).toCursor(cs);
        try {
            observeURI(DataContract.URI.PERSON.toUri(contactId));

            if (cursor.moveToFirst()) {
                buildContact(cursor, "Hauptkontakt", cs);
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Every person row linked to the unit becomes a header plus channels; an empty result adds
     * nothing, but the URI is still observed.
     */
    public void addContacts(long unitId, CancellationSignal cs) {
        Cursor contact = PersonWrapper.prepareByUnitQuery(getContext(), unitId).toCursor(cs);
        try {
            observeURI(DataContract.URI.PERSONS_BY_UNIT.toUri(unitId));
            while (contact.moveToNext()) {
                buildContact(contact, "Kontakt", cs);
            }
        } finally {
            contact.close();
        }
    }

    /**
     * Reads the person at the cursor's current row; the caller owns the cursor, positions it and
     * closes it.
     */
    private void buildContact(Cursor c, String header, CancellationSignal cs) {
        PersonWrapper person = new PersonWrapper(c);

        ContactHeader contactHeader = new ContactHeader();
        contactHeader.title = header;
        // Title and name are joined with one space.
        contactHeader.name = person.getTitle() + " " + person.getName();
        contactHeader.role = person.getRole();
        contactHeader.note = person.getNote();
        data.add(contactHeader);

        Cursor comChannels = person.prepareComChannelQuery(getContext()).toCursor(cs);
        try {
            observeURI(DataContract.URI.PERSON_COM_CHAN.toUri(person.getId()));

            // include existing com channels into the contact item
            buildComChannels(comChannels, ContactType.PERSON, person.getId());
        } finally {
            comChannels.close();
        }

        if (isInEditMode) {
            // The add row records whether the person has a non-empty server id, so a person
            // without one is marked false.
            data.add(new AddComChannelItem(ContactType.PERSON, person.getId(), !TextUtils.isEmpty(person.getServerId())));
        }
    }

    /**
     * Stored channels come first, in cursor order; each one that has a pending update in
     * UnitEditManager is replaced by the changed item.
     */
    private void buildComChannels(Cursor comChannels, ContactType contactType, long contactId) {
        while (comChannels.moveToNext()) {
            ComChannelWrapper wrapper = new ComChannelWrapper(comChannels);
            // pending edits replace the stored com channel
            boolean hasUpdates = UnitEditManager.getInstance().hasUpdate(wrapper);
            if (hasUpdates) {
                data.add(UnitEditManager.getInstance().getChangedComChannel(wrapper));
            } else {
                data.add(new ComChannelItem(wrapper, contactType, contactId));
            }
        }

        // Queued new channels for this contact type and id are appended after the stored ones;
        // each delta is tagged with its queue id before it is added.
        for (QueueItem e : UnitEditManager.getInstance().getNewComChannels(contactType, contactId)) {
            ((ComChannelItem) e.delta).setQueueId(e.queueId);
            data.add((ContactsItem) e.delta);
        }
    }

    @Override
    protected boolean isValid(SingleUnitWithContacts data) {
        // A holder whose list was never built is rejected before the base check runs.
        if (data.data == null) {
            return false;
        }
        return super.isValid(data);
    }

    /**
     * Unit holder extended with the built list of contact rows.
     */
    public static class SingleUnitWithContacts extends SingleUnit {
        public List<ContactsItem> data;
    }

    /**
     * Row that lets the list offer adding a channel; contactType and contactId identify the owning
     * partner or person.
     */
    public static class AddComChannelItem implements ContactsItem {
        final ContactType contactType;
        final long contactId;
        public final boolean hasServerId;

        AddComChannelItem(ContactType contactType, long contactId, boolean hasServerId) {
            this.contactType = contactType;
            this.contactId = contactId;
            this.hasServerId = hasServerId;
        }
    }
}
