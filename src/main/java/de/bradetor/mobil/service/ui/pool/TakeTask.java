/*
 * Takes a pool job on the server in the background behind a progress dialog the user cannot
 * dismiss. It then resolves the local job id and hands it to onJobSuccessfullyTaken. If the result
 * is -1, it looks for an existing local copy of the job before giving up with a toast.
 */
package de.bradetor.mobil.service.ui.pool;

import android.content.Context;
import android.database.Cursor;
import android.widget.Toast;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.QueryBuilder;
import de.bradetor.mobil.service.sync.JobPreview;
import de.bradetor.mobil.service.sync.operators.OperatorProvider;

/**
 * Task to take a job from the service pool that actually displays
 * a dialog while operating.
 */
abstract class TakeTask extends ProgressAsyncTask<Long> {

    private final Context ctx;
    private final JobPreview job;

    public TakeTask(Context ctx, JobPreview job) {
        // false makes the dialog non-cancelable, so cancellation can only come through cancel().
        super(ctx, "Übernehme Auftrag " + job.getNumber(), false);
        this.ctx = ctx;
        this.job = job;
    }

    @Override
    protected Long doInBackground() {
        return OperatorProvider.getOperator().takePoolJob(job.getServerId());
    }

    @Override
    protected void onPostExecute(Long localJobId) {
        // -1 means takePoolJob returned no local id, but the job may still exist locally; e.g.
        // server id 5000 with a local row _id 7 in a state other than hidden, rejected or canceled
        // leads to onJobSuccessfullyTaken(7).
        if (localJobId == -1) {
            Cursor c = new QueryBuilder(ctx).select("_id").
                    from(DataContract.URI.JOB_BY_SID.toUri(job.getServerId())).
                    where("state != " + DataContract.Job.State.NEW_HIDDEN.toId() + " AND " +
                            "state != " + DataContract.Job.State.REJECTED.toId() + " AND " +
                            "state != " + DataContract.Job.State.REJECTED_SYNCED.toId() + " AND " +
                            "state != " + DataContract.Job.State.CANCELED.toId()
                    ).
                    toCursor();

            if (c.moveToFirst()) {
                onJobSuccessfullyTaken(c.getLong(0));
            } else {
                Toast.makeText(ctx, "Der angeforderte Auftrag konnte nicht übernommen werden", Toast.LENGTH_SHORT).show();
            }

            c.close();
        } else {
            onJobSuccessfullyTaken(localJobId);
        }
    }

    protected abstract void onJobSuccessfullyTaken(long jobId);

    @Override
    protected void onCancelled(Long localJobId) {
        // If cancel() arrives after the server call already returned a real id, the job is taken
        // anyway, so the user is told.
        if (localJobId != null && localJobId != -1) {
            Toast.makeText(ctx, "Auftrag " + job.getNumber() + " wurde übernommen", Toast.LENGTH_SHORT).show();
        }
    }
}
