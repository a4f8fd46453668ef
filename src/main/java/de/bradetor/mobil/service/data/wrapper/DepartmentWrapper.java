/*
 * Reads department rows through a cursor-backed wrapper: updateIndices resolves the serverId and
 * title column positions, the getters read those columns from the cursor's current row, and
 * prepareQuery builds the query whose cursor feeds this wrapper.
 */
package de.bradetor.mobil.service.data.wrapper;

import android.content.Context;
import android.database.Cursor;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.QueryBuilder;

public class DepartmentWrapper extends Wrapper {

    private int SERVER_ID, TITLE;

    public DepartmentWrapper(Cursor cursor) {super(cursor);}

    @Override
    protected void updateIndices() {
        // Android's getColumnIndex returns -1 when the query did not return the named column.
        SERVER_ID = cursor.getColumnIndex("serverId");
        TITLE = cursor.getColumnIndex("title");

    }

    public String getServerId(){
        return getString(SERVER_ID, "");
    }

    public String getTitle(){
        return getString(TITLE, "");
    }

    public static QueryBuilder prepareQuery(Context ctx) {
        return new QueryBuilder(ctx)
                .select("*")
                .from(DataContract.URI.DEPARTMENTS.toUri());
    }
}
