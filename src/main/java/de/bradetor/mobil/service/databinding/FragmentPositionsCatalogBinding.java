/*
 * Binds the views of the fragment_positions_catalog layout, whose LinearLayout root is also
 * exposed as llCatalogSearch. inflate passes the root to bind, which looks up seven children in
 * order and throws naming the first missing one. llCatalogSearch is taken from the root itself, so
 * it can never be reported missing. rootView and llCatalogSearch therefore refer to the same
 * object.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import de.bradetor.mobil.service.R;

public final class FragmentPositionsCatalogBinding implements ViewBinding {
    /**
     * The view given to bind; llCatalogSearch holds the same reference, so changes made through
     * either field affect this one view.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton ibSpeechPositionSearch;

    /**
     * Container layout für den Katalog
     */
    @NonNull
    public final LinearLayout llCatalogSearch;

    @NonNull
    public final ProgressBar progress;

    /**
     * Liste der Suchergebnisse im Katalog
     */
    @NonNull
    public final RecyclerView rvCatalogItems;

    @NonNull
    public final SwitchCompat swSearchOnline;

    @NonNull
    public final TextView txtManualText;

    /**
     * Überschrift
     */
    @NonNull
    public final TextView txtPositions;

    /**
     * Suchbegriff im Katalog
     */
    @NonNull
    public final TextInputEditText txtQuery;

    private FragmentPositionsCatalogBinding(@NonNull LinearLayout rootView,
            @NonNull ImageButton ibSpeechPositionSearch, @NonNull LinearLayout llCatalogSearch,
            @NonNull ProgressBar progress, @NonNull RecyclerView rvCatalogItems,
            @NonNull SwitchCompat swSearchOnline, @NonNull TextView txtManualText,
            @NonNull TextView txtPositions, @NonNull TextInputEditText txtQuery) {
        this.rootView = rootView;
        this.ibSpeechPositionSearch = ibSpeechPositionSearch;
        this.llCatalogSearch = llCatalogSearch;
        this.progress = progress;
        this.rvCatalogItems = rvCatalogItems;
        this.swSearchOnline = swSearchOnline;
        this.txtManualText = txtManualText;
        this.txtPositions = txtPositions;
        this.txtQuery = txtQuery;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflate(inflater, null, false), leaving the root detached for the caller to
     * place.
     */
    @NonNull
    public static FragmentPositionsCatalogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Requires a non-null parent when attachToParent is true; the root is added to it before bind,
     * so a bind failure still leaves it attached.
     */
    @NonNull
    public static FragmentPositionsCatalogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_positions_catalog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Succeeds only when all seven looked-up IDs exist under rootView and rootView is a
     * LinearLayout; the cast just after the first lookup throws ClassCastException for any other
     * root type.
     */
    @NonNull
    public static FragmentPositionsCatalogBinding bind(@NonNull View rootView) {
        int id;
        // Failed lookups break out of this block with id naming the view that was not found.
        missingId: {
            id = R.id.ib_speech_position_search;
            ImageButton ibSpeechPositionSearch = ViewBindings.findChildViewById(rootView, id);
            if (ibSpeechPositionSearch == null) {
                break missingId;
            }

            // Not looked up: the root is cast and reused, so id is not updated here and the next
            // failure still reports its own ID.
            LinearLayout llCatalogSearch = (LinearLayout) rootView;

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.rv_catalog_items;
            RecyclerView rvCatalogItems = ViewBindings.findChildViewById(rootView, id);
            if (rvCatalogItems == null) {
                break missingId;
            }

            id = R.id.sw_search_online;
            SwitchCompat swSearchOnline = ViewBindings.findChildViewById(rootView, id);
            if (swSearchOnline == null) {
                break missingId;
            }

            id = R.id.txt_manual_text;
            TextView txtManualText = ViewBindings.findChildViewById(rootView, id);
            if (txtManualText == null) {
                break missingId;
            }

            id = R.id.txt_positions;
            TextView txtPositions = ViewBindings.findChildViewById(rootView, id);
            if (txtPositions == null) {
                break missingId;
            }

            // The lookup result is cast to TextInputEditText on assignment, so a view of another
            // type at this ID throws ClassCastException instead of being reported missing.
            id = R.id.txt_query;
            TextInputEditText txtQuery = ViewBindings.findChildViewById(rootView, id);
            if (txtQuery == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeed; the root appears twice in the
            // arguments, once as rootView and once as llCatalogSearch.
            return new FragmentPositionsCatalogBinding((LinearLayout) rootView,
                    ibSpeechPositionSearch, llCatalogSearch, progress, rvCatalogItems,
                    swSearchOnline, txtManualText, txtPositions, txtQuery);
        }
        // Resolves the numeric ID of the failed step into its resource name, for example one
        // ending in id/txt_query when that lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
