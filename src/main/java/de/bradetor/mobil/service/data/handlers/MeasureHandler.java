/*
 * Maps the measures table to content URIs. Inserts replace by the server measureId and return the
 * MEASURE URI of the local row, and queries pick a single row or the list by uri. Updates and
 * deletes ignore uri and act on the whole table, filtered only by the caller's selection.
 */
package de.bradetor.mobil.service.data.handlers;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;

import de.bradetor.mobil.service.data.DataContract;

public class MeasureHandler extends URIHandler {

    @Override
    public Uri insert(ContentValues values) {
        long id = replace("measures", "measureId", values, DataContract.URI.MEASURES);
        return DataContract.URI.MEASURE.toUri(id);
    }

    @Override
    public Cursor query(String[] projection, String selection, String[] selectionArgs, String sortOrder, CancellationSignal cancellationSignal) {
        switch (uri) {
            case MEASURE:
                return queryById("measures", "_id", projection, cancellationSignal);
            case MEASURES:
                return withNotifyURI(getReadableDatabase().query("measures", projection, selection, selectionArgs, null, null, sortOrder), DataContract.URI.MEASURES);
        }
        // Any other URI gets null.
        return null;
    }

    @Override
    public int update(String selection, String[] selectionArgs, ContentValues values) {
        int ret = getWritableDatabase().update("measures", values, selection, selectionArgs);
        // Listeners are notified even when no row changed, unlike delete, which notifies only
        // after removing at least one row.
        notify(DataContract.URI.MEASURES);
        return ret;
    }

    @Override
    public int delete(String selection, String[] selectionArgs) {
        int ret = getWritableDatabase().delete("measures", selection, selectionArgs);
        if (ret > 0) {
            notify(DataContract.URI.MEASURES);
        }
        return ret;
    }

}
