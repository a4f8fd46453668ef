/*
 * Fills one history row from a ReportWrapper: time and date from the same timestamp, the report
 * type as text and as icon, the technician names, and the job fields. Reports with a job id of -1
 * hide the address and job number. All others show them, with "Auftrag " in front of the number.
 */
package de.bradetor.mobil.service.ui.attendance;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.data.wrapper.ReportWrapper;
import de.bradetor.mobil.service.util.TimeUtil;

public class HistoryJobViewHolder extends BaseAttendanceViewHolder<ReportWrapper> {

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_report)
    TextView tvReport;
    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.tv_technician)
    TextView tvTechnician;
    @BindView(R.id.tv_job_nr)
    TextView tvJobNr;
    @BindView(R.id.iv_type)
    ImageView ivType;

    public HistoryJobViewHolder(View v) {
        super(v);
        ButterKnife.bind(this, v);
    }

    @Override
    public void onBind(ReportWrapper report) {

        // TIME_FMT and DATE_FMT format the same timestamp, splitting it across two views.
        tvTime.setText(TimeUtil.TIME_FMT.format(report.getTimestamp()));
        tvDate.setText(TimeUtil.DATE_FMT.format(report.getTimestamp()));
        tvReport.setText(report.getTypeAsText());
        tvAddressName.setText(report.getJobAddressName());
        // When the report has a job, this raw number is replaced below by the prefixed text;
        // otherwise the view is hidden.
        tvJobNr.setText(report.getJobNumber());

        tvTechnician.setText(report.getTechnicianNames());
        ivType.setImageResource(report.getTypeAsIcon());


        if (report.getJobId() == -1l) {
            // not bound to a job
            tvAddressName.setVisibility(View.GONE);
            tvJobNr.setVisibility(View.GONE);
        } else {
            tvAddressName.setVisibility(View.VISIBLE);
            tvJobNr.setVisibility(View.VISIBLE);

            tvAddressName.setText(report.getJobAddressName());
            tvJobNr.setText("Auftrag " + report.getJobNumber());
        }
    }
}
