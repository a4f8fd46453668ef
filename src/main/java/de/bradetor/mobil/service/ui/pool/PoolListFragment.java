/*
 * Shows the pool jobs as a checkable list and keeps it in step with the host activity through
 * PoolController. jobsLoaded rebuilds the adapter on each load with the controller's current
 * filter, then reselects the controller's current job. Row clicks and checkbox changes go to the
 * controller. The controller drives this fragment back through selectJob, applyFilter,
 * updateSelectedJobsCount, updateSelectAllIsChecked and uncheckJobs. Row buttons either open
 * details or, in quick-start mode, ask for the job to be taken at once.
 */
package de.bradetor.mobil.service.ui.pool;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.velvorio.ms.util.trampolin.Trampolin;
import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.sync.JobPreview;
import de.bradetor.mobil.service.ui.custom.DividerItemDecoration;
import de.bradetor.mobil.service.util.OnboardingDialogUtil;

import java.util.List;

public class PoolListFragment extends Fragment implements JobPreviewAdapter.JobPreviewAdapterCallbacks {

    /**
     * Bundle key under which the select-all checkbox state survives recreation.
     */
    private static final String KEY_ALL_SELECTED = "KEY_ALL_SELECTED";

    @BindView(R.id.title)
    public TextView title;

    @BindView(R.id.cb_select_all)
    public CheckBox cbSelectAll;

    @BindView(R.id.job_count)
    public TextView jobCount;

    @BindView(R.id.take_selected_jobs)
    View takeSelectedJobsButton;
    @BindView(R.id.take_selected_jobs_label)
    View takeSelectedJobsLabel;

    @BindView(R.id.filter)
    public TextView filterText;

    @BindView(R.id.pool_list)
    public RecyclerView list;

    @BindView(R.id.list_box)
    public View listBox;

    private JobPreviewAdapter adapter;

    /**
     * Kept in a field so updateSelectAllIsChecked can detach and reattach this exact listener.
     */
    private final CompoundButton.OnCheckedChangeListener onSelectAllChangeListener = (compoundButton, isChecked) -> getController().updateSelection(isChecked);

    @OnClick(R.id.take_selected_jobs)
    public void onTakeSelectedJobsClicked() {
        getController().userRequestsTakeForMultipleJobs();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pool_list, container, false);
        ButterKnife.bind(this, view);
        // The state is restored before the listener is attached, so restoring does not fire
        // updateSelection.
        cbSelectAll.setChecked(savedInstanceState != null && savedInstanceState.getBoolean(KEY_ALL_SELECTED));
        cbSelectAll.setOnCheckedChangeListener(onSelectAllChangeListener);

        // The filter label may be absent from the layout, and tapping it clears the filter through
        // the controller.
        if (filterText != null) {
            filterText.setOnClickListener(v -> getController().userClearedFilter());
        }

