/*
 * Builds the view binding for the fragment_positions_scan layout, whose root is a RelativeLayout.
 * It exposes four child views plus the root again under a second name. bind looks up
 * barcode_items, empty_view, reader_container and scan_layout in that order and throws naming the
 * first one missing. It fills mainContent from the root instead of a lookup. inflate creates the
 * tree and then delegates to bind.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

public final class FragmentPositionsScanBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView barcodeItems;

    @NonNull
    public final TextView emptyView;

    /**
     * Refers to the same object that getRoot returns, so changes made through either reference
     * affect one view.
     */
    @NonNull
    public final RelativeLayout mainContent;

    @NonNull
    public final FrameLayout readerContainer;

    @NonNull
    public final LinearLayout scanLayout;

    private FragmentPositionsScanBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView barcodeItems, @NonNull TextView emptyView,
            @NonNull RelativeLayout mainContent, @NonNull FrameLayout readerContainer,
            @NonNull LinearLayout scanLayout) {
        this.rootView = rootView;
        this.barcodeItems = barcodeItems;
        this.emptyView = emptyView;
        this.mainContent = mainContent;
        this.readerContainer = readerContainer;
        this.scanLayout = scanLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPositionsScanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPositionsScanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaches only through the addView call below. That call needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_positions_scan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPositionsScanBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // If barcode_items and reader_container are both absent, the break happens here with
            // id set to R.id.barcode_items, so only that one is reported.
            id = R.id.barcode_items;
            RecyclerView barcodeItems = ViewBindings.findChildViewById(rootView, id);
            if (barcodeItems == null) {
                break missingId;
            }

            id = R.id.empty_view;
            // empty_view must be a TextView or a subclass. A view of another class with this id
            // fails the assignment with ClassCastException.
            TextView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            // main_content is the root view itself
            RelativeLayout mainContent = (RelativeLayout) rootView;

            // The mainContent step did not change id, so a failure here names reader_container
            // rather than an earlier id.
            id = R.id.reader_container;
            FrameLayout readerContainer = ViewBindings.findChildViewById(rootView, id);
            if (readerContainer == null) {
                break missingId;
            }

            id = R.id.scan_layout;
            LinearLayout scanLayout = ViewBindings.findChildViewById(rootView, id);
            if (scanLayout == null) {
                break missingId;
            }

            // rootView is cast twice, once for mainContent and once here. A non-RelativeLayout
            // root throws ClassCastException at the first cast, before any later lookups run.
            return new FragmentPositionsScanBinding((RelativeLayout) rootView, barcodeItems,
                    emptyView, mainContent, readerContainer, scanLayout);
        }
        // Builds the message from the id left by the break, so the exception names the exact
        // failing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
