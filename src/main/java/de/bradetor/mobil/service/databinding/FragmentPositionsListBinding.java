/*
 * Builds the view binding for the fragment_positions_list layout. It requires an empty_view
 * LinearLayout and a recyclerview RecyclerView, and also records three further views that may be
 * absent. bind resolves the children and throws only when a required one is missing. The optional
 * ones are stored as null when not found. The root is kept as a plain View and never cast, so bind
 * accepts whatever root type the layout uses.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

public final class FragmentPositionsListBinding implements ViewBinding {
    /**
     * Typed as View rather than a specific layout class, so getRoot returns View and callers must
     * cast it themselves if they need more.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout emptyView;

    /**
     * headerCard, priceHeader and txtPosSumme are nullable, so callers must check each for null
     * before use.
     */
    @Nullable
    public final View headerCard;

    @Nullable
    public final View priceHeader;

    @NonNull
    public final RecyclerView recyclerview;

    @Nullable
    public final TextView txtPosSumme;

    private FragmentPositionsListBinding(@NonNull View rootView, @NonNull LinearLayout emptyView,
            @Nullable View headerCard, @Nullable View priceHeader,
            @NonNull RecyclerView recyclerview, @Nullable TextView txtPosSumme) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.headerCard = headerCard;
        this.priceHeader = priceHeader;
        this.recyclerview = recyclerview;
        this.txtPosSumme = txtPosSumme;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPositionsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPositionsListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false and attaches through addView below. attachToParent true with a null parent
        // throws NullPointerException there.
        View root = inflater.inflate(R.layout.fragment_positions_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPositionsListBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing;
        // header_card, price_header and txt_pos_summe are optional.
        int id;
        missingId: {
            id = R.id.empty_view;
            LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            // The optional lookups do not assign id, so a missing optional view can never be the
            // one named in the exception. If empty_view is found and recyclerview is not, the
            // message names recyclerview.
            View headerCard = ViewBindings.findChildViewById(rootView, R.id.header_card);

            View priceHeader = ViewBindings.findChildViewById(rootView, R.id.price_header);

            id = R.id.recyclerview;
            RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }

            TextView txtPosSumme = ViewBindings.findChildViewById(rootView, R.id.txt_pos_summe);

            // No cast is applied to rootView here, so a ClassCastException cannot come from the
            // root type.
            return new FragmentPositionsListBinding(rootView, emptyView, headerCard, priceHeader,
                    recyclerview, txtPosSumme);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
