/*
 * Serves the product catalog from a separate SQLite file that is attached to the handler's
 * database under the alias "external". The file name is derived from a catalog id kept in shared
 * preferences. An update on CATALOG_NEW_DATABASE switches that id, reattaches the database and
 * checks the result. Every query first ensures the attachment, then rewrites the requested columns
 * to qualified names. Depending on the uri, it looks up an item by id, looks up by catalogId,
 * searches by text in either full-text or LIKE mode, or scans an EAN code with a full-text
 * fallback.
 */
package de.bradetor.mobil.service.data.handlers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.os.CancellationSignal;
import android.text.TextUtils;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.Database;

import java.io.File;

public class CatalogHandler extends URIHandler {

    /**
     * This preference key holds the current catalog id, and getDBFilename builds the file name
     * from it.
     */
    private static final String CATALOG_ID = "CatalogHandler.CATALOG_ID";


    @Override
    public synchronized int update(String selection, String[] selectionArgs, ContentValues values) {
        if (uri == DataContract.URI.CATALOG_NEW_DATABASE) {
            SQLiteDatabase db = getReadableDatabase();
            try {
                // The old catalog must be detached before a different file can be attached under
                // the same alias; if detaching fails, nothing is changed.
                detachExternalCatalog(db);
            } catch (SQLException e) {
                return 0;
            }

            // The file is resolved while the old id is still stored, so it points at the old
            // catalog file.
            File catalog = new File(getDBFilename());
            String oldCatalogId = getContext().getSharedPreferences("pds_settings", Context.MODE_PRIVATE).getString(CATALOG_ID, "");
            // The new id comes from the URI and is written before ensureExternalCatalog, which
            // reads it back through getDBFilename.
            getContext().getSharedPreferences("pds_settings", Context.MODE_PRIVATE).edit().putString(CATALOG_ID, getSearchTextFromURI()).commit();
            if (ensureExternalCatalog(db)) {
                // The old file is deleted only after the new catalog has passed the table check.
                catalog.delete();
                return 1;
            } else {
                // On failure the previous id is restored, so later lookups resolve the old file
                // name again.
                getContext().getSharedPreferences("pds_settings", Context.MODE_PRIVATE).edit().putString(CATALOG_ID, oldCatalogId).commit();
                return 0;
            }
        }
        return super.update(selection, selectionArgs, values);
    }

