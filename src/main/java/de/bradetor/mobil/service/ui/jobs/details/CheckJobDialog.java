/*
 * Shows a dialog while a job is checked in the background before it is finished, then reports the
 * outcome over EventBus. newInstance puts the job id into the arguments, and onCreateDialog reads
 * it and builds an AlertDialog from the checkjob_dialog layout. Each onResume starts a new
 * CheckJobTask, and pause, cancel or dismiss cancel it. The task loads the job and tests the size
 * of its attached files, then gathers missing-data messages according to two preferences. It posts
 * a CheckedJobDataEvent and dismisses the dialog.
 */
package de.bradetor.mobil.service.ui.jobs.details;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.collection.LongSparseArray;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.data.wrapper.ChecklistWrapper;
import de.bradetor.mobil.service.data.wrapper.JobWrapper;
import de.bradetor.mobil.service.data.wrapper.PositionWrapper;
import de.bradetor.mobil.service.ui.base.BaseDialogFragment;
import de.bradetor.mobil.service.ui.jobs.details.events.CheckedJobDataEvent;
import de.bradetor.mobil.service.util.C;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CheckJobDialog extends BaseDialogFragment {

    public static final String ON_JOB_CHECKED = "de.bradetor.mobil.service.ON_JOB_CHECKED";
    public static final String CHECK_JOB_DATA = "CHECK_JOB_DATA";
    private long jobId;
    private CheckJobTask checkJobTask;

    public static CheckJobDialog newInstance(long jobId) {
        CheckJobDialog dialog = new CheckJobDialog();

        // give arguments to fragment
        Bundle args = new Bundle();
        args.putLong("JOB_ID", jobId);
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The layout can only be inflated with a context; otherwise the base class builds the
        // dialog and jobId is not read from the arguments.
        if (this.getContext() != null) {
            LayoutInflater factory = LayoutInflater.from(this.getContext());
            View viewInflated = factory.inflate(R.layout.checkjob_dialog, null);
            AlertDialog dialog = new AlertDialog.Builder(this.getContext())
                    .setView(viewInflated)
                    .setCancelable(true)
                    .setOnCancelListener(dialogInterface -> cancelTaskIfExist())
                    .create();
            // Falls back to -1 when the argument is missing.
            this.jobId = getArguments().getLong("JOB_ID", -1L);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setOnDismissListener(dialogInterface -> cancelTaskIfExist());
            dialog.show();
            return dialog;
        }

        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // An AsyncTask can run only once, so a new one is created on each resume to pair with the
        // cancellation in onPause.
        this.checkJobTask = new CheckJobTask(this.jobId);
        this.checkJobTask.execute();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.cancelTaskIfExist();
    }

    /**
     * Cancels the running check task, if any.
     */
    public void cancelTaskIfExist() {
        if (this.checkJobTask != null) {
            // cancel(false) lets doInBackground finish, but a cancelled AsyncTask skips
            // onPostExecute, so it neither posts an event nor dismisses the dialog.
            this.checkJobTask.cancel(false);
        }
    }

    private class CheckJobTask extends AsyncTask<Void, Void, CheckJobData> {
        private final long jobId;
        private final Context context;

        public CheckJobTask(long jobId) {
            this.jobId = jobId;
            // getContext() must be non-null when the task is built; the application context is
            // used for the queries and preferences.
            this.context = CheckJobDialog.this.getContext().getApplicationContext();
        }

        @Override
        protected CheckJobData doInBackground(Void... voids) {
            Cursor cursor = null;
            try {
                cursor = JobWrapper.prepareQuery(this.context, this.jobId).toCursor();
                JobWrapper job = null;
                // With no matching row the job stays null and the task returns null, which
                // onPostExecute still posts.
                if (cursor.moveToFirst()) {
                    job = new JobWrapper(cursor);
                }
                if (job == null) {
                    return null;
                }

                long jobSize = job.calculateAttachedFilesize(this.context);
                // The size test runs first: a job over C.SIZE_24MB returns JOB_TOO_BIG without any
                // missing-data checks.
                if (jobSize > C.SIZE_24MB) {
                    return new CheckJobData(jobSize);
                }

                // warnMissingData defaults to true and forceFinishedChecklists to false when not
                // set.
                boolean warnMissingData = this.context.getSharedPreferences("pds_settings", Context.MODE_PRIVATE).getBoolean("App.warnMissingData", true);
                boolean forceFinishedChecklists = this.context.getSharedPreferences("pds_settings", Context.MODE_PRIVATE).getBoolean("App.forceFinishedChecklists", false);
                List<String> missingData = new LinkedList<>();
                LongSparseArray<String> unedtitedChecklists = new LongSparseArray<>(0);
                LongSparseArray<String> uncheckedTestSteps = new LongSparseArray<>(0);

                // Notes are checked only when warnMissingData is on; getNote() must not return
                // null here.
                boolean notesEmpty = warnMissingData && job.getNote().equals("");
                if (notesEmpty) {
                    missingData.add(this.context.getString(R.string.missing_data_jobs_done));
                }
                // Example: with warnMissingData false and forceFinishedChecklists true, notes are
                // skipped but checklists and test steps are still collected.
                if (warnMissingData || forceFinishedChecklists) {
                    unedtitedChecklists = ChecklistWrapper.getUneditedChecklists(this.context, this.jobId);
                    for (int i = 0; i < unedtitedChecklists.size(); i++) {
                        missingData.add(this.context.getString(R.string.missing_data_checklist, unedtitedChecklists.valueAt(i)));
                    }
                    uncheckedTestSteps = PositionWrapper.getUncheckedTestSteps(this.context, this.jobId);
                    for (int i = 0; i < uncheckedTestSteps.size(); i++) {
                        missingData.add(this.context.getString(R.string.missing_data_test_step, uncheckedTestSteps.valueAt(i)));
                    }
                }
                // FINE results only when no message was collected; otherwise all messages and both
                // maps go into the MISSING_DATA result.
                if (missingData.isEmpty()) {
                    return new CheckJobData();
                } else {
                    return new CheckJobData(missingData.toArray(new String[0]), notesEmpty, unedtitedChecklists, uncheckedTestSteps);
                }
            } finally {
                // The finally block closes the cursor on every path, including the early returns.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        @Override
        protected void onPostExecute(CheckJobData checkJobData) {
            super.onPostExecute(checkJobData);
            // The event is posted only while the dialog is attached, but the dialog is always
            // dismissed.
            if (CheckJobDialog.this.getContext() != null) {
                Intent intent = new Intent(CheckJobDialog.ON_JOB_CHECKED);
                intent.putExtra(CHECK_JOB_DATA, checkJobData);
                EventBus.getDefault().post(new CheckedJobDataEvent(checkJobData));
            }
            CheckJobDialog.this.dismiss();
        }
    }
}
