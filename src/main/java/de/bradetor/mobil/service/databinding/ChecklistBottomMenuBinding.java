/*
 * Gives typed access to the check text of the checklist bottom menu layout. inflate builds the
 * layout and bind looks up its one required child. A missing child raises a NullPointerException
 * naming the id. The root is then cast to LinearLayout, so a different root type fails with a
 * ClassCastException.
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
 * ViewBinding generated class for checklist_bottom_menu.xml.
 *
 * A simple LinearLayout container holding a single TextView.
 */
public final class ChecklistBottomMenuBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView txtCheck;

    private ChecklistBottomMenuBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView txtCheck
    ) {
        this.rootView = rootView;
        this.txtCheck = txtCheck;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChecklistBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached: no parent, so default layout params and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChecklistBottomMenuBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Attaching is kept out of the inflate call and done by addView, so the parent receives
        // the root only when asked.
        View root = inflater.inflate(R.layout.checklist_bottom_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChecklistBottomMenuBinding bind(@NonNull View rootView) {
        int viewId;

        // Only descendants of the root are searched; the lookup fails if txt_check sits on the
        // root itself.
        viewId = R.id.txt_check;
        TextView txtCheck = ViewBindings.findChildViewById(rootView, viewId);
        if (txtCheck == null) {
            String missingName = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }

        return new ChecklistBottomMenuBinding(
                (LinearLayout) rootView,
                txtCheck
        );
    }
}
