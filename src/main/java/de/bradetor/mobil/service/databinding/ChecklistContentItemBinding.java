/*
 * Binds the checklist content item, a RelativeLayout that holds a header text and a list for
 * answer items. inflate builds the tree and passes its root to bind. bind looks up the list first,
 * then aliases the root as checklistAnswerFragment, then looks up the header. Each missing child
 * raises a NullPointerException naming its id. The root is reachable both through getRoot and
 * through checklistAnswerFragment.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

/**
 * ViewBinding generated class for checklist_content_item.xml.
 *
 * Root is a RelativeLayout containing the header TextView
 * and a RecyclerView for answer items.
 */
public final class ChecklistContentItemBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    /**
     * An AndroidX RecyclerView; the layout must use that class under answer_container, or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final RecyclerView answerContainer;

    /**
     * Same object as rootView.
     */
    @NonNull
    public final RelativeLayout checklistAnswerFragment;

    @NonNull
    public final TextView txtHeader;

    private ChecklistContentItemBinding(
            @NonNull RelativeLayout rootView,
            @NonNull RecyclerView answerContainer,
            @NonNull RelativeLayout checklistAnswerFragment,
            @NonNull TextView txtHeader
    ) {
        this.rootView = rootView;
        this.answerContainer = answerContainer;
        this.checklistAnswerFragment = checklistAnswerFragment;
        this.txtHeader = txtHeader;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChecklistContentItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so default layout params and a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChecklistContentItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent contributes only layout params; the root joins it through addView when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.checklist_content_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChecklistContentItemBinding bind(@NonNull View rootView) {
        int viewId;

        // Checked first, so its absence is reported even if txt_header is missing too.
        viewId = R.id.answer_container;
        RecyclerView answerContainer = ViewBindings.findChildViewById(rootView, viewId);
        if (answerContainer == null) {
            String missingName = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }

        // Taken by cast because findChildViewById searches below the root and never returns the
        // root itself.
        RelativeLayout checklistAnswerFragment = (RelativeLayout) rootView;

        viewId = R.id.txt_header;
        TextView txtHeader = ViewBindings.findChildViewById(rootView, viewId);
        if (txtHeader == null) {
            String missingName = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }

        return new ChecklistContentItemBinding(
                (RelativeLayout) rootView,
                answerContainer,
                checklistAnswerFragment,
                txtHeader
        );
    }
}
