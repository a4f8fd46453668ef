/*
 * Serves the checklists table for the content provider, by job, as templates identified by a
 * vorlagenId UUID, as a full list or as a single row. A query first replaces the virtual columns
 * questionCount, fullyAnsweredQuestionCount and aliasTitle in the projection with subqueries over
 * questions and answers. Insert fills the owning job or template id from the URI, and template
 * rows get jobId -1. Delete on CHECKLIST_VORLAGE relies on that -1 marker.
 */
package de.bradetor.mobil.service.data.handlers;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;

import de.bradetor.mobil.service.data.DataContract;

public class ChecklistHandler extends URIHandler {

    @Override
    public Cursor query(String[] projection, String selection, String[] selectionArgs, String sortOrder, CancellationSignal cancellationSignal) {
        // fullyAnsweredQuestionCount counts the questions whose answers all have a non-null value.
        // A question with 3 answers and 1 null does not count, while a question with no answers
        // counts because 0 = 0. aliasTitle prefers monteurBezeichnung over title.
        for (int i = 0; i < projection.length; i++)
            if ("questionCount".equals(projection[i]))
                projection[i] = "(SELECT COUNT(*) FROM questions WHERE checklists._id = checklistId) as questionCount";
            else if ("fullyAnsweredQuestionCount".equals(projection[i]))
                projection[i] = "(SELECT COUNT(*) FROM questions WHERE checklists._id = checklistId AND (SELECT COUNT(*) FROM answers WHERE questions._id = questionId) = (SELECT COUNT(*) FROM answers WHERE questions._id = questionId AND value IS NOT NULL)) as fullyAnsweredQuestionCount";
            else if ("aliasTitle".equals(projection[i]))
                projection[i] = "(SELECT CASE WHEN (monteurBezeichnung IS NOT NULL) THEN monteurBezeichnung ELSE title END) AS aliasTitle";

        switch (uri) {
            case CHECKLIST_BY_JOB_ID:
                // The job id from the URI is added to the caller's selection.
                return getReadableDatabase().query(false, "checklists", projection, extendSelection(selection, "jobId = " + getIdFromURI()), selectionArgs, null, null, sortOrder, null, cancellationSignal);
            case CHECKLIST_VORLAGE:
                // The caller's selection and arguments are ignored here; only the vorlagenId from
                // the URI filters the rows.
                return getReadableDatabase().query(false, "checklists", projection, "vorlagenId = ?", new String[]{String.valueOf(getUUIDFromURI())}, null, null, sortOrder, null, cancellationSignal);
            case CHECKLISTS:
                return getReadableDatabase().query("checklists", projection, selection, selectionArgs, null, null, sortOrder);
            case CHECKLIST:
                return queryById("checklists", "_id", projection, cancellationSignal);
        }
        return super.query(projection, selection, selectionArgs, sortOrder, cancellationSignal);
    }

    @Override
    public Uri insert(ContentValues cv) {
        // Uris that are not listed insert cv unchanged into checklists, because insert never falls
        // through to URIHandler.
        switch (uri) {
            case CHECKLIST_BY_JOB_ID:
                cv.put("jobId", getIdFromURI());
                break;
            case CHECKLIST_VORLAGE:
                // template checklists are not bound to a job
                cv.put("jobId", -1);
                cv.put("vorlagenId", getUUIDFromURI());
                break;
        }

        long _id = getWritableDatabase().insert("checklists", null, cv);
        return DataContract.URI.CHECKLIST.toUri(_id);
    }

    @Override
    public int update(String selection, String[] selectionArgs, ContentValues cv) {
        if (uri == DataContract.URI.CHECKLIST)
            return updateById("checklists", "_id", cv, DataContract.URI.CHECKLIST);
        return super.update(selection, selectionArgs, cv);
    }

    @Override
    public int delete(String selection, String[] selectionArgs) {
        switch (uri) {
            case CHECKLIST_BY_JOB_ID:
                selection = extendSelection(selection, "jobId = " + getIdFromURI());
                return getWritableDatabase().delete("checklists", selection, selectionArgs);
            case CHECKLIST_VORLAGE:
                // Template rows are matched by the jobId -1 marker set on insert; the URI's
                // vorlagenId is not part of this condition.
                selection = extendSelection(selection, "jobId = -1");
                return getWritableDatabase().delete("checklists", selection, selectionArgs);
            case CHECKLIST:
                // CHECKLIST_BY_JOB_ID is passed along with the single-row delete, just as update
                // passes CHECKLIST to updateById.
                return deleteById("checklists", "_id", DataContract.URI.CHECKLIST_BY_JOB_ID);
        }
        return super.delete(selection, selectionArgs);
    }
}
