/*
 * Reads a contract's service intervals through a cursor-backed wrapper: updateIndices resolves the
 * title, interval and nextService columns, and the getters read the current row. prepareQuery
 * selects those columns plus _id from the contract's interval URI.
 */
package de.bradetor.mobil.service.data.wrapper;

import android.content.Context;
import android.database.Cursor;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.QueryBuilder;

import java.util.Date;

public class IntervalWrapper extends Wrapper {

    private int TITLE, INTERVAL, NEXT_SERVICE;

    public IntervalWrapper(Cursor cursor) {
        super(cursor);
    }

    @Override
    public void updateIndices() {
        TITLE = cursor.getColumnIndex("title");
        INTERVAL = cursor.getColumnIndex("interval");
        NEXT_SERVICE = cursor.getColumnIndex("nextService");
    }

    public String getTitle() {
        return getString(TITLE, "");
    }

    public String getInterval() {
        return getString(INTERVAL, "");
    }

    public Date getNextService() {
        // nextService is read as epoch milliseconds with 0 as the fallback, which gives a Date at
        // the 1970 epoch.
        return new Date(getLong(NEXT_SERVICE, 0));
    }

    public static QueryBuilder prepareQuery(Context ctx, long contractId) {
        return new QueryBuilder(ctx)
                .select("_id", "title", "interval", "nextService")
                .from(DataContract.URI.CONTRACT_INTERVAL.toUri(contractId));
    }
}
