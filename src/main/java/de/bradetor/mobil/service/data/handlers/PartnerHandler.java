/*
 * Backs the partners table, addressed by local _id or server partnerId. Every insert marks the row
 * as not synced with contacts by setting inSyncWithContacts to 0, and updates do the same unless
 * they set the value explicitly. Replacing or deleting a partner also removes its communication
 * channels through ComChannelHandler. Unlisted URIs fall through to the base handler.
 */
package de.bradetor.mobil.service.data.handlers;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;

import de.bradetor.mobil.service.data.DataContract;

public class PartnerHandler extends URIHandler {

    @Override
    public Cursor query(String[] projection, String selection, String[] selectionArgs, String sortOrder, CancellationSignal cancellationSignal) {
        switch (uri) {
            case PARTNER:
                return queryById("partners", "_id", projection, cancellationSignal);
            case PARTNER_BY_SID:
                // The id taken from the URI is matched against partnerId instead of _id.
                return queryById("partners", "partnerId", projection, cancellationSignal);
            case PARTNERS:
                // Unlike the jobs list, this cursor gets no notify URI.
                return getReadableDatabase().query("partners", projection, selection, selectionArgs, null, null, sortOrder);
        }
        return super.query(projection, selection, selectionArgs, sortOrder, cancellationSignal);
    }

    @Override
    public Uri insert(ContentValues values) {
        values.put("inSyncWithContacts", 0);
        // Channels of the replaced row are dropped in the callback, keyed by its local row id.
        long id = replace("partners", "partnerId", values, DataContract.URI.PARTNERS, (newRowId, cursor, values1) -> ComChannelHandler.deleteForPartner(this, newRowId));
        return DataContract.URI.PARTNER.toUri(id);
    }

    @Override
    public int update(String selection, String[] selectionArgs, ContentValues values) {
        if (!values.containsKey("inSyncWithContacts"))
            values.put("inSyncWithContacts", 0);
        switch (uri) {
            case PARTNER:
                return updateById("partners", "_id", values, null);
            case PARTNERS:
                return getWritableDatabase().update("partners", values, selection, selectionArgs);
        }
        return super.update(selection, selectionArgs, values);
    }

    @Override
    public int delete(String selection, String[] selectionArgs) {
        // Channels are removed first, by the id in the URI, then the partner row itself.
        ComChannelHandler.deleteForPartner(this, getIdFromURI());
        return deleteById("partners", "_id", DataContract.URI.PARTNERS);
    }

}
