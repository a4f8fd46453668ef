/*
 * Gives typed fields for the views of the fragment_new_job_content layout, so callers do not look
 * views up by ID themselves. Both inflate overloads end in bind. bind finds the fifteen child
 * views in a fixed order and fails on the first one that is absent. As a result, every public
 * field of a returned binding is set once and is never null, and getRoot returns the FrameLayout
 * that must be placed on screen.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

public final class FragmentNewJobContentBinding implements ViewBinding {
    /**
     * The view given to bind, cast to FrameLayout; it is private, so callers reach it only through
     * getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Like every public field below, it is filled only by bind after a successful lookup, so it
     * needs no null check while the binding exists.
     */
    @NonNull
    public final RelativeLayout descpContainer;

    @NonNull
    public final TextView descpText;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final FrameLayout layoutProgress;

    @NonNull
    public final TextView partnerAddress;

    @NonNull
    public final TextView partnerCity;

    @NonNull
    public final RelativeLayout partnerContainer;

    @NonNull
    public final ImageButton partnerIcon;

    @NonNull
    public final TextView partnerName;

    @NonNull
    public final TextView txtHeaderDescp;

    @NonNull
    public final TextView txtHeaderKunde;

    @NonNull
    public final TextView txtHeaderUnit;

    @NonNull
    public final RelativeLayout unitContainer;

    @NonNull
    public final ImageButton unitIcon;

    @NonNull
    public final TextView unitName;

    private FragmentNewJobContentBinding(@NonNull FrameLayout rootView,
            @NonNull RelativeLayout descpContainer, @NonNull TextView descpText,
            @NonNull FrameLayout fragmentContainer, @NonNull FrameLayout layoutProgress,
            @NonNull TextView partnerAddress, @NonNull TextView partnerCity,
            @NonNull RelativeLayout partnerContainer, @NonNull ImageButton partnerIcon,
            @NonNull TextView partnerName, @NonNull TextView txtHeaderDescp,
            @NonNull TextView txtHeaderKunde, @NonNull TextView txtHeaderUnit,
            @NonNull RelativeLayout unitContainer, @NonNull ImageButton unitIcon,
            @NonNull TextView unitName) {
        this.rootView = rootView;
        this.descpContainer = descpContainer;
        this.descpText = descpText;
        this.fragmentContainer = fragmentContainer;
        this.layoutProgress = layoutProgress;
        this.partnerAddress = partnerAddress;
        this.partnerCity = partnerCity;
        this.partnerContainer = partnerContainer;
        this.partnerIcon = partnerIcon;
        this.partnerName = partnerName;
        this.txtHeaderDescp = txtHeaderDescp;
        this.txtHeaderKunde = txtHeaderKunde;
        this.txtHeaderUnit = txtHeaderUnit;
        this.unitContainer = unitContainer;
        this.unitIcon = unitIcon;
        this.unitName = unitName;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflate(inflater, null, false): without a parent the root gets no container
     * layout parameters, and the caller must attach getRoot() itself.
     */
    @NonNull
    public static FragmentNewJobContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
     * root.
     */
    @NonNull
    public static FragmentNewJobContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout parameters for that parent
        // while leaving attachment to the addView below, so this call returns the layout's own
        // root rather than the parent.
        View root = inflater.inflate(R.layout.fragment_new_job_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If a child is missing, bind throws after the root has already been added to parent when
        // attachToParent was true.
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first missing ID, or ClassCastException at
     * construction if rootView is not a FrameLayout.
     */
    @NonNull
    public static FragmentNewJobContentBinding bind(@NonNull View rootView) {
        // Each step assigns this before its lookup, so after a break it still names the view that
        // was not found.
        int id;
        // Labeled block: success leaves through the return inside it, and every failed lookup
        // breaks to the code after it, so one throw serves all fifteen checks.
        missingId: {
            // Lookups stop at the first failure; if both descp_text and unit_name are absent, the
            // break happens at descp_text and only that ID is reported.
            id = R.id.descp_container;
            RelativeLayout descpContainer = ViewBindings.findChildViewById(rootView, id);
            if (descpContainer == null) {
                break missingId;
            }

            id = R.id.descp_text;
            TextView descpText = ViewBindings.findChildViewById(rootView, id);
            if (descpText == null) {
                break missingId;
            }

            id = R.id.fragment_container;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.layout_progress;
            FrameLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
            if (layoutProgress == null) {
                break missingId;
            }

            id = R.id.partner_address;
            TextView partnerAddress = ViewBindings.findChildViewById(rootView, id);
            if (partnerAddress == null) {
                break missingId;
            }

            id = R.id.partner_city;
            TextView partnerCity = ViewBindings.findChildViewById(rootView, id);
            if (partnerCity == null) {
                break missingId;
            }

            id = R.id.partner_container;
            RelativeLayout partnerContainer = ViewBindings.findChildViewById(rootView, id);
            if (partnerContainer == null) {
                break missingId;
            }

            id = R.id.partner_icon;
            ImageButton partnerIcon = ViewBindings.findChildViewById(rootView, id);
            if (partnerIcon == null) {
                break missingId;
            }

            id = R.id.partner_name;
            TextView partnerName = ViewBindings.findChildViewById(rootView, id);
            if (partnerName == null) {
                break missingId;
            }

            id = R.id.txt_header_descp;
            TextView txtHeaderDescp = ViewBindings.findChildViewById(rootView, id);
            if (txtHeaderDescp == null) {
                break missingId;
            }

            id = R.id.txt_header_kunde;
            TextView txtHeaderKunde = ViewBindings.findChildViewById(rootView, id);
            if (txtHeaderKunde == null) {
                break missingId;
            }

            id = R.id.txt_header_unit;
            TextView txtHeaderUnit = ViewBindings.findChildViewById(rootView, id);
            if (txtHeaderUnit == null) {
                break missingId;
            }

            id = R.id.unit_container;
            RelativeLayout unitContainer = ViewBindings.findChildViewById(rootView, id);
            if (unitContainer == null) {
                break missingId;
            }

            id = R.id.unit_icon;
            ImageButton unitIcon = ViewBindings.findChildViewById(rootView, id);
            if (unitIcon == null) {
                break missingId;
            }

            id = R.id.unit_name;
            TextView unitName = ViewBindings.findChildViewById(rootView, id);
            if (unitName == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups succeeded; the root is cast rather than looked
            // up, since it is the view bind was given.
            return new FragmentNewJobContentBinding((FrameLayout) rootView, descpContainer,
                    descpText, fragmentContainer, layoutProgress, partnerAddress, partnerCity,
                    partnerContainer, partnerIcon, partnerName, txtHeaderDescp, txtHeaderKunde,
                    txtHeaderUnit, unitContainer, unitIcon, unitName);
        }
        // getResourceName turns the numeric ID into its package:type/entry name, for example one
        // ending in id/partner_city when that lookup broke.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
