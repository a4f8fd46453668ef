/*
 * Feeds a RecyclerView with scan results in two sections: matched catalog items first, then
 * unmatched EAN strings, each preceded by a header row whenever it is non-empty. addItem files
 * each object by its type, records the EAN-to-object mapping in detectedBarcodes and sends the
 * matching insert notification. removeItem reverses the row change and logs the EAN in
 * handledBarcodes. getItemAtPosition maps adapter positions onto the two lists and drives both
 * view-type choice and binding. After each change the callbacks learn whether rows exist and, when
 * lagerorteAnzeigen is set, receive the ids gathered by getLagerInfo.
 */
package de.bradetor.mobil.service.ui.positions;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.gears.lager.LagerortzuordnungData;
import de.bradetor.mobil.service.util.Capabilities;
import de.bradetor.mobil.service.util.LagerInfo;
import de.bradetor.mobil.service.util.Settings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BarcodeReaderAdapter extends RecyclerView.Adapter<BarcodeReaderAdapter.BarcodeViewHolder> {

    /**
     * These view type ids are returned by getItemViewType and switched on in onCreateViewHolder; a
     * header row is any row whose data is a HeaderType.
     */
    public static final int HEADER_VIEW = 0;
    public static final int EAN_VIEW = 1;
    public static final int CATALOG_VIEW = 2;
    private final BarcodeReaderAdapterCallbacks barcodeReaderAdapterCallbacks;
    /**
     * Read once in the constructor, so a later change to the setting or capability only takes
     * effect in a new adapter; it gates the onDataChanged calls and the extra binding in
     * KatalogViewHolder.
     */
    private final boolean lagerorteAnzeigen;
    /**
     * Each section list is either empty or starts with a null entry standing for its header,
     * followed by at least one item; addItem and removeItem keep that shape, so a list never has
     * size 1.
     */
    private ArrayList<EditPositionData.CatalogItem> catalogs = new ArrayList<>();
    private ArrayList<String> eanCodes = new ArrayList<>();
    /**
     * Maps each scanned EAN to what it resolved to: a CatalogItem, an EAN string, or for ignored
     * codes the code itself. Entries stay after their row is removed.
     */
    private HashMap<String, Object> detectedBarcodes = new HashMap<>();
    /**
     * Holds the EANs of objects passed to removeItem, in call order; it can contain null when no
     * EAN maps to the object.
     */
    private ArrayList<String> handledBarcodes = new ArrayList<>();
	private LagerortzuordnungData lagerortzuordnungData;

    /**
     * True for any EAN ever added or ignored, because removeItem leaves detectedBarcodes
     * untouched.
     */
    public boolean hasItem(String eanScan) {
        return detectedBarcodes.containsKey(eanScan);
    }

    /**
     * Scans linearly for a key whose value equals the object; when several keys map to equal
     * objects, HashMap order decides which one is returned. Returns null when none matches.
     */
    public String getEANForObject(Object object) {
        for (String s : detectedBarcodes.keySet()) {
            if (detectedBarcodes.get(s).equals(object)) {
                return s;
            }
        }
        return null;
    }

    /**
     * Marks the code as detected without adding a row, so hasItem reports it from now on while the
     * lists and callbacks stay unchanged.
     */
    public void ignoreEAN(String eanValue) {
        detectedBarcodes.put(eanValue, eanValue);
    }

	public void setLagerortzuordnungData(LagerortzuordnungData lagerortzuordnungData) {
		this.lagerortzuordnungData = lagerortzuordnungData;
		// Rebinds every row so each KatalogViewHolder reapplies the new data.
		notifyDataSetChanged();
	}

	public interface BarcodeReaderAdapterCallbacks {
        void onEANAddPositionClicked(String ean, int pos);
        void onCatalogClicked(EditPositionData.CatalogItem catalog, int pos);
        void hasItems(boolean hasItems);
        void onDataChanged(LagerInfo lagerInfo);
    }

    /**
     * Returns the live map rather than a copy, so a caller's changes affect hasItem and
     * getEANForObject.
     */
    public HashMap<String, Object> getDetectedBarcodes() {
        return detectedBarcodes;
    }

    public ArrayList<String> getHandledBarcodes() {
        return handledBarcodes;
    }

    /**
     * Header rows carry one of these values; titleRes is the string HeaderViewHolder shows.
     */
    enum HeaderType {
        CATALOG(R.string.catalog_header),
        EAN(R.string.unknown_header);

        int titleRes;
        HeaderType(int titleRes) {
            this.titleRes = titleRes;
        }

        public int getTitleRes() {
            return titleRes;
        }
    }

    public BarcodeReaderAdapter(BarcodeReaderAdapterCallbacks barcodeReaderAdapterCallbacks) {
        this.barcodeReaderAdapterCallbacks = barcodeReaderAdapterCallbacks;
	    lagerorteAnzeigen = Capabilities.LAGER_AN_POSITIONEN.isSupported() && new Settings().isLagerortAnzeigen();
    }

    public void addItem(String ean, Object object) {
        addItem(ean, object, -1);
    }

    /**
     * pos is an adapter position to insert at, or -1 to append to the section; null and types
     * other than CatalogItem or String are ignored. Catalog items start at offset 0, while EAN
     * strings start after all catalog rows, header included.
     */
    public void addItem(String ean, Object object, int pos) {
        if (object != null) {
            if (object instanceof EditPositionData.CatalogItem) {
                addItem(ean, 0, catalogs, (EditPositionData.CatalogItem) object, pos);
            } else if (object instanceof String) {
                addItem(ean, catalogs.size(), eanCodes, (String) object, pos);
            }
        }
    }

    private <T> void addItem(String ean, int headerSize, List<T> storage, T object, int pos) {
        // This is the target index inside the list, computed before any header is added. Appending
        // to catalogs [null, A] gives 0 + 2 = 2; inserting at pos 5 into the EAN list with
        // catalogs.size() 3 gives 2.
        int index = pos == -1 ? headerSize + storage.size() : pos - headerSize;
        int sizeDifference = 1;
        if (storage.isEmpty()) {
            //add the section header before the first item
            storage.add(null);
            // The header row is inserted too, so the notification covers two rows and pos moves
            // back onto the header. Example: pos = headerSize + 1 on an empty list gives index 1,
            // header at 0, item at 1, and two rows inserted from headerSize.
            sizeDifference++;
            if (pos != -1) pos--;
        }
        if (pos == -1) storage.add(object);
        else storage.add(index, object);
        // A repeated EAN replaces its earlier mapping, while the list still gains another row.
        detectedBarcodes.put(ean, object);
        if (pos == -1) {
            // Appending to an empty catalog list notifies rows 0 and 1; appending the first EAN
            // after catalogs of size 3 notifies rows 3 and 4.
            notifyItemRangeInserted(index, sizeDifference);
        } else {
            notifyItemRangeInserted(pos, sizeDifference);
        }
        // getItemCount is at least 2 here, so with callbacks set every add reports hasItems(true);
        // the LagerInfo is rebuilt from the whole catalog list each time.
        if (getItemCount() > 0 && barcodeReaderAdapterCallbacks != null) {
            barcodeReaderAdapterCallbacks.hasItems(true);

  		    if(lagerorteAnzeigen) {
			    barcodeReaderAdapterCallbacks.onDataChanged(getLagerInfo());
		    }

        }
    }

    /**
     * Only CatalogItem and String are handled; null and any other type change nothing.
     */
    public void removeItem(Object object) {
        if (object instanceof EditPositionData.CatalogItem) {
            removeItem(0, catalogs, (EditPositionData.CatalogItem) object);
        } else if (object instanceof String) {
            removeItem(catalogs.size(), eanCodes, (String) object);
        }
    }

    private <T> void removeItem(int headerSize, List<T> storage, T object) {
        // This runs before the lookup, so the EAN is recorded even when the object is not in the
        // list, and null is recorded when no EAN maps to it.
        handledBarcodes.add(getEANForObject(object));
        int pos = storage.indexOf(object);
        if (pos != -1) {
            int indexToRemove = storage.size();
            int sizeToRemove = 1;
            // Size 2 means header plus this one item, so the whole section goes: pos steps back
            // onto the header and two rows are removed. Example: removing A from catalogs [null,
            // A] removes rows 0 and 1.
            if (indexToRemove == 2) {
                pos--;
                sizeToRemove++;
                storage.clear();
            } else {
                // remove drops the first equal element, which is the same one indexOf found.
                storage.remove(object);
            }
            // Example: with catalogs of size 3 and EANs [null, x, y], removing y removes one row
            // at 3 + 2 = 5.
            notifyItemRangeRemoved(headerSize + pos, sizeToRemove); //calculate offset for header
            if (getItemCount() == 0 && barcodeReaderAdapterCallbacks != null) {
                barcodeReaderAdapterCallbacks.hasItems(false);
            }
            // This is sent after any hasItems(false), on every removal that found the object, even
            // when the catalog list was not touched.
            if (lagerorteAnzeigen && barcodeReaderAdapterCallbacks != null) {
                barcodeReaderAdapterCallbacks.onDataChanged(getLagerInfo());
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Header entries come back as HeaderType, which matches neither check and falls through to
        // HEADER_VIEW.
        Object object = getItemAtPosition(position);
        if (object instanceof EditPositionData.CatalogItem) return CATALOG_VIEW;
        if (object instanceof String) return EAN_VIEW;
        return HEADER_VIEW;
    }

    /**
     * Catalogs [null, A] and EANs [null, x] give HeaderType.CATALOG, A, HeaderType.EAN and x for
     * positions 0 to 3. A position at or past getItemCount makes ArrayList.get throw.
     */
    Object getItemAtPosition(int position) {
        if (position < catalogs.size()) {
            Object catalog = catalogs.get(position);
            return catalog != null ? catalog : HeaderType.CATALOG;
        }
        int index = position - catalogs.size();
        Object ean = eanCodes.get(index);
        return ean != null ? ean : HeaderType.EAN;
    }

	@NonNull
    private LagerInfo getLagerInfo() {
        ArrayList<String> katalogServerIds = new ArrayList<>();
        ArrayList<String> lagerorte = new ArrayList<>();
        if(this.catalogs != null) {
	        this.catalogs.forEach( catalogItem -> {
		        if(catalogItem != null) {
			        final String catalogServerId = catalogItem.catalogServerId;
			        if (catalogServerId != null) {
				        katalogServerIds.add(catalogServerId);
			        }
			        final String lagerortId = catalogItem.lagerOrtId;
			        if (lagerortId != null) {
				        lagerorte.add(lagerortId);
			        }
		        }
	        });
        }
        return new LagerInfo(katalogServerIds, lagerorte);
	}

	@NonNull
    @Override
    public BarcodeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // These three cases cover every value getItemViewType returns.
        switch (viewType) {
            case HEADER_VIEW:
                return new HeaderViewHolder(parent, R.layout.item_header_reader);
            case EAN_VIEW:
                return new EANViewHolder(parent, R.layout.item_ean_reader);
            case CATALOG_VIEW:
                return new KatalogViewHolder(parent, R.layout.item_katalog_reader);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull BarcodeViewHolder holder, int position) {
        // The data and the holder type agree because both come from getItemAtPosition for the same
        // position.
        holder.bindData(getItemAtPosition(position), position);
    }

    @Override
    public int getItemCount() {
        // Header rows are included in the count, since they are null entries in the lists.
        return catalogs.size() + eanCodes.size();
    }

    /**
     * This is an inner class, not a static one, so the holders can read the adapter's callbacks,
     * lagerorteAnzeigen and lagerortzuordnungData.
     */
    public abstract class BarcodeViewHolder<DATA> extends RecyclerView.ViewHolder {

        public BarcodeViewHolder(ViewGroup parent, int layoutResId) {
            // attachToRoot is false because RecyclerView attaches the row itself; the parent is
            // still passed so that layout params are resolved against it.
            super(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
            // Fills the @BindView fields of the concrete holder from the row through its matching
            // _ViewBinding class.
            ButterKnife.bind(this, itemView);
        }

        public abstract void bindData(DATA data, int position);
    }

    public class HeaderViewHolder extends BarcodeViewHolder<HeaderType> {
        @BindView(R.id.txt_header)
        TextView txtHeader;

        public HeaderViewHolder(ViewGroup parent, int layoutResId) {
            super(parent, layoutResId);
        }

        @Override
        public void bindData(HeaderType headerType, int position) {
            this.txtHeader.setText(itemView.getResources().getString(headerType.getTitleRes()));
        }
    }

    public class EANViewHolder extends BarcodeViewHolder<String> {
        @BindView(R.id.txt_ean_title)
        TextView txtEanTitle;

        public EANViewHolder(ViewGroup parent, int layoutResId) {
            super(parent, layoutResId);
        }

        @Override
        public void bindData(String ean, int position) {
            this.txtEanTitle.setText(ean);
            // The position is looked up at click time, not taken from bind time.
            this.itemView.setOnClickListener(v -> {
                int currentPosition = getAdapterPosition();
                // Clicks on a row that has left the adapter are dropped; the position passed on
                // counts header rows.
                if (barcodeReaderAdapterCallbacks != null && currentPosition != RecyclerView.NO_POSITION) {
                    barcodeReaderAdapterCallbacks.onEANAddPositionClicked(ean, currentPosition);
                }
            });
        }
    }

    public class KatalogViewHolder extends BarcodeViewHolder<EditPositionData.CatalogItem> {

        @BindView(R.id.txt_katalog_title)
        TextView txtKatalogTitle;
        @BindView(R.id.txt_katalog_bezeichnung)
        TextView txtKatalogBezeichnung;
        @BindView(R.id.iv_position_type)
        ImageView ivPositionType;

        public KatalogViewHolder(ViewGroup parent, int layoutResId) {
            super(parent, layoutResId);
        }

        @Override
        public void bindData(EditPositionData.CatalogItem katalogEintrag, int position) {
            // As in EANViewHolder, the position is read at click time and counts header rows; each
            // rebind of a recycled row replaces the listener.
            this.itemView.setOnClickListener(v -> {
                int currentPosition = getAdapterPosition();
                if (barcodeReaderAdapterCallbacks != null && currentPosition != RecyclerView.NO_POSITION) {
                    barcodeReaderAdapterCallbacks.onCatalogClicked(katalogEintrag, currentPosition);
                }
            });
            this.txtKatalogTitle.setText(katalogEintrag.name);
            this.txtKatalogBezeichnung.setText(katalogEintrag.descp);
            // The icon depends only on fromOnlineSearch: cloud when true, database otherwise.
            ivPositionType.setImageResource(katalogEintrag.fromOnlineSearch ? R.drawable.ic_cloud : R.drawable.ic_database);

	        // This runs on every bind, which is why setLagerortzuordnungData rebinds all rows.
	        if(lagerorteAnzeigen) {
		        LagerViewBinder.applyLagerortData(
				        itemView,
                        katalogEintrag.catalogServerId,
                        null,
				        lagerortzuordnungData,
				        LagerViewBinder.LagerortOrigin.SUCHE
		        );
	        }
        }
    }
}
