/*
 * Loads jobs in state NEW or ACTIVE as a cursor over a fixed set of columns, registering the jobs
 * URI with observeURI before the query runs. The remaining overrides close, rewind and
 * validity-check that cursor for the base provider.
 */
package de.bradetor.mobil.service.ui.attendance;

import android.content.Context;
import android.database.Cursor;
import android.os.CancellationSignal;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.QueryBuilder;
import de.bradetor.mobil.service.ui.base.BaseProvider;

public class PlannedJobsProvider extends BaseProvider<Cursor> {

    public PlannedJobsProvider(Context context) {
        super(context);
    }

    @Override
    protected Cursor loadData(CancellationSignal signal) {
        observeURI(DataContract.URI.JOBS);

        return new QueryBuilder(getContext())
            .from(DataContract.URI.JOBS)
            .select("_id", "addrName", "jobNumber", "begin_ts", "state", "isPartial", "serverTechnicianNames")
            .where(
                "state = " + DataContract.Job.State.NEW.toId() + " OR state = " + DataContract.Job.State.ACTIVE.toId()
            )
            .toCursor(signal);
    }

    @Override
    public void clearData(Cursor data) {
        closeCursor(data);
    }

    @Override
    public void resetData(Cursor data) {
        if (data != null) {
            // Position -1 is before the first row, so a later pass that steps forward begins at
            // row 0 again.
            data.moveToPosition(-1);
        }
    }

    @Override
    protected boolean isValid(Cursor data) {
        // A closed cursor can no longer be read, so it is reported as invalid.
        return !data.isClosed();
    }

}
