/*
 * Holds the state of adding or editing one job position while the editing screens pass it around
 * as a Parcelable. The chosen entry is either a CatalogItem or a ManualItem, and each setter drops
 * the other kind. A price of -1 means no explicit price, so the getters fall back to the catalog
 * price or 0. In add mode, several catalog entries can be collected with counts in
 * multiSelectItems and written in one pass. saveToDatabase writes the single chosen entry through
 * a PositionEditor, in update mode when editing and create mode otherwise.
 */
package de.bradetor.mobil.service.ui.positions;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.data.editor.PositionEditor;
import de.bradetor.mobil.service.data.wrapper.CatalogWrapper;
import de.bradetor.mobil.service.data.wrapper.PositionWrapper;
import de.bradetor.mobil.service.gears.lager.LagerortzuordnungData;
import de.bradetor.mobil.service.util.Capabilities;
import de.bradetor.mobil.service.util.GoogleAnalyticsUtil;

import java.util.ArrayList;
import java.util.UUID;

public class EditPositionData implements Parcelable {
    /**
     * Rebuilds instances through the protected Parcel constructor, which must read fields in
     * exactly the order writeToParcel writes them.
     */
    public static final Parcelable.Creator<EditPositionData> CREATOR = new Parcelable.Creator<EditPositionData>() {
        @Override
        public EditPositionData createFromParcel(Parcel source) {
            return new EditPositionData(source);
        }

        @Override
        public EditPositionData[] newArray(int size) {
            return new EditPositionData[size];
        }
    };

    /**
     * EDIT when built from an existing position, otherwise the step the caller passes; it is
     * parcelled as its ordinal, or -1 for null.
     */
    final PositionsEditSlideInFragment.EditPositionStep initalStep;

    /**
     * positionId is only set when in "edit" mode!
     */
    long jobId, positionId;

    /**
     * Null for a new position, and that null is what lets a temporary server id be generated.
     */
    String serverId;

    public float amount;
    /**
     * Explicit price, or -1 when none is set; setPrice never stores a negative value, so only the
     * constructor and setCatalogItem bring back the -1 fallback.
     */
    float price;
    CatalogItem catalogItem;
    ManualItem manualItem;
    boolean isEditMode = false;
    /**
     * Returned by getName when no entry is chosen; in edit mode it is seeded from the position's
     * description or name.
     */
    String lastQuery = "";
    /**
     * Catalog entries picked in multi-select, matched by catalogServerId; setMultiSelectItemCount
     * keeps at most one per id and only counts above zero.
     */
    ArrayList<CatalogItem> multiSelectItems;
    public LagerortzuordnungData lagerortzuordnungData;
    int countDocuments;
    /**
     * Random UUID for a position not yet known to the server, created only when the DMS capability
     * is supported and handed to the editor on create.
     */
    String tempServerId;
    boolean isLohnartposition;

    /**
     * Edit-mode constructor: an empty catalog server id marks a manual position, so the
     * description becomes the query text; otherwise a catalog item is built and its name is used.
     * Copying the stored price makes it an explicit price, so getPrice returns it instead of the
     * catalog price.
     */
    public EditPositionData(long jobId, PositionWrapper editPosition) {
        this(jobId, editPosition.getId(), PositionsEditSlideInFragment.EditPositionStep.EDIT, editPosition.getServerId());

        this.serverId = editPosition.getServerId();

        isEditMode = true;
        amount = editPosition.getAmount();
        if (TextUtils.isEmpty(editPosition.getCatalogServerId())) {
            manualItem = new ManualItem(editPosition);
            catalogItem = null;
            lastQuery = editPosition.getDescp();
        } else {
            manualItem = null;
            catalogItem = new CatalogItem(editPosition);
            lastQuery = editPosition.getName();
        }
        price = editPosition.getPrice();
        countDocuments = editPosition.getCountDocuments();
        isLohnartposition = editPosition.getBuchungUuid() != null;
    }

    /**
     * Add-mode constructor: positionId -1 and a null serverId, so a temporary server id may be
     * created.
     */
    public EditPositionData(long jobId, PositionsEditSlideInFragment.EditPositionStep inputStep) {
        this(jobId, -1L, inputStep, null);
    }

