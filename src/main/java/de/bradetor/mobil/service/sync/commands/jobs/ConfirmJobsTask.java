/*
 * Abstract base for the task that confirms fetched jobs to the server; QueryAndConfirmJobsTask
 * hands it the finished query task before it runs, and any response counts as success.
 */
package de.bradetor.mobil.service.sync.commands.jobs;

import android.content.Context;

import de.velvorio.external_jarjar_lib.ksoap.ksoap2.serialization.SoapObject;
import de.bradetor.mobil.commons.sync.SingleSyncTask;
import de.bradetor.mobil.service.sync.commands.BooleanSingleSyncTask;

public abstract class ConfirmJobsTask<QueryTask extends QueryJobsTask> extends BooleanSingleSyncTask {
    /**
     * Null until setQueryTask is called.
     */
    protected QueryTask queryTask;

    protected ConfirmJobsTask(Context ctx) {
        super(ctx);
    }

    public void setQueryTask(QueryTask queryTask) {
        this.queryTask = queryTask;
    }

    @Override
    public Boolean onResponse(SoapObject response) throws SingleSyncTask.ResponseHandlingFailedException {
        return true;
    }
}
