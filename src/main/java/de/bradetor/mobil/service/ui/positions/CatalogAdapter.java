/*
 * Shows catalog entries from a cursor-backed model list as rows, each with a highlighted name,
 * short text, unit and an icon telling online results from local ones. The adapter does not store
 * selection state or per-entry amounts. Rows read and write these through CatalogAdapterCallbacks
 * and then redraw the whole list. In multi-select mode a row has a checkbox, plus/minus amount
 * controls and an info link; otherwise a tap on the row reports a single selection. When storage
 * locations are enabled, each cursor swap sends location info to the callbacks, and
 * setLagerortzuordnungData supplies the assignment data drawn into each row.
 */
package de.bradetor.mobil.service.ui.positions;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import de.bradetor.mobil.commons.utils.DeepLinkUtil;
import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.data.RecyclerModelAdapter;
import de.bradetor.mobil.service.data.wrapper.CatalogWrapper;
import de.bradetor.mobil.service.gears.lager.LagerortzuordnungData;
import de.bradetor.mobil.service.ui.base.BaseViewHolder;
import de.bradetor.mobil.service.util.Capabilities;
import de.bradetor.mobil.service.util.LagerInfo;
import de.bradetor.mobil.service.util.Settings;

public class CatalogAdapter extends RecyclerModelAdapter<CatalogWrapper, BaseViewHolder> {

    private final CatalogAdapterCallbacks catalogAdapterCallbacks;
    private final boolean useMultiSelectLayout;
    private final boolean lagerorteAnzeigen;
    private LagerortzuordnungData lagerortzuordnungData;

    /**
     * Replaces the location assignment data used by every bound row and redraws all rows so they
     * show it. It has a visible effect only when lagerorteAnzeigen is true.
     */
    public void setLagerortzuordnungData(LagerortzuordnungData data) {
        this.lagerortzuordnungData = data;
        notifyDataSetChanged();
    }

    public CatalogAdapter(boolean useMultiSelectLayout, CatalogAdapterCallbacks catalogAdapterCallbacks) {
        this.useMultiSelectLayout = useMultiSelectLayout;
        this.catalogAdapterCallbacks = catalogAdapterCallbacks;
        // This is decided once, when the adapter is built: the capability must be supported and
        // the setting turned on. A later change to the setting is not picked up by an existing
        // adapter.
        this.lagerorteAnzeigen = Capabilities.LAGER_AN_POSITIONEN.isSupported() &&
                new Settings().isLagerortAnzeigen();
    }

    @Override
    protected void bindViewHolder(final BaseViewHolder holder, final int position, final CatalogWrapper catalogWrapper) {
        // The row is bound from getModel(position). If there is no model or the holder is of
        // another type, the row is left unchanged.
        final CatalogWrapper cursorWrapper = getModel(position);
        if (cursorWrapper != null && holder instanceof KatalogEintragViewHolder) {
            final KatalogEintragViewHolder katalogEintragViewHolder = (KatalogEintragViewHolder) holder;
            katalogEintragViewHolder.onBind(cursorWrapper);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every view type gets the same holder, inflated from item_catalog.
        return new KatalogEintragViewHolder(viewGroup);
    }

    @Override
    public void swapCursor(Cursor cursor) {
        // The base swap runs first, so the rows match the new cursor before the callbacks get
        // location info from that same cursor. Nothing is reported when the callbacks are null or
        // locations are hidden.
        super.swapCursor(cursor);
        if (catalogAdapterCallbacks != null && lagerorteAnzeigen) {
            catalogAdapterCallbacks.onDataChanged(LagerInfo.getLagerInfosForPositions(cursor));
        }
    }

    public class KatalogEintragViewHolder extends BaseViewHolder {
        @BindView(R.id.txt_kurztext)
        TextView kurztext;
        @BindView(R.id.txt_name)
        TextView name;
        @BindView(R.id.btn_minus)
        ImageView minus;
        @BindView(R.id.btn_plus)
        ImageView plus;
        @BindView(R.id.txt_amount)
        TextView amount;
        @BindView(R.id.txt_stk)
        TextView kind;
        @BindView(R.id.iv_info)
        ImageView info;

        @BindView(R.id.cb_selected)
        CheckBox selectedCheckbox;
        @BindView(R.id.ll_position_amount)
        LinearLayout llPositionAmount;
        @BindView(R.id.ll_head)
        LinearLayout head;
        @BindView(R.id.iv_position_type)
        ImageView ivPositionType;

        protected KatalogEintragViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_catalog);
        }

