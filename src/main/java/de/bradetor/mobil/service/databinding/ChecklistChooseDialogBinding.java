/*
 * Binds the checklist chooser dialog layout: a title, a search field, a list and a progress
 * indicator under one LinearLayout. inflate creates the tree and passes its root to bind. bind
 * resolves the four children in a fixed order, progress, list, search field, title, and throws at
 * the first that is absent. That means a layout lacking several views reports only the earliest
 * one. Every field of a returned instance is non-null and belongs to the same inflated tree.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

/**
 * ViewBinding generated class for checklist_choose_dialog.xml.
 *
 * Root is a LinearLayout containing the title TextView,
 * a SearchView, a RecyclerView and a ProgressBar.
 */
public final class ChecklistChooseDialogBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final RecyclerView recyclerview;

    /**
     * Typed as the AndroidX AppCompat SearchView, so callers get its API rather than the framework
     * one.
     */
    @NonNull
    public final SearchView svCheckliste;

    @NonNull
    public final TextView tvTitel;

    private ChecklistChooseDialogBinding(
            @NonNull LinearLayout rootView,
            @NonNull ProgressBar progress,
            @NonNull RecyclerView recyclerview,
            @NonNull SearchView svCheckliste,
            @NonNull TextView tvTitel
    ) {
        this.rootView = rootView;
        this.progress = progress;
        this.recyclerview = recyclerview;
        this.svCheckliste = svCheckliste;
        this.tvTitel = tvTitel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChecklistChooseDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means default layout params and a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChecklistChooseDialogBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent only informs the root's layout params; attachment is the separate addView
        // step below.
        View root = inflater.inflate(R.layout.checklist_choose_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChecklistChooseDialogBinding bind(@NonNull View rootView) {
        int viewId;

        // First of four lookups; a missing progress bar is reported even if later views are
        // missing too.
        viewId = R.id.progress;
        ProgressBar progress = ViewBindings.findChildViewById(rootView, viewId);
        if (progress == null) {
            String missingName = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }

        viewId = R.id.recyclerview;
        // The RecyclerView type comes from the AndroidX library, so the layout must declare that
        // class for this id.
        RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, viewId);
        if (recyclerview == null) {
            String missingName = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }

        viewId = R.id.sv_checkliste;
        // The assignment casts the found view to the AppCompat SearchView, so a framework
        // SearchView with this id fails with a ClassCastException instead of returning null.
        SearchView svCheckliste = ViewBindings.findChildViewById(rootView, viewId);
        if (svCheckliste == null) {
            String missingName = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }

        viewId = R.id.tv_titel;
        TextView tvTitel = ViewBindings.findChildViewById(rootView, viewId);
        if (tvTitel == null) {
            String missingName = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }

        // The root is cast to LinearLayout only after all four lookups pass.
        return new ChecklistChooseDialogBinding(
                (LinearLayout) rootView,
                progress,
                recyclerview,
                svCheckliste,
                tvTitel
        );
    }
}
