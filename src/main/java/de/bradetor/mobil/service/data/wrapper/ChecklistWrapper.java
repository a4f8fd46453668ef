/*
 * Wraps checklist rows and builds their queries. Templates are rows with a vorlagenId and jobId
 * -1, while job checklists come from a per-job URI. Every query shares the column list from
 * prepareDefaultSelect, so each index that updateIndices looks up is present. Searches add a LIKE
 * filter with single quotes doubled. getUneditedChecklists runs the job query and collects the
 * checklists whose answered count differs from their question count.
 */
package de.bradetor.mobil.service.data.wrapper;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.collection.LongSparseArray;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.QueryBuilder;

import javax.annotation.Nullable;

public class ChecklistWrapper extends Wrapper {
    private int TITLE;
    private int MONTEUR_BEZEICHNUNG;
    private int QUESTION_COUNT;
    private int FULLY_ANSWERED_QUESTION_COUNT;
    private int VORLAGEN_ID;
    private int ALIAS_TITLE;

    public ChecklistWrapper(Cursor cursor) {
        super(cursor);
    }

    @Override
    protected void updateIndices() {
        TITLE = cursor.getColumnIndex("title");
        MONTEUR_BEZEICHNUNG = cursor.getColumnIndex("monteurBezeichnung");
        QUESTION_COUNT = cursor.getColumnIndex("questionCount");
        FULLY_ANSWERED_QUESTION_COUNT = cursor.getColumnIndex("fullyAnsweredQuestionCount");
        VORLAGEN_ID = cursor.getColumnIndex("vorlagenId");
        ALIAS_TITLE = cursor.getColumnIndex("aliasTitle");
    }

    public String getTitle() {
        return getString(TITLE, "");
    }

    public @Nullable String getMonteurBezeichnung() {
        return getString(MONTEUR_BEZEICHNUNG, null);
    }

    /**
     * The name of a checklist is its alias title, not TITLE.
     */
    public String getName() {
        return getString(ALIAS_TITLE, "");
    }

    public String getVorlagenId() {
        return getString(VORLAGEN_ID, "");
    }

    public int getQuestionCount() {
        return getInt(QUESTION_COUNT, 0);
    }

    public int getFullyAnsweredQuestionCount() {
        return getInt(FULLY_ANSWERED_QUESTION_COUNT, 0);
    }

    /**
     * Templates are told apart from job checklists by a non-null vorlagenId together with jobId
     * -1.
     */
    public static QueryBuilder getVorlagen(Context ctx) {
        return prepareDefaultSelect(ctx)
                .from(DataContract.URI.CHECKLISTS.toUri())
                .where("vorlagenId IS NOT NULL AND jobId = -1");
    }

    public static QueryBuilder getVorlagen(Context ctx, String searchQuery) {
        // A null or empty search falls back to the unfiltered template query.
        if (TextUtils.isEmpty(searchQuery))
            return getVorlagen(ctx);

        // Doubling single quotes keeps the search inside the SQL string literal, e.g. O'Neil
        // becomes 'O''Neil'; a % or _ in the search still acts as a LIKE wildcard.
        return prepareDefaultSelect(ctx)
                .from(DataContract.URI.CHECKLISTS.toUri())
                .where("vorlagenId IS NOT NULL AND jobId = -1 AND title LIKE '%"
                        + searchQuery.replace("'", "''") + "%'");
    }

    public static QueryBuilder prepareQuery(Context ctx, long jobId) {
        return prepareDefaultSelect(ctx)
                .from(DataContract.URI.CHECKLIST_BY_JOB_ID.toUri(jobId));
    }

    /**
     * Job checklists are searched by aliasTitle while templates are searched by title, and the job
     * id is repeated in the WHERE clause on top of the per-job URI.
     */
    public static QueryBuilder prepareQuery(Context ctx, long jobId, String searchQuery) {
        if (TextUtils.isEmpty(searchQuery))
            return prepareQuery(ctx, jobId);

        return prepareDefaultSelect(ctx)
                .from(DataContract.URI.CHECKLIST_BY_JOB_ID.toUri(jobId))
                .where("jobId = " + jobId + " AND aliasTitle LIKE '%" + searchQuery.replace("'", "''") + "%'");
    }

    public static QueryBuilder prepareSingleElementQuery(Context ctx, long _id) {
        return prepareDefaultSelect(ctx)
                .from(DataContract.URI.CHECKLIST.toUri(_id));
    }

    /**
     * Maps id to alias title for each checklist of the job that is not fully answered; a checklist
     * with zero questions and zero answers counts as complete and is left out.
     */
    public static LongSparseArray<String> getUneditedChecklists(Context ctx, long jobId) {
        Cursor cursor = ChecklistWrapper.prepareQuery(ctx, jobId)
                .toCursor();
        ChecklistWrapper checklist = new ChecklistWrapper(cursor);
        // The capacity is the row count, which is the most entries the map can receive.
        LongSparseArray<String> uneditedChecklists = new LongSparseArray<String>(cursor.getCount());

        // The wrapper shares the cursor, so its getters read the row that moveToNext has just
        // moved to.
        while (cursor.moveToNext()) {
            if (checklist.getFullyAnsweredQuestionCount() == checklist.getQuestionCount())
                continue;

            uneditedChecklists.put(checklist.getId(), checklist.getName());
        }
        cursor.close();
        return uneditedChecklists;
    }


    /**
     * One column list for every query guarantees that each index looked up in updateIndices exists
     * on every cursor built here.
     */
    private static QueryBuilder prepareDefaultSelect(Context ctx) {
        return new QueryBuilder(ctx).select(
                "_id",
                "title",
                "monteurBezeichnung",
                "aliasTitle",
                "questionCount",
                "fullyAnsweredQuestionCount",
                "jobId",
                "vorlagenId"
        );
    }
}
