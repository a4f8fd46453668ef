/*
 * Stores document records of jobs in the documents table, where each row's location column holds a
 * file path. Deletes remove the file at each path before deleting the rows, whether for a whole
 * job or a single document. Queries and deletes take the job or document id from the URI, and
 * writes notify the DOCUMENTS URI.
 */
package de.bradetor.mobil.service.data.handlers;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;

import de.bradetor.mobil.service.data.DataContract;

import java.io.File;

public class DocumentHandler extends URIHandler {

    public DocumentHandler() {
        super();
    }

    @Override
    public Cursor query(String[] projection, String predicate, String[] selectionArgs, String sortOrder, CancellationSignal cancellationSignal) {
        switch (uri) {
            case DOCUMENTS:
                queryHelper.setTables("documents");
                // The job restriction from the URI is combined by the query builder with any
                // predicate the caller passes.
                queryHelper.appendWhere("jobId=" + getIdFromURI());
                return withNotifyURI(queryHelper.query(getReadableDatabase(), projection, predicate, selectionArgs, null, null, sortOrder, null, cancellationSignal), DataContract.URI.DOCUMENTS);
            case DOCUMENT:
                return queryById("documents", "_id", projection, cancellationSignal);
            default:
                return super.query(projection, predicate, selectionArgs, sortOrder, cancellationSignal);
        }
    }

    @Override
    public int delete(String predicate, String[] selectionArgs) {
        switch (uri) {
            case DOCUMENTS:
                // queryById on the jobId column reads every document of the job whose id is in the
                // URI, so several rows can come back and are looped over.
                Cursor cur = queryById("documents", "jobId", new String[]{"location"}, null);
                File f;
                while (cur.moveToNext()) {
                    f = new File(cur.getString(0));
                    // Missing files are skipped; the result of File.delete is not checked, so the
                    // row is deleted even if the file stays.
                    if (f.exists()) {
                        f.delete();
                    }
                }
                cur.close();
                return deleteById("documents", "jobId", DataContract.URI.DOCUMENTS);
            case DOCUMENT:
                File d;
                cur = queryById("documents", "_id", new String[]{"location"}, null);
                if (cur.moveToFirst()) {
                    d = new File(cur.getString(0));
                    if (d.exists()) {
                        d.delete();
                    }
                }

                cur.close();
                return deleteById("documents", "_id", DataContract.URI.DOCUMENTS);
            default:
                return super.delete(predicate, selectionArgs);
        }
    }

    @Override
    public Uri insert(ContentValues values) {
        // The jobId stored here comes from the search-text part of the URI, not from getIdFromURI
        // as in query and delete.
        values.put("jobId", getSearchTextFromURI());
        long id = replace("documents", null, values, DataContract.URI.DOCUMENTS);
        return DataContract.URI.DOCUMENT.toUri(id);
    }

    @Override
    public int update(String predicate, String[] selectionArgs, ContentValues values) {
        // predicate and selectionArgs are not used; the row is chosen by the _id from the URI.
        return updateById("documents", "_id", values, DataContract.URI.DOCUMENTS);
    }
}
