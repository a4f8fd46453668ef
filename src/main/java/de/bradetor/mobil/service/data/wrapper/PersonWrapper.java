/*
 * Exposes person rows from a cursor as typed getters and builds the queries that load one person
 * or all persons of a unit. updateIndices resolves column positions by name, and the getters read
 * the current row with a fallback. prepareComChannelQuery passes this row's id on to
 * ComChannelWrapper.
 */
package de.bradetor.mobil.service.data.wrapper;

import android.content.Context;
import android.database.Cursor;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.QueryBuilder;

public class PersonWrapper extends Wrapper {

    public PersonWrapper(Cursor cursor) {
        super(cursor);
    }

    private int NAME;
    private int TITLE;
    private int ROLE;
    private int NOTE;

    private int SERVER_ID;
    private int IN_SYNC_WITH_CONTACTS;

    @Override
    public void updateIndices() {
        NAME      = cursor.getColumnIndex("name");
        TITLE     = cursor.getColumnIndex("title");
        ROLE      = cursor.getColumnIndex("role");
        NOTE      = cursor.getColumnIndex("note");
        // Persons read their server id from the serverId column, whereas PartnerWrapper reads
        // partnerId.
        SERVER_ID = cursor.getColumnIndex("serverId");
        IN_SYNC_WITH_CONTACTS = cursor.getColumnIndex("inSyncWithContacts");
    }

    public String getName() { return getString(NAME, ""); }
    public String getTitle() { return getString(TITLE, ""); }
    public String getServerId() { return getString(SERVER_ID, ""); }
    public String getRole() { return getString(ROLE, ""); }
    public String getNote() { return getString(NOTE, ""); }
    /**
     * Only the stored value 1 counts as in sync; any other number gives false.
     */
    public boolean isInSyncWithContacts() { return getInt(IN_SYNC_WITH_CONTACTS, 0) == 1; }

    public static QueryBuilder prepareQuery(Context ctx, long _id) {
        return new QueryBuilder(ctx)
                .select("*")
                .from(DataContract.URI.PERSON.toUri(_id));
    }

    public static QueryBuilder prepareByUnitQuery(Context ctx, long unitId) {
        return new QueryBuilder(ctx)
                .select("*")
                .from(DataContract.URI.PERSONS_BY_UNIT.toUri(unitId));
    }

    public QueryBuilder prepareComChannelQuery(Context ctx) {
        return ComChannelWrapper.prepareQueryByPerson(ctx, getId());
    }
}
