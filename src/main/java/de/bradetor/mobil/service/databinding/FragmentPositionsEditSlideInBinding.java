/*
 * Builds the view binding for the fragment_positions_edit_slide_in layout, whose root is a
 * CoordinatorLayout, and holds typed references to its six required child views. Both inflate
 * overloads end in bind. bind looks up each child by id in a fixed order and either returns a new
 * instance or throws an exception naming the first id it could not find. Every reference is final
 * and set once in the private constructor, so a binding stays tied to the single view tree it was
 * built from.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.clans.fab.FloatingActionButton;
import com.google.android.material.appbar.AppBarLayout;

import de.bradetor.mobil.service.R;

public final class FragmentPositionsEditSlideInBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final ImageButton ibClose;

    @NonNull
    public final ImageButton ibDelete;

    @NonNull
    public final FrameLayout positionsFragmentContainer;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private FragmentPositionsEditSlideInBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBar, @NonNull FloatingActionButton fab,
            @NonNull ImageButton ibClose, @NonNull ImageButton ibDelete,
            @NonNull FrameLayout positionsFragmentContainer, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.fab = fab;
        this.ibClose = ibClose;
        this.ibDelete = ibDelete;
        this.positionsFragmentContainer = positionsFragmentContainer;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPositionsEditSlideInBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to resolve the root's layout_* attributes
        // against, so those are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPositionsEditSlideInBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when attaching, so the parent still supplies layout params for the
        // root while the add happens through addView below. With attachToParent true and a null
        // parent, that addView call throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_positions_edit_slide_in, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPositionsEditSlideInBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.fab;
            FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }

            id = R.id.ib_close;
            ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
            if (ibClose == null) {
                break missingId;
            }

            id = R.id.ib_delete;
            ImageButton ibDelete = ViewBindings.findChildViewById(rootView, id);
            if (ibDelete == null) {
                break missingId;
            }

            id = R.id.positions_fragment_container;
            FrameLayout positionsFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (positionsFragmentContainer == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the view given to bind is not a
            // CoordinatorLayout.
            return new FragmentPositionsEditSlideInBinding((CoordinatorLayout) rootView, appBar,
                    fab, ibClose, ibDelete, positionsFragmentContainer, tvTitle);
        }
        // Reached only through a break, so id still holds the last id assigned. For example, if
        // app_bar and fab are found but ib_close is not, id is R.id.ib_close and the message names
        // that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
