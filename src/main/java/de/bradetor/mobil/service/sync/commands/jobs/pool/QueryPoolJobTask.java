/*
 * Fetches the details of one pool job by its server id and keeps the resulting job in the state
 * given to the base class. The public constructor uses NEW_IN_POOL, and subclasses can pick
 * another state through the protected constructor. After the query has run, getPoolJobId gives the
 * local id of the job it handled.
 */
package de.bradetor.mobil.service.sync.commands.jobs.pool;

import android.content.Context;

import de.velvorio.external_jarjar_lib.ksoap.ksoap2.serialization.SoapObject;
import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.sync.commands.jobs.QueryJobsTask;

public class QueryPoolJobTask extends QueryJobsTask {

    private final String serverId;

    public QueryPoolJobTask(Context context, String serverId) {
        this(context, serverId, DataContract.Job.State.NEW_IN_POOL);
    }

    /**
     * Lets subclasses such as TakePoolJobTask pick the state that the fetched job is stored with.
     */
    protected QueryPoolJobTask(Context context, String serverId, DataContract.Job.State state) {
        super(context, "auftrag", state);
        this.serverId = serverId;
    }

    @Override
    protected String getAction() {
        return "getAuftragsDetailRequest";
    }

    @Override
    public SoapObject buildRequest() {
        // Extends the base request instead of building a new one, so everything the base request
        // carries is kept and only the server id is added.
        SoapObject request = super.buildRequest();
        request.addProperty("stoerungID", serverId);
        return request;
    }

    public String getServerId() {
        return serverId;
    }

    /**
     * Returns the single key of the handled-jobs map. With zero handled jobs or two or more, it
     * returns -1, so callers must treat -1 as meaning no single pool job.
     */
    public long getPoolJobId() {
        // only a single handled job identifies the pool job
        if (getHandledJobs().size() == 1) {
            return getHandledJobs().keySet().iterator().next();
        }
        return -1;

    }
}
