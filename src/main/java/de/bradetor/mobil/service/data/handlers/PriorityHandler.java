/*
 * Keeps priorities in a single table with no URI dispatch. Queries and deletes pass the caller's
 * arguments straight to the priorities table, and inserts replace rows keyed on serverId.
 */
package de.bradetor.mobil.service.data.handlers;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;

import de.bradetor.mobil.service.data.DataContract;

public class PriorityHandler extends URIHandler {

    @Override
    public Cursor query(String[] projection, String selection, String[] selectionArgs, String sortOrder, CancellationSignal cancellationSignal) {
        // The cancellation signal is not passed to the query.
        return getReadableDatabase().query("priorities", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(ContentValues values) {
        long id = replace("priorities", "serverId", values, DataContract.URI.PRIORITIES);
        // The returned URI carries the local id produced by replace.
        return DataContract.URI.PRIORITY.toUri(id);
    }

    @Override
    public int delete(String selection, String[] selectionArgs) {
        return getWritableDatabase().delete("priorities", selection, selectionArgs);
    }
}