    /**
     * Shared setup: the amount starts at 0, and the price starts at -1 so the catalog price
     * applies until one is set.
     */
    private EditPositionData(long jobId, long positionId, PositionsEditSlideInFragment.EditPositionStep inputStep, String serverId) {
        this.jobId = jobId;
        this.positionId = positionId;
        this.serverId = serverId;
        this.amount = 0;
        this.initalStep = inputStep;
        this.price = -1;
        countDocuments = 0;

        multiSelectItems = new ArrayList<>();

        // Only positions without a server id get a temporary id, and only when the capability is
        // supported.
        if (serverId == null) {
            if (Capabilities.DMS_ENTRIES_AN_MANUELLEN_POSITIONEN_BEARBEITEN.isSupported()) {
                tempServerId = UUID.randomUUID().toString();
            }
        }
    }

    public void setCatalogItem(CatalogWrapper catalogEntry) {
        setCatalogItem(new CatalogItem(catalogEntry));
    }

    /**
     * Resets the price to -1 so the new catalog price applies, drops any manual entry and, in add
     * mode, may replace the item's storage location.
     */
    public void setCatalogItem(CatalogItem catalogItem) {
        this.catalogItem = catalogItem;
        price = -1;
        manualItem = null;
        setLagerortForSinglePositionIfDistinctAndSupported(catalogItem);
    }

    /**
     * An existing manual item is reused and only its text changes. When switching from a catalog
     * item, its price is kept as an explicit price and its measure unit is carried over. For
     * example, a catalog price of 12.5 leaves price at 12.5, so getPrice still returns 12.5 after
     * the catalog item is gone.
     */
    public void setManualItem(String newDescp) {
        if (manualItem == null) {
            manualItem = new ManualItem();
            // A new manual item on an unsaved position gets a fresh UUID, replacing any temporary
            // id made in the constructor.
            if (serverId == null) {
                if (Capabilities.DMS_ENTRIES_AN_MANUELLEN_POSITIONEN_BEARBEITEN.isSupported()) {
                    tempServerId = UUID.randomUUID().toString();
                }
            }
        }

        manualItem.descp = newDescp;
        // Spalte Preis (und Einheit - abgelegt in measureId)
        if (catalogItem != null) {
            price = catalogItem.price;
            manualItem.measureId = catalogItem.measureId;
            catalogItem = null;
        }
    }

    /**
     * Returns -1 when nothing is chosen, otherwise the unit of whichever entry is set.
     */
    public long getSelectedMeasureId() {
        if (catalogItem == null && manualItem == null) {
            return -1L;
        }

        if (isCatalogEntry()) {
            return catalogItem.measureId;
        } else {
            return manualItem.measureId;
        }
    }

    public boolean isCatalogEntry() {
        return catalogItem != null;
    }

    /**
     * Prefers the catalog name, then the manual text, then the last search query.
     */
    public String getName() {
        if (catalogItem != null) {
            return catalogItem.name;
        }
        if (manualItem != null) {
            return manualItem.descp;
        }
        return lastQuery;
    }

    public void setPrice(float price) {
        // The negated test also catches NaN, so NaN and negatives become 0. For example,
        // setPrice(-3) stores 0, and getPrice then returns 0 even for a catalog item priced 8.
        this.price = !(price >= 0) ? 0 : price;
    }

    public float getPrice() {
        if (catalogItem != null) {
            // Any price of 0 or more is explicit; -1 falls back to the catalog price.
            return price >= 0 ? price : catalogItem.price;
        } else {
            return price >= 0 ? price : 0;
        }
    }

    public int getCountDocuments() {
        return countDocuments;
    }

    /**
     * Same fallback as getPrice, but against the given item instead of the current selection; used
     * for multi-select saves.
     */
    public float getPrice(CatalogItem item) {
        if (item != null) {
            return price >= 0 ? price : item.price;
        } else {
            return price >= 0 ? price : 0;
        }
    }

    /**
     * Stored on whichever entry is set; ignored when neither is.
     */
    public void setLagerortUuid(String uuid) {
        if (catalogItem != null) {
            catalogItem.lagerOrtId = uuid;
        } else if (manualItem != null) {
            manualItem.lagerOrtId = uuid;
        }
    }

    public String getLagerortUuid() {
        if (catalogItem != null) {
            return catalogItem.lagerOrtId;
        } else if (manualItem != null) {
            return manualItem.lagerOrtId;
        }
        return null;
    }

    public String getKatalogId() {
        if (catalogItem != null) {
            return catalogItem.catalogServerId;
        }
        return null;
    }

