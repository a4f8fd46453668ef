/*
 * Reads the selectable text values of one dropdown answer from a cursor, and builds the query that
 * lists them by answer id.
 */
package de.bradetor.mobil.service.data.wrapper;

import android.content.Context;
import android.database.Cursor;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.QueryBuilder;

public class AnswerDropdownWrapper extends Wrapper {

    private int TEXT;

    public AnswerDropdownWrapper(Cursor cursor) {
        super(cursor);
    }

    @Override
    protected void updateIndices() {
        // Cursor.getColumnIndex returns -1 when the query did not select "text", and getText then
        // passes on that index.
        TEXT = cursor.getColumnIndex("text");
    }


    public String getText() {
        return getString(TEXT, "");
    }

    /**
     * Selects only _id and text, so TEXT is the only index a wrapper on this cursor needs.
     */
    public static QueryBuilder prepareQuery(Context ctx, long answerId) {

        return
                new QueryBuilder(ctx)
                        .select("_id", "text")
                        .from(DataContract.URI.ANSWER_DROPDOWN_VALUES.toUri(answerId));
    }
}
