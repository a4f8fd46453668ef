/*
 * Reads checklist questions and their answer totals from a cursor and builds the queries for all
 * questions of a checklist or for one question by id. Both queries select exactly _id plus the
 * three columns that updateIndices looks up.
 */
package de.bradetor.mobil.service.data.wrapper;

import android.content.Context;
import android.database.Cursor;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.QueryBuilder;

public class QuestionWrapper extends Wrapper {

    public QuestionWrapper(Cursor cursor) {
        super(cursor);
    }

    private int TEXT;
    private int COUNT;
    private int ANSWERED_COUNT;

    @Override
    protected void updateIndices() {
        TEXT           = cursor.getColumnIndex("text");
        COUNT          = cursor.getColumnIndex("count");
        ANSWERED_COUNT = cursor.getColumnIndex("answeredCount");
    }

    public String getText() { return getString(TEXT, ""); }
    /**
     * True when the answered count equals the total: 3 of 5 gives false and 5 of 5 gives true. A
     * question with 0 of 0 answers also counts as fully answered.
     */
    public boolean isFullyAnswered() { return getAnsweredAnswerCount() == getAnswerCount(); }
    public int getAnswerCount() { return getInt(COUNT, 0); }
    public int getAnsweredAnswerCount() { return getInt(ANSWERED_COUNT, 0); }

    public static QueryBuilder prepareQuery(Context ctx, long checklistId) {
        return new QueryBuilder(ctx)
                .select("_id",
                        "text",
                        "count",
                        "answeredCount")
                .from(DataContract.URI.QUESTIONS.toUri(checklistId));
    }

    public static QueryBuilder prepareSingleElementQuery(Context ctx, long _id) {
        return new QueryBuilder(ctx)
                .select("_id",
                        "text",
                        "count",
                        "answeredCount")
                .from(DataContract.URI.QUESTION.toUri(_id));
    }
}
