/*
 * Gives typed access to the rejection text of the check-job dialog layout. bind needs one child;
 * if it is missing it throws a NullPointerException naming the id. Otherwise the root is cast to
 * LinearLayout and stored together with that child.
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
 * ViewBinding generated class for checkjob_dialog.xml.
 *
 * LinearLayout root with a single TextView for the rejection text.
 */
public final class CheckjobDialogBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView txtRejection;

    private CheckjobDialogBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView txtRejection
    ) {
        this.rootView = rootView;
        this.txtRejection = txtRejection;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CheckjobDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the view comes back detached with default layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CheckjobDialogBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent, if any, only supplies layout params; with attachToParent true it must be
        // non-null for the addView call.
        View root = inflater.inflate(R.layout.checkjob_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CheckjobDialogBinding bind(@NonNull View rootView) {
        int viewId;

        // Searched among the root's descendants only; a root with no such child ends here with the
        // resource name in the message.
        viewId = R.id.txt_rejection;
        TextView txtRejection = ViewBindings.findChildViewById(rootView, viewId);
        if (txtRejection == null) {
            String missingName = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }

        return new CheckjobDialogBinding(
                (LinearLayout) rootView,
                txtRejection
        );
    }
}
