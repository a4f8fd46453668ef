/*
 * Binds one row of the checklist chooser list: a LinearLayout with a count label and a header
 * label. bind casts the root to LinearLayout and uses that single reference both as rootView and
 * as llRoot. It then finds the two text views beneath it and throws a NullPointerException naming
 * the first one missing. getRoot and llRoot therefore always return the same view.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

/**
 * ViewBinding generated class for checklist_choose_dialog_item.xml.
 *
 * Root is a LinearLayout with two TextViews:
 *   - txtCount: count text
 *   - txtHeader: header text for the checklist item
 */
public final class ChecklistChooseDialogItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Identical object to rootView; bind passes one reference for both.
     */
    @NonNull
    public final LinearLayout llRoot;

    @NonNull
    public final TextView txtCount;

    @NonNull
    public final TextView txtHeader;

    private ChecklistChooseDialogItemBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout llRoot,
            @NonNull TextView txtCount,
            @NonNull TextView txtHeader
    ) {
        this.rootView = rootView;
        this.llRoot = llRoot;
        this.txtCount = txtCount;
        this.txtHeader = txtHeader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChecklistChooseDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the row keeps default layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChecklistChooseDialogItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Giving the parent lets the inflater build layout params for it while leaving the
        // attaching to addView.
        View root = inflater.inflate(R.layout.checklist_choose_dialog_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChecklistChooseDialogItemBinding bind(@NonNull View rootView) {
        int viewId;

        // A root that is not a LinearLayout fails here with a ClassCastException, before any child
        // lookup runs.
        LinearLayout llRoot = (LinearLayout) rootView;

        viewId = R.id.txt_count;
        // Looked up before txt_header; when both are absent only txt_count is named.
        TextView txtCount = ViewBindings.findChildViewById(rootView, viewId);
        if (txtCount == null) {
            String missingName = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }

        viewId = R.id.txt_header;
        TextView txtHeader = ViewBindings.findChildViewById(rootView, viewId);
        if (txtHeader == null) {
            String missingName = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }

        // llRoot fills both constructor slots, so no second cast of rootView is needed.
        return new ChecklistChooseDialogItemBinding(
                llRoot,
                llRoot,
                txtCount,
                txtHeader
        );
    }
}
