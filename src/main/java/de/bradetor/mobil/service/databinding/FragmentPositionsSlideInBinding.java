/*
 * Builds the view binding for the fragment_positions_slide_in layout, whose root is a
 * CoordinatorLayout. It holds four required children: an AppBarLayout, a FrameLayout container, a
 * close ImageButton and a title TextView. inflate creates the tree and hands it to bind. bind
 * checks each id in order and either builds the instance or throws naming the first missing id.
 * Unlike the edit slide-in binding, it has no fab or delete button.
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

import com.google.android.material.appbar.AppBarLayout;

import de.bradetor.mobil.service.R;

public final class FragmentPositionsSlideInBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final ImageButton ibClose;

    @NonNull
    public final TextView tvTitle;

    private FragmentPositionsSlideInBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBar, @NonNull FrameLayout fragmentContainer,
            @NonNull ImageButton ibClose, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.fragmentContainer = fragmentContainer;
        this.ibClose = ibClose;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPositionsSlideInBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_* attributes are not applied against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPositionsSlideInBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching. The attach happens through addView below, which
        // throws NullPointerException if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.fragment_positions_slide_in, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPositionsSlideInBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            // fragment_container must be a FrameLayout or a subclass, or the assignment throws
            // ClassCastException instead of reaching the missing-id path.
            id = R.id.fragment_container;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.ib_close;
            ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
            if (ibClose == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed. A root that is not a CoordinatorLayout
            // throws ClassCastException here.
            return new FragmentPositionsSlideInBinding((CoordinatorLayout) rootView, appBar,
                    fragmentContainer, ibClose, tvTitle);
        }
        // For example, if app_bar, fragment_container and ib_close are found but tv_title is not,
        // id is R.id.tv_title and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
