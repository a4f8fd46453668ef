/*
 * Keeps checklist questions tied to the checklist id in the URI. Queries first swap the
 * pseudo-columns count and answeredCount for correlated subqueries over answers, so each question
 * row carries its number of answers and how many of them have a value. Single questions are read,
 * updated and deleted by local _id.
 */
package de.bradetor.mobil.service.data.handlers;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;

import de.bradetor.mobil.service.data.DataContract;

public class QuestionHandler extends URIHandler {

    @Override
    public Cursor query(String[] projection, String selection, String[] selectionArgs, String sortOrder, CancellationSignal cancellationSignal) {

        // Rewrites the projection in place before dispatch, so the QUESTION and default paths see
        // the subqueries too; projection must not be null. For example, a question with 3 answers,
        // 1 of them with a value, gives count 3 and answeredCount 1.
        for (int i = 0; i < projection.length; i++) {
            if ("count".equals(projection[i])) {
                projection[i] = "(SELECT COUNT(*) FROM answers WHERE questions._id = questionId) as count";
            } else if ("answeredCount".equals(projection[i])) {
                projection[i] = "(SELECT COUNT(*) FROM answers WHERE questions._id = questionId AND value IS NOT NULL) as answeredCount";
            }
        }

        switch (uri) {
            case QUESTIONS:
                // The caller's selection is ignored; only the URI's checklist filter applies, and
                // the cursor watches the questions URI.
                return withNotifyURI(getReadableDatabase().query("questions", projection, "checklistId = " + getIdFromURI(), null, null, null, sortOrder), DataContract.URI.QUESTIONS);
            case QUESTION:
                return queryById("questions", "_id", projection, cancellationSignal);

            default:
                return super.query(projection, selection, selectionArgs, sortOrder, cancellationSignal);
        }
    }

    @Override
    public Uri insert(ContentValues values) {
        values.put("checklistId", getIdFromURI());
        // A plain insert, not a replace, so each call adds a new row. On failure insert returns
        // -1, which then ends up in the returned URI.
        long id = getWritableDatabase().insert("questions", null, values);
        return DataContract.URI.QUESTION.toUri(id);
    }

    @Override
    public int update(String selection, String[] selectionArgs, ContentValues values) {
        switch (uri){
            case QUESTION:
                return updateById("questions", "_id", values, DataContract.URI.QUESTIONS);
            default:
                return super.update(selection, selectionArgs, values);
        }
    }

    @Override
    public int delete(String selection, String[] selectionArgs) {
        switch (uri){
            case QUESTIONS:
                // Bulk delete limited to the URI's checklist.
                selection = extendSelection(selection, "checklistId = " + getIdFromURI());
                return getWritableDatabase().delete("questions", selection, selectionArgs);
            case QUESTION:
                return deleteById("questions", "_id", DataContract.URI.QUESTIONS);
            default:
                return super.delete(selection,selectionArgs);
        }
    }
}
