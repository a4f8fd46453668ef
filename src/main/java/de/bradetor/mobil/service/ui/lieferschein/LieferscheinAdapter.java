package de.bradetor.mobil.service.ui.lieferschein;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.data.lieferschein.Lieferschein;
import de.bradetor.mobil.service.data.lieferschein.LieferscheinPosition;
import de.bradetor.mobil.service.databinding.ItemLieferscheinBinding;
import de.bradetor.mobil.service.util.TimeUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * The delivery notes of a job, each with its number, date, description, cost unit, file and the
 * count of its positions and of those already selected; a tap opens its positions.
 */
class LieferscheinAdapter extends RecyclerView.Adapter<LieferscheinAdapter.LieferscheinViewHolder> {

    public interface LieferscheinAdapterCallback {
        void onLieferscheinClicked(Lieferschein lieferschein);
    }

    static class LieferscheinViewHolder extends RecyclerView.ViewHolder {
        final ItemLieferscheinBinding binding;

        LieferscheinViewHolder(ItemLieferscheinBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private final LieferscheinAdapterCallback callback;
    private List<Lieferschein> lieferscheine = new ArrayList<>();
    private HashMap<Lieferschein, ArrayList<LieferscheinPosition>> selectedPositions = new HashMap<>();

    LieferscheinAdapter(LieferscheinAdapterCallback callback) {
        this.callback = callback;
    }

    /** Does not notify; callers refresh the list themselves. */
    public void setLieferscheine(List<Lieferschein> lieferscheine, HashMap<Lieferschein, ArrayList<LieferscheinPosition>> selectedPositions) {
        this.lieferscheine = lieferscheine != null ? lieferscheine : new ArrayList<>();
        this.selectedPositions = selectedPositions != null ? selectedPositions : new HashMap<>();
    }

    @Override
    public int getItemCount() {
        return lieferscheine.size();
    }

    @NonNull
    @Override
    public LieferscheinViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LieferscheinViewHolder(ItemLieferscheinBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LieferscheinViewHolder holder, int position) {
        final Lieferschein lieferschein = lieferscheine.get(position);
        ItemLieferscheinBinding b = holder.binding;
        b.txtNumber.setText(lieferschein.getLieferscheinNummer());
        b.txtDate.setText(lieferschein.getBelegDatum() > 0 ? TimeUtil.DATE_FMT.format(new Date(lieferschein.getBelegDatum())) : "-");
        b.txtDesc.setText(lieferschein.getBezeichnung());
        b.txtKtrKts.setText(lieferschein.getKostentraeger());
        b.txtProjectNumber.setText(lieferschein.getProjektAkte());
        b.txtPosSumme.setText(b.getRoot().getContext().getString(R.string.positions) + ": " + lieferschein.getPositionenAnzahl());
        ArrayList<LieferscheinPosition> selected = selectedPositions.get(lieferschein);
        int selectedCount = selected != null ? selected.size() : 0;
        b.txtPosSummeSelected.setText(b.getRoot().getContext().getString(R.string.ausgewählt, String.valueOf(selectedCount)));
        holder.itemView.setOnClickListener(v -> callback.onLieferscheinClicked(lieferschein));
    }
}
