/*
 * Binds a spinner row whose whole layout is one TextView, exposed both as the root and as text1.
 * bind looks up no children; it only checks that rootView is non-null and casts it. A root of
 * another type fails that cast with a ClassCastException.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.bradetor.mobil.service.R;

/**
 * ViewBinding generated class for checklist_spinner_item.xml.
 *
 * The root element is a TextView; text1 refers to that same root view.
 */
public final class ChecklistSpinnerItemBinding implements ViewBinding {

    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView text1;

    private ChecklistSpinnerItemBinding(
            @NonNull TextView rootView,
            @NonNull TextView text1
    ) {
        this.rootView = rootView;
        this.text1 = text1;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ChecklistSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached TextView with default layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChecklistSpinnerItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent, if given, only supplies layout params; with attachToParent true it must be
        // non-null.
        View root = inflater.inflate(R.layout.checklist_spinner_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChecklistSpinnerItemBinding bind(@NonNull View rootView) {
        // Explicit null check, since there is no child lookup here that would otherwise fail on a
        // null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView root = (TextView) rootView;

        // The same TextView fills both slots, so getRoot and text1 always return one object.
        return new ChecklistSpinnerItemBinding(root, root);
    }
}
