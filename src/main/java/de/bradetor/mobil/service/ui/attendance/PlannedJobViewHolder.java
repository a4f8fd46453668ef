/*
 * Fills one planned job row from a JobWrapper: time and date from the begin date, the address
 * name, the job number with an "Auftrag " prefix, and the planned technician names.
 */
package de.bradetor.mobil.service.ui.attendance;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.data.wrapper.JobWrapper;
import de.bradetor.mobil.service.util.TimeUtil;

public class PlannedJobViewHolder extends BaseAttendanceViewHolder<JobWrapper> {

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.tv_job_technicians)
    TextView tvJobTechnicians;
    @BindView(R.id.tv_job_nr)
    TextView tvJobNr;

    public PlannedJobViewHolder(View v) {
        super(v);

        ButterKnife.bind(this, v);
    }

    @Override
    public void onBind(JobWrapper job) {
        tvTime.setText(TimeUtil.TIME_FMT.format(job.getBeginDate()));
        tvDate.setText(TimeUtil.DATE_FMT.format(job.getBeginDate()));
        tvAddressName.setText(job.getAddressName());
        tvJobNr.setText("Auftrag " + job.getNumber());
        // An empty string of names shows the fixed text "Keine Monteure geplant" instead of a
        // blank view.
        tvJobTechnicians.setText(job.getServerTechnicianNames().isEmpty() ? "Keine Monteure geplant" : job.getServerTechnicianNames());
    }
}
