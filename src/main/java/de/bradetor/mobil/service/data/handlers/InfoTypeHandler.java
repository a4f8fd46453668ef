/*
 * Passes queries and deletes straight to the infoTypes table with the caller's selection, ignoring
 * the URI kind, and stores inserts through replace matched on serverId so an info type sent again
 * with the same serverId is matched instead of added as a second row.
 */
package de.bradetor.mobil.service.data.handlers;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;

import de.bradetor.mobil.service.data.DataContract;

public class InfoTypeHandler extends URIHandler {

    public InfoTypeHandler() {
        super();
    }

    @Override
    public Cursor query(String[] projection, String predicate, String[] selectionArgs, String sortOrder, CancellationSignal cancellationSignal) {
        return getReadableDatabase().query("infoTypes", projection, predicate, selectionArgs, null, null, sortOrder);
    }

    @Override
    public int delete(String predicate, String[] selctionArgs) {
        return getWritableDatabase().delete("infoTypes", predicate, selctionArgs);
    }

    @Override
    public Uri insert(ContentValues values) {
        long id = replace("infoTypes", "serverId", values, DataContract.URI.INFO_TYPES);
        // The returned URI carries the row id that replace gives back.
        return DataContract.URI.INFO_TYPE.toUri(id);
    }

}
