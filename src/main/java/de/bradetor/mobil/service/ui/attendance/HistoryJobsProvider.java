/*
 * Loads grouped reports, newest timestamp first, for the history list. It observes the grouped
 * reports URI, closes the cursor on clear and rewinds it on reset.
 */
package de.bradetor.mobil.service.ui.attendance;

import android.content.Context;
import android.database.Cursor;
import android.os.CancellationSignal;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.wrapper.ReportWrapper;
import de.bradetor.mobil.service.ui.base.BaseProvider;

public class HistoryJobsProvider extends BaseProvider<Cursor> {
    public HistoryJobsProvider(Context context) {
        super(context);
    }

    @Override
    protected Cursor loadData(CancellationSignal cancellationSignal) {
        observeURI(DataContract.URI.REPORTS_GROUPED);
        return ReportWrapper.prepareGroupedQuery(getContext())
                .orderBy("timestamp DESC")
                .toCursor(cancellationSignal);
    }

    @Override
    public void clearData(Cursor historyDataCursor) {
        closeCursor(historyDataCursor);
    }

    @Override
    public void resetData(Cursor historyDataCursor) {
        // Position -1 sits before the first row, so a following moveToNext lands on row 0.
        if (historyDataCursor != null)
            historyDataCursor.moveToPosition(-1);
    }

    @Override
    protected boolean isValid(Cursor historyDataCursor) {
        // Only whether the cursor is open is checked; a null cursor would throw here.
        return !historyDataCursor.isClosed();
    }
}
