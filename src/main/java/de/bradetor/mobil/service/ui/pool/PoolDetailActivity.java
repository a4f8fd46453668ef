/*
 * Shows one pool job passed in through the intent and lets the user take it from the action bar.
 * Taking runs a TakeTask, and on success the activity returns RESULT_OK with its own intent and
 * finishes. Only the latest task is tracked, and it is cancelled when another starts or the
 * activity pauses. When the caller flagged multiple selected jobs, a confirmation dialog comes
 * before the take.
 */
package de.bradetor.mobil.service.ui.pool;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.sync.JobPreview;
import de.bradetor.mobil.service.ui.jobs.details.DetailActivity;

public class PoolDetailActivity extends DetailActivity {
    public static final String JOB_PREVIEW = "JobPreview";
    public static final String MULTIPLE_JOBS_SELECTED = "MULTIPLE_JOBS_SELECTED";

    private ProgressAsyncTask currentTask;
    private JobPreview job;
    private boolean multipleJobsSelected;

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        job = getIntent().getParcelableExtra(JOB_PREVIEW);
        // The flag defaults to false, so a plain detail launch takes the job without asking first.
        multipleJobsSelected = getIntent().getBooleanExtra(MULTIPLE_JOBS_SELECTED, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.actionbar_take_job) {
            if (multipleJobsSelected) {
                // Confirming runs the same takeJob path as the single-job case, and cancelling
                // only closes the dialog.
                new AlertDialog.Builder(this)
                        .setTitle(R.string.attention)
                        .setMessage(R.string.dialog_message_multiple_jobs_selected_detail)
                        .setPositiveButton(R.string.ok, (dialog, which) -> takeJob())
                        .setNegativeButton(R.string.cancel, null)
                        .show();
            } else {
                takeJob();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void takeJob() {
        runTask(new TakeTask(this, job) {
            @Override
            protected void onJobSuccessfullyTaken(long localId) {
                // Returning getIntent() hands the caller back the same extras it sent, including
                // the job preview.
                PoolDetailActivity.this.setResult(RESULT_OK, PoolDetailActivity.this.getIntent());
                PoolDetailActivity.this.finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.actionbar_pool_detail, menu);

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Both observer hooks are empty, so this screen registers nothing.
     */
    @Override
    protected void registerObservers() {
    }

    @Override
    protected void unregisterObservers() {
    }

    private void runTask(ProgressAsyncTask task) {
        // Any earlier task is cancelled first, so a repeated take request replaces the running one
        // instead of running alongside it.
        cancelPendingTask();
        currentTask = task;
        task.run();
    }

    private void cancelPendingTask() {
        if (currentTask != null) {
            currentTask.cancel();
        }
    }

    @Override
    public void onPause() {
        cancelPendingTask();
        super.onPause();
    }
}
