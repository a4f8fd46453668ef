/*
 * Connects PoolListFragment's annotated fields to views in its inflated layout, ButterKnife style.
 * Every view is required except the filter label, which may be missing and then stays null. The
 * take-selected button also gets a debounced listener that calls onTakeSelectedJobsClicked. That
 * button is kept in its own field so unbind can remove the listener. unbind nulls every bound
 * field once, and a second call throws.
 */
package de.bradetor.mobil.service.ui.pool;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.bradetor.mobil.service.R;

public class PoolListFragment_ViewBinding implements Unbinder {
    private PoolListFragment target;

    private View takeSelectedJobsClickView;

    public PoolListFragment_ViewBinding(
            final PoolListFragment target,
            View source
    ) {

        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.jobCount = Utils.findRequiredViewAsType(source, R.id.job_count, "field 'jobCount'",
                TextView.class);
        target.cbSelectAll = Utils.findRequiredViewAsType(source, R.id.cb_select_all, "field 'cbSelectAll'",
                CheckBox.class);

        View takeSelectedJobsView;
        // The description names both the field and the method, so the error for a missing view
        // points at both uses.
        takeSelectedJobsView = Utils.findRequiredView(source, R.id.take_selected_jobs, "field 'takeSelectedJobsButton' and method 'onTakeSelectedJobsClicked'");
        target.takeSelectedJobsButton = takeSelectedJobsView;
        target.takeSelectedJobsLabel = Utils.findRequiredView(source, R.id.take_selected_jobs_label, "field 'takeSelectedJobsLabel'");
        takeSelectedJobsClickView = takeSelectedJobsView;
        takeSelectedJobsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onTakeSelectedJobsClicked();
            }
        });

        // If the layout has no filter view, filterText stays null, which is why the fragment
        // null-checks it before use.
        target.filterText = Utils.findOptionalViewAsType(source, R.id.filter, "field 'filterText'", TextView.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.pool_list, "field 'list'", RecyclerView.class);
        target.listBox = Utils.findRequiredView(source, R.id.list_box, "field 'listBox'");
    }

    @Override
    public void unbind() {
        PoolListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.jobCount = null;
        target.cbSelectAll = null;
        target.takeSelectedJobsButton = null;
        target.takeSelectedJobsLabel = null;
        target.filterText = null;
        target.list = null;
        target.listBox = null;

        // Removing the listener drops the view's reference back to the fragment.
        takeSelectedJobsClickView.setOnClickListener(null);
        takeSelectedJobsClickView = null;
    }
}
