package de.bradetor.mobil.service.sync.commands.jobs.active;

import android.content.Context;

import de.bradetor.mobil.service.sync.commands.jobs.QueryAndConfirmJobsTask;

/** Eine vorbereitete Kombination aus {@link QueryActiveJobsTask} und {@link ConfirmActiveJobsTask} */
public class QueryAndConfirmActiveJobsTask extends QueryAndConfirmJobsTask<QueryActiveJobsTask, ConfirmActiveJobsTask> {
  /**
   * Konstruiert einen neuen Task
   *
   * @param ctx Kontext für DB-Zugriffe
   */
  public QueryAndConfirmActiveJobsTask(Context ctx) {
    // The same context is passed to both tasks; the confirm task reads its IDs from this query
    // task.
    super(ctx, new QueryActiveJobsTask(ctx), new ConfirmActiveJobsTask(ctx));
  }
}
