package de.bradetor.mobil.service.ui.checklists;

import android.content.Context;
import android.database.Cursor;
import android.os.CancellationSignal;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.wrapper.QuestionWrapper;
import de.bradetor.mobil.service.ui.base.BaseProvider;

/**
 * Loads the questions of one checklist, in order, for the question pages and the question list.
 * A change of a question of the checklist reloads.
 */
public class ChecklistQuestionProvider extends BaseProvider<ChecklistQuestionProvider.QuestionData> {

    private final long checklistId;

    public ChecklistQuestionProvider(Context context, long checklistId) {
        super(context);
        this.checklistId = checklistId;
    }

    @Override
    protected QuestionData loadData(CancellationSignal cancellationSignal) {
        return loadOrClear(new QuestionData(), data -> {
            data.setCursor(QuestionWrapper.prepareQuery(getContext(), checklistId).toCursor(cancellationSignal));
            observeURI(DataContract.URI.QUESTIONS.toUri(checklistId));
            observeURI(DataContract.URI.QUESTION.toUri());
        });
    }

    @Override
    public void clearData(QuestionData data) {
        if (data != null) {
            closeCursor(data.cursor);
        }
    }

    @Override
    public void resetData(QuestionData data) {
        if (data != null && data.cursor != null) {
            data.cursor.moveToPosition(-1);
        }
    }

    @Override
    protected boolean isValid(QuestionData data) {
        return data.cursor != null && !data.cursor.isClosed();
    }

    public static class QuestionData {
        /** The questions of the checklist; question reads the row the cursor stands on. */
        public Cursor cursor;
        public QuestionWrapper question;

        void setCursor(Cursor cursor) {
            this.cursor = cursor;
            this.question = new QuestionWrapper(cursor);
        }
    }
}
