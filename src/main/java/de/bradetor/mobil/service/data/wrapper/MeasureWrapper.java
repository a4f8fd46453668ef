/*
 * Wraps a measures cursor, looking up the title and server-id column positions once and returning
 * those values with empty-string fallbacks. Two static builders select exactly these columns,
 * either for the list or for one measure by id.
 */
package de.bradetor.mobil.service.data.wrapper;

import android.content.Context;
import android.database.Cursor;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.QueryBuilder;

public class MeasureWrapper extends Wrapper {

    private int SHORT_TITLE;
    private int LONG_TITLE;
    private int SERVER_ID;

    public MeasureWrapper(Cursor cursor) {
        super(cursor);
    }

    @Override
    protected void updateIndices() {
        SHORT_TITLE = cursor.getColumnIndex("shortTitle");
        LONG_TITLE = cursor.getColumnIndex("longTitle");
        // The server key comes from the measureId column.
        SERVER_ID = cursor.getColumnIndex("measureId");
    }

    public String getShortTitle() {
        return getString(SHORT_TITLE, "");
    }

    public String getLongTitle() {
        return getString(LONG_TITLE, "");
    }

    public String getServerId() {
        return getString(SERVER_ID, "");
    }

    public static QueryBuilder prepareQuery(Context context) {
        // Sorts by short title ignoring case, so "abc" and "ABC" sort together.
        return new QueryBuilder(context)
                .select("_id", "shortTitle", "longTitle", "measureId")
                .from(DataContract.URI.MEASURES.toUri())
                .orderBy("shortTitle COLLATE NOCASE");
    }

    public static QueryBuilder prepareQuery(Context context, long id) {
        return new QueryBuilder(context)
                .select("_id", "shortTitle", "longTitle", "measureId")
                .from(DataContract.URI.MEASURE.toUri(id));
    }
}
