/*
 * Shows a summary sheet for one job, built either from a JobPreview passed in the arguments or,
 * when only a job id is given, from the job row loaded out of the local database through
 * JobWrapper. The factory method used decides the mode. The parcel path leaves isMapActivity
 * false. The id path sets it to true and hides the take button. onViewCreated fills the bound
 * views and hides each row whose data is missing. The click handlers then send close, details and
 * navigation either to getController() or to the hosting MapActivity, so in id mode the host must
 * be a MapActivity.
 */
package de.bradetor.mobil.service.ui.pool;

import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.data.wrapper.JobWrapper;
import de.bradetor.mobil.service.sync.JobPreview;
import de.bradetor.mobil.service.ui.base.BaseFragment;
import de.bradetor.mobil.service.ui.jobs.MapActivity;
import de.bradetor.mobil.service.util.TimeUtil;

public class JobInfoSheetFragment extends BaseFragment<PoolActivity> {


    @BindView(R.id.txt_title)
    TextView title;

    @BindView(R.id.txt_priority)
    TextView priority;

    @BindView(R.id.txt_number)
    TextView number;

    @BindView(R.id.txt_address)
    TextView adress;

    @BindView(R.id.txt_action)
    TextView action;

    @BindView(R.id.txt_time)
    TextView time;

    @BindView(R.id.txt_date)
    TextView date;

    @BindView(R.id.txt_time_end)
    @Nullable
    TextView timeEnd;

    @BindView(R.id.txt_date_end)
    @Nullable
    TextView dateEnd;

    @BindView(R.id.btn_navigate)
    Button navigate;

    @BindView(R.id.img_close)
    ImageView imgClose;

    @BindView(R.id.btn_take)
    Button btnTake;

    /**
     * Set in onViewCreated from one of the two argument sources, and read later by the click
     * handlers.
     */
    JobPreview job;

    /**
     * True only when the sheet was built through the jobId factory; every click handler branches
     * on it.
     */
    boolean isMapActivity;

    /**
     * Puts the preview under the "JobPreview" key, which onViewCreated checks first, so this
     * instance shows the given preview and routes clicks through getController().
     */
    public static JobInfoSheetFragment newInstance(JobPreview jobPreview) {

        Bundle args = new Bundle();
        args.putParcelable("JobPreview", jobPreview);
        JobInfoSheetFragment fragment = new JobInfoSheetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Puts only the id under "jobId"; with no "JobPreview" parcel, onViewCreated loads the job
     * from the database and treats the host as a MapActivity.
     */
    public static JobInfoSheetFragment newInstance(long jobId) {

        Bundle args = new Bundle();
        args.putLong("jobId", jobId);
        JobInfoSheetFragment fragment = new JobInfoSheetFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutID() {
        return R.layout.fragment_job_info_sheet;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The parcel key takes precedence: if it is present, "jobId" is ignored and the database
        // is not queried.
        if (getArguments().getParcelable("JobPreview") != null) {
            job = getArguments().getParcelable("JobPreview");
            isMapActivity = false;
        } else {
            // Loads the row for this id and converts it with JobWrapper into a JobPreview, so both
            // modes feed the same display code below.
            Cursor jobCursor = JobWrapper.prepareQuery(getActivity(), getArguments()
                .getLong("jobId")).toCursor();
            try {
                jobCursor.moveToFirst();
                job = JobPreview.fromDatabase(new JobWrapper(jobCursor));
            } finally {
                // Runs in finally so the cursor is closed even when reading the row throws.
                jobCursor.close();
            }
            isMapActivity = true;
            // Taking a job goes through getController() in onTakeJobClicked, so the button is
            // removed in map mode.
            btnTake.setVisibility(View.GONE);
        }
            // If no job was obtained, every view keeps its layout state.
            if(job != null) {
            title.setText(job.getDescp());
            if (job.getPriority() != null) {

                priority.setText(job.getPriority().getTitle());

                // Index 0 of getCompoundDrawables() is the left drawable; mutate() gives this view
                // its own drawable state, so the tint does not spread to other views that use the
                // same resource.
                Drawable img = priority.getCompoundDrawables()[0];
                int color = job.getPriority().getColor();
                // SRC_IN keeps the icon's shape but replaces its pixels with the priority colour.
                PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
                img.mutate().setColorFilter(colorFilter);
            } else {
                priority.setVisibility(View.GONE);
            }

            // The leading "" forces string concatenation. For example, number 1234 with level
            // number "2" shows "1234 - 2", while a null or empty level number shows just "1234".
            number.setText("" + job.getNumber() + (job.getLevelNumber() != null &&
                !job.getLevelNumber().isEmpty() ? " - " + job.getLevelNumber() : ""));

            // An empty street hides the whole address row even when a city is set; otherwise the
            // city goes on a second line.
            if (!TextUtils.isEmpty(job.getAddressStreet())) {
                adress.setText(job.getAddressStreet() + "\n" + job.getAddressCity());
            } else {
                adress.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(job.getUnitTitle())) {
                action.setText(job.getUnitTitle());
            } else {
                action.setVisibility(View.GONE);
            }

            if (job.getBegin() != null) {
                TimeUtil.fillTimeUI(time, job.getBegin());
                TimeUtil.fillDateUI(date, job.getBegin());

                // The end views are optional in the layout and may be null, so they are filled
                // only when both exist and a finish time is set.
                if (timeEnd != null && dateEnd != null && job.getFinish() != null) {
                    TimeUtil.fillTimeUI(timeEnd, job.getFinish());
                    TimeUtil.fillDateUI(dateEnd, job.getFinish());
                }
            } else {
                time.setVisibility(View.GONE);
                date.setVisibility(View.GONE);
                // Without a begin time the end views are hidden too, even if a finish time exists.
                if (timeEnd != null && dateEnd != null) {
                    timeEnd.setVisibility(View.GONE);
                    dateEnd.setVisibility(View.GONE);
                }
            }

            // Navigation is offered only for jobs that have an address location.
            if (job.getAddressLocation() != null) {
                navigate.setVisibility(View.VISIBLE);
            } else {
                navigate.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.img_close)
    @Optional
    public void onCloseInfoClicked() {
        // In map mode the host activity is cast to MapActivity, so this mode needs that host.
        if (isMapActivity) {
            ((MapActivity) getActivity()).closeJobInfo(this);
        } else {
            getController().closeJobInfo(this);
        }
    }

    @OnClick(R.id.btn_take)
    public void onTakeJobClicked() {
        // Always goes to getController() with false as the second argument; the button is hidden
        // in map mode, so only the parcel path reaches this.
        getController().userRequestsTake(job, false);
    }

    @OnClick(R.id.btn_details)
    public void onJobDetailsClicked() {
        // Map mode opens details by the id stored in the arguments; the other mode passes the
        // whole JobPreview.
        if (isMapActivity) {
            ((MapActivity) getActivity()).showJobDetails(getArguments().getLong("jobId"));
        } else {
            getController().userRequestsDetails(job);
        }
    }

    @OnClick(R.id.btn_navigate)
    public void onCalculateRouteClicked() {
        // Map mode hands the job to MapActivity; the other mode calls getController() without
        // arguments.
        if (isMapActivity) {
            ((MapActivity) getActivity()).startNavigationIntent(job);
        } else {
            getController().startNavigationIntent();
        }
    }
}
