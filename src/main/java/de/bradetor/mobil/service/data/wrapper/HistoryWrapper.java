/*
 * Reads a unit's history entries through a cursor-backed wrapper: updateIndices maps the text,
 * note, technican, timestamp and dmsEntryCount columns, and the getters read them from the current
 * row. prepareQuery selects exactly those columns plus _id from the unit's history URI.
 */
package de.bradetor.mobil.service.data.wrapper;

import android.content.Context;
import android.database.Cursor;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.QueryBuilder;

import java.util.Date;

public class HistoryWrapper extends Wrapper {

    private int TEXT, NOTE, TECHNICAN, TIMESTAMP, DMS_ENTRY_COUNT;

    public HistoryWrapper(Cursor cursor) {
        super(cursor);
    }

    @Override
    protected void updateIndices() {
        TEXT = cursor.getColumnIndex("text");
        NOTE = cursor.getColumnIndex("note");
        TECHNICAN = cursor.getColumnIndex("technican");
        TIMESTAMP = cursor.getColumnIndex("timestamp");
        DMS_ENTRY_COUNT = cursor.getColumnIndex("dmsEntryCount");
    }

    public String getText() {
        return getString(TEXT, "");
    }

    public String getNote() {
        return getString(NOTE, "");
    }

    public String getTechnicanName() {
        return getString(TECHNICAN, "");
    }

    public Date getDate() {
        // The timestamp is read as epoch milliseconds, with the current time as the fallback
        // value.
        return new Date(getLong(TIMESTAMP, System.currentTimeMillis()));
    }

    /**
     * 0 is the fallback count.
     */
    public int getDMSEntryCount() { return getInt(DMS_ENTRY_COUNT, 0); }

    public static QueryBuilder prepareQuery(Context ctx, long unitId) {
        return new QueryBuilder(ctx)
                .select("_id", "text", "note", "technican", "timestamp", "dmsEntryCount")
                .from(DataContract.URI.HISTORY.toUri(unitId));
    }
}
