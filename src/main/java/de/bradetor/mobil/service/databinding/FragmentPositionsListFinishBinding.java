/*
 * Builds the view binding for the fragment_positions_list_finish layout, whose root is a
 * FrameLayout, with four required child views. inflate creates the tree and delegates to bind.
 * bind looks up empty_view, ll_price_layout, recyclerview and txt_summe_finish in that order. It
 * either returns a binding with all four set or throws naming the first one not found. The fields
 * are final, so a binding refers to one view tree for its whole life.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

public final class FragmentPositionsListFinishBinding implements ViewBinding {
    /**
     * Held as FrameLayout, so bind's cast fails if the layout's outermost element is any other
     * type.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout emptyView;

    @NonNull
    public final LinearLayout llPriceLayout;

    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final TextView txtSummeFinish;

    private FragmentPositionsListFinishBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout emptyView, @NonNull LinearLayout llPriceLayout,
            @NonNull RecyclerView recyclerview, @NonNull TextView txtSummeFinish) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.llPriceLayout = llPriceLayout;
        this.recyclerview = recyclerview;
        this.txtSummeFinish = txtSummeFinish;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPositionsListFinishBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating without a parent leaves the root's layout_* attributes unresolved.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPositionsListFinishBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here, so attaching happens only through the addView call
        // below. That call throws NullPointerException when attachToParent is true and parent is
        // null.
        View root = inflater.inflate(R.layout.fragment_positions_list_finish, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPositionsListFinishBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.empty_view;
            LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            // Unlike the list layout's binding, every view here is required. A layout lacking
            // ll_price_layout or txt_summe_finish makes bind throw instead of storing null.
            id = R.id.ll_price_layout;
            LinearLayout llPriceLayout = ViewBindings.findChildViewById(rootView, id);
            if (llPriceLayout == null) {
                break missingId;
            }

            id = R.id.recyclerview;
            RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }

            id = R.id.txt_summe_finish;
            TextView txtSummeFinish = ViewBindings.findChildViewById(rootView, id);
            if (txtSummeFinish == null) {
                break missingId;
            }

            // Reached only after all four lookups return non-null. Casting a non-FrameLayout root
            // throws ClassCastException.
            return new FragmentPositionsListFinishBinding((FrameLayout) rootView, emptyView,
                    llPriceLayout, recyclerview, txtSummeFinish);
        }
        // id holds the id that failed. For example, if only txt_summe_finish is missing, the
        // message carries that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
