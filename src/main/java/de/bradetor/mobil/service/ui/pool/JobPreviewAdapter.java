/*
 * Feeds the pool job list to a RecyclerView. It keeps the full list in baseData, copies the jobs
 * that pass the current JobFilter into filteredData, and binds each row from filteredData. Row
 * captions come from the custom caption configuration. Row taps, checkbox changes and the
 * quickstart button are forwarded to the JobPreviewAdapterCallbacks set by the host. Every
 * position going into or out of the adapter (getItem, getJob, getIndexForServerId, the callbacks)
 * indexes filteredData, not baseData. The single selected position is tracked apart from each
 * job's own checked flag.
 */
package de.bradetor.mobil.service.ui.pool;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.sync.JobPreview;
import de.bradetor.mobil.service.ui.customcaptions.CustomCaptionManager;
import de.bradetor.mobil.service.ui.customcaptions.CustomCaptionMapper;
import de.bradetor.mobil.service.ui.customcaptions.CustomCaptionStorage;
import de.bradetor.mobil.service.util.Capabilities;
import de.bradetor.mobil.service.util.TimeUtil;

import java.util.LinkedList;
import java.util.List;

class JobPreviewAdapter extends RecyclerView.Adapter<JobPreviewAdapter.JobPreviewHolder> {


    private final Context ctx;
    /**
     * Holds the list passed to the constructor, not a copy; changes to it reach the rows only
     * after applyCurrentFilter runs again, which happens in setFilter when the filter differs.
     */
    List<JobPreview> baseData;
    /**
     * Rebuilt in place by applyCurrentFilter; all adapter positions refer to this list.
     */
    List<JobPreview> filteredData;
    private JobPreviewAdapterCallbacks callbacks;
    /**
     * -1 means no row is selected; at most one row is selected at a time.
     */
    private int selectedPosition = -1;
    private final CustomCaptionMapper customCaptionMapper;
    private final CustomCaptionManager customCaptionManager;
    JobFilter filter;
    SharedPreferences prefs;

    //
    // ViewHolder
    //

    public interface JobPreviewAdapterCallbacks {
        void onItemClicked(int position);
        void onItemChecked(int position, boolean checked);
        /**
         * quickstart is true when the listener is for the quickstart button.
         */
        View.OnClickListener createClickListener(JobPreviewHolder holder, boolean quickstart);
        void showOnboardingQuickstartDialog(SharedPreferences prefs, JobPreviewHolder holder);
    }