    /**
     * Expects a catalog or manual entry to be chosen, since each branch reads the chosen item's
     * fields.
     */
    public void saveToDatabase(Context context, boolean isPriceEnabled) {
        PositionEditor editor;
        if (isEditMode) {
            editor = PositionEditor.update(context, positionId);
        } else {
            editor = PositionEditor.create(context, jobId);

            // The temporary id is applied only when creating, never when updating.
            if (tempServerId != null && Capabilities.DMS_ENTRIES_AN_MANUELLEN_POSITIONEN_BEARBEITEN.isSupported()) {
                editor.setServerAndTempUuid(tempServerId);
            }
        }

        // A manual entry is written with an empty name and an empty catalog server id; the edit
        // constructor uses that empty id to rebuild it as a manual item.
        if (!isCatalogEntry()) {
            editor.setName("")
                    .setDescp(manualItem.descp)
                    .setCatalogServerId("")
                    .setMeasureId(manualItem.measureId)
                    .setLagerortId(manualItem.lagerOrtId);
            // The price is written only when pricing is enabled, and a result of 0 or less is
            // written as 0.
            if (isPriceEnabled) {
                editor.setPrice(getPrice() > 0 ? getPrice() : 0);
            }
        } else {
            editor.setName(catalogItem.name)
                    .setDescp(catalogItem.descp)
                    .setMeasureId(catalogItem.measureId)
                    .setPriceUnit(catalogItem.priceUnit)
                    .setCatalogServerId(catalogItem.catalogServerId)
                    .setFromOnlineSearch(catalogItem.fromOnlineSearch)
                    .setLagerortId(catalogItem.lagerOrtId);
            // The explicit price wins only if pricing is enabled and the price is positive. For
            // example, an explicit price of 0 makes getPrice return 0, so the catalog price is
            // written instead.
            if (isPriceEnabled && getPrice() > 0) {
                editor.setPrice(getPrice());
            } else {
                editor.setPrice(catalogItem.price);
            }
        }

       // The amount is written in both branches and in both modes before commit.
       editor.setAmount(amount);

        editor.commit();
    }

    /**
     * Creates one new position per selected catalog entry, with its own editor, its multi-select
     * count as the amount, possibly a storage location, and a fresh UUID when supported. The
     * selection is emptied afterwards.
     */
    public void saveMultiselectedPositionsToDatabase(Context context, boolean multiselectOnline) {
        for (CatalogItem item : multiSelectItems) {
            setLagerortForSinglePositionIfDistinctAndSupported(item);
            PositionEditor editor = PositionEditor.create(context, jobId);
            editor.setName(item.name)
                    .setDescp(item.descp)
                    .setMeasureId(item.measureId)
                    .setPriceUnit(item.priceUnit)
                    .setCatalogServerId(item.catalogServerId)
                    .setLagerortId(item.lagerOrtId)
                    .setFromOnlineSearch(item.fromOnlineSearch);
            // The check uses getPrice() of the single selection, not of the item. For example,
            // with price -1 and no catalog item, getPrice() is 0, so item.price is written.
            if (multiselectOnline && getPrice() > 0) {
                editor.setPrice(getPrice(item));
            } else {
                editor.setPrice(item.price);
            }
            editor.setAmount(item.multiselectAmount);
            if (Capabilities.DMS_ENTRIES_AN_MANUELLEN_POSITIONEN_BEARBEITEN.isSupported()) {
                editor.setServerAndTempUuid(UUID.randomUUID().toString());
            }
            editor.commit();
            // Sends one analytics event per saved item, labelled online or offline from
            // fromOnlineSearch.
            trackGAEvent(context, item);
        }
        clearMultiselectPositions();
    }

    private void trackGAEvent(Context context, CatalogItem item) {
        GoogleAnalyticsUtil.sendEvent(context, "Auftragspositionen", "Position über PLUS hinzugefügt" +
                (item.fromOnlineSearch ? " online" : " offline"));
    }

    /**
     * The multi-select layout is offered only when adding.
     */
    public boolean useMultilayout() {
        return !isEditMode;
    }

    /**
     * Returns the selected count for the wrapper's server id, or 0 if it is not selected.
     */
    public int getMultiSelectItemCount(CatalogWrapper wrapper) {
        for (CatalogItem item : multiSelectItems) {
            if (item.catalogServerId.equals(wrapper.getServerId())) {
                return item.multiselectAmount;
            }
        }
        return 0;
    }

