/*
 * Asks for a written reason, then marks jobs as rejected, or as rejected and put back into the
 * pool, through JobEditor. The arguments choose the mode and the target: a single JOB_ID wins over
 * a JOB_IDS string, and with neither the dialog only closes. The confirm handler is attached once
 * the dialog is shown, so an empty reason keeps the dialog open with an error. For several jobs,
 * each job's active state is read from the database before its update; for a single job, IS_ACTIVE
 * supplies it.
 */
package de.bradetor.mobil.service.ui.jobs;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.editor.JobEditor;
import de.bradetor.mobil.service.data.wrapper.JobWrapper;
import de.bradetor.mobil.service.ui.base.BaseDialogFragment;
import de.bradetor.mobil.service.util.Device;
import de.bradetor.mobil.service.util.HashSetUtil;
import de.bradetor.mobil.service.util.SpeechToTextUtil;

import java.util.HashSet;

public class RejectionDialog extends BaseDialogFragment {

    public static final String JOB_ID = "job_id";
    public static final String PUT_IN_POOL = "RejectionDialog.putInPool";
    public static final String IS_ACTIVE= "RejectionDialog.isActive";
    /**
     * Carries the ids as one string, which HashSetUtil parses into a set of longs.
     */
    public static final String JOB_IDS= "RejectionDialog.jobIds";

    @BindView(R.id.txt_rejection)
    TextView dialogMessageText;
    private Spinner spRejection;
    private SwitchCompat swFreeText;
    @BindView(R.id.etx_free_text)
    TextInputEditText etxFreeText;
    @BindView(R.id.free_text_layout)
    View freeTextLayout;

    private AlertDialog ad;
    private long jobId;
    private boolean isActive;
    private HashSet<Long> jobIds;
    private boolean putInPool;

    private Context ctx;

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.rejection_dialog, null);

        ButterKnife.bind(this, dialogView);

        ctx = dialogView.getContext();

        Bundle args = getArguments();
        // Pool mode is off unless the argument is given.
        putInPool = args.containsKey(PUT_IN_POOL) ? args.getBoolean(PUT_IN_POOL) : false;
        // INVALID_ID means no single job, so the ids from JOB_IDS are used instead.
        jobId = args.getLong(JOB_ID, DataContract.INVALID_ID);
        isActive = args.getBoolean(IS_ACTIVE);
        jobIds = HashSetUtil.INSTANCE.toLongHashSet(args.getString(JOB_IDS));

        spRejection = dialogView.findViewById(R.id.sp_reason);
        swFreeText = dialogView.findViewById(R.id.sw_free_text);
        // Switches between picking a reason and typing one, relabelling the switch with the other
        // choice.
        swFreeText.setOnClickListener(v -> {
            if (swFreeText.isChecked()) {
                freeTextLayout.setVisibility(View.VISIBLE);
                spRejection.setVisibility(View.GONE);
                swFreeText.setText(R.string.choice);

            } else {
                freeTextLayout.setVisibility(View.GONE);
                spRejection.setVisibility(View.VISIBLE);
                swFreeText.setText(R.string.freetext);
            }
        });

        // The dialog opens with only the free-text field; the spinner and the switch start hidden.
        spRejection.setVisibility(View.GONE);
        swFreeText.setVisibility(View.GONE);
        freeTextLayout.setVisibility(View.VISIBLE);

        if (putInPool) {
            dialogMessageText.setText(R.string.dialog_message_put_in_pool);
        }

        ad = new AlertDialog.Builder(requireActivity())
                .setTitle(putInPool ? R.string.auftrag_in_pool : R.string.reject_job)
                .setView(dialogView)
                .setPositiveButton(getString(putInPool ? R.string.confirm : R.string.reject), (dlg, btn) -> {})
                .setNegativeButton(R.string.cancel, (dlg, btn) -> dlg.dismiss())
                .create();

        // getButton returns the button only once the dialog is shown, and replacing its click
        // listener stops a failed check from dismissing the dialog, as a dialog button otherwise
        // would.
        ad.setOnShowListener(d -> {
            Button b = ad.getButton(AlertDialog.BUTTON_POSITIVE);
            b.setOnClickListener(v -> {
                if (checkCompleted()) {
                    // A single job takes priority; otherwise each id in the set is updated, and an
                    // empty or missing set updates nothing but still closes the dialog.
                    if(jobId != DataContract.INVALID_ID) {
                        updateSingleJob(jobId, isActive);
                    } else {
                        if(jobIds != null && !jobIds.isEmpty()) {
                            updateMultipleJobs();
                        }
                    }
                    dismiss();
                }
            });

            if(!Device.isSmartphone()) {
                // Larger devices get a width of 550 dp converted to pixels, with the height
                // wrapping the content.
                ad.getWindow().setLayout(Device.convertDpToPixel( 550), WindowManager.LayoutParams.WRAP_CONTENT);
            }
        });
        return ad;
    }

    /**
     * @param jobId Job to reject
     * @param isJobActive Is active job - use to determine job state
     */
    private void updateSingleJob(long jobId, boolean isJobActive) {
        // Both paths record the typed reason and the active flag; nothing is written until commit.
        JobEditor updater = JobEditor.update(ctx, jobId);
        if (putInPool) {
            updater.setRejectedAndPutInPool(etxFreeText.getText().toString(), isJobActive);
        } else {
            updater.setRejected(etxFreeText.getText().toString(), isJobActive);
        }
        updater.commit();
    }

    private void updateMultipleJobs() {
        for (Long jobId : jobIds) {
            // Each job is looked up to learn whether it is ACTIVE; a job with no row counts as
            // inactive and is still updated. The cursor is closed before the update.
            Cursor cursor = JobWrapper.prepareQuery(requireContext(), jobId).toCursor();
            boolean isJobActive = false;
            if (cursor.moveToFirst()) {
                JobWrapper job = new JobWrapper(cursor);
                isJobActive = job.getState() == DataContract.Job.State.ACTIVE;
            }
            cursor.close();
            updateSingleJob(jobId, isJobActive);
        }
    }

    private boolean checkCompleted() {

        // Any non-empty text passes, even a single space; empty text shows the error and keeps the
        // dialog open.
        if (etxFreeText.getText().length() < 1) {
            etxFreeText.setError(getResources().getString(R.string.insert_reason));
            etxFreeText.setHintTextColor(getResources().getColor(R.color.overlay_border_color));
            return false;
        }

        return true;
    }

    @OnClick(R.id.ib_speech_reason)
    public void onRecognizeSpeechClicked(View view) {
        SpeechToTextUtil.startSpeechIntent(this ,view);
    }

    @Override
    public void onSpeechRecognized(int eventId, String spokenText) {
        // Only results for the speech button replace the reason text.
        if (eventId == R.id.ib_speech_reason) {
            SpeechToTextUtil.replaceText(etxFreeText, spokenText);
        }
    }
}
