/*
 * Serves communication channels stored in comchannels, either alone or through the
 * person_comchannel and partner_comchannel link tables, choosing tables and filters from the URI
 * kind held in the inherited uri field. Queries on the link URIs join a link table to comchannels
 * and restrict the rows to the owner id parsed from the URI. Inserts write the channel first and
 * then a link row pointing at its new _id. The static delete helpers read the link table, delete
 * each referenced channel and only then the link rows, because the link rows are what identify the
 * channels.
 */
package de.bradetor.mobil.service.data.handlers;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.util.Settings;

public class ComChannelHandler extends URIHandler {

    /**
     * Consulted on every query to decide whether channels with category 0 are left out.
     */
    final Settings settings = new Settings();

    @Override
    public Cursor query(String[] projection, String selection, String[] selectionArgs, String sortOrder, CancellationSignal cancellationSignal) {
        // Read once per call so whichever branch runs uses the same setting.
        boolean privateKontaktDatenAnzeigen = settings.isPrivateKontaktDatenAnzeigen();
        switch (uri) {
            case PARTNER_COM_CHAN:
                queryHelper.setTables("partner_comchannel JOIN comchannels ON comchannels._id = partner_comchannel.comchannelid");
                queryHelper.appendWhere("partnerId = " + getIdFromURI());
                if (!privateKontaktDatenAnzeigen) {
                    // Appended after the owner clause, so it begins with AND; with the setting
                    // off, rows whose category is 0 are filtered out.
                    queryHelper.appendWhere(" AND (category != 0)");
                }
                return queryHelper.query(getReadableDatabase(), projection, selection, selectionArgs, null, null, sortOrder, null, cancellationSignal);
            case PERSON_COM_CHAN:
                queryHelper.setTables("person_comchannel JOIN comchannels ON comchannels._id = person_comchannel.comchannelid");
                queryHelper.appendWhere("personId = " + getIdFromURI());
                if (!privateKontaktDatenAnzeigen) {
                    queryHelper.appendWhere(" AND (category != 0)");
                }
                return queryHelper.query(getReadableDatabase(), projection, selection, selectionArgs, null, null, sortOrder, null, cancellationSignal);
            case COM_CHAN:
                // The where clause is built before the table is set; the order does not matter to
                // the query builder.
                queryHelper.appendWhere("_id = " + getIdFromURI());
                queryHelper.setTables("comchannels");
                if (!privateKontaktDatenAnzeigen) {
                    queryHelper.appendWhere(" AND (category != 0)");
                }
                // Limit "1" returns at most one row for a single channel; the caller's sortOrder
                // is not used here.
                return queryHelper.query(getReadableDatabase(), projection, selection, selectionArgs, null, null, null, "1", cancellationSignal);
            default:
                return super.query(projection, selection, selectionArgs, sortOrder, cancellationSignal);
        }
    }

    @Override
    public int update(String predicate, String[] selectionArgs, ContentValues values) {
        // predicate and selectionArgs are not used; the row is chosen by the _id from the URI.
        return updateById("comchannels", "_id", values, null);
    }

    @Override
    public Uri insert(ContentValues values) {
        // Add channel and create a relation to it
        long id = getWritableDatabase().insert("comchannels", null, values);
        ContentValues cv = new ContentValues();
        // For COM_CHAN or any other URI kind only the channel row is written and no link is
        // created.
        switch (uri) {
            case PERSON_COM_CHAN:
                cv.put("personId", getIdFromURI());
                cv.put("comchannelid", id);
                getWritableDatabase().insert("person_comchannel", null, cv);
                break;
            case PARTNER_COM_CHAN:
                cv.put("partnerId", getIdFromURI());
                cv.put("comchannelid", id);
                getWritableDatabase().insert("partner_comchannel", null, cv);
                break;
        }

        // The returned URI names the new channel row, not the link row.
        return DataContract.URI.COM_CHAN.toUri(id);
    }

    /**
     * Static and given a handler so it can run from another handler's delete. Example: person 7
     * linked to channels 3 and 5 deletes comchannels rows 3 and 5, then both person_comchannel
     * rows with personId 7.
     */
    public static void deleteForPerson(URIHandler hnd, long personId) {
        Cursor ch = hnd.getReadableDatabase().query("person_comchannel", new String[]{"comchannelid"}, "personId = " + personId, null, null, null, null);
        while (ch.moveToNext()) {
            hnd.getWritableDatabase().delete("comchannels", "_id = " + ch.getLong(0), null);
        }
        // The cursor is closed before the link rows it was reading are deleted.
        ch.close();
        hnd.getWritableDatabase().delete("person_comchannel", "personId = " + personId, null);
    }

    /**
     * Same steps as deleteForPerson, over partner_comchannel and partnerId.
     */
    public static void deleteForPartner(URIHandler hnd, long partnerId) {
        Cursor ch = hnd.getReadableDatabase().query("partner_comchannel", new String[]{"comchannelid"}, "partnerId = " + partnerId, null, null, null, null);
        while (ch.moveToNext()) {
            hnd.getWritableDatabase().delete("comchannels", "_id = " + ch.getLong(0), null);
        }
        ch.close();
        hnd.getWritableDatabase().delete("partner_comchannel", "partnerId = " + partnerId, null);
    }
}