    /**
     * A count of 0 or less removes the entry; a positive count updates it or adds a new item built
     * from the wrapper. For example, 3 adds the entry with 3, and a later 0 removes it.
     */
    public void setMultiSelectItemCount(CatalogWrapper wrapper, int count) {
        CatalogItem item = null;
        for (CatalogItem catalogItem : multiSelectItems) {
            if (catalogItem.catalogServerId.equals(wrapper.getServerId())) {
                item = catalogItem;
                break;
            }
        }
        if (count <= 0) {
            if (item != null) {
                multiSelectItems.remove(item);
            }
            return;
        }
        if (item == null) {
            item = new CatalogItem(wrapper);
            multiSelectItems.add(item);
        }
        item.multiselectAmount = count;
    }

    /**
     * True only for ids with a positive count, since zero counts are removed.
     */
    public boolean isItemChecked(CatalogWrapper wrapper) {
        for (CatalogItem item : multiSelectItems) {
            if (item.catalogServerId.equals(wrapper.getServerId())) {
                return true;
            }
        }
        return false;
    }

    public int getToolbarTitleId() {
        if (isEditMode) {
            return R.string.editPosition;
        } else {
            return R.string.addPosition;
        }
    }

    public boolean hasMultiselectPositionsSelected() {
        return !multiSelectItems.isEmpty();
    }

    public void clearMultiselectPositions() {
        multiSelectItems = new ArrayList<>();
    }

    /**
     * Only in add mode, with storage-on-positions support and assignment data present: the item's
     * location is overwritten by the lookup for its catalog server id, replacing any location from
     * the catalog entry.
     */
    private void setLagerortForSinglePositionIfDistinctAndSupported(CatalogItem item) {
        if (!isEditMode) {
            if (Capabilities.LAGER_AN_POSITIONEN.isSupported() && lagerortzuordnungData != null) {
                item.lagerOrtId = lagerortzuordnungData.getDistinctLagerortUuidForKatalogIdOrNull(item.catalogServerId);
            }
        }
    }

    /**
     * Only catalog entries report a description here; returns null for manual entries.
     */
    public String getDescription() {
        if (catalogItem != null) {
            return catalogItem.descp;
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Snapshot of a catalog entry or of a catalog-based position. Its identity, name, price and
     * units are fixed; description, origin flag and storage location can change.
     */
    public static class CatalogItem implements Parcelable {
        public static final Parcelable.Creator<CatalogItem> CREATOR = new Parcelable.Creator<CatalogItem>() {
            @Override
            public CatalogItem createFromParcel(Parcel source) {
                return new CatalogItem(source);
            }

            @Override
            public CatalogItem[] newArray(int size) {
                return new CatalogItem[size];
            }
        };

        final String catalogServerId, name;
        String descp;
        final float price;
        final long measureId, priceUnit;
        boolean fromOnlineSearch;
        /**
         * Count chosen in multi-select; stays 0 for a single selection.
         */
        private int multiselectAmount;
        String lagerOrtId;

        public CatalogItem(CatalogWrapper catalogWrapper) {
            this.catalogServerId = catalogWrapper.getServerId();
            this.name = catalogWrapper.getName();
            this.descp = catalogWrapper.getDescp();
            this.price = catalogWrapper.getPrice();
            this.priceUnit = catalogWrapper.getPriceUnit();
            this.measureId = catalogWrapper.getMeasureId();
            this.multiselectAmount = 0;
            this.fromOnlineSearch = catalogWrapper.isFromOnlineSearch();
            this.lagerOrtId = catalogWrapper.getLagerortId();
        }

        /**
         * Used in edit mode to rebuild the entry from a stored position.
         */
        public CatalogItem(PositionWrapper positionWrapper) {
            this.catalogServerId = positionWrapper.getCatalogServerId();
            this.name = positionWrapper.getName();
            this.descp = positionWrapper.getDescp();
            this.price = positionWrapper.getPrice();
            this.priceUnit = positionWrapper.getPriceUnit();
            this.measureId = positionWrapper.getMeasureId();
            this.multiselectAmount = 0;
            this.fromOnlineSearch = positionWrapper.isFromOnlineSearch();
            this.lagerOrtId = positionWrapper.getLagerortId();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The field order must match CatalogItem(Parcel).
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.catalogServerId);
            dest.writeString(this.name);
            dest.writeString(this.descp);
            dest.writeFloat(this.price);
            dest.writeLong(this.priceUnit);
            dest.writeLong(this.measureId);
            dest.writeInt(this.multiselectAmount);
            // The boolean is stored as byte 1 or 0 and read back as true for any non-zero value.
            dest.writeByte(this.fromOnlineSearch ? (byte) 1 : (byte) 0);
            dest.writeString(this.lagerOrtId);
        }

        protected CatalogItem(Parcel in) {
            this.catalogServerId = in.readString();
            this.name = in.readString();
            this.descp = in.readString();
            this.price = in.readFloat();
            this.priceUnit = in.readLong();
            this.measureId = in.readLong();
            this.multiselectAmount = in.readInt();
            this.fromOnlineSearch = in.readByte() != 0;
            this.lagerOrtId = in.readString();
        }
    }

    /**
     * Free-text entry; serverId is set only when it comes from an existing position.
     */
    public static class ManualItem implements Parcelable {
        public static final Parcelable.Creator<ManualItem> CREATOR = new Parcelable.Creator<ManualItem>() {
            @Override
            public ManualItem createFromParcel(Parcel source) {
                return new ManualItem(source);
            }

            @Override
            public ManualItem[] newArray(int size) {
                return new ManualItem[size];
            }
        };
        String descp, lagerOrtId;
        long measureId;

        private String serverId;

        public ManualItem(PositionWrapper editPosition) {
            this.serverId = editPosition.getServerId();
            this.descp = editPosition.getDescp();
            this.measureId = editPosition.getMeasureId();
            this.lagerOrtId = editPosition.getLagerortId();
        }

        /**
         * True for a manual entry rebuilt from a position that has a non-empty server id.
         */
        public boolean isManualServerItem() {
            return !TextUtils.isEmpty(serverId);
        }

        /**
         * Starts empty; setManualItem fills the text and may copy the unit.
         */
        public ManualItem() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.serverId);
            dest.writeString(this.descp);
            dest.writeLong(this.measureId);
            dest.writeString(this.lagerOrtId);
        }

