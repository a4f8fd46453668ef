/*
 * Manages person rows, both directly and as contacts of a unit through the contact_with_unit_view
 * view and the unit_contact_map table. Inserts always reset inSyncWithContacts to 0; updates reset
 * it only when values does not set it. Inserts replace by serverId when one is given. Each removal
 * of a person also deletes its communication channels, and the PERSON and PERSONS_BY_UNIT deletes
 * clear its unit mappings.
 */
package de.bradetor.mobil.service.data.handlers;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;

import de.bradetor.mobil.service.data.DataContract;

public class PersonHandler extends URIHandler {

    @Override
    public Cursor query(String[] projection, String selection, String[] selectionArgs, String sortOrder, CancellationSignal cancellationSignal) {
        switch (uri) {
            case PERSONS_BY_UNIT:
                // Filters the view by the unit id in the URI; the caller's selection and arguments
                // are ignored.
                return getReadableDatabase().query("contact_with_unit_view", projection, "contactUnitId = " + getIdFromURI(), null, null, null, sortOrder);
            case PERSON:
                return queryById("persons", "_id", projection, cancellationSignal);
            case PERSONS:

                return getReadableDatabase().query("persons", projection, selection, selectionArgs, null, null, sortOrder);
        }
        return super.query(projection, selection, selectionArgs, sortOrder, cancellationSignal);
    }

    @Override
    public Uri insert(ContentValues values) {
        values.put("inSyncWithContacts", 0);

        long id;
        // With a serverId, the selection matches an existing row with the same serverId; rows
        // whose serverId is empty never match it.
        if (values.containsKey("serverId")) {
            String serverId = values.getAsString("serverId");
            id = replace("persons",
                    "serverId != '' AND serverId = ?",
                    new String[]{serverId},
                    values,
                    DataContract.URI.PERSONS,
                    (newRowId, cursor, values1) -> ComChannelHandler.deleteForPerson(this, newRowId));
        } else {
            // Without a serverId, no key column is passed to replace.
            id = replace("persons", null, values, DataContract.URI.PERSONS, (newRowId, cursor, values1) -> ComChannelHandler.deleteForPerson(this, newRowId));
        }

        return DataContract.URI.PERSON.toUri(id);
    }

    @Override
    public int update(String selection, String[] selectionArgs, ContentValues values) {
        int ret = 0;
        // An explicit inSyncWithContacts in values is kept; otherwise it is reset to 0.
        if (!values.containsKey("inSyncWithContacts"))
            values.put("inSyncWithContacts", 0);
        switch (uri) {
            case PERSONS:
                ret = getWritableDatabase().update("persons", values, selection, selectionArgs);
                break;
            default:
                // Every URI other than PERSONS is delegated to the base handler after that reset.
                return super.update(selection, selectionArgs, values);
        }
        return ret;
    }

    @Override
    public int delete(String selection, String[] selectionArgs) {
        int ret = 0;
        switch (uri) {
            case PERSONS_BY_UNIT:
                // delete every contact of the unit together with its unit mapping
                Cursor query = getReadableDatabase().query("contact_with_unit_view", new String[]{"_id"}, "contactUnitId = " + getIdFromURI(), null, null, null, null);
                // For each contact of the unit, its channels, person row and unit mappings are
                // removed; ret counts only deleted person rows, e.g. 3 contacts give 3.
                while (query.moveToNext()) {
                    long contactId = query.getLong(0);
                    ComChannelHandler.deleteForPerson(this, contactId);
                    ret += getWritableDatabase().delete("persons", "_id = ?", new String[]{Long.toString(contactId)});
                    getWritableDatabase().delete("unit_contact_map", "contactId = ?", new String[]{Long.toString(contactId)});
                }
                query.close();
                break;
            case PERSON:
                // Channels and unit mappings are cleared first, then the person row; the result is
                // deleteById's count.
                ComChannelHandler.deleteForPerson(this, getIdFromURI());
                getWritableDatabase().delete("unit_contact_map", "contactId = ?", new String[]{Long.toString(getIdFromURI())});
                return deleteById("persons", "_id", DataContract.URI.PERSONS);
        }
        // Other URIs delete nothing and return 0.
        return ret;
    }

}
