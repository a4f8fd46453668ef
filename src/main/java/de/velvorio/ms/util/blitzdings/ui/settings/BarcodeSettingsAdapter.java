package de.velvorio.ms.util.blitzdings.ui.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import de.velvorio.ms.util.blitzdings.core.Barcode;
import de.velvorio.ms.util.blitzdings.core.BarcodeSettings;
import de.velvorio.ms.util.blitzdings.ui.vision.R;

/**
 * Lists barcode types with a check box each; a change is stored in BarcodeSettings at once, which
 * restarts a running scan service with the new set.
 */
public class BarcodeSettingsAdapter extends RecyclerView.Adapter<BarcodeSettingsAdapter.ViewHolder> {

    private final BarcodeSettings barcodeSettings;
    private final Barcode[] barcodes;

    /**
     * @param barcodes the types to list; null lists all
     */
    public BarcodeSettingsAdapter(Context context, Barcode[] barcodes) {
        this.barcodeSettings = new BarcodeSettings(context);
        this.barcodes = barcodes != null ? barcodes : Barcode.values();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_blitzdings_barcode, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Barcode barcode = barcodes[position];
        holder.text.setText(barcode.dispayName());
        // The listener is removed first, so setting the bound state stores nothing.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(barcodeSettings.isBarcodeEnabled(barcode));
        holder.checkBox.setOnCheckedChangeListener((button, checked) -> barcodeSettings.setBarcodeEnabled(barcode, checked));
        holder.itemView.setOnClickListener(view -> holder.checkBox.toggle());
    }

    @Override
    public int getItemCount() {
        return barcodes.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final CheckBox checkBox;
        final TextView text;

        ViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.chk_barcode);
            text = itemView.findViewById(R.id.txt_barcode);
        }
    }
}
