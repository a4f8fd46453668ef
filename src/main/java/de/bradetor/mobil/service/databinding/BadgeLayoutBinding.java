/*
 * Wraps the folder badge layout, exposing its root RelativeLayout both through getRoot and as
 * badgeLayout, plus a folder image and a folder label found beneath it. inflate creates the tree
 * and bind resolves the children. A missing child raises a NullPointerException carrying the
 * resource name. A root that is not a RelativeLayout fails the cast with a ClassCastException.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

/**
 * ViewBinding binding for badge_layout.xml — a RelativeLayout badge with a
 * folder icon (ImageView) and a label (TextView).
 *
 * The rootView is itself the RelativeLayout exposed as badgeLayout.
 */
public final class BadgeLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout badgeLayout;

    @NonNull
    public final ImageView imgFolder;

    @NonNull
    public final TextView txtFolder;

    private BadgeLayoutBinding(
        @NonNull RelativeLayout rootView,
        @NonNull RelativeLayout badgeLayout,
        @NonNull ImageView imgFolder,
        @NonNull TextView txtFolder
    ) {
        this.rootView = rootView;
        this.badgeLayout = badgeLayout;
        this.imgFolder = imgFolder;
        this.txtFolder = txtFolder;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BadgeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root gets default layout params and is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BadgeLayoutBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Passing the parent with attach false lets the inflater derive layout params from it; the
        // explicit addView does the actual attaching.
        View root = inflater.inflate(R.layout.badge_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BadgeLayoutBinding bind(@NonNull View rootView) {
        int viewId;

        // The root cannot be found through findChildViewById, which skips the root itself, so it
        // is cast directly.
        RelativeLayout badgeLayout = (RelativeLayout) rootView;

        viewId = R.id.img_folder;
        ImageView imgFolder = ViewBindings.findChildViewById(rootView, viewId);
        if (imgFolder == null) {
            String missingName = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }

        // Checked only after img_folder is found; the exception names whichever view is missing
        // first.
        viewId = R.id.txt_folder;
        TextView txtFolder = ViewBindings.findChildViewById(rootView, viewId);
        if (txtFolder == null) {
            String missingName = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }

        return new BadgeLayoutBinding(
            (RelativeLayout) rootView,
            badgeLayout,
            imgFolder,
            txtFolder
        );
    }
}