        public void onBind(final CatalogWrapper catalogWrapper) {
            name.setText(catalogWrapper.getHighlightedName());
            kurztext.setText(catalogWrapper.getHighlightedDescp());
            kind.setText(catalogWrapper.getMeasureShortTitle());

            // Holders are reused, so listeners from an earlier entry are removed first. The
            // checkbox listener is removed before setChecked below, so that call cannot report a
            // change for the wrong entry.
            itemView.setOnClickListener(null);
            plus.setOnClickListener(null);
            minus.setOnClickListener(null);
            selectedCheckbox.setOnCheckedChangeListener(null);

            ivPositionType.setImageResource(catalogWrapper.isFromOnlineSearch() ? R.drawable.ic_cloud : R.drawable.ic_database);

            if (lagerorteAnzeigen) {
                LagerViewBinder.applyLagerortData(itemView, catalogWrapper.getServerId(), catalogWrapper.getLagerortId(), lagerortzuordnungData, LagerViewBinder.LagerortOrigin.SUCHE);
            }

            if (useMultiSelectLayout) {
                selectedCheckbox.setVisibility(View.VISIBLE);

                // Multi-select mode needs non-null callbacks, because they are read here without a
                // null check.
                int itemCount = catalogAdapterCallbacks.getCatalogItemCount(catalogWrapper);
                boolean checked = catalogAdapterCallbacks.getItemIsChecked(catalogWrapper);
                selectedCheckbox.setChecked(checked);
                // The amount controls are shown only for checked entries.
                llPositionAmount.setVisibility(checked ? View.VISIBLE : View.GONE);
                amount.setText(Integer.toString(itemCount));

                head.setOnClickListener(view -> handleSingleItemClicked());
                // Checking the box passes the count from bind time, and unchecking passes 0.
                // handleMultiSelectItemClicked turns a zero count on check into one.
                selectedCheckbox.setOnCheckedChangeListener((compoundButton, b) -> handleMultiSelectItemClicked(b ? itemCount : 0));
                info.setOnClickListener((view) -> handleInfoClicked(view.getContext()));

                // itemCount is captured when the row is bound, but the model is looked up by
                // adapter position when the tap happens. A tap stores the captured count plus one
                // and redraws, which binds the row again with the new count. For example, a count
                // of 2 becomes 3.
                plus.setOnClickListener(view -> {
                    final CatalogWrapper catalogWrapper1 = CatalogAdapter.this.getModel(getAdapterPosition());
                    if (catalogWrapper1 != null) {
                        catalogAdapterCallbacks.setCatalogItemCount(catalogWrapper1, itemCount + 1);
                        notifyDataSetChanged();
                    }
                });
                // Stores the captured count minus one, so 3 becomes 2. The value goes to
                // setCatalogItemCount unchanged, so any lower limit is left to the callbacks.
                minus.setOnClickListener(view -> {
                    final CatalogWrapper catalogWrapper1 = CatalogAdapter.this.getModel(getAdapterPosition());
                    if (catalogWrapper1 != null) {
                        catalogAdapterCallbacks.setCatalogItemCount(catalogWrapper1, itemCount - 1);
                        notifyDataSetChanged();
                    }
                });
            } else {
                // Without multi-select the whole row is the click target and reports a single
                // selection.
                itemView.setOnClickListener(view -> handleSingleItemClicked());
            }
        }

        /**
         * Starts the catalog search deep link for the entry's name. Entries with a missing or
         * empty name are ignored.
         */
        private void handleInfoClicked(Context context) {
            CatalogWrapper cursorWrapper = CatalogAdapter.this.getModel(getAdapterPosition());
            if (cursorWrapper != null && !TextUtils.isEmpty(cursorWrapper.getName())) {
                DeepLinkUtil.Companion.catalogSearchInPdsMitarbeiter(context, cursorWrapper.getName());
            }
        }

        /**
         * The position is resolved when the tap happens. Nothing is reported if the callbacks are
         * null or the position no longer has a model.
         */
        private void handleSingleItemClicked() {
            CatalogWrapper cursorWrapper = CatalogAdapter.this.getModel(getAdapterPosition());
            if (catalogAdapterCallbacks != null && cursorWrapper != null) {
                catalogAdapterCallbacks.onCatalogItemSelected(cursorWrapper);
            }
        }

        /**
         * Unchecking arrives with 0 and stores 0. Checking arrives with the count from bind time.
         * If the entry was not already checked and that count is 0, then 1 is stored instead. For
         * example, a fresh entry with count 0 gets 1, while one bound with count 4 keeps 4.
         */
        private void handleMultiSelectItemClicked(int itemCount) {
            CatalogWrapper catalogWrapper1 = CatalogAdapter.this.getModel(getAdapterPosition());
            if (catalogWrapper1 != null) {
                // checking a previously unchecked item with no amount starts at one
                if (!catalogAdapterCallbacks.getItemIsChecked(catalogWrapper1) && itemCount == 0) {
                    itemCount++;
                }
                catalogAdapterCallbacks.setCatalogItemCount(catalogWrapper1, itemCount);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * The owner holds the selection and count state and receives row events, since the adapter
     * keeps neither itself.
     */
    public interface CatalogAdapterCallbacks {
        void onCatalogItemSelected(CatalogWrapper catalogWrapper);

        int getCatalogItemCount(CatalogWrapper catalogWrapper);

        void setCatalogItemCount(CatalogWrapper catalogWrapper, int itemCount);

        boolean getItemIsChecked(CatalogWrapper catalogWrapper);
        /**
         * Called after each cursor swap, but only while storage locations are shown.
         */
        void onDataChanged(LagerInfo lagerInfos);
    }
}
