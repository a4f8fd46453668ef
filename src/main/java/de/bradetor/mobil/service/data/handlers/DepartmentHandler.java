/*
 * Passes queries and deletes straight to the departments table with the caller's selection,
 * ignoring the URI kind, and stores inserts through replace matched on serverId so a department
 * sent again with the same serverId is matched instead of added as a second row.
 */
package de.bradetor.mobil.service.data.handlers;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;

import de.bradetor.mobil.service.data.DataContract;

public class DepartmentHandler extends URIHandler {

    public DepartmentHandler() {
        super();
    }

    @Override
    public Cursor query(String[] projection, String predicate, String[] selectionArgs, String sortOrder, CancellationSignal cancellationSignal) {
        return getReadableDatabase().query("departments", projection, predicate, selectionArgs, null, null, sortOrder);
    }

    @Override
    public int delete(String predicate, String[] selctionArgs) {
        return getWritableDatabase().delete("departments", predicate, selctionArgs);
    }

    @Override
    public Uri insert(ContentValues values) {
        long id = replace("departments", "serverId", values, DataContract.URI.DEPARTMENTS);
        // The returned URI carries the row id that replace gives back.
        return DataContract.URI.DEPARTMENT.toUri(id);
    }

}
