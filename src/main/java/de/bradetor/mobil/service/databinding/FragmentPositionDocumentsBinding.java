/*
 * Wraps the fragment_position_documents layout and exposes it only through its CoordinatorLayout
 * root, since the binding declares no child fields. inflate builds the view, and bind only checks
 * it for null and casts it.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import de.bradetor.mobil.service.R;

public final class FragmentPositionDocumentsBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    private FragmentPositionDocumentsBinding(@NonNull CoordinatorLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPositionDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPositionDocumentsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is left false so the root itself comes back; addView below attaches it when
        // requested.
        View root = inflater.inflate(R.layout.fragment_position_documents, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPositionDocumentsBinding bind(@NonNull View rootView) {
        // This null check takes the place of the per-ID lookups the other bindings do, since there
        // are no children to find; a root of another type fails at the cast instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new FragmentPositionDocumentsBinding((CoordinatorLayout) rootView);
    }
}