        protected ManualItem(Parcel in) {
            this.serverId = in.readString();
            this.descp = in.readString();
            this.measureId = in.readLong();
            this.lagerOrtId = in.readString();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The ordinal, or -1 for null, is read back through values(), so the enum's constant order
        // must stay stable across write and read.
        dest.writeInt(this.initalStep == null ? -1 : this.initalStep.ordinal());
        dest.writeLong(this.jobId);
        dest.writeString(this.serverId);
        dest.writeByte(this.isEditMode ? (byte) 1 : (byte) 0);
        dest.writeLong(this.positionId);
        dest.writeFloat(this.price);
        // writeParcelable allows either nested entry to be null; the reader supplies each class's
        // loader.
        dest.writeParcelable(this.catalogItem, flags);
        dest.writeParcelable(this.manualItem, flags);
        dest.writeString(this.lastQuery);
        dest.writeFloat(this.amount);
        dest.writeTypedList(this.multiSelectItems);
        // The boolean is stored as int 1 or 0.
        dest.writeInt(this.isLohnartposition?1:0);
        dest.writeString(this.tempServerId);
        dest.writeInt(this.countDocuments);
    }

    /**
     * Reads in exactly the order writeToParcel writes, so any new field must be added at the same
     * position in both.
     */
    protected EditPositionData(Parcel in) {
        int tmpInitalStep = in.readInt();
        // -1 restores a null step; other values index the enum constants.
        this.initalStep = tmpInitalStep == -1 ? null : PositionsEditSlideInFragment.EditPositionStep.values()[tmpInitalStep];
        this.jobId = in.readLong();
        this.serverId = in.readString();
        this.isEditMode = in.readByte() != 0;
        this.positionId = in.readLong();
        this.price = in.readFloat();
        this.catalogItem = in.readParcelable(CatalogItem.class.getClassLoader());
        this.manualItem = in.readParcelable(ManualItem.class.getClassLoader());
        this.lastQuery = in.readString();
        this.amount = in.readFloat();
        // The list is rebuilt through CatalogItem.CREATOR, matching writeTypedList.
        this.multiSelectItems = in.createTypedArrayList(CatalogItem.CREATOR);
        this.isLohnartposition = in.readInt()!=0;
        this.tempServerId = in.readString();
        this.countDocuments = in.readInt();
    }
}
