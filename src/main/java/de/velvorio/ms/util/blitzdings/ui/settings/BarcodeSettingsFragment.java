/*
 * Shows a list of barcodes in a RecyclerView. An optional Barcode array passed through the
 * fragment arguments is handed to the adapter built in onViewCreated, and without arguments the
 * adapter gets null.
 */
package de.velvorio.ms.util.blitzdings.ui.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import de.velvorio.ms.util.blitzdings.core.Barcode;
import de.velvorio.ms.util.blitzdings.ui.vision.R;

public class BarcodeSettingsFragment extends Fragment {

    /**
     * Argument key for the Barcode array, which onViewCreated reads back with getSerializable and
     * casts to Barcode[].
     */
    public static final String ALLOWED_BARCODES = "BLITZDINGS_ALLOWED_BARCODES_KEY";

    public static BarcodeSettingsFragment newInstance() {
        return new BarcodeSettingsFragment();
    }

    /**
     * A null array is still stored under the key, so onViewCreated finds the key and passes null
     * to the adapter.
     */
    public static BarcodeSettingsFragment newInstance(Barcode[] barcodes) {
        Bundle args = new Bundle();
        args.putSerializable(ALLOWED_BARCODES, barcodes);

        BarcodeSettingsFragment fragment = new BarcodeSettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_barcode_settings, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView recyclerView = view.findViewById(R.id.rcv_barcodes);
        if (getArguments() != null && getArguments().containsKey(ALLOWED_BARCODES)) {
            recyclerView.setAdapter(getAdapter((Barcode[]) getArguments().getSerializable(ALLOWED_BARCODES)));
        } else {
            recyclerView.setAdapter(getAdapter(null));
        }
    }

    /**
     * Subclasses can override this to supply another adapter; onViewCreated calls it once each
     * time the view is created.
     */
    protected BarcodeSettingsAdapter getAdapter(Barcode[] barcodes) {
        return new BarcodeSettingsAdapter(getContext(), barcodes);
    }
}