        if (getController().isOwnedOnly()) {
            title.setText(R.string.available_own_jobs);
        } else {
            title.setText(R.string.available_jobs);
        }
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(KEY_ALL_SELECTED, cbSelectAll.isChecked());
        super.onSaveInstanceState(outState);
    }

    protected JobPreview getCurrentJob() {
        return getController().getCurrentJob();
    }

    public void jobsLoaded(List<JobPreview> jobs) {
        // An empty job list hides both the list box and the select-all checkbox.
        listBox.setVisibility(jobs.isEmpty() ? View.GONE : View.VISIBLE);
        cbSelectAll.setVisibility(!jobs.isEmpty() ? View.VISIBLE : View.GONE);

        adapter = new JobPreviewAdapter(requireActivity(), jobs);
        adapter.setFilter(getController().getCurrentFilter());
        adapter.setJobPreviewAdapterCallbacks(this);

        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The same RecyclerView is reused on every load, and each add would draw another divider,
        // so the decoration is added only once.
        if (list.getItemDecorationCount() == 0) {
            list.addItemDecoration(new DividerItemDecoration(getContext(), R.drawable.divider_recyclerview));
        }

        // in case of an invalid filter
        if (adapter.getFilter() != null && adapter.getItemCount() == 0) {
            getController().userClearedFilter();
        }
        // Reapplies the controller's selection to the fresh adapter, or deselects when that job is
        // not found.
        selectJob(getCurrentJob());
    }

    public void selectJob(JobPreview job) {
        if (adapter == null) {
            return;
        }
        // idx stays -1 for a null job or an unknown server id, and -1 leads to deselection.
        int idx;
        if (job == null) {
            idx = -1;
        } else {
            idx = adapter.getIndexForServerId(job.getServerId());
        }
        if (idx != -1) {
            selectEntry(idx);

        } else {
            deselectCurrentEntry();
        }
    }

    protected void selectEntry(int position) {
        if (adapter == null) {
            return;
        }
        adapter.setItemChecked(position, true);
        list.smoothScrollToPosition(position);
    }

    protected void deselectCurrentEntry() {
        if (adapter == null) {
            return;
        }

        // -1 means no row is checked, so nothing is unchecked, but the pool dialog is dismissed
        // either way.
        if (adapter.getCheckedItemPosition() != -1) {
            adapter.setItemChecked(adapter.getCheckedItemPosition(), false);
        }
        getController().dismissPoolDialog();
    }

    protected PoolController getController() {
        // The cast throws ClassCastException if the host activity does not implement
        // PoolController.
        return ((PoolController) getActivity());
    }

    public void applyFilter(JobFilter filter) {
        setFilterLabel(filter);

        // The selection is read before the adapter takes the new filter and then reselected, so
        // the checked row follows the job to its filtered position.
        JobPreview selectedJob = getCurrentJob();

        if (adapter != null) {
            adapter.setFilter(filter);
        }

        if (selectedJob != null) {
            selectJob(selectedJob);
        }
    }

    protected void setFilterLabel(JobFilter filter) {
        if (filterText != null) {
            if (filter == null) {
                filterText.setVisibility(View.GONE);
            } else {
                filterText.setText(filter.label);
                filterText.setVisibility(View.VISIBLE);
            }
        }
    }

    public void updateSelectedJobsCount(int size) {
        // For example, size 3 shows the formatted count plus the take button and its label, while
        // 0 empties the text and hides both.
        if (size > 0) {
            jobCount.setText(getString(R.string.selected_jobs_format, size));
            takeSelectedJobsButton.setVisibility(View.VISIBLE);
            takeSelectedJobsLabel.setVisibility(View.VISIBLE);
        } else {
            jobCount.setText("");
            takeSelectedJobsButton.setVisibility(View.GONE);
            takeSelectedJobsLabel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClicked(int position) {
        selectEntry(position);
        // The row is checked locally first, then the controller is told which job was clicked.
        getController().userClickedJobEntry(adapter.getJob(position));
    }

    @Override
    public void onItemChecked(int position, boolean isChecked) {
        JobPreview job = adapter.getJob(position);
        // The check state is stored on the JobPreview itself before the controller receives it.
        job.setChecked(isChecked);
        getController().userCheckedJob(job);
    }

    public void updateSelectAllIsChecked(boolean checked) {
        // With the listener detached, setting the box here does not call updateSelection and loop
        // back to the controller.
        cbSelectAll.setOnCheckedChangeListener(null);
        cbSelectAll.setChecked(checked);
        cbSelectAll.setOnCheckedChangeListener(onSelectAllChangeListener);
    }

    public void uncheckJobs(List<JobPreview> jobsToUncheck) {
        for (JobPreview jobPreview : jobsToUncheck) {
            // Each job's row is found by server id, and only a row holding a JobPreview is
            // unchecked and redrawn on its own.
            int index = adapter.getIndexForServerId(jobPreview.getServerId());
            Object object = adapter.getItem(index);
            if (object instanceof JobPreview) {
                ((JobPreview) object).setChecked(false);
                adapter.notifyItemChanged(index);
            }
        }
    }

    @Override
    public void showOnboardingQuickstartDialog(SharedPreferences preferences, JobPreviewAdapter.JobPreviewHolder holder) {
        // The stored choice is read before the dialog opens, so the callback can tell whether the
        // user changed it.
        final boolean showOnboardingQuickstartDialog = preferences.getBoolean("App.showQuickstart", true);
        OnboardingDialogUtil.showOnboardingQuickStart(requireActivity(), Trampolin.getAppScope(), requireActivity().getApplication(), showAgain -> {
            preferences.edit().putBoolean("App.showQuickstart", showAgain).apply();
            preferences.edit().putBoolean("App.showOnboardingQuickstart", false).apply();
            // The whole list is redrawn only when the stored choice actually flipped.
            if (showOnboardingQuickstartDialog != showAgain) {
                adapter.notifyDataSetChanged();
            }
            if(showAgain) {
                // Choosing to keep seeing the dialog goes straight on to the quick-start take of
                // the tapped row.
                goToDetails(holder, true);
            }
        });
    }


    @Override
    public View.OnClickListener createClickListener(JobPreviewAdapter.JobPreviewHolder holder, boolean showQuickstart) {
        // The listener captures the holder rather than a position, so the row's position is read
        // at click time.
        return view -> goToDetails(holder, showQuickstart);

    }

    private void goToDetails(JobPreviewAdapter.JobPreviewHolder holder, boolean showQuickstart) {
        final int index = holder.getAdapterPosition();
        // NO_POSITION means the holder currently has no row in the adapter, so the click is
        // ignored.
        if (index != RecyclerView.NO_POSITION) {
            JobPreview job = adapter.getJob(index);
            if (job != null) {
                // Quick start asks the activity to take the job immediately; otherwise its details
                // open. Both paths cast the host to PoolActivity.
                if (showQuickstart) {
                    ((PoolActivity) getActivity()).userRequestsTake(job, true);
                } else {
                    ((PoolActivity) getActivity()).userRequestsDetails(job);
                }
            }
        }
    }


}
