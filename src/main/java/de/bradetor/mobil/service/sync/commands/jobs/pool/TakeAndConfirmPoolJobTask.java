/*
 * Joins the take query for a pool job with its confirmation in one composite task, and exposes the
 * local id of the taken job.
 */
package de.bradetor.mobil.service.sync.commands.jobs.pool;

import android.content.Context;

import de.bradetor.mobil.service.sync.commands.jobs.QueryAndConfirmJobsTask;

public class TakeAndConfirmPoolJobTask extends QueryAndConfirmJobsTask<TakePoolJobTask, ConfirmTakePoolJobTask> {


    public TakeAndConfirmPoolJobTask(Context context, String serverId) {
        // The same context goes to both subtasks, and the server id goes only to the take query.
        super(context, new TakePoolJobTask(context, serverId), new ConfirmTakePoolJobTask(context));
    }

    public long getPoolJobId() {
        // Delegates to the take query, so the result is -1 unless that query handled exactly one
        // job.
        return queryTask.getPoolJobId();
    }
}
