/*
 * Builds the view binding for the fragment_positions_editor layout, whose root is a
 * NestedScrollView, and exposes 22 required child views as final public fields. inflate creates
 * the view tree and hands it to bind. bind resolves every child by id in field order and passes
 * them to the private constructor in that same order. If any id is absent, bind throws before an
 * instance exists, so a returned binding never holds a null view. The binding wraps one view tree.
 * Calling bind again on the same root gives a new object that refers to the same views.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import de.bradetor.mobil.service.R;

public final class FragmentPositionsEditorBinding implements ViewBinding {
    /**
     * getRoot and the cast in bind both require the layout's outermost element to be a
     * NestedScrollView.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final CardView cvFromGallery;

    /**
     * Declared as a plain EditText, while etPreis, txtLagerort, txtLagerortBestand and txtMenge
     * are declared as TextInputEditText. Callers only get the methods of the declared type without
     * casting.
     */
    @NonNull
    public final EditText etName;

    @NonNull
    public final TextInputEditText etPreis;

    @NonNull
    public final TextView headerDescp;

    @NonNull
    public final ImageButton ibSpeechPositionSearch;

    @NonNull
    public final ImageView ivPositionType;

    @NonNull
    public final LinearLayout llDocuments;

    @NonNull
    public final LinearLayout llImages;

    /**
     * A RecyclerView shows no rows until a LayoutManager and an adapter are set. This binding sets
     * neither for rvDocuments or rvImages, so the owning code must do that.
     */
    @NonNull
    public final RecyclerView rvDocuments;

    @NonNull
    public final RecyclerView rvImages;

    /**
     * A Spinner shows no entries until an adapter is supplied, and this binding supplies none.
     */
    @NonNull
    public final Spinner spinnerEinheit;

    @NonNull
    public final TextView tvLabelMenge;

    @NonNull
    public final TextView txtCurrency;

    @NonNull
    public final TextInputEditText txtLagerort;

    @NonNull
    public final TextInputEditText txtLagerortBestand;

    @NonNull
    public final TextView txtLagerortBestandEinheit;

    @NonNull
    public final TextView txtLagerortBestandHeader;

    @NonNull
    public final TextView txtLagerortHeader;

    @NonNull
    public final TextInputEditText txtMenge;

    @NonNull
    public final TextView txtPosDesc;

    @NonNull
    public final TextView txtPriceHeader;

    @NonNull
    public final TextView txtQuery;

    /**
     * Several neighbouring parameters share a type, such as the runs of TextView and
     * TextInputEditText. A swap in this list or in the argument list in bind would still compile
     * but wire the wrong view to a field, so both lists must follow the field order.
     */
    private FragmentPositionsEditorBinding(@NonNull NestedScrollView rootView,
            @NonNull CardView cvFromGallery, @NonNull EditText etName,
            @NonNull TextInputEditText etPreis, @NonNull TextView headerDescp,
            @NonNull ImageButton ibSpeechPositionSearch, @NonNull ImageView ivPositionType,
            @NonNull LinearLayout llDocuments, @NonNull LinearLayout llImages,
            @NonNull RecyclerView rvDocuments, @NonNull RecyclerView rvImages,
            @NonNull Spinner spinnerEinheit, @NonNull TextView tvLabelMenge,
            @NonNull TextView txtCurrency, @NonNull TextInputEditText txtLagerort,
            @NonNull TextInputEditText txtLagerortBestand,
            @NonNull TextView txtLagerortBestandEinheit,
            @NonNull TextView txtLagerortBestandHeader, @NonNull TextView txtLagerortHeader,
            @NonNull TextInputEditText txtMenge, @NonNull TextView txtPosDesc,
            @NonNull TextView txtPriceHeader, @NonNull TextView txtQuery) {
        // Each assignment copies a reference only, so the fields and the view tree share the same
        // view objects.
        this.rootView = rootView;
        this.cvFromGallery = cvFromGallery;
        this.etName = etName;
        this.etPreis = etPreis;
        this.headerDescp = headerDescp;
        this.ibSpeechPositionSearch = ibSpeechPositionSearch;
        this.ivPositionType = ivPositionType;
        this.llDocuments = llDocuments;
        this.llImages = llImages;
        this.rvDocuments = rvDocuments;
        this.rvImages = rvImages;
        this.spinnerEinheit = spinnerEinheit;
        this.tvLabelMenge = tvLabelMenge;
        this.txtCurrency = txtCurrency;
        this.txtLagerort = txtLagerort;
        this.txtLagerortBestand = txtLagerortBestand;
        this.txtLagerortBestandEinheit = txtLagerortBestandEinheit;
        this.txtLagerortBestandHeader = txtLagerortBestandHeader;
        this.txtLagerortHeader = txtLagerortHeader;
        this.txtMenge = txtMenge;
        this.txtPosDesc = txtPosDesc;
        this.txtPriceHeader = txtPriceHeader;
        this.txtQuery = txtQuery;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPositionsEditorBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout_* attributes have no container to be resolved
        // against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPositionsEditorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false and attaches through addView below, so the parent still provides layout
        // params for the root. A null parent with attachToParent true fails at that addView call.
        View root = inflater.inflate(R.layout.fragment_positions_editor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs whether or not the root was attached, so a layout missing a required id fails
        // here even after the root has already been added to the parent.
        return bind(root);
    }

    @NonNull
    public static FragmentPositionsEditorBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // Lookups run in field order, so when several ids are missing only the first is reported.
        // If both et_preis and txt_query are absent, id is R.id.et_preis at the break.
        missingId: {
            id = R.id.cv_from_gallery;
            CardView cvFromGallery = ViewBindings.findChildViewById(rootView, id);
            if (cvFromGallery == null) {
                break missingId;
            }

            id = R.id.et_name;
            // The generic result is cast to the declared variable type on assignment. A view with
            // this id but of another class throws ClassCastException here instead of falling
            // through to the missing-id message.
            EditText etName = ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break missingId;
            }

            id = R.id.et_preis;
            TextInputEditText etPreis = ViewBindings.findChildViewById(rootView, id);
            if (etPreis == null) {
                break missingId;
            }

            id = R.id.header_descp;
            TextView headerDescp = ViewBindings.findChildViewById(rootView, id);
            if (headerDescp == null) {
                break missingId;
            }

            id = R.id.ib_speech_position_search;
            ImageButton ibSpeechPositionSearch = ViewBindings.findChildViewById(rootView, id);
            if (ibSpeechPositionSearch == null) {
                break missingId;
            }

            id = R.id.iv_position_type;
            ImageView ivPositionType = ViewBindings.findChildViewById(rootView, id);
            if (ivPositionType == null) {
                break missingId;
            }

            id = R.id.ll_documents;
            LinearLayout llDocuments = ViewBindings.findChildViewById(rootView, id);
            if (llDocuments == null) {
                break missingId;
            }

            id = R.id.ll_images;
            LinearLayout llImages = ViewBindings.findChildViewById(rootView, id);
            if (llImages == null) {
                break missingId;
            }

            id = R.id.rv_documents;
            // Both rv_documents and rv_images must be present even if one of them is later hidden.
            // Their absence from the layout makes bind throw.
            RecyclerView rvDocuments = ViewBindings.findChildViewById(rootView, id);
            if (rvDocuments == null) {
                break missingId;
            }

            id = R.id.rv_images;
            RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
            if (rvImages == null) {
                break missingId;
            }

            id = R.id.spinner_einheit;
            Spinner spinnerEinheit = ViewBindings.findChildViewById(rootView, id);
            if (spinnerEinheit == null) {
                break missingId;
            }

            id = R.id.tv_label_menge;
            TextView tvLabelMenge = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelMenge == null) {
                break missingId;
            }

            id = R.id.txt_currency;
            TextView txtCurrency = ViewBindings.findChildViewById(rootView, id);
            if (txtCurrency == null) {
                break missingId;
            }

            id = R.id.txt_lagerort;
            // txt_lagerort and txt_lagerort_bestand must be TextInputEditText or a subclass, or
            // the assignment fails with ClassCastException.
            TextInputEditText txtLagerort = ViewBindings.findChildViewById(rootView, id);
            if (txtLagerort == null) {
                break missingId;
            }

            id = R.id.txt_lagerort_bestand;
            TextInputEditText txtLagerortBestand = ViewBindings.findChildViewById(rootView, id);
            if (txtLagerortBestand == null) {
                break missingId;
            }

            id = R.id.txt_lagerort_bestand_einheit;
            TextView txtLagerortBestandEinheit = ViewBindings.findChildViewById(rootView, id);
            if (txtLagerortBestandEinheit == null) {
                break missingId;
            }

            id = R.id.txt_lagerort_bestand_header;
            TextView txtLagerortBestandHeader = ViewBindings.findChildViewById(rootView, id);
            if (txtLagerortBestandHeader == null) {
                break missingId;
            }

            id = R.id.txt_lagerort_header;
            TextView txtLagerortHeader = ViewBindings.findChildViewById(rootView, id);
            if (txtLagerortHeader == null) {
                break missingId;
            }

            id = R.id.txt_menge;
            TextInputEditText txtMenge = ViewBindings.findChildViewById(rootView, id);
            if (txtMenge == null) {
                break missingId;
            }

            id = R.id.txt_pos_desc;
            TextView txtPosDesc = ViewBindings.findChildViewById(rootView, id);
            if (txtPosDesc == null) {
                break missingId;
            }

            id = R.id.txt_price_header;
            TextView txtPriceHeader = ViewBindings.findChildViewById(rootView, id);
            if (txtPriceHeader == null) {
                break missingId;
            }

            id = R.id.txt_query;
            TextView txtQuery = ViewBindings.findChildViewById(rootView, id);
            if (txtQuery == null) {
                break missingId;
            }

            // Reached only after all 22 lookups succeed. The cast throws ClassCastException if the
            // root passed to bind is not a NestedScrollView.
            return new FragmentPositionsEditorBinding((NestedScrollView) rootView, cvFromGallery,
                    etName, etPreis, headerDescp, ibSpeechPositionSearch, ivPositionType,
                    llDocuments, llImages, rvDocuments, rvImages, spinnerEinheit, tvLabelMenge,
                    txtCurrency, txtLagerort, txtLagerortBestand, txtLagerortBestandEinheit,
                    txtLagerortBestandHeader, txtLagerortHeader, txtMenge, txtPosDesc,
                    txtPriceHeader, txtQuery);
        }
        // getResourceName turns the id held at the break into its full resource name for the
        // message, for example the name of the ll_images entry if that lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
