/*
 * Wraps the numeric-answer layout so callers get typed handles to its input field and label
 * instead of looking views up by hand. Either inflate overload builds the view tree and hands the
 * root to bind. bind looks up each required child once and throws if one is missing, so a returned
 * instance always holds non-null views.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

/**
 * ViewBinding binding for answer_numeric_entry.xml — a numeric EditText
 * and a label.
 */
public final class AnswerNumericEntryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etxNumeric;

    @NonNull
    public final TextView txtLabel;

    private AnswerNumericEntryBinding(
        @NonNull LinearLayout rootView,
        @NonNull EditText etxNumeric,
        @NonNull TextView txtLabel
    ) {
        // The root is kept apart from the child fields so getRoot can return it typed as
        // LinearLayout; it is the same object bind received.
        this.rootView = rootView;
        this.etxNumeric = etxNumeric;
        this.txtLabel = txtLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AnswerNumericEntryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AnswerNumericEntryBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The parent is passed only so the inflater can build layout params that suit it, while
        // attaching is left to the addView below, so the root is added at most once.
        View root = inflater.inflate(R.layout.answer_numeric_entry, parent, false);
        // With attachToParent true, parent must be non-null, or the addView call throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AnswerNumericEntryBinding bind(@NonNull View rootView) {
        int viewId;

        viewId = R.id.etx_numeric;
        EditText etxNumeric = ViewBindings.findChildViewById(rootView, viewId);
        // A null here means the layout has no descendant with this id; the message carries the
        // full resource name so the mismatched layout can be traced.
        if (etxNumeric == null) {
            String missingName = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }

        viewId = R.id.txt_label;
        TextView txtLabel = ViewBindings.findChildViewById(rootView, viewId);
        if (txtLabel == null) {
            String missingName = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }

        return new AnswerNumericEntryBinding((LinearLayout) rootView, etxNumeric, txtLabel);
    }
}
