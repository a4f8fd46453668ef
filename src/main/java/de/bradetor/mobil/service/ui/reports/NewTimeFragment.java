/*
 * Shows the time summary, technician names and report history for one job. The job id argument
 * starts a loader. Its result sets job and data, refreshes times, menu, fabs and technicians, and
 * hands the report cursor to ReportsAdapter. A minute-tick receiver is created in onCreateView,
 * registered in onResume and unregistered in onPause. Each tick advances the controller's TimeUtil
 * and redraws the time fields. The adapter reads the fragment's job, so every report row shows
 * that job's number and address.
 */
package de.bradetor.mobil.service.ui.reports;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.data.RecyclerModelAdapter;
import de.bradetor.mobil.service.data.wrapper.ReportWrapper;
import de.bradetor.mobil.service.data.wrapper.TechnicianWrapper;
import de.bradetor.mobil.service.ui.base.BaseViewHolder;
import de.bradetor.mobil.service.ui.jobs.details.BaseDetailFragment;
import de.bradetor.mobil.service.util.Capabilities;
import de.bradetor.mobil.service.util.TimeUtil;

public class NewTimeFragment extends BaseDetailFragment implements LoaderManager.LoaderCallbacks<TimeProvider.TimeData> {

    @BindView(R.id.liv_reports)
    RecyclerView livReports;
    /**
     * These time views are optional bindings and may be null when the layout lacks them. That is
     * why updateTimes checks timeContainer first.
     */
    @Nullable
    @BindView(R.id.txt_time_drive)
    TextView txtTimeDrive;
    @Nullable
    @BindView(R.id.txt_time_total)
    TextView txtTimeTotal;
    @Nullable
    @BindView(R.id.txt_time_work)
    TextView txtTimeWork;
    @BindView(R.id.empty)
    View emptyView;

    /**
     * Holds the latest loader result. It is null before the first load and again after a reset.
     */
    private TimeProvider.TimeData data;

    @Nullable
    @BindView(R.id.time_container)
    public LinearLayout timeContainer;
    @BindView(R.id.label_technicians)
    public TextView labelTechnicians;
    @BindView(R.id.label_proposed_technicians)
    public TextView labelProposedTechnicians;
    @BindView(R.id.label_attendant_technicians)
    public TextView labelAttendantTechnicians;
    @BindView(R.id.divider)
    public View divider;
    @BindView(R.id.card)
    View techContainer;
    @BindView(R.id.txt_server_technician_names)
    public TextView txtServerTechnicians;
    @BindView(R.id.txt_attendant_technician_names)
    public TextView txtAttendantTechnicians;

    private ReportsAdapter reports;
    /**
     * -1 means the arguments carried no job id. In that case no loader starts and the list stays
     * empty.
     */
    private long jobId = -1;


