package de.bradetor.mobil.service.ui.jobs;

import android.content.Context;
import android.database.Cursor;
import android.os.CancellationSignal;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.QueryBuilder;
import de.bradetor.mobil.service.data.wrapper.JobWrapper;
import de.bradetor.mobil.service.ui.base.BaseProvider;

/**
 * Loads one job by its local id into the data object made by createData(); subclasses then load
 * what else they need in loadData(DATA, ...). A change of the job reloads.
 */
public abstract class SingleJobProvider<DATA extends SingleJobProvider.JobData> extends BaseProvider<DATA> {

    protected long jobId;

    public SingleJobProvider(Context context, long jobId) {
        super(context);
        this.jobId = jobId;
    }

    protected abstract DATA createData();

    /** The query for the job's row; subclasses may join more to it. */
    protected QueryBuilder getJobQueryBuilder() {
        return JobWrapper.prepareQuery(getContext(), jobId);
    }

    protected abstract DATA loadData(DATA data, CancellationSignal signal);

    @Override
    protected DATA loadData(CancellationSignal cancellationSignal) {
        return loadOrClear(createData(), data -> {
            data.setJobCursor(getJobQueryBuilder().toCursor(cancellationSignal));
            observeURI(DataContract.URI.JOB.toUri(jobId));
            loadData(data, cancellationSignal);
        });
    }

    @Override
    public void clearData(DATA data) {
        if (data != null) {
            closeCursor(data.jobCursor);
        }
    }

    @Override
    public void resetData(DATA data) {
        if (data != null && data.jobCursor != null) {
            data.setJobCursor(data.jobCursor);
        }
    }

    @Override
    protected boolean isValid(DATA data) {
        return data.jobCursor != null && !data.jobCursor.isClosed();
    }

    public static class JobData {
        /** The job, or null when no row has the id. */
        public JobWrapper job;
        public Cursor jobCursor;

        /**
         * Keeps the cursor and reads the job from its first row; a null or empty cursor leaves
         * job null.
         */
        protected void setJobCursor(Cursor cursor) {
            jobCursor = cursor;
            if (cursor != null && !cursor.isClosed() && cursor.moveToFirst()) {
                job = new JobWrapper(cursor);
            } else {
                job = null;
            }
        }
    }
}
