/*
 * Copies a checklist in the background: it inserts a new checklist row under the given job with
 * the supplied title and vorlagenId, then copies every question, every answer of each question
 * and, for dropdown answers, their dropdown values under the newly inserted parent ids. Each new
 * id is read from the last path segment of its insert URI and used as the parent for the next
 * level. The inserts run between beginTransaction and endTransaction on the writable database from
 * DatabaseProvider. onPostExecute passes the new checklist id to the callback on the main thread.
 */
package de.bradetor.mobil.service.ui.checklists;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.DatabaseProvider;
import de.bradetor.mobil.service.data.wrapper.AnswerDropdownWrapper;
import de.bradetor.mobil.service.data.wrapper.AnswerWrapper;
import de.bradetor.mobil.service.data.wrapper.QuestionWrapper;

import java.lang.ref.WeakReference;

class ChecklistCopyTask extends AsyncTask<Void, Void, Void> {

    public interface ChecklistCopyCallback {
        void onChecklistCopied(long newChecklistId);
    }

    /**
     * Held weakly so a pending task does not keep the context alive.
     */
    private WeakReference<Context> ctx;
    private long checklistId;
    private String checklistVorlagenId;
    private String checklistTitle;
    private long jobId;
    private final ChecklistCopyCallback callback;
    /**
     * Written in doInBackground and read in onPostExecute, which AsyncTask runs after the
     * background work finishes.
     */
    private long newChecklistId;

    ChecklistCopyTask(Context ctx, long checklistId, String checklistVorlagenId, String checklistTitle, long jobId, ChecklistCopyCallback callback) {
        this.ctx = new WeakReference<>(ctx);
        this.checklistId = checklistId;
        this.checklistVorlagenId = checklistVorlagenId;
        this.checklistTitle = checklistTitle;
        this.jobId = jobId;
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... arg0) {
        Context context = ctx.get();

        ContentValues checklistCV = new ContentValues();
        checklistCV.put("title", checklistTitle);
        checklistCV.put("jobId", jobId);
        checklistCV.put("vorlagenId", checklistVorlagenId);
        // The copy starts again at the first question.
        checklistCV.put("currentQuestionPos", 0);

        SQLiteDatabase db = DatabaseProvider.getInstance(context).getWritableDatabase();
        try {
            db.beginTransaction();

            Uri insertedUri = context.getContentResolver().insert(DataContract.URI.CHECKLIST_BY_JOB_ID.toUri(jobId), checklistCV);
            // Example: an insert URI ending in "/42" gives id 42; a non-numeric last segment
            // throws NumberFormatException.
            this.newChecklistId = Long.parseLong(insertedUri.getLastPathSegment());

            Cursor questionsCursor = QuestionWrapper.prepareQuery(context, checklistId)
                    .toCursor();

            // Created once; the wrapper reads the cursor's current row, so it follows each
            // moveToNext.
            QuestionWrapper questionWrapper = new QuestionWrapper(questionsCursor);
            while (questionsCursor.moveToNext()) {
                ContentValues questionCV = new ContentValues();
                questionCV.put("text", questionWrapper.getText());
                insertedUri = context.getContentResolver().insert(DataContract.URI.QUESTIONS.toUri(newChecklistId), questionCV);
                long newQuestionId = Long.parseLong(insertedUri.getLastPathSegment());

                Cursor answersCursor = AnswerWrapper.prepareQuery(context, questionWrapper.getId())
                        .toCursor();

                AnswerWrapper answerWrapper = new AnswerWrapper(answersCursor);
                while (answersCursor.moveToNext()) {
                    ContentValues answerCV = new ContentValues();
                    answerCV.put("title", answerWrapper.getTitle());
                    // The type is stored through its id form from toId().
                    answerCV.put("type", answerWrapper.getType().toId());
                    insertedUri = context.getContentResolver().insert(DataContract.URI.ANSWERS.toUri(newQuestionId), answerCV);
                    long newAnswerId = Long.parseLong(insertedUri.getLastPathSegment());

                    // Only dropdown answers have values; they are read by the old answer id and
                    // written under the new one.
                    if (answerWrapper.getType() == DataContract.Answer.Type.DROPDOWN) {
                        Cursor dropDownCursor = AnswerDropdownWrapper.prepareQuery(context, answerWrapper.getId()).toCursor();
                        AnswerDropdownWrapper answerDropdownWrapper = new AnswerDropdownWrapper(dropDownCursor);
                        while (dropDownCursor.moveToNext()) {
                            ContentValues dropDownCV = new ContentValues();
                            dropDownCV.put("text", answerDropdownWrapper.getText());
                            context.getContentResolver().insert(DataContract.URI.ANSWER_DROPDOWN_VALUES.toUri(newAnswerId), dropDownCV);
                        }
                        dropDownCursor.close();
                    }

                }

                answersCursor.close();
            }
            questionsCursor.close();

            // Marks the transaction successful only after every level was copied; an exception
            // skips this line, and endTransaction then rolls back.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // The context reference is released before the callback runs.
        ctx.clear();
        if(callback != null) {
            callback.onChecklistCopied(newChecklistId);
        }
    }
}