    @Override
    public Cursor query(String[] projection, String selection, String[] selectionArgs, String sortOrder, CancellationSignal cancellationSignal) {
        SQLiteDatabase db = getReadableDatabase();

        // Without a usable catalog, the caller gets a cursor with the requested columns and no
        // rows.
        if (!ensureExternalCatalog(db))
            return getNoCatalogAvailableCursor(projection);

        // The caller's projection array is changed in place. _id is qualified to the catalog
        // table, and measureId and measureShortTitle are taken from the joined measures table.
        for (int i = 0; i < projection.length; i++) {
            if ("_id".equals(projection[i]))
                projection[i] = "external.catalog._id";
            else if ("measureId".equals(projection[i]))
                projection[i] = "measures._id AS measureId";
            else if ("measureShortTitle".equals(projection[i]))
                projection[i] = "measures.shortTitle AS measureShortTitle";
        }

        switch (uri) {
            case CATALOG_ITEM:
                return queryById("external.catalog LEFT JOIN measures ON measures.measureId = external.catalog.measureId", "external.catalog._id", projection, cancellationSignal);
            case CATALOG_BY_SID:
                for (int i = 0; i < projection.length; i++) {
                    if ("_id".equals(projection[i]))
                        projection[i] = "external.catalog._id";
                    else if ("measureId".equals(projection[i]))
                        projection[i] = "measures._id AS measureId";
                }
                return queryById("external.catalog LEFT JOIN measures ON measures.measureId = external.catalog.measureId", "external.catalog.catalogId", projection, cancellationSignal);
            case CATALOG_SEARCH:
                // The preference defaults to true, which selects the LIKE search. Only an explicit
                // false uses the full-text index.
                if (!getContext().getSharedPreferences("pds_settings", Context.MODE_PRIVATE).getBoolean("App.isSearchModeStandard", true)) {
                    // Cleaning the string:
                    String searchString = getSearchTextFromURI();
                    // Each word becomes a prefix term, so "pump valve" becomes "pump* valve*".
                    // Single quotes are doubled for the SQL literal and double quotes are removed.
                    searchString = searchString.replace(" ", "* ");
                    searchString = searchString + "*";
                    searchString = searchString.replace("'", "''");
                    searchString = searchString.replace("PERCENT_REPLACEMENT", "[%]");
                    searchString = searchString.replace("\"", "");

                    queryHelper.setTables("external.catalog_index JOIN external.catalog ON external.catalog._id = external.catalog_index._id  LEFT JOIN measures ON measures.measureId = external.catalog.measureId");
                    queryHelper.appendWhere("catalog_index MATCH '" + searchString + "'");

                    // Unqualified columns get the catalog table prefix, so "name" becomes
                    // "external.catalog.name". The offsets column and already qualified names are
                    // left unchanged.
                    for (int i = 0; i < projection.length; i++)
                        if (!"offsets(catalog_index)".equals(projection[i]) && !projection[i].startsWith("external.catalog") && !projection[i].startsWith("measures"))
                            projection[i] = "external.catalog." + projection[i];

                    // At most 50 rows are returned.
                    return queryHelper.query(db, projection, selection, selectionArgs, null, null, sortOrder, "50", cancellationSignal);
                } else {

                    // offsets() belongs to the full-text index, which this branch does not join,
                    // so that column is dropped and the null slot is removed.
                    for (int i = 0; i < projection.length; i++)
                        if ("offsets(catalog_index)".equals(projection[i]))
                            projection[i] = null;
                    projection = ArrayCleaner.INSTANCE.removeNullElements(projection);

                    String[] searchWords = getSearchTextFromURI().split(" ");
                    // split(" ") on a string of only spaces yields an empty array; the fallback
                    // single empty word then becomes LIKE '%%'.
                    if (searchWords.length == 0)
                        searchWords = new String[]{""};

                    queryHelper.setTables("external.catalog LEFT JOIN measures ON measures.measureId = external.catalog.measureId");
                    StringBuilder name = new StringBuilder();
                    StringBuilder descp = new StringBuilder();
                    // Every word must appear in the same column. For "red pump", the result is
                    // (descp LIKE '%red%' AND descp LIKE '%pump%') OR (name LIKE '%red%' AND name
                    // LIKE '%pump%'). The last word is appended after the loop so that no trailing
                    // AND is left.
                    for (int i = 0; i < searchWords.length-1; i++){
                        searchWords[i] = searchWords[i].replace("'", "''");
                        searchWords[i] = searchWords[i].replace("PERCENT_REPLACEMENT", "[%]");
                        name.append("name").append(" LIKE '%").append(searchWords[i]).append("%' AND ");
                        descp.append("descp").append(" LIKE '%").append(searchWords[i]).append("%' AND ");

                    }
                    name.append("name").append(" LIKE '%").append(searchWords[searchWords.length-1].replace("'", "''").replace("PERCENT_REPLACEMENT", "[%]")).append("%'");
                    descp.append("descp").append(" LIKE '%").append(searchWords[searchWords.length-1].replace("'", "''").replace("PERCENT_REPLACEMENT", "[%]")).append("%'");
                    // The caller's selection is replaced, and null is passed as selectionArgs
                    // because the built selection contains no placeholders.
                    selection = "(" + descp + ") OR (" + name + ")";

                    return queryHelper.query(db, projection, selection, null, null, null, sortOrder, "50", cancellationSignal);
                }
            case CATALOG_SCAN:
                queryHelper.setTables("external.eancodes");
                queryHelper.appendWhere("external.eancodes.eancode = '" + getSearchTextFromURI().replace("'", "''") + "'");
                // An exact EAN match returns the item's catalogId under the name _id, limited to
                // one row.
                Cursor eanCursor = queryHelper.query(getReadableDatabase(), new String[]{"external.eancodes.catalogId AS _id"}, selection, selectionArgs, null, null, sortOrder, "1");

                // no EAN match: fall back to a full text search on the catalog names
                if (eanCursor.getCount() == 0) {
                    eanCursor.close();
                    // A new builder is needed because the previous one still holds the eancode
                    // condition appended above.
                    queryHelper = new SQLiteQueryBuilder();
                    queryHelper.setTables("external.catalog_index JOIN external.catalog ON external.catalog._id = external.catalog_index._id");

                    String searchString = getSearchTextFromURI();
                    // Separators become spaces so that MATCH sees separate terms. Only the index's
                    // name column is searched, and at most one row is returned.
                    searchString = searchString.replace("-", " ");
                    searchString = searchString.replace(",", " ");
                    searchString = searchString.replace(".", " ");
                    searchString = searchString.replace("/", " ");
                    searchString = searchString.replace("\n", " ");
                    searchString = searchString.replace("'", "''");
                    searchString = searchString.replace("\"", "");
                    queryHelper.appendWhere("external.catalog_index.name MATCH '" + searchString + "'");
                    eanCursor = queryHelper.query(getReadableDatabase(), projection, selection, selectionArgs, null, null, sortOrder, "1", cancellationSignal);
                }
                return eanCursor;
        }
        // Uris that are not handled here return null.
        return null;
    }

