/*
 * Gives typed access to the text-answer layout: an input field, a speech button and a label.
 * inflate builds the layout and passes the root to bind. bind resolves the three children in order
 * and stops at the first one it cannot find, throwing a NullPointerException that names that
 * resource. The root is cast to LinearLayout, so a layout whose top element is another type fails
 * with a ClassCastException instead.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

/**
 * ViewBinding binding for answer_text_entry.xml — an EditText, a speech
 * answer button and a label.
 */
public final class AnswerTextEntryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etxText;

    @NonNull
    public final ImageButton ibSpeechAnswer;

    @NonNull
    public final TextView txtLabel;

    private AnswerTextEntryBinding(
        @NonNull LinearLayout rootView,
        @NonNull EditText etxText,
        @NonNull ImageButton ibSpeechAnswer,
        @NonNull TextView txtLabel
    ) {
        this.rootView = rootView;
        this.etxText = etxText;
        this.ibSpeechAnswer = ibSpeechAnswer;
        this.txtLabel = txtLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AnswerTextEntryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets default layout params and stays detached until
        // the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AnswerTextEntryBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflating against the parent without attaching lets the parent shape the root's layout
        // params; the optional attach then happens exactly once, below.
        View root = inflater.inflate(R.layout.answer_text_entry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AnswerTextEntryBinding bind(@NonNull View rootView) {
        int viewId;

        viewId = R.id.etx_text;
        EditText etxText = ViewBindings.findChildViewById(rootView, viewId);
        if (etxText == null) {
            String missingName = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }

        // Checked after etx_text, so if both views are missing only the first id appears in the
        // exception.
        viewId = R.id.ib_speech_answer;
        ImageButton ibSpeechAnswer = ViewBindings.findChildViewById(rootView, viewId);
        if (ibSpeechAnswer == null) {
            String missingName = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }

        viewId = R.id.txt_label;
        TextView txtLabel = ViewBindings.findChildViewById(rootView, viewId);
        if (txtLabel == null) {
            String missingName = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }

        // All three lookups have succeeded by this point, so every public field is non-null once
        // the constructor returns.
        return new AnswerTextEntryBinding(
            (LinearLayout) rootView,
            etxText,
            ibSpeechAnswer,
            txtLabel
        );
    }
}
