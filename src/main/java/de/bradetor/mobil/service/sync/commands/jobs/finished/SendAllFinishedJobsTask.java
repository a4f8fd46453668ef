/*
 * Selects every job in state FINISHED whose retryCount is still below
 * SendSingleFinishedJobTask.MAX_RETRY_COUNT and queues one send task per job. The selection runs
 * once, in the constructor, so jobs finished afterwards are not included in this compound task.
 */
package de.bradetor.mobil.service.sync.commands.jobs.finished;

import android.content.Context;
import android.database.Cursor;

import de.bradetor.mobil.commons.sync.CompoundSyncTask;
import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.QueryBuilder;
import de.bradetor.mobil.service.data.wrapper.JobWrapper;

/** Synchronisiert alle Arbeitsaufträge mit dem Status {@link DataContract.Job.State#FINISHED} */
public class SendAllFinishedJobsTask extends CompoundSyncTask {

  /**
   * Konstruiert einen neuen Task
   *
   * @param ctx Kontext für DB-Zugriffe
   */
  public SendAllFinishedJobsTask(Context ctx) {
    Cursor cursor = new QueryBuilder(ctx).select("_id").from(DataContract.URI.JOBS).where("state = " + DataContract.Job.State.FINISHED.toId() + " AND retryCount < " + SendSingleFinishedJobTask.MAX_RETRY_COUNT).toCursor();
    // The wrapper is bound to the cursor once and read after each moveToNext. Only "_id" is
    // selected, so getId is the only value read here.
    JobWrapper job = new JobWrapper(cursor);
    while (cursor.moveToNext()) {
      queueTask(new SendSingleFinishedJobTask(ctx, job.getId()));
    }
    cursor.close();
  }
}
