/*
 * Flattens a list into rows, where each run of consecutive items sharing a header property is
 * preceded by one header row. parseHeaderAndModelPositions rebuilds two sparse arrays keyed by row
 * position, one for headers and one for items, and getItemAt, getItemsViewType and getSectionInfo
 * look positions up in them. Without a diff callback, a data change reparses and refreshes
 * everything. With one, the old arrays are snapshotted, reparsed, and DiffUtil dispatches
 * fine-grained changes. Subclasses may skip items through putModelAndPosition and may defer the
 * first parse.
 */
package de.velvorio.ms.util.trampolin.recycler;

import android.util.SparseArray;

import androidx.annotation.LayoutRes;
import androidx.arch.core.util.Function;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.DiffUtil;

import de.velvorio.ms.util.trampolin.BR;
import de.velvorio.ms.util.trampolin.util.Objects;
import de.velvorio.ms.util.trampolin.viewmodels.TrampolinViewModel;

import java.util.List;

/**
 * An {@link DatabindingRecyclerAdapter} handling only the intended type of data with a general list observable.
 *
 * In order to automatically update your item-lists you can set a {@link DiffUtil.ItemCallback}.
 *
 * @param <VM> - Intended for type safe viewModel access
 * @param <ITEM> - The list will be sorted into sections according to the {@link #headerProperty}
 * @param <HEADER_PROPERTY> - The headers will be shown of this type
 */
public class ItemAdapterWithHeaders<VM extends TrampolinViewModel, ITEM, HEADER_PROPERTY> extends DatabindingRecyclerAdapter<VM, List<ITEM>> {

    private final @LayoutRes
    int itemLayoutResource;

    private @LayoutRes
    int headerLayoutResource;

    protected DiffUtil.ItemCallback<ITEM> diffCallback;

    protected boolean shouldDetectMovesInDiff = true;

    /**
     * View type of header rows; item rows keep the base type 0.
     */
    protected final static int HEADER_VIEW = 1000;

    protected Function<ITEM, HEADER_PROPERTY> headerProperty;

    /**
     * Row position keys in both arrays never overlap and together cover 0 to count minus one,
     * because a row index is only advanced when a header or item is stored.
     */
    protected final SparseArray<HEADER_PROPERTY> headerItemsAndPositions = new SparseArray<>();
    protected final SparseArray<ITEM> modelItemsAndPositions = new SparseArray<>();

    public ItemAdapterWithHeaders(VM viewModel, Function<ITEM, HEADER_PROPERTY> headerProperty, @LayoutRes int headerLayoutResource, ObservableField<List<ITEM>> listObservable, @LayoutRes int itemResource) {
        super(viewModel, listObservable);
        this.itemLayoutResource = itemResource;
        this.headerLayoutResource = headerLayoutResource;
        this.headerProperty = headerProperty;
        // This overridable check runs before subclass fields are set; a subclass that needs its
        // own fields to parse returns false and parses in its own constructor.
        if(shouldParseHeaderAndModelPositionsOnInit()) {
            parseHeaderAndModelPositions(listObservable.get());
        }
    }

    public ItemAdapterWithHeaders(VM viewModel, Function<ITEM, HEADER_PROPERTY> headerProperty, @LayoutRes int headerLayoutResource, LiveData<List<ITEM>> liveData, @LayoutRes int itemResource) {
        super(viewModel, liveData);
        this.itemLayoutResource = itemResource;
        this.headerLayoutResource = headerLayoutResource;
        this.headerProperty = headerProperty;
        if(shouldParseHeaderAndModelPositionsOnInit()) {
            parseHeaderAndModelPositions(liveData.getValue());
        }
    }

    /**
     * Sets a diff callback
     */
    public void setDiffItemCallback(DiffUtil.ItemCallback<ITEM> diffCallback) {
        this.diffCallback = diffCallback;
    }

    /**
     * Creates a diff callback given a number of fields by which the two items should be compared.
     *
     * @param firstField The first field to compare
     * @param otherFields Some fields to compare it to
     */
    @SafeVarargs
    public final void setRelevantFieldsForDiff(Function<ITEM, ?> firstField, Function<ITEM, ?>... otherFields) {
        setDiffItemCallback(SimpleItemDiffCallbackBuilder.build(
                firstField,
                otherFields
        ));
    }

