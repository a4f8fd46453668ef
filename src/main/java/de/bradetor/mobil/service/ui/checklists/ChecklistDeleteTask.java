/*
 * Deletes a checklist from the bottom up in the background: for each question it removes the
 * dropdown values of every dropdown answer and then the question's answers, and afterwards removes
 * all questions of the checklist and finally the checklist row, all through the content resolver.
 * Children go first because the ids used in the delete URIs are read from the question and answer
 * rows, which must still exist while the cursors walk them. The callback runs on the main thread
 * when the work is done.
 */
package de.bradetor.mobil.service.ui.checklists;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.wrapper.AnswerWrapper;
import de.bradetor.mobil.service.data.wrapper.QuestionWrapper;

import java.lang.ref.WeakReference;

class ChecklistDeleteTask extends AsyncTask<Void, Void, Void> {

    public interface ChecklistDeleteCallback {
        void onChecklistDeleted();
    }

    private final ChecklistDeleteCallback callback;
    private final WeakReference<Context> ctx;
    private final long checklistId;

    ChecklistDeleteTask(Context ctx, long checklistId, ChecklistDeleteCallback callback) {
        this.ctx = new WeakReference<>(ctx);
        this.checklistId = checklistId;
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        Context context = ctx.get();

        Cursor questionsCursor = QuestionWrapper.prepareQuery(context, checklistId)
                .toCursor();

        // The wrapper reads the cursor's current row, so it follows each moveToNext.
        QuestionWrapper questionWrapper = new QuestionWrapper(questionsCursor);
        while (questionsCursor.moveToNext()) {

            Cursor answersCursor = AnswerWrapper.prepareQuery(context, questionWrapper.getId())
                    .toCursor();

            AnswerWrapper answerWrapper = new AnswerWrapper(answersCursor);
            while (answersCursor.moveToNext()) {
                // Only dropdown answers have values; their delete URI is keyed by the answer id.
                if (answerWrapper.getType() == DataContract.Answer.Type.DROPDOWN) {
                    context.getContentResolver().delete(DataContract.URI.ANSWER_DROPDOWN_VALUES.toUri(answerWrapper.getId()), null, null);
                }
            }
            answersCursor.close();
            // The answers are deleted by question id only after their cursor was read to the end
            // and closed.
            context.getContentResolver().delete(DataContract.URI.ANSWERS.toUri(questionWrapper.getId()), null, null);
        }
        questionsCursor.close();

        // Questions are deleted only after the loop, since the loop reads their ids.
        context.getContentResolver().delete(DataContract.URI.QUESTIONS.toUri(checklistId), null, null);
        context.getContentResolver().delete(DataContract.URI.CHECKLIST.toUri(checklistId), null, null);

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if(callback != null) {
            callback.onChecklistDeleted();
        }
        // The reference is cleared after the callback has run.
        ctx.clear();
    }
}
