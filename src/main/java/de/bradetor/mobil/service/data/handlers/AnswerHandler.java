/*
 * Serves the answers and answer_dropdown_values tables for the content provider. Each operation
 * branches on the matched uri and scopes the work to the parent id carried in the URI: questionId
 * for answers and answerDomainId for dropdown values. Unmatched uris go to URIHandler. Updating a
 * single answer also looks up its question and that question's checklist, so observers of both can
 * be notified.
 */
package de.bradetor.mobil.service.data.handlers;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;

import de.bradetor.mobil.service.data.DataContract;

public class AnswerHandler extends URIHandler {

    @Override
    public Cursor query(String[] projection, String selection, String[] selectionArgs, String sortOrder, CancellationSignal cancellationSignal) {
        if (uri == DataContract.URI.ANSWERS) {
            queryHelper.setTables("answers");
            // Whatever the caller selects, the rows are limited to the question whose id is in the
            // URI.
            queryHelper.appendWhere("questionId=" + getIdFromURI());
            return queryHelper.query(getReadableDatabase(), projection, selection, selectionArgs, null, null, sortOrder, null, cancellationSignal);
        } else if (uri == DataContract.URI.ANSWER_DROPDOWN_VALUES) {
            queryHelper.setTables("answer_dropdown_values");
            queryHelper.appendWhere("answerDomainId=" + getIdFromURI());
            return queryHelper.query(getReadableDatabase(), projection, selection, selectionArgs, null, null, sortOrder, null, cancellationSignal);
        }

        return super.query(projection, selection, selectionArgs, sortOrder, cancellationSignal);
    }

    @Override
    public int delete(String selection, String[] selectionArgs) {
        if (uri == DataContract.URI.ANSWERS) {
            // The question condition is added to the caller's selection, so a delete never reaches
            // answers of other questions.
            selection = extendSelection(selection, "questionId = " + getIdFromURI());
            return getWritableDatabase().delete("answers", selection, selectionArgs);
        } else if (uri == DataContract.URI.ANSWER_DROPDOWN_VALUES) {
            selection = extendSelection(selection, "answerDomainId = " + getIdFromURI());
            return getWritableDatabase().delete("answer_dropdown_values", selection, selectionArgs);
        }
        return super.delete(selection, selectionArgs);
    }

    @Override
    public Uri insert(ContentValues cv) {
        if (uri == DataContract.URI.ANSWER) {
            // A single answer is written through replace keyed on _id, with QUESTIONS passed
            // along. The returned URI reuses the id from the incoming URI rather than a new row
            // id.
            replace("answers", "_id", cv, DataContract.URI.QUESTIONS);
            return DataContract.URI.ANSWER.toUri(getIdFromURI());
        } else if (uri == DataContract.URI.ANSWERS) {
            // The parent id from the URI overrides any questionId the caller put into cv.
            cv.put("questionId", getIdFromURI());
            // SQLiteDatabase.insert returns the new row id, or -1 on error, and that value becomes
            // the id of the returned URI.
            return DataContract.URI.ANSWER.toUri(getWritableDatabase().insert("answers", null, cv));
        } else if (uri == DataContract.URI.ANSWER_DROPDOWN_VALUES) {
            cv.put("answerDomainId", getIdFromURI());
            return DataContract.URI.ANSWER_DROPDOWN_VALUES.toUri(getWritableDatabase().insert("answer_dropdown_values", null, cv));
        }
        return super.insert(cv);
    }

    @Override
    public int update(String selection, String[] selectionArgs, ContentValues cv) {
        if (uri == DataContract.URI.ANSWER) {
            // Notifications are sent only when a row actually changed, and the lookups run after
            // the update has completed.
            int numRowsAffected = updateById("answers", "_id", cv, null);
            if (numRowsAffected > 0) {
                // getQuestionId returns -1 when the answer row is missing, and that -1 is then
                // passed to getChecklistId.
                long questionId = getQuestionId(getIdFromURI());
                long checklistId = getChecklistId(questionId);
                notify(DataContract.URI.QUESTION, questionId);
                notify(DataContract.URI.QUESTIONS, checklistId);
            }
            return numRowsAffected;
        }
        return super.update(selection, selectionArgs, cv);
    }

    private long getQuestionId(long answerId) {
        Cursor c = null;
        try {
            // The query is limited to one row, and the id is bound as an argument.
            c = getReadableDatabase().query("answers", new String[]{"questionId"}, "_id = ?", new String[]{Long.toString(answerId)}, null, null, null, "1");
            return (c.moveToFirst()) ? c.getLong(0) : -1;
        } finally {
            if (c != null)
                c.close();
        }
    }

    private long getChecklistId(long questionId) {
        Cursor c = null;
        try {
            // This works the same way as getQuestionId, but reads checklistId from questions; it
            // returns -1 if there is no row.
            c = getReadableDatabase().query("questions", new String[]{"checklistId"}, "_id = ?", new String[]{Long.toString(questionId)}, null, null, null, "1");
            return (c.moveToFirst()) ? c.getLong(0) : -1;
        } finally {
            if (c != null)
                c.close();
        }
    }
}