    /**
     * Whether we should detect moves in the DiffUtil calculation.
     * <p/>
     * Defaults to true.
     *
     * @param shouldDetectMoves If false, forces the DiffUtil to only run the scanning update algorithm.
     */
    public void setShouldDetectMovesInDiff(boolean shouldDetectMoves) {
        this.shouldDetectMovesInDiff = shouldDetectMoves;
    }

    @Override
    protected void onDataChanged(List<ITEM> items) {
        if (diffCallback == null) {
            assumeEverythingChanged(items);
        } else {
            calculateAndApplyDiff(items);
        }
    }

    /**
     * Only used if no diffUtil is set.
     */
    private void assumeEverythingChanged(List<ITEM> items) {
        parseHeaderAndModelPositions(items);
        notifyDataSetChanged();
    }

    private void calculateAndApplyDiff(final List<ITEM> items) {
        // The arrays are cloned because parsing clears and refills them in place, and the diff
        // needs the old rows.
        final SparseArray<HEADER_PROPERTY> oldHeaderItemsAndPositions = headerItemsAndPositions.clone();
        final SparseArray<ITEM> oldModelPositions = modelItemsAndPositions.clone();
        parseHeaderAndModelPositions(items);

        // The empty row is not part of the diff lists, so transitions to or from empty get a full
        // refresh instead.
        if (handleEmptyView(oldHeaderItemsAndPositions, oldModelPositions)) return;

        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldHeaderItemsAndPositions.size() + oldModelPositions.size();
            }

