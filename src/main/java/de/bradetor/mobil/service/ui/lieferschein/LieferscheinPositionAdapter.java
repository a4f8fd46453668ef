/*
 * Lists the positions of one Lieferschein as checkable rows, under a header row that checks or
 * clears all of them at once. Row 0 is always the header, and row p shows position p-1. The
 * selection is kept in one map with a list per Lieferschein, so switching between Lieferscheine
 * keeps each one's checked positions. Both holder types change that map directly, report the whole
 * map to the callback and then ask for a redraw. The map must hold a list for currentLieferschein
 * before any row binds.
 */
package de.bradetor.mobil.service.ui.lieferschein;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.data.lieferschein.Lieferschein;
import de.bradetor.mobil.service.data.lieferschein.LieferscheinPosition;
import de.bradetor.mobil.service.gears.lager.LagerortzuordnungData;
import de.bradetor.mobil.service.ui.base.BaseViewHolder;
import de.bradetor.mobil.service.ui.positions.LagerViewBinder;
import de.bradetor.mobil.service.util.Capabilities;
import de.bradetor.mobil.service.util.Settings;

import java.util.ArrayList;
import java.util.HashMap;

class LieferscheinPositionAdapter extends RecyclerView.Adapter<LieferscheinPositionAdapter.BasePositionAdapterViewHolder> {
    /**
     * Read once in the constructor. It is only true when positions support storage locations and
     * the setting to show them is on.
     */
    private final boolean lagerorteAnzeigen;

    /**
     * Keyed by Lieferschein, so lookups depend on that class's equals and hashCode. Each list
     * holds the checked positions of that Lieferschein.
     */
    private HashMap<Lieferschein, ArrayList<LieferscheinPosition>> selectedPositionsPerLieferschein =
            new HashMap<>();
    private Lieferschein currentLieferschein;
    private static final int MARK_ALL_HEADER = 100;
    private static final int POSITION_ITEM = 200;
    private LagerortzuordnungData lagerortzuordnungData;

    public LieferscheinPositionAdapter(LieferscheinPositionAdapterCallback callback) {
        this.callback = callback;
        // Because this is evaluated only here, changing the setting later does not affect an
        // adapter that already exists.
        lagerorteAnzeigen = Capabilities.LAGER_AN_POSITIONEN.isSupported() && new Settings().isLagerortAnzeigen();
    }

    public void setLagerortzuordnungData(LagerortzuordnungData lagerortzuordnungData) {
        this.lagerortzuordnungData = lagerortzuordnungData;
        // Redraws every row so that the storage location data is applied again to the rows already
        // shown.
        notifyDataSetChanged();
    }

    public interface LieferscheinPositionAdapterCallback {
        void onSelectedPositionsChanged(HashMap<Lieferschein, ArrayList<LieferscheinPosition>> selectedPositions);
    }

    private LieferscheinPositionAdapterCallback callback;

    /**
     * This does not trigger a redraw. Calling it again for the same Lieferschein keeps its earlier
     * selection, because a new empty list is only added when no entry exists.
     */
    public void setCurrentLieferschein(Lieferschein lieferschein) {
        this.currentLieferschein = lieferschein;
        if (!selectedPositionsPerLieferschein.containsKey(lieferschein)) {
            this.selectedPositionsPerLieferschein.put(lieferschein, new ArrayList<>());
        }
    }

    /**
     * Returns the same map that the holders change, not a copy.
     */
    public HashMap<Lieferschein, ArrayList<LieferscheinPosition>> getSelectedPositions() {
        return selectedPositionsPerLieferschein;
    }

    @Override
    public void onBindViewHolder(@NonNull BasePositionAdapterViewHolder holder, int position) {
        // The instanceof check sends position 0 to the header. Any other row reads index
        // position-1, because the header takes the first slot.
        if (position != 0 && holder instanceof PositionViewHolder) {
            ((PositionViewHolder) holder).onBind(currentLieferschein.getPositions().get(position - 1));
        } else {
            //noinspection ConstantConditions
            ((MarkAllHeader) holder).onBind();
        }
    }

