/*
 * Binds the six child views of the fragment_pool_list layout to typed fields. The root is a
 * RelativeLayout holding a select-all check box, a job count, a list container, a RecyclerView, an
 * image view and a title. Both inflate overloads pass the new root to bind, which resolves the IDs
 * in order and throws on the first one not found, so no field of a returned binding is null.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

public final class FragmentPoolListBinding implements ViewBinding {
    /**
     * The same object bind received, held under its RelativeLayout type so getRoot needs no cast.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CheckBox cbSelectAll;

    @NonNull
    public final TextView jobCount;

    @NonNull
    public final LinearLayout listBox;

    @NonNull
    public final RecyclerView poolList;

    @NonNull
    public final ImageView takeSelectedJobs;

    @NonNull
    public final TextView title;

    private FragmentPoolListBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbSelectAll,
            @NonNull TextView jobCount, @NonNull LinearLayout listBox,
            @NonNull RecyclerView poolList, @NonNull ImageView takeSelectedJobs,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.cbSelectAll = cbSelectAll;
        this.jobCount = jobCount;
        this.listBox = listBox;
        this.poolList = poolList;
        this.takeSelectedJobs = takeSelectedJobs;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPoolListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null whenever attachToParent is true, since it is used to add the root.
     */
    @NonNull
    public static FragmentPoolListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout's own root while still using
        // parent for layout parameters.
        View root = inflater.inflate(R.layout.fragment_pool_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming a missing child, or ClassCastException if rootView is not
     * a RelativeLayout.
     */
    @NonNull
    public static FragmentPoolListBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block to the throw after it, with id still set to
        // the ID that failed.
        missingId: {
            id = R.id.cb_select_all;
            CheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (cbSelectAll == null) {
                break missingId;
            }

            id = R.id.job_count;
            TextView jobCount = ViewBindings.findChildViewById(rootView, id);
            if (jobCount == null) {
                break missingId;
            }

            id = R.id.list_box;
            LinearLayout listBox = ViewBindings.findChildViewById(rootView, id);
            if (listBox == null) {
                break missingId;
            }

            id = R.id.pool_list;
            RecyclerView poolList = ViewBindings.findChildViewById(rootView, id);
            if (poolList == null) {
                break missingId;
            }

            id = R.id.take_selected_jobs;
            ImageView takeSelectedJobs = ViewBindings.findChildViewById(rootView, id);
            if (takeSelectedJobs == null) {
                break missingId;
            }

            // title is looked up last, so it is reported missing only when all five earlier views
            // were found.
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new FragmentPoolListBinding((RelativeLayout) rootView, cbSelectAll, jobCount,
                    listBox, poolList, takeSelectedJobs, title);
        }
        // Converts the failed ID into its resource name, so the exception message is readable
        // rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
