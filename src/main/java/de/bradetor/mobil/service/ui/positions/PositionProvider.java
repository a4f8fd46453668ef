/*
 * Loads one job's positions as a cursor for a provider built on SingleJobProvider, and reloads
 * when positions, prices or the profile change. createData makes an empty holder, and loadData
 * fills the cursor and registers the URIs to watch, but only when the holder has a job. resetData
 * rewinds the cursor for reuse and clearData closes it. isValid rejects a holder whose cursor is
 * missing or closed before it asks the parent.
 */
package de.bradetor.mobil.service.ui.positions;

import android.content.Context;
import android.database.Cursor;
import android.os.CancellationSignal;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.wrapper.PositionWrapper;
import de.bradetor.mobil.service.ui.jobs.SingleJobProvider;

public class PositionProvider extends SingleJobProvider<PositionProvider.PositionData>
{
    public PositionProvider(Context context, long jobId)
    {
        super(context, jobId);
    }

    @Override
    protected PositionData createData()
    {
        return new PositionData();
    }

    @Override
    protected PositionData loadData(PositionData data, CancellationSignal signal)
    {
        if(data.job != null)
        {
            // When the holder has no job, the cursor stays null, so isValid then reports the data
            // as invalid.
            data.positionCursor = PositionWrapper.prepareQuery(getContext(), jobId, false).toCursor(signal);

            // Changes to positions, prices or the profile trigger a reload. A position's own
            // update, insert, move or delete notifies the bare positions URI.
            observeURI(DataContract.URI.POSITIONS.toUri(jobId));
            observeURI(DataContract.URI.POSITIONS);
            observeURI(DataContract.URI.POSITIONS_PRICE.toUri(jobId));
            observeURI(DataContract.URI.PROFILE);
        }

        return data;
    }

    @Override
    public void clearData(PositionData oldData)
    {
        super.clearData(oldData);

        closeCursor(oldData.positionCursor);
    }

    @Override
    public void resetData(PositionData data)
    {
        super.resetData(data);

        // Moving to -1 puts the cursor before its first row, so a caller's moveToNext loop starts
        // again at row 0.
        if(data.positionCursor != null)
            data.positionCursor.moveToPosition(-1);
    }

    @Override
    protected boolean isValid(PositionData data)
    {
        // do not use the position cursor in case that it is closed
        if(data.positionCursor == null || data.positionCursor.isClosed())
            return false;

        return super.isValid(data);
    }

    public class PositionData extends SingleJobProvider.JobData
    {
        // main data
        public Cursor positionCursor;
    }
}