    private BroadcastReceiver timeObserver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_new_time, container, false);
        ButterKnife.bind(this, rootView);
        if (!Capabilities.TECHNICIANS.isSupported()) {
            techContainer.setVisibility(View.GONE);
        }

        reports = new ReportsAdapter();
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        livReports.setLayoutManager(llm);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), llm.getOrientation());
        if (hasSufficientScreenWidth()) {
            dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_space));
        } else {
            dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_line));
        }
        livReports.addItemDecoration(dividerItemDecoration);
        livReports.setAdapter(reports);
        // getLong returns -1 when the key is missing, which keeps jobId at its "no job" value.
        jobId = getArguments().getLong("jobId", -1);
        if (jobId != -1) {
            LoaderManager.getInstance(this).initLoader(0, null, this);
        }
        // The receiver must exist before onResume registers it. This holds because onCreateView
        // runs before onResume.
        setupTimeObserver();
        setHasOptionsMenu(true);

        return rootView;
    }

    @Override
    public int getLayoutID() {
        return de.bradetor.mobil.service.R.layout.fragment_new_time;
    }

    @Override
    protected int getMenuResource() {
        return R.menu.menu_time_fragment;
    }

    @Override
    public void onPause() {
        // Unregisters before the base pause, so no tick reaches the fragment while it is paused.
        unregisterObservers();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        registerObservers();
    }

    @NonNull
    @Override
    public Loader<TimeProvider.TimeData> onCreateLoader(int id, @Nullable Bundle args) {
        return new TimeProvider(getContext(), jobId);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<TimeProvider.TimeData> loader, TimeProvider.TimeData data) {
        this.data = data;
        // job is the base-class field that updateUI, isJobValid and the adapter's rows read, so it
        // is set before any of them run.
        job = data.job;
        updateUI();
        if (isJobValid()) {
            reports.swapCursor(data.reportCursor);
            // The empty view is shown only when the loaded report cursor has no rows.
            if (data.reportCursor.getCount() > 0) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<TimeProvider.TimeData> loader) {
        data = null;
        job = null;
        // Detaches the cursor from the adapter so that no row binding reads it after the reset.
        reports.swapCursor(null);
    }

    protected void setupTimeObserver() {
        timeObserver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A tick is ignored until the controller has a current TimeUtil. Otherwise the
                // TimeUtil advances before the fields are redrawn.
                if (getController().getCurrentTimeUtil() != null) {
                    getController().getCurrentTimeUtil().tick();
                    updateTimes();
                }
            }
        };
    }

    protected void registerObservers() {
        //************* LISTEN TO TIME CHANGE ***************
        getController().registerReceiver(timeObserver, new IntentFilter(Intent.ACTION_TIME_TICK));
        if (getController().getCurrentTimeUtil() != null) {
            // Refreshes right away on resume instead of waiting up to a minute for the next tick.
            updateTimes();
        }
    }

    protected void unregisterObservers() {
        // Any exception from unregistering is printed and swallowed, so onPause still reaches
        // super.onPause.
        try {
            getController().unregisterReceiver(timeObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void updateUI() {
        if (isJobValid()) {
            getActivity().invalidateOptionsMenu();
            // The title view is set up only on wide screens, while the times, fabs and technicians
            // are refreshed on every valid job.
            if (hasSufficientScreenWidth()) {
                getController().setupTitleView(getView(), job);
            }

            updateTimes();
            setupFabs();

            if (Capabilities.TECHNICIANS.isSupported()) {
                updateTechnicianUI();
            }
        }
    }

    public void updateTimes() {
        if (getController() != null) {
            TimeUtil timeUtil = getController().getCurrentTimeUtil();
            if (timeUtil != null) {
                // The container is shown only when loaded data has a last report. Otherwise it is
                // hidden, including before any load.
                if (data != null && data.lastReport != null && timeContainer != null) {
                    timeContainer.setVisibility(View.VISIBLE);
                    timeUtil.setupTime(TimeUtil.DisplayType.WORK, txtTimeWork);
                    timeUtil.setupTime(TimeUtil.DisplayType.DRIVE, txtTimeDrive);
                    timeUtil.setupTime(TimeUtil.DisplayType.ALL, txtTimeTotal);
                } else if (timeContainer != null) {
                    timeContainer.setVisibility(View.GONE);
                }
            }
        }
    }

    private void updateTechnicianUI() {
        TechnicianWrapper technicianWrapper = new TechnicianWrapper(data.technicianCursor);
        StringBuilder technicianNames = new StringBuilder();
        // Rewinds to before the first row, so the loop starts at row one even when the same cursor
        // is read again.
        data.technicianCursor.moveToPosition(-1);
        while (data.technicianCursor.moveToNext()) {
            // A separator goes before every name except the first. For example, names A and B give
            // "A, B", and no rows leave the builder empty, which shows the none text.
            if (technicianNames.length() > 0) {
                technicianNames.append(", ");
            }
            technicianNames.append(technicianWrapper.getName());
        }
        if (technicianNames.length() == 0) {
            txtAttendantTechnicians.setText(R.string.none);
        } else {
            txtAttendantTechnicians.setText(technicianNames.toString());
        }

        String serverTechnicianNames = job.getServerTechnicianNames();
        if (serverTechnicianNames.isEmpty()) {
            txtServerTechnicians.setText(R.string.none);
        } else {
            txtServerTechnicians.setText(serverTechnicianNames);
        }
    }

    /**
     * Binds one row per report from the loader's cursor, which is set with swapCursor.
     */
    class ReportsAdapter extends RecyclerModelAdapter<ReportWrapper, ReportsAdapter.Holder> {
        @Override
        public NewTimeFragment.ReportsAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new NewTimeFragment.ReportsAdapter.Holder(parent);
        }

        @Override
        protected void bindViewHolder(NewTimeFragment.ReportsAdapter.Holder holder, int position, ReportWrapper report) {
            // The time and date come from the same report timestamp, each formatted with its own
            // TimeUtil format.
            holder.tvTime.setText(TimeUtil.TIME_FMT.format(report.getTimestamp()));

            holder.tvDate.setText(TimeUtil.DATE_FMT.format(report.getTimestamp()));
            holder.txtDescp.setText(report.getTypeAsText());
            holder.txtJobNr.setText(job.getNumber());
            holder.txtAddressName.setText(job.getAddressName());
            // Without the technicians capability, the technician line is hidden instead of being
            // filled.
            if (Capabilities.TECHNICIANS.isSupported()) {
                holder.txtTechnicians.setText(report.getTechnicianNames());
            } else {
                holder.txtTechnicians.setVisibility(View.GONE);
            }
            holder.imgType.setImageResource(report.getTypeAsIcon());
        }

        @Override
        public long getItemId(int position) {
            ReportWrapper wrapper = getModel(position);

            // Returns -1 when no model is available at the position.
            if (wrapper != null) {
                return wrapper.getId();
            } else {
                return -1;
            }
        }

        public class Holder extends BaseViewHolder {

            @BindView(R.id.tv_report)
            TextView txtDescp;
            @BindView(R.id.tv_job_nr)
            TextView txtJobNr;
            @BindView(R.id.tv_address_name)
            TextView txtAddressName;
            @BindView(R.id.tv_technician)
            TextView txtTechnicians;
            @BindView(R.id.iv_type)
            ImageView imgType;
            @BindView(R.id.tv_date)
            TextView tvDate;
            @BindView(R.id.tv_time)
            TextView tvTime;

            public Holder(ViewGroup parent) {
                super(parent, R.layout.item_list_history_report);
            }
        }
    }
}
