/*
 * Fluent builder that collects a content query's URI, projection, selection, arguments and sort
 * order, then runs it as a CursorLoader or directly through the ContentResolver. Each setter
 * replaces its earlier value and returns this, so calls chain in any order. A URI must be set
 * before running, since it starts as null.
 */
package de.bradetor.mobil.service.data;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;

import androidx.loader.content.CursorLoader;

public class QueryBuilder implements Cloneable {

    private Context ctx;

    private Uri uri = null;

    private String[] select = null;
    private String whereClause = null;
    private String[] whereArgs = null;
    private String orderBy = null;


    public QueryBuilder(Context ctx) {
        this.ctx = ctx;
    }

    /**
     * Copies references only, so the projection and argument arrays are shared with the source
     * builder.
     */
    public QueryBuilder(QueryBuilder copy) {
        this.ctx = copy.ctx;
        this.uri = copy.uri;
        this.select = copy.select;
        this.whereClause = copy.whereClause;
        this.whereArgs = copy.whereArgs;
        this.orderBy = copy.orderBy;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        // Built through the copy constructor instead of super.clone, so the copy is equally
        // shallow.
        return new QueryBuilder(this);
    }

    public QueryBuilder select(String... columns) {
        select = columns;
        return this;
    }

    public QueryBuilder from(Uri uri) {
        this.uri = uri;
        return this;
    }

    public QueryBuilder from(DataContract.URI uri) {
        this.uri = uri.toUri();
        return this;
    }

    /**
     * Replaces both parts together; a call with no arguments stores an empty array, not null.
     */
    public QueryBuilder where(String whereClause, String... whereArgs) {
        this.whereClause = whereClause;
        this.whereArgs = whereArgs;
        return this;
    }

    public QueryBuilder orderBy(String column) {
        orderBy = column;
        return this;
    }

    public CursorLoader toCursorLoader() {
        return new CursorLoader(ctx, uri, select, whereClause, whereArgs, orderBy);
    }

    /**
     * Runs synchronously on the calling thread, unlike the loader form.
     */
    public Cursor toCursor() {
        return ctx.getContentResolver().query(uri, select, whereClause, whereArgs, orderBy);
    }

    public Cursor toCursor(CancellationSignal cancellationSignal) {
        return ctx.getContentResolver().query(uri, select, whereClause, whereArgs, orderBy, cancellationSignal);
    }
}
