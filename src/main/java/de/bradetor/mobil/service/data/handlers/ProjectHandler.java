/*
 * Keeps projects that belong to the job whose id is in the URI. Listing, inserting and bulk
 * deleting are scoped to that job. Single rows are read and deleted by local _id through the
 * shared helpers.
 */
package de.bradetor.mobil.service.data.handlers;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;

import de.bradetor.mobil.service.data.DataContract;

public class ProjectHandler extends URIHandler {


    @Override
    public Cursor query(String[] projection, String selection, String[] selectionArgs, String sortOrder, CancellationSignal cancellationSignal) {
        switch (uri) {
            case PROJECTS:
                // The caller's selection and selectionArgs are ignored; only the job filter
                // applies.
                return getReadableDatabase().query("projects", projection, "jobId = " + getIdFromURI(), null, null, null, sortOrder);
            case PROJECT:
                return queryById("projects", "_id", projection, cancellationSignal);
            default:
                return super.query(projection, selection, selectionArgs, sortOrder, cancellationSignal);
        }
    }

    @Override
    public Uri insert(ContentValues values) {
        // The job id from the URI overwrites any jobId in values.
        values.put("jobId", getIdFromURI());
        // The match uses both number and jobId, so the same project number under different jobs
        // gives separate rows.
        long id = replace("projects", "number = ? AND jobId = ?", new String[]{values.getAsString("number"), String.valueOf(getIdFromURI())}, values, null,null);
        return DataContract.URI.PROJECT.toUri(id);
    }

    @Override
    public int delete(String selection, String[] selectionArgs) {
        switch(uri){
            case PROJECTS:
                // Bulk delete limited to the URI's job.
                selection = extendSelection(selection, "jobId = " + getIdFromURI());
                return getWritableDatabase().delete("projects", selection, selectionArgs);
            case PROJECT:
                return deleteById("projects", "_id", DataContract.URI.PROJECTS);
            default:
                return super.delete(selection, selectionArgs);
        }
    }
}
