/*
 * Loads the checklists of one job, optionally filtered by a search query, on top of the job data
 * handled by SingleJobProvider, and observes the job's checklist URI for changes. clearData,
 * resetData and isValid each combine the superclass handling with this class's cursor.
 */
package de.bradetor.mobil.service.ui.checklists;

import android.content.Context;
import android.database.Cursor;
import android.os.CancellationSignal;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.wrapper.ChecklistWrapper;
import de.bradetor.mobil.service.ui.jobs.SingleJobProvider;

public class ChecklistProvider extends SingleJobProvider<ChecklistProvider.ChecklistData> {

    /**
     * Stays null when the two-argument constructor is used, and is passed to the query unchanged.
     */
    private String searchQuery;

    public ChecklistProvider(Context context, long jobId) {
        super(context, jobId);
    }

    public ChecklistProvider(Context context, long jobId, String searchQuery) {
        super(context, jobId);
        this.searchQuery = searchQuery;
    }

    @Override
    protected ChecklistData createData() {
        return new ChecklistData();
    }

    @Override
    protected ChecklistData loadData(ChecklistData data, CancellationSignal signal) {
        data.cursor = ChecklistWrapper.prepareQuery(getContext(), jobId, searchQuery)
                .toCursor(signal);
        // The wrapper reads the cursor's current row, which starts before the first row.
        data.checklist = new ChecklistWrapper(data.cursor);

        observeURI(DataContract.URI.CHECKLIST_BY_JOB_ID.toUri(jobId));

        return data;
    }

    @Override
    public void clearData(ChecklistData data) {
        super.clearData(data);
        closeCursor(data.cursor);
    }

    @Override
    public void resetData(ChecklistData data) {
        super.resetData(data);
        if (data.cursor != null) {
            // Rewound before the first row so consumers iterate from row 0 with moveToNext.
            data.cursor.moveToPosition(-1);
        }
    }

    @Override
    protected boolean isValid(ChecklistData checklistData) {
        // Valid only when this cursor is set and open and the superclass also reports its data
        // valid.
        return !(checklistData.cursor == null || checklistData.cursor.isClosed()) && super.isValid(checklistData);
    }

    public static class ChecklistData extends SingleJobProvider.JobData {
        public ChecklistWrapper checklist;
        public Cursor cursor;
    }

}
