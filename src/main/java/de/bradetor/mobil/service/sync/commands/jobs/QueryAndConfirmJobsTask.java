/*
 * Runs a job query and, only if it succeeds, marks every fetched job as new with a notification
 * and then runs the confirmation task with access to the query results.
 */
package de.bradetor.mobil.service.sync.commands.jobs;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import de.bradetor.mobil.commons.sync.SOAPConnectorBase;
import de.bradetor.mobil.commons.sync.SyncTask;
import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.wrapper.JobWrapper;
import de.bradetor.mobil.service.sync.commands.Notifcations;

public class QueryAndConfirmJobsTask<QueryTask extends QueryJobsTask, ConfirmTask extends ConfirmJobsTask<QueryTask>> implements SyncTask<Boolean> {
    protected final Context ctx;
    protected final QueryTask queryTask;
    protected final ConfirmTask confirmTask;

    public QueryAndConfirmJobsTask(Context ctx, QueryTask queryTask, ConfirmTask confirmTask) {
        this.ctx = ctx;
        this.queryTask = queryTask;
        this.confirmTask = confirmTask;
    }

    @Override
    public Boolean sync(SOAPConnectorBase connector) {
        // The confirm task gets the query task before it runs so it can read the handled jobs;
        // true needs both to succeed, and jobs already marked new stay so if confirmation fails.
        if (queryTask.sync(connector)) {
            showJobsAsNew();

            confirmTask.setQueryTask(queryTask);

            if (confirmTask.sync(connector))
                return true;
        }

        return false;
    }

    /**
     * Setzt die abgefragten Aufträge lokal auf neu und zeigt jeweils eine Benachrichtigung an.
     */
    private void showJobsAsNew() {
        ContentValues newValues = new ContentValues(1);
        newValues.put("state", DataContract.Job.State.NEW.toId());

        // Keys are local job ids collected by the query task; an id with no matching row is
        // skipped.
        for (Long localId: queryTask.getHandledJobs().keySet()) {
            Cursor cursor = JobWrapper.prepareQuery(ctx, localId).toCursor();

            if (cursor.moveToFirst()) {
                // Built from the row as read before the state update, and that row is what the
                // notification shows.
                JobWrapper jobWrapper = new JobWrapper(cursor);

                ctx.getContentResolver().update(
                        DataContract.URI.JOB_NO_SYNC.toUri(localId),
                        newValues,
                        null, null);

                Notifcations.showNew(ctx, jobWrapper);
            }

            cursor.close();
        }
    }
}