    @NonNull
    @Override
    public BasePositionAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == MARK_ALL_HEADER) {
            return new MarkAllHeader(parent);
        }
        return new PositionViewHolder(parent);
    }

    @Override
    public int getItemCount() {
        // With no Lieferschein set, or with one that has no positions, the list is empty and no
        // header is shown. Three positions give four rows.
        if (currentLieferschein == null) {
            return 0;
        }
        if (currentLieferschein.getPositions().size() > 0) {
            return currentLieferschein.getPositions().size() + 1;
        }
        return 0;
    }

    /**
     * The map is used as given, without a redraw. It still needs a list for currentLieferschein,
     * because binding and toggling call get() on it and then use the result.
     */
    public void setSelectedPositions(HashMap<Lieferschein, ArrayList<LieferscheinPosition>> selectedPositionsPerLieferschein) {
        this.selectedPositionsPerLieferschein = selectedPositionsPerLieferschein;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return MARK_ALL_HEADER;
        }
        return POSITION_ITEM;
    }

    public abstract class BasePositionAdapterViewHolder extends BaseViewHolder {
        public BasePositionAdapterViewHolder(ViewGroup parent, @LayoutRes int layoutID) {
            super(parent, layoutID);
        }
    }

    public class PositionViewHolder extends BasePositionAdapterViewHolder {
        @BindView(R.id.txt_kurztext)
        TextView kurztext;
        @BindView(R.id.txt_name)
        TextView name;
        @BindView(R.id.txt_amount)
        TextView amount;
        @BindView(R.id.txt_stk)
        TextView kind;
        @BindView(R.id.cb_selected)
        CheckBox selectedCheckbox;

        public PositionViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_lieferschein_position);
        }

        public void onBind(final LieferscheinPosition position) {

            // kind is set here and set again with the same value further down.
            name.setText(position.getName());
            kurztext.setText(position.getDescp());
            kind.setText(position.getMeasureTitle());

            // Listeners are removed before setChecked below, so that a recycled row being set to
            // its new state does not count as a user toggle.
            itemView.setOnClickListener(null);
            selectedCheckbox.setOnCheckedChangeListener(null);

            selectedCheckbox.setVisibility(View.VISIBLE);
            // The cast to int drops any fractional part of the target amount.
            final int amountValue = (int) position.getTargetAmount();
            // Membership is tested with contains, so it uses LieferscheinPosition's equals.
            final boolean isChecked = selectedPositionsPerLieferschein.get(currentLieferschein).contains(position);
            selectedCheckbox.setChecked(isChecked);
            amount.setText(Integer.toString(amountValue));
            kind.setText(position.getMeasureTitle());

            // The checkbox and a tap on the row both toggle the position. handleCheckChange flips
            // membership in the list and ignores the checkbox's new value.
            selectedCheckbox.setOnCheckedChangeListener((buttonView, isChecked1) -> handleCheckChange());
            itemView.setOnClickListener(v -> handleCheckChange());
            if (lagerorteAnzeigen) {
                // Storage location details come from the data set through
                // setLagerortzuordnungData. That field is null until it has been set.
                LagerViewBinder.applyLagerortData(itemView, position.getCatalogId(), position.getLagerortId(), lagerortzuordnungData, LagerViewBinder.LagerortOrigin.SERVICEAUFTRAG_ARTIKELAUSKUNFT_LIEFERSCHEIN);
            }
        }

        private void handleCheckChange() {

            final int adapterPosition = this.getAdapterPosition();
            // The holder can have no adapter position, for example while the layout is changing.
            // In that case the toggle is ignored.
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            // Subtracts 1 to skip the header. Adapter position 3 is the position at index 2.
            final LieferscheinPosition currentPosition = currentLieferschein.getPositions().get(adapterPosition - 1);
            if (selectedPositionsPerLieferschein.get(currentLieferschein).contains(currentPosition)) {
                selectedPositionsPerLieferschein.get(currentLieferschein).remove(currentPosition);
            } else {
                selectedPositionsPerLieferschein.get(currentLieferschein).add(currentPosition);
            }

            if (callback != null) {
                callback.onSelectedPositionsChanged(selectedPositionsPerLieferschein);
            }
            // A full redraw is needed here, not just this row, because the header's all-checked
            // state depends on every position.
            notifyDataSetChanged();
        }
    }

    public class MarkAllHeader extends BasePositionAdapterViewHolder {
        @BindView(R.id.cb_selected)
        CheckBox selectedCheckbox;
        @BindView(R.id.ll_checkbox)
        LinearLayout cbLayout;

        public MarkAllHeader(ViewGroup parent) {
            super(parent, R.layout.item_mark_all_header);
        }

        public void onBind() {
            selectedCheckbox.setOnCheckedChangeListener(null);
            // The header is checked only when every position is in the selection. For example, two
            // of three selected leaves it unchecked.
            final boolean isChecked = selectedPositionsPerLieferschein.get(currentLieferschein).containsAll(currentLieferschein.getPositions());
            selectedCheckbox.setChecked(isChecked);

            selectedCheckbox.setOnCheckedChangeListener((buttonView, isChecked1) -> handleCheckChange());
            // A tap anywhere on the header layout flips the checkbox. That goes through the
            // listener above and so runs handleCheckChange.
            cbLayout.setOnClickListener((v) -> selectedCheckbox.setChecked(!selectedCheckbox.isChecked()));

        }

        private void handleCheckChange() {
            // Brings every position in line with the header's checkbox: unchecked removes each
            // selected one, checked adds each missing one. Positions that are already in the
            // target state are not changed, so nothing is added twice.
            for (LieferscheinPosition currentPosition : currentLieferschein.getPositions()) {
                boolean containsPosition = selectedPositionsPerLieferschein.get(currentLieferschein).contains(currentPosition);

                if (containsPosition && !selectedCheckbox.isChecked()) {
                    selectedPositionsPerLieferschein.get(currentLieferschein).remove(currentPosition);
                } else if (!containsPosition && selectedCheckbox.isChecked()) {
                    selectedPositionsPerLieferschein.get(currentLieferschein).add(currentPosition);
                }
            }

            if (callback != null) {
                callback.onSelectedPositionsChanged(selectedPositionsPerLieferschein);
            }

            // Only rows 1 to size are redrawn. The header is left as it is because it already
            // shows the state that was just chosen.
            notifyItemRangeChanged(1, currentLieferschein.getPositions().size());
        }
    }
}
