/*
 * Reads one contract row, with its title, description and three millisecond timestamps, and
 * converts the timestamps to Date. prepareQuery selects, by contract id, exactly the columns that
 * updateIndices looks up.
 */
package de.bradetor.mobil.service.data.wrapper;

import android.content.Context;
import android.database.Cursor;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.QueryBuilder;

import java.util.Date;

public class ContractWrapper extends Wrapper {
    private int TITLE;
    private int DESCP;
    private int SIGN_TS;
    private int BEGIN_TS;
    private int END_TS;


    public ContractWrapper(Cursor cursor) {
        super(cursor);
    }

    @Override
    protected void updateIndices() {
        TITLE = cursor.getColumnIndex("title");
        DESCP = cursor.getColumnIndex("descp");
        SIGN_TS = cursor.getColumnIndex("sign_ts");
        BEGIN_TS = cursor.getColumnIndex("begin_ts");
        END_TS = cursor.getColumnIndex("end_ts");
    }


    public String getTitle() {
        return getString(TITLE, "");
    }

    public String getDescp() {
        return getString(DESCP, "");
    }

    /**
     * 0 is the default passed, so a fallback becomes a Date at the epoch rather than null; the
     * begin and end dates work the same way.
     */
    public Date getSignDate() {
        return new Date(getLong(SIGN_TS, 0));
    }

    public Date getBeginDate() {
        return new Date(getLong(BEGIN_TS, 0));
    }

    public Date getEndDate() {
        return new Date(getLong(END_TS, 0));
    }


    /**
     * The contract id is encoded into the URI, and each selected column matches a name that
     * updateIndices looks up.
     */
    public static QueryBuilder prepareQuery(Context ctx, long contractId) {
        return new QueryBuilder(ctx)
                .select(
                        "_id",
                        "title",
                        "descp",
                        "sign_ts",
                        "begin_ts",
                        "end_ts")
                .from(DataContract.URI.CONTRACT.toUri(contractId));
    }
}
