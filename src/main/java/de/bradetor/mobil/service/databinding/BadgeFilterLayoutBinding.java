/*
 * Binds the badge-filter layout: a RelativeLayout holding a plain View used as the badge and a
 * filter image. inflate creates the tree and bind resolves badge, then aliases the root as
 * badgeFilterLayout, then resolves the image. A missing child aborts with a NullPointerException
 * naming its id before any instance exists.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

/**
 * ViewBinding binding for badge_filter_layout.xml — a RelativeLayout with a
 * badge View and a filter ImageView.
 */
public final class BadgeFilterLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as a plain View, so callers must cast it to reach any widget-specific methods.
     */
    @NonNull
    public final View badge;

    /**
     * Same object as rootView and getRoot.
     */
    @NonNull
    public final RelativeLayout badgeFilterLayout;

    @NonNull
    public final ImageView imgFilter;

    private BadgeFilterLayoutBinding(
        @NonNull RelativeLayout rootView,
        @NonNull View badge,
        @NonNull RelativeLayout badgeFilterLayout,
        @NonNull ImageView imgFilter
    ) {
        this.rootView = rootView;
        this.badge = badge;
        this.badgeFilterLayout = badgeFilterLayout;
        this.imgFilter = imgFilter;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BadgeFilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BadgeFilterLayoutBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The parent only shapes the root's layout params; the addView below does the attaching
        // when requested.
        View root = inflater.inflate(R.layout.badge_filter_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BadgeFilterLayoutBinding bind(@NonNull View rootView) {
        int viewId;

        // Looked up first; if it is missing, the img_filter lookup never runs and only the badge
        // id is reported.
        viewId = R.id.badge;
        View badge = ViewBindings.findChildViewById(rootView, viewId);
        if (badge == null) {
            String missingName = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }

        // Taken from the root by cast, since findChildViewById looks only among the root's
        // descendants.
        RelativeLayout badgeFilterLayout = (RelativeLayout) rootView;

        viewId = R.id.img_filter;
        ImageView imgFilter = ViewBindings.findChildViewById(rootView, viewId);
        if (imgFilter == null) {
            String missingName = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }

        return new BadgeFilterLayoutBinding(
            (RelativeLayout) rootView,
            badge,
            badgeFilterLayout,
            imgFilter
        );
    }
}