    private MatrixCursor getNoCatalogAvailableCursor(String[] projection) {
        return new MatrixCursor(projection, 0);
    }

    private void detachExternalCatalog(SQLiteDatabase db) {
        boolean alreadyAttached = false;
        Cursor c = db.rawQuery("PRAGMA database_list", null);
        while (c.moveToNext() && !(alreadyAttached = "external".equals(c.getString(1)))) {
        }
        c.close();

        if (alreadyAttached) {
            // A failing DETACH throws SQLException, which update catches to return 0.
            db.execSQL("DETACH external");
        }
    }

    private boolean ensureExternalCatalog(SQLiteDatabase db) {
        boolean alreadyAttached = false;
        Cursor c = db.rawQuery("PRAGMA database_list", null);

        while (c.moveToNext())
            if (alreadyAttached = "external".equals(c.getString(1)))
                break;
        c.close();

        try {
            // Attaching happens only once. If the alias is already present, the existing
            // attachment is reused even when the preference now names another file.
            if (!alreadyAttached)
                db.execSQL("ATTACH '" + getDBFilename() + "' AS external");

            // a complete catalog database contains five catalog tables
            c = db.query("external.sqlite_master", new String[]{"count(*)"}, "type = 'table' AND name LIKE 'catalog%'", null, null, null, null);
            c.moveToFirst();
            // The catalog counts as usable only if exactly five tables whose names start with
            // "catalog" exist.
            return (c.getInt(0) == 5);
        } catch (SQLException e) {
            return false;
        } finally {
            if (c != null && !c.isClosed())
                c.close();
        }
    }

    private String getDBFilename() {
        // With catalog id "42", every ".db" in Database.Catalog.FILE is replaced by "_42.db". If
        // no file of that name exists, or no id is set, the base file name is used.
        String fn = getContext().getSharedPreferences("pds_settings", Context.MODE_PRIVATE).getString(CATALOG_ID, "");

        if (fn != null && !TextUtils.isEmpty(fn)) {
            fn = fn.replace(";", "");
            fn = Database.Catalog.FILE.replace(".db", "_" + fn + ".db");
            if (!new File(fn).exists())
                fn = null;
        }

        if (fn == null)
            fn = Database.Catalog.FILE;

        return fn;
    }
}
