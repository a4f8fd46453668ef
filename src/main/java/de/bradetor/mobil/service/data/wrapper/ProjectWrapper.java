/*
 * Reads the project number and title from a cursor row and builds the queries for all projects of
 * a job or for one project by local id, using select "*".
 */
package de.bradetor.mobil.service.data.wrapper;

import android.content.Context;
import android.database.Cursor;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.QueryBuilder;

public class ProjectWrapper extends Wrapper {

    public ProjectWrapper(Cursor cursor) {
        super(cursor);
    }

    @Override
    protected void updateIndices() {
        // getColumnIndex returns -1 for a column the query did not return.
        NUMBER = cursor.getColumnIndex("number");
        TITLE = cursor.getColumnIndex("title");
    }

    private int NUMBER;
    private int TITLE;

    public String getNumber() { return getString(NUMBER, ""); }
    public String getTitle() { return getString(TITLE, ""); }

    public static QueryBuilder prepareQuery(Context ctx, long jobId) {
        return new QueryBuilder(ctx)
                .select("*")
                .from(DataContract.URI.PROJECTS.toUri(jobId));
    }

    public static QueryBuilder prepareSingleElementQuery(Context ctx, long _id) {
        return new QueryBuilder(ctx)
                .select("*")
                .from(DataContract.URI.PROJECT.toUri(_id));
    }
}
