/*
 * Takes several pool jobs one by one in the background and reports which ones failed.
 * doInBackground asks the ComServiceOperator to take each job by server id and maps the id to the
 * returned value; -1 means not taken. onPostExecute checks each -1 job in the local database and
 * counts it as rejected only if no row for it has a state other than hidden-new, rejected,
 * rejected-synced or canceled. Subclasses then get onJobsSuccesfullyTaken if nothing was rejected,
 * or onJobsTaken with the rejected jobs. On cancel, a toast is shown for each job that was taken
 * before the cancel.
 */
package de.bradetor.mobil.service.ui.pool;

import android.content.Context;
import android.database.Cursor;
import android.widget.Toast;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.QueryBuilder;
import de.bradetor.mobil.service.sync.JobPreview;
import de.bradetor.mobil.service.sync.operators.ComServiceOperator;
import de.bradetor.mobil.service.sync.operators.OperatorProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

abstract class MultipleTakeTask extends ProgressAsyncTask<HashMap<String, Long>> {

    private final Context ctx;
    private final List<JobPreview> jobs;

    public MultipleTakeTask(Context ctx, List<JobPreview> jobs) {
        super(ctx, "Übernehme Aufträge", false);

        this.ctx = ctx;
        this.jobs = jobs;
    }

    @Override
    protected HashMap<String, Long> doInBackground() {
        ComServiceOperator operator = OperatorProvider.getOperator();

        HashMap<String, Long> takenJobsMap = new HashMap<>();

        for (JobPreview job : jobs) {
            // Keyed by server id, so duplicate server ids in jobs collapse into one entry holding
            // the last result.
            takenJobsMap.put(job.getServerId(), operator.takePoolJob(job.getServerId()));
        }

        return takenJobsMap;
    }

    @Override
    protected void onPostExecute(HashMap<String, Long> takenJobsMap) {

        List <JobPreview> rejectedJobs = new ArrayList<>();
        for (Map.Entry<String, Long> entry : takenJobsMap.entrySet()) {
            String key = entry.getKey();
            // Only -1 results are checked; any other value counts as taken.
            if (entry.getValue() == -1) {
                // Job was NOT taken. Let's find out if it's really fine.
                Cursor jobCursor = new QueryBuilder(ctx)
                    .select("_id")
                    .from(DataContract.URI.JOB_BY_SID.toUri(key))
                    .where("state != " + DataContract.Job.State.NEW_HIDDEN.toId() +
                        " AND state != " + DataContract.Job.State.REJECTED.toId() +
                        " AND state != " + DataContract.Job.State.REJECTED_SYNCED.toId() +
                        " AND state != " + DataContract.Job.State.CANCELED.toId())
                    .toCursor();
                // A matching row in any other state means the job is held locally despite the -1,
                // so it is not reported as rejected.
                if (!jobCursor.moveToFirst()) {
                    // Job was rejected. There is no state in the database indicating that the job has been taken.
                    JobPreview job = findJobByServerId(key);
                    if (job != null) {
                        rejectedJobs.add(job);
                    }
                }
                // Closed on every path through this entry, whether or not a row was found.
                jobCursor.close();
            }
        }

        // An empty rejection list, including when jobs was empty, leads to the success callback.
        if (rejectedJobs.isEmpty()) {
            onJobsSuccesfullyTaken();
        } else {
            onJobsTaken(rejectedJobs);
        }
    }

    private JobPreview findJobByServerId(String serverId) {
        for (JobPreview job : jobs) {
            // Linear search that returns the first job with this server id, or null if none
            // matches.
            if (job.getServerId().equals(serverId)) return job;
        }
        return null;
    }

    // Reports the jobs that were taken before the task was cancelled.
    @Override
    protected void onCancelled(HashMap<String, Long> takenJobsMap) {

        for (Map.Entry<String, Long> entry : takenJobsMap.entrySet()) {
            String key = entry.getKey();
            // Mirrors onPostExecute: every value other than -1 counts as taken, and no database
            // check is made.
            if (entry.getValue() != -1) {
                JobPreview job = findJobByServerId(key);
                if (job != null) {
                    Toast.makeText(ctx, "Auftrag " + job.getNumber() + " wurde übernommen", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Implemented by subclasses; exactly one of the two is called per completed run, and neither
     * is called after a cancel.
     */
    protected abstract void onJobsSuccesfullyTaken();
    protected abstract void onJobsTaken(List<JobPreview> rejectedJobs);
}
