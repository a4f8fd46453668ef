/*
 * Reads, adds and clears the history rows of one unit, whose id comes from the URI, and notifies
 * observers of the HISTORY URI after changes.
 */
package de.bradetor.mobil.service.data.handlers;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;

import de.bradetor.mobil.service.data.DataContract;

public class HistoryHandler extends URIHandler {

    public HistoryHandler() {
        super();
    }

    @Override
    public Cursor query(String[] projection, String predicate, String[] selectionArgs, String sortOrder, CancellationSignal cancellationSignal) {
        // Any "dmsEntryCount" in projection is replaced in place by a subquery counting dms rows
        // whose historyEntryId points at this history row, the link DMSHandler writes for history
        // attachments.
        for (int i = 0; i < projection.length; i++) {
            if ("dmsEntryCount".equals(projection[i])) {
                projection[i] = "(SELECT COUNT(*) FROM dms WHERE dms.historyEntryId = history._id) as dmsEntryCount";
            }
        }
        // Newest first; the caller's predicate, arguments and sortOrder are not used.
        return withNotifyURI(getReadableDatabase().query("history", projection, "unitId = " + getIdFromURI(), null, null, null, "timestamp DESC"), DataContract.URI.HISTORY);
    }

    @Override
    public int delete(String predicate, String[] selctionArgs) {
        int res = getWritableDatabase().delete("history", "unitId = " + getIdFromURI(), null);
        // Observers are notified only when at least one row was removed.
        if (res > 0) {
            notify(DataContract.URI.HISTORY, getIdFromURI());
        }
        return res;
    }

    @Override
    public Uri insert(ContentValues values) {
        values.put("unitId", getIdFromURI());
        getWritableDatabase().insert("history", null, values);
        // Notifies HISTORY without the unit id, unlike delete, which passes it.
        notify(DataContract.URI.HISTORY);
        // The returned URI names the unit's history list, not the new row.
        return DataContract.URI.HISTORY.toUri(getIdFromURI());
    }
}
