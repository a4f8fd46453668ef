/*
 * Serves the texts table for plain listing, for lookup by id and for a word search. The search
 * text from the URI is split on spaces into LIKE terms joined with AND. Inserts upsert by textId,
 * and deletes apply the caller's selection to the whole table, whatever the URI.
 */
package de.bradetor.mobil.service.data.handlers;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;

import de.bradetor.mobil.service.data.DataContract;

public class TextHandler extends URIHandler {

    @Override
    public Cursor query(String[] projection, String selection, String[] selectionArgs, String sortOrder, CancellationSignal cancellationSignal) {
        switch (uri) {
            case TEXTS:
                return withNotifyURI(
                        getReadableDatabase().query(
                                "texts", projection, selection, selectionArgs, null, null, sortOrder),
                        DataContract.URI.TEXTS
                );
            case TEXTS_SEARCH:
                // escape quotes so the search text stays inside the SQL string literal
                String textFilter = getSearchTextFromURI().replace("'", "''");
                // Each space becomes an AND boundary, so "foo bar" turns into text LIKE '%foo%'
                // AND text LIKE '%bar%'. Two spaces in a row yield a '%%' term that matches any
                // text.
                textFilter = textFilter.replace(" ", "%' AND text LIKE '%");
                selection = extendSelection(selection, "text LIKE '%" + textFilter + "%'");

                return withNotifyURI(
                        getReadableDatabase().query(
                                "texts", projection, selection, selectionArgs, null, null, sortOrder),
                        DataContract.URI.TEXTS
                );
            case TEXT:
                return queryById("texts", "_id", projection, cancellationSignal);
        }
        // Any other URI yields null.
        return null;
    }

    @Override
    public Uri insert(ContentValues values) {
        // The URI is not checked, and rows are upserted on textId.
        long result = replace("texts", "textId", values, DataContract.URI.TEXTS);
        return DataContract.URI.TEXT.toUri(result);
    }

    @Override
    public int delete(String selection, String[] selectionArgs) {
        // Notifications are sent only when at least one row was deleted.
        int count = getWritableDatabase().delete("texts", selection, selectionArgs);
        if (count > 0) {
            notify(DataContract.URI.TEXTS);
        }
        return count;
    }
}
