/*
 * Binds the views of the fragment_new_time layout, whose root is a CoordinatorLayout, to typed
 * fields. Both inflate overloads end in bind, which checks the nine required children in a fixed
 * order and throws on the first one missing. relLayout is the one view fetched without that check,
 * so it is the only field that may be null. card, divider and empty are held as plain View, so
 * using anything beyond View methods on them needs a cast.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

public final class FragmentNewTimeBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final View card;

    @NonNull
    public final View divider;

    @NonNull
    public final View empty;

    @NonNull
    public final TextView labelAttendantTechnicians;

    @NonNull
    public final TextView labelProposedTechnicians;

    @NonNull
    public final TextView labelTechnicians;

    @NonNull
    public final RecyclerView livReports;

    /**
     * Nullable, unlike every other field: bind stores whatever the lookup returns, so code using
     * this view must check it for null first.
     */
    @Nullable
    public final RelativeLayout relLayout;

    @NonNull
    public final TextView txtAttendantTechnicianNames;

    @NonNull
    public final TextView txtServerTechnicianNames;

    private FragmentNewTimeBinding(@NonNull CoordinatorLayout rootView, @NonNull View card,
            @NonNull View divider, @NonNull View empty,
            @NonNull TextView labelAttendantTechnicians,
            @NonNull TextView labelProposedTechnicians, @NonNull TextView labelTechnicians,
            @NonNull RecyclerView livReports, @Nullable RelativeLayout relLayout,
            @NonNull TextView txtAttendantTechnicianNames,
            @NonNull TextView txtServerTechnicianNames) {
        this.rootView = rootView;
        this.card = card;
        this.divider = divider;
        this.empty = empty;
        this.labelAttendantTechnicians = labelAttendantTechnicians;
        this.labelProposedTechnicians = labelProposedTechnicians;
        this.labelTechnicians = labelTechnicians;
        this.livReports = livReports;
        this.relLayout = relLayout;
        this.txtAttendantTechnicianNames = txtAttendantTechnicianNames;
        this.txtServerTechnicianNames = txtServerTechnicianNames;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false); the returned root is left unattached and without
     * layout parameters derived from a parent.
     */
    @NonNull
    public static FragmentNewTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; otherwise the addView call
     * dereferences it.
     */
    @NonNull
    public static FragmentNewTimeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag is always false here, so the call returns the new root itself;
        // attaching, if requested, happens just after.
        View root = inflater.inflate(R.layout.fragment_new_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Fails with NullPointerException for a missing required child, and with ClassCastException if
     * rootView is not a CoordinatorLayout.
     */
    @NonNull
    public static FragmentNewTimeBinding bind(@NonNull View rootView) {
        // Assigned before each required lookup, so that after a break it identifies the view that
        // was missing.
        int id;
        // Any failed check breaks out of this block, skipping the return and reaching the single
        // throw below.
        missingId: {
            id = R.id.card;
            View card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.empty;
            View empty = ViewBindings.findChildViewById(rootView, id);
            if (empty == null) {
                break missingId;
            }

            id = R.id.label_attendant_technicians;
            TextView labelAttendantTechnicians = ViewBindings.findChildViewById(rootView, id);
            if (labelAttendantTechnicians == null) {
                break missingId;
            }

            id = R.id.label_proposed_technicians;
            TextView labelProposedTechnicians = ViewBindings.findChildViewById(rootView, id);
            if (labelProposedTechnicians == null) {
                break missingId;
            }

            id = R.id.label_technicians;
            TextView labelTechnicians = ViewBindings.findChildViewById(rootView, id);
            if (labelTechnicians == null) {
                break missingId;
            }

            id = R.id.liv_reports;
            RecyclerView livReports = ViewBindings.findChildViewById(rootView, id);
            if (livReports == null) {
                break missingId;
            }

            // No check and no assignment to id here: a missing rel_layout neither ends the binding
            // nor changes which ID a later failure reports.
            RelativeLayout relLayout = ViewBindings.findChildViewById(rootView, R.id.rel_layout);

            id = R.id.txt_attendant_technician_names;
            TextView txtAttendantTechnicianNames = ViewBindings.findChildViewById(rootView, id);
            if (txtAttendantTechnicianNames == null) {
                break missingId;
            }

            id = R.id.txt_server_technician_names;
            TextView txtServerTechnicianNames = ViewBindings.findChildViewById(rootView, id);
            if (txtServerTechnicianNames == null) {
                break missingId;
            }

            return new FragmentNewTimeBinding((CoordinatorLayout) rootView, card, divider, empty,
                    labelAttendantTechnicians, labelProposedTechnicians, labelTechnicians,
                    livReports, relLayout, txtAttendantTechnicianNames, txtServerTechnicianNames);
        }
        // Translates the ID left by the failed step into its resource name, for example the entry
        // liv_reports if that RecyclerView was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