            @Override
            public int getNewListSize() {
                return headerItemsAndPositions.size() + modelItemsAndPositions.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                // Old positions found in neither the header nor the item array are treated as
                // items.
                if (oldHeaderItemsAndPositions.indexOfKey(oldItemPosition) > -1) {
                    if (headerItemsAndPositions.indexOfKey(newItemPosition) > -1) {
                        return Objects.equals(oldHeaderItemsAndPositions.get(oldItemPosition), headerItemsAndPositions.get(newItemPosition));
                    } else {
                        return false; //a property header is never the same as an item
                    }
                } else {
                    if (modelItemsAndPositions.indexOfKey(newItemPosition) > -1) {
                        return diffCallback.areItemsTheSame(oldModelPositions.get(oldItemPosition), modelItemsAndPositions.get(newItemPosition));
                    } else {
                        return false; //an item is never the same as a property header
                    }
                }
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                if (oldHeaderItemsAndPositions.indexOfKey(oldItemPosition) > -1) {
                    // DiffUtil only asks this for pairs that areItemsTheSame accepted, so a header
                    // here is always compared with a header.
                    return Objects.equals(oldHeaderItemsAndPositions.get(oldItemPosition), headerItemsAndPositions.get(newItemPosition));
                } else {
                    return diffCallback.areContentsTheSame(oldModelPositions.get(oldItemPosition), modelItemsAndPositions.get(newItemPosition));
                }
            }
        }, shouldDetectMovesInDiff).dispatchUpdatesTo(this);
    }

    /**
     * Only applies when an empty layout is set. It triggers on any header or item count going to
     * or from zero, even when the other count stays: for example, 2 headers and 3 items becoming 2
     * headers and 0 items.
     */
    private boolean handleEmptyView(SparseArray<HEADER_PROPERTY> oldHeaderItemsAndPositions, SparseArray<ITEM> oldModelPositions) {
        if (emptyView != 0) {
            if ((oldHeaderItemsAndPositions.size() == 0 && headerItemsAndPositions.size() > 0) ||
                    (headerItemsAndPositions.size() == 0 && oldHeaderItemsAndPositions.size() > 0) ||
                    (modelItemsAndPositions.size() == 0 && oldModelPositions.size() > 0) ||
                    (oldModelPositions.size() == 0 && modelItemsAndPositions.size() > 0)) {
                //needed to show empty view
                notifyDataSetChanged();
                return true;
            }
        }
        return false;
    }

    /**
     * Worked example: items with headers A, A, B give header A at 0, items at 1 and 2, header B at
     * 3 and the item at 4. Equal headers that are not adjacent open separate sections. A null or
     * empty list leaves both arrays empty.
     */
    void parseHeaderAndModelPositions(List<ITEM> items) {
        this.headerItemsAndPositions.clear();
        this.modelItemsAndPositions.clear();
        if (items == null || items.isEmpty()) {
            return;
        }
        int j = 0;
        HEADER_PROPERTY lastHeader = null;
        for (int i = 0; i < items.size(); i++) {

            final ITEM object = items.get(i);
            final HEADER_PROPERTY currentHeader = headerProperty.apply(object);
            // lastHeader starts as null, so a null header on the first item would compare equal;
            // the j == 0 clause still gives it a header row.
            if (!Objects.equals(lastHeader, currentHeader) || (currentHeader == null && j == 0)) {
                this.headerItemsAndPositions.put(j, currentHeader);
                lastHeader = currentHeader;
                j++;
            }
            // If the subclass rejects the item, j stays the same and the next row reuses that
            // position.
            if (putModelAndPosition(j, object, currentHeader)) {
                j++;
            }
        }
    }

    /**
     * puts the given model into the relevant list and returns true if the model should be added.
     * Subclasses may decide to ignore some models.
     */
    protected boolean putModelAndPosition(int index, ITEM object, HEADER_PROPERTY currentHeader){
        this.modelItemsAndPositions.put(index, object);
        return true;
    }

    protected boolean shouldParseHeaderAndModelPositionsOnInit(){
        return true;
    }

    /**
     * Neither setter reparses or notifies; the change shows on the next onDataChanged or rebind.
     */
    public void setHeaderProperty(Function<ITEM, HEADER_PROPERTY> headerProperty) {
        this.headerProperty = headerProperty;
    }

    public void setHeaderLayoutResource(@LayoutRes int headerResource) {
        this.headerLayoutResource = headerResource;
    }

    @Override
    protected int getLayoutForViewType(int viewType) {
        if (viewType == HEADER_VIEW) {
            return headerLayoutResource;
        }

        return itemLayoutResource;
    }

    @Override
    public int getItemsViewType(int position) {
        // Positions without a header key are item rows.
        if (this.headerItemsAndPositions.indexOfKey(position) >= 0) {
            return HEADER_VIEW;
        }
        return super.getItemsViewType(position);
    }

    @Override
    public Object getItemAt(int position) {
        // Returns the header property for header rows, the item otherwise, and null for a position
        // in neither array.
        if (this.headerItemsAndPositions.indexOfKey(position) >= 0) {
            return this.headerItemsAndPositions.get(position);
        }
        return this.modelItemsAndPositions.get(position);
    }

    /**
     * Finds the last header at or before the position and the first header after it, falling back
     * to getItemsCount for the last section. With rows header 0, items 1 and 2, header 3 and item
     * 4, position 2 gives SectionInfo(1, 2) and position 4 gives SectionInfo(0, 1).
     */
    protected SectionInfo getSectionInfo(int position) {
        int sectionStart = 0;
        int sectionEnd = -1;
        for (int i = 0; i < this.headerItemsAndPositions.size(); i++) {
            if (this.headerItemsAndPositions.keyAt(i) <= position) {
                sectionStart = this.headerItemsAndPositions.keyAt(i);
            }

            if (this.headerItemsAndPositions.keyAt(i) > position) {
                sectionEnd = this.headerItemsAndPositions.keyAt(i);

            }

            if (sectionEnd != -1) {
                break;
            }
        }

        if (sectionEnd == -1) {
            sectionEnd = getItemsCount();
        }

        return new SectionInfo(position - sectionStart -1, sectionEnd - sectionStart - 1);
    }

    @Override
    protected void onBindExtras(ViewDataBinding binding, Object item, ItemInfo info){
        super.onBindExtras(binding, item, info);
        // Header rows get no sectionInfo variable, so header layouts need not declare it.
        if(getItemsViewType(info.position) != HEADER_VIEW)
            binding.setVariable(BR.sectionInfo, getSectionInfo(info.position));
    }

    @Override
    public int getItemsCount() {


        // Reports 0 for a null or empty source list, even if the arrays still hold rows from an
        // earlier parse.
        if (getObservedObject() == null || getObservedObject().isEmpty()) {
            return 0;
        }
        return getDisplayedItemsCount();
    }

    private int getDisplayedItemsCount() {
        return getHeaderCount() + getModelCount();
    }

    int getModelCount() {
        return this.modelItemsAndPositions.size();
    }

    int getHeaderCount() {
        return this.headerItemsAndPositions.size();
    }

}