    static class JobPreviewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.start_datetime)
        View startDatetime;

        @BindView(R.id.txt_first_caption)
        public TextView txtFirstCaption;

        @BindView(R.id.txt_second_caption)
        public TextView txtSecondCaption;

        @BindView(R.id.txt_third_caption)
        public TextView txtThirdCaption;

        @BindView(R.id.txt_description)
        public TextView txtDescription;

        @BindView(R.id.prio_marker)
        public View prioMarker;

        @BindView(R.id.extra_captions)
        public TableLayout extraCaptionsTable;

        @BindView(R.id.divider)
        public View divider;

        @BindView(R.id.checkbox)
        public CheckBox checkbox;

        @BindView(R.id.btn_quickstart)
        public Button btnQuickstart;

        public JobPreviewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //
    // Adapter
    //

    JobPreviewAdapter(Context context, List<JobPreview> data) {
        ctx = context;
        baseData = data;
        filteredData = new LinkedList<>();

        customCaptionMapper = new CustomCaptionMapper(context);
        CustomCaptionStorage customCaptionStorage = new CustomCaptionStorage(context);
        customCaptionManager = customCaptionStorage.getManager();

        prefs = context.getSharedPreferences("pds_settings", Context.MODE_PRIVATE);
        // Filtering once here makes filteredData match baseData before the first layout pass.
        applyCurrentFilter();
    }

    public void setJobPreviewAdapterCallbacks(JobPreviewAdapterCallbacks callbacks) {
        this.callbacks = callbacks;
        // Since callbacks have just been set, the view needs to be updated for the callbacks to start working.
        notifyDataSetChanged();
    }

    /**
     * Unchecking any position clears the selection even if another row was selected. For example,
     * after selecting 3, setItemChecked(5, false) still sets -1. A full refresh then redraws every
     * row's selected state.
     */
    public void setItemChecked(int position, boolean checked) {
        if (checked) {
            selectedPosition = position;
        } else {
            selectedPosition = -1;
        }
        notifyDataSetChanged();
    }

    public int getCheckedItemPosition() {
        return selectedPosition;
    }

    public void setFilter(JobFilter filter) {
        // Returns early when both filters are null or they are equal, so no rebuild or refresh
        // happens; a null filter shows every job.
        if (this.filter == null && filter == null || this.filter != null && this.filter.equals(filter)) return;
        this.filter = filter;
        applyCurrentFilter();
        notifyDataSetChanged();
    }

    public JobFilter getFilter() {
        return filter;
    }

    private void applyCurrentFilter() {
        filteredData.clear();
        for (JobPreview job : baseData) {
            // A job is kept only when its address location equals the filter's criteria; with no
            // filter every job passes.
            if (filter != null && !filter.criteria.equals(job.getAddressLocation())) continue;
            filteredData.add(job);
        }
    }

    public Object getItem(int position) {
        return filteredData.get(position);
    }

    @Override
    public JobPreviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(ctx);
        View view = inflater.inflate(R.layout.rowlayout_pool, parent, false);
        return new JobPreviewHolder(view);
    }

    @Override
    public void onBindViewHolder(final JobPreviewHolder holder, final int position) {
        // Recycled holders get their selected state reset from selectedPosition on every bind.
        holder.itemView.setSelected(position == selectedPosition);

        JobPreview job = filteredData.get(position);

        holder.txtFirstCaption.setText(customCaptionMapper.getValueForPreview(job, customCaptionManager.getFirstCaption()));
        holder.txtSecondCaption.setText(customCaptionMapper.getValueForPreview(job, customCaptionManager.getSecondCaption()));
        holder.txtThirdCaption.setText(customCaptionMapper.getValueForPreview(job, customCaptionManager.getThirdCaption()));

        holder.txtDescription.setText(job.getDescp());

        // Read on every bind so a changed preference shows on the next refresh; both default to
        // true when unset.
        boolean showQuickstart = prefs.getBoolean("App.showQuickstart", true);
        boolean showOnboardingQuickstart = prefs.getBoolean("App.showOnboardingQuickstart", true);
        // Holders are recycled, so both views are hidden first to prevent a row from keeping the
        // visibility of the job it showed before.
        holder.divider.setVisibility(View.GONE);
        holder.btnQuickstart.setVisibility(View.GONE);
        // Quickstart is shown only when the holder currently has a valid adapter position.
        if (showQuickstart && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            holder.divider.setVisibility(View.VISIBLE);
            holder.btnQuickstart.setVisibility(View.VISIBLE);
            // While the onboarding flag is set, the button opens the onboarding dialog instead of
            // the normal quickstart listener.
            if (showOnboardingQuickstart) {
                holder.btnQuickstart.setOnClickListener(v -> {
                    callbacks.showOnboardingQuickstartDialog(prefs, holder);
                });
            } else {
                holder.btnQuickstart.setOnClickListener(callbacks.createClickListener(holder, true));
            }
        }

        // avoid reacting to changes made through scrolling etc.
        holder.checkbox.setOnCheckedChangeListener(null);
        // The checkbox shows the job's own checked flag, which is separate from selectedPosition.
        holder.checkbox.setChecked(job.isChecked());
        holder.checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (callbacks != null) {
                // The position is read when the click happens, not captured at bind time, so it
                // stays correct after rows move.
                callbacks.onItemChecked(holder.getAdapterPosition(), isChecked);
            }
        });

        int color;
        // The marker is coloured only when priorities are supported and the colour is non-zero;
        // otherwise it is made transparent so a recycled row loses the previous job's colour.
        if (Capabilities.PRIORITIES.isSupported() &&
                job.getPriority() != null && job.getPriority().getColor() != 0) {
            color = job.getPriority().getColor();
            holder.prioMarker.setBackgroundColor(color);
        } else {
            holder.prioMarker.setBackgroundColor(Color.TRANSPARENT);
        }

        // Runs even when begin is null; how that case is shown is up to TimeUtil.
        TimeUtil.fillDatetimeUI(holder.startDatetime, job.getBegin());

        // custom captions
        customCaptionMapper.buildTable(holder.extraCaptionsTable, customCaptionManager, job);
        holder.itemView.setOnClickListener(v -> {
            if (callbacks != null) {
                callbacks.onItemClicked(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return filteredData.size();
    }

    /**
     * Returns the index within filteredData, so a job that has been filtered out, or a null id,
     * gives NO_POSITION. For example, with filteredData [A, B, C], the server id of C gives 2.
     */
    public int getIndexForServerId(String serverId) {
        if (serverId == null) {
            return RecyclerView.NO_POSITION;
        }
        int pos = 0;
        for (JobPreview job : filteredData) {
            if (serverId.equals(job.getServerId())) return pos;
            pos++;
        }
        return RecyclerView.NO_POSITION;
    }

    public JobPreview getJob(int position) {
        return filteredData.get(position);
    }

    /**
     * The id is the position itself, so ids change whenever filtering or order changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
