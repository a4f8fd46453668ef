/*
 * Keeps per-unit info rows in the infos table; inserts are matched on the pair of unitId and
 * typeServerId, so resending an info for the same unit and type updates it instead of adding a
 * row. Unit-scoped queries and deletes use the id from the URI, ALLINFOS passes the caller's
 * selection through, and changes are notified on INFO with the unit id.
 */
package de.bradetor.mobil.service.data.handlers;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;

import de.bradetor.mobil.service.data.DataContract;

public class InfoHandler extends URIHandler {

    public InfoHandler() {
        super();
    }

    @Override
    public Cursor query(String[] projection, String predicate, String[] selectionArgs, String sortOrder, CancellationSignal cancellationSignal) {
        switch (uri) {
            case INFO:
                // Registered on INFO with the unit id, matching the notify calls in delete and
                // insert.
                return withNotifyURI(getReadableDatabase().query("infos", projection, "unitId = " + getIdFromURI(), null, null, null, sortOrder), DataContract.URI.INFO, getIdFromURI());
            case INFO_ENTRY:
                return queryById("infos", "_id", projection, cancellationSignal);
            case ALLINFOS:
                // Unlike the INFO branch, this uses the caller's selection and covers all units.
                return getReadableDatabase().query("infos", projection, predicate, selectionArgs, null, null, sortOrder);
            default:
                return super.query(projection, predicate, selectionArgs, sortOrder, cancellationSignal);
        }
    }

    @Override
    public int delete(String predicate, String[] selctionArgs) {
        // Removes every info of the unit; the caller's predicate is not used.
        int res = getWritableDatabase().delete("infos", "unitId = " + getIdFromURI(), null);
        if (res > 0) {
            notify(DataContract.URI.INFO, getIdFromURI());
        }
        return res;
    }

    @Override
    public Uri insert(ContentValues values) {
        // Placed in values first because the match arguments below read unitId back from values.
        values.put("unitId", getIdFromURI());
        // Update or insert
        long id = replace("infos", "unitId= ? AND typeServerId = ?",
                new String[]{Long.toString(values.getAsLong("unitId")), values.getAsString("typeServerId")}, values, null, null);
        notify(DataContract.URI.INFO, getIdFromURI());
        return DataContract.URI.INFO_ENTRY.toUri(id);
    }

    @Override
    public int update(String predicate, String[] selectionArgs, ContentValues values) {
        switch (uri) {
            case INFO_ENTRY:
                // A single info by _id, with INFO passed as the notify URI.
                return updateById("infos", "_id", values, DataContract.URI.INFO);
            default:
                return super.update(predicate, selectionArgs, values);
        }
    }
}
