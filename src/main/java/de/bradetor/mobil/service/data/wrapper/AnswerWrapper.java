/*
 * Exposes one answer row of a question and reads its single value column as a boolean, a dropdown
 * index, text, a number or a date, depending on which getter the caller uses. Static helpers build
 * the queries for all answers of a question or for one answer by id. isQuestionFullyAnswered runs
 * the first of these queries and walks the cursor with a wrapper that shares it, so each getter
 * reads the current row.
 */
package de.bradetor.mobil.service.data.wrapper;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.QueryBuilder;

import java.util.Date;

public class AnswerWrapper extends Wrapper {
    private int TITLE;
    private int VALUE;
    private int TYPE;
    private int QUESTIONID;


    public AnswerWrapper(Cursor cursor) {
        super(cursor);
    }

    @Override
    protected void updateIndices() {
        TITLE = cursor.getColumnIndex("title");
        VALUE = cursor.getColumnIndex("value");
        TYPE = cursor.getColumnIndex("type");
        QUESTIONID = cursor.getColumnIndex("questionId");

    }

    public long getQuestionId() {
        return getLong(QUESTIONID, -1);
    }

    public String getTitle() {
        return getString(TITLE, "");
    }

    public DataContract.Answer.Type getType() {
        return DataContract.Answer.Type.fromId(getInt(TYPE, 0));
    }

    /**
     * Whether an answer is set depends only on whether VALUE is null, not on its content, so an
     * empty string or 0 still counts as set.
     */
    public boolean isValueSet() {
        return !isNull(VALUE);
    }

    public boolean getValueAsBoolean() {
        return getInt(VALUE, 0) == 1;
    }

    public int getValueAsDropdownIndex() {
        return getInt(VALUE, 0);
    }

    public String getValueAsText() {
        return getString(VALUE, "");
    }

    /**
     * Returns the stored string unchanged if Double.parseDouble accepts it, otherwise "0.0":
     * "12.5" stays "12.5", while "" and "abc" both give "0.0".
     */
    public String getValueAsNumeric() {
        String val = getString(VALUE, "0.0");

        if (TextUtils.isEmpty(val))
            val = "0.0";

        try {
            Double.parseDouble(val);
        } catch (NumberFormatException e) {
            return "0.0";
        }

        return val;
    }

    public Date getValueAsDate() {
        // The current time is the default passed in, so an unset date reads as now rather than as
        // the epoch.
        return new Date(getLong(VALUE, System.currentTimeMillis()));
    }

    public static QueryBuilder prepareQuery(Context ctx, long questionId) {
        return new QueryBuilder(ctx)
                .select("*")
                .from(DataContract.URI.ANSWERS.toUri(questionId));
    }

    public static QueryBuilder prepareSingleElementQuery(Context ctx, long _id) {
        return new QueryBuilder(ctx)
                .select("*")
                .from(DataContract.URI.ANSWER.toUri(_id));
    }


    /**
     * Counts the question's answers whose value is null and returns true when there are none,
     * which includes a question with no answer rows at all.
     */
    public static boolean isQuestionFullyAnswered(Context ctx, long questionId) {
        Cursor cursor = AnswerWrapper.prepareQuery(ctx, questionId)
                .select("_id", "value")
                .toCursor();
        AnswerWrapper answer = new AnswerWrapper(cursor);

        int unansweredCount = 0;

        // The finally block closes the cursor even if reading a row throws.
        try {
            while (cursor.moveToNext()) {
                if (!answer.isValueSet())
                    unansweredCount++;
            }
        } finally {
            cursor.close();
        }

        return unansweredCount == 0;
    }
}
