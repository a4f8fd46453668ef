/*
 * Fetches a pool job for taking it over, using its own action and storing the job as NEW_HIDDEN
 * instead of NEW_IN_POOL.
 */
package de.bradetor.mobil.service.sync.commands.jobs.pool;

import android.content.Context;

import de.bradetor.mobil.service.data.DataContract;

public class TakePoolJobTask extends QueryPoolJobTask {

    TakePoolJobTask(Context context, String serverId) {
        super(context, serverId, DataContract.Job.State.NEW_HIDDEN);
    }

    @Override
    protected String getAction() {
        return "getAuftragsDetailForTakeRequest";
    }
}
