/*
 * Loads one question of a checklist, chosen by its position in the checklist's question query,
 * together with that question's answers, and observes both URIs for changes. The position query
 * only yields the question id and is closed afterwards; the question is then queried again by id,
 * so AnswerData holds its own cursors. clearData closes those cursors, resetData rewinds them, and
 * isValid reports whether both are set and open.
 */
package de.bradetor.mobil.service.ui.checklists;

import android.content.Context;
import android.database.Cursor;
import android.os.CancellationSignal;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.wrapper.AnswerWrapper;
import de.bradetor.mobil.service.data.wrapper.QuestionWrapper;
import de.bradetor.mobil.service.ui.base.BaseProvider;

public class ChecklistAnswerProvider extends BaseProvider<ChecklistAnswerProvider.AnswerData> {

    private long checklistId;
    private int questionPos;

    public ChecklistAnswerProvider(Context context, long checklistId, int questionPos) {
        super(context);
        this.checklistId = checklistId;
        this.questionPos = questionPos;
    }

    @Override
    protected AnswerData loadData(CancellationSignal signal) {
        return loadOrClear(new AnswerData(), data -> {    // NOSONAR
            Cursor cursor = QuestionWrapper.prepareQuery(getContext(), checklistId)
                .toCursor(signal);

            try {
                // A position past the end leaves both cursors null, so isValid returns false for
                // this data.
                if (cursor.moveToPosition(questionPos)) {
                    QuestionWrapper question = new QuestionWrapper(cursor);
                    data.setQuestionCursor(QuestionWrapper.prepareSingleElementQuery(getContext(), question.getId())
                        .toCursor(signal));
                    data.answerCursor = AnswerWrapper.prepareQuery(getContext(), question.getId())
                        .toCursor(signal);

                    // URIs are observed only once a question was found, since they are keyed by
                    // its id.
                    observeURI(DataContract.URI.QUESTION.toUri(question.getId()));
                    observeURI(DataContract.URI.ANSWERS.toUri(question.getId()));
                }
            } finally {
                cursor.close();
            }
        });
    }

    @Override
    public void clearData(AnswerData data) {
        closeCursor(data.questionCursor);
        closeCursor(data.answerCursor);
    }

    @Override
    public void resetData(AnswerData data) {
        if (data.questionCursor != null) {
            // The question cursor returns to its first row because the question wrapper reads the
            // current row; the answer cursor goes before the first row so a moveToNext loop starts
            // at row 0.
            data.questionCursor.moveToFirst();
        }
        if (data.answerCursor != null) {
            data.answerCursor.moveToPosition(-1);
        }
    }

    @Override
    protected boolean isValid(AnswerData data) {
        return data.questionCursor != null && !data.questionCursor.isClosed()
            && data.answerCursor != null && !data.answerCursor.isClosed();
    }

    /**
     * question reads from questionCursor's current row, so both are set together in
     * setQuestionCursor.
     */
    public static class AnswerData {
        private Cursor questionCursor;
        public QuestionWrapper question;
        public Cursor answerCursor;

        protected void setQuestionCursor(Cursor questionCursor) {
            this.questionCursor = questionCursor;
            // A null or empty cursor leaves question null.
            if (questionCursor != null && questionCursor.moveToFirst()) {
                question = new QuestionWrapper(questionCursor);
            } else {
                question = null;
            }
        }
    }

}
