package de.velvorio.ms.util.trampolin.recycler;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.arch.core.util.Function;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.DiffUtil;

import de.velvorio.ms.util.trampolin.viewmodels.TrampolinViewModel;

import java.util.List;

/**
 * A RecyclerViewAdapter which takes a List of object with the same layout resource to draw.
 * By using {@link #setDiffItemCallback(DiffUtil.ItemCallback)} it also takes care of updating the
 * {@link androidx.recyclerview.widget.RecyclerView} automatically when new data gets bound.
 *
 * @param <VM> the type of ViewModel used to display the data
 * @param <ITEM> the type of object that is inside the list of this adapter
 */
public class SimpleItemAdapter<VM extends TrampolinViewModel, ITEM> extends DatabindingRecyclerAdapter<VM, List<ITEM>> {
    private final int itemLayoutResource;
    private DiffUtil.ItemCallback<ITEM> diffCallback;
    /**
     * The list last handed to DiffUtil. The next diff compares against it.
     */
    private List<ITEM> oldItems;
    /**
     * Move detection costs extra time in DiffUtil. Turning it off reports moves as removals plus
     * insertions.
     */
    private boolean shouldDetectMovesInDiff = true;// the same default value as in the DiffUtil.calculateDiff(Callback) method

    public SimpleItemAdapter(@NonNull VM viewModel, @NonNull ObservableField<List<ITEM>> observedObject, @LayoutRes int itemLayoutResource) {
        super(viewModel, observedObject);
        this.itemLayoutResource = itemLayoutResource;
    }

    public SimpleItemAdapter(@NonNull VM viewModel, @NonNull LiveData<List<ITEM>> liveData, @LayoutRes int itemLayoutResource) {
        super(viewModel, liveData);
        this.itemLayoutResource = itemLayoutResource;
    }

    public void setDiffItemCallback(@NonNull DiffUtil.ItemCallback<ITEM> diffCallback) {
        this.diffCallback = diffCallback;
    }

    /**
     * Sets a diff callback by using the ids
     * @param id getter function for the unique id
     * @param values getter functions for fields that shall get compared
     */
    @SafeVarargs
    public final void setRelevantFieldsForDiff(Function<ITEM, ?> id, Function<ITEM, ?>... values) {
        setDiffItemCallback(SimpleItemDiffCallbackBuilder.build(id, values));
    }

    public void setShouldDetectMovesInDiff(boolean shouldDetectMovesInDiff) {
        this.shouldDetectMovesInDiff = shouldDetectMovesInDiff;
    }

    @Override
    protected void onDataChanged(List<ITEM> items) {
        if (diffCallback == null) {
            assumeEverythingChanged(items);
        } else {
            calculateAndApplyDiff(items);
        }
    }

    private void assumeEverythingChanged(List<ITEM> items) {
        // The list passed in is stored in oldItems, so a diff after a callback is set later
        // compares against the list currently shown.
        oldItems = items;
        notifyDataSetChanged();
    }

    private void calculateAndApplyDiff(final List<ITEM> items) {
        // With an empty view set, a switch between a null and a non-null list forces a full
        // refresh instead of a diff. It also records the new list.
        if (handleEmptyView(items)) return;
        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldItems == null ? 0 : oldItems.size();
            }

            @Override
            public int getNewListSize() {
                // A null list counts as size zero, so areItemsTheSame and areContentsTheSame are
                // never called on it.
                return items == null ? 0 : items.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                // diffCallback is non-null here because onDataChanged only takes this path once it
                // is set.
                return diffCallback.areItemsTheSame(oldItems.get(oldItemPosition), items.get(newItemPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                return diffCallback.areContentsTheSame(oldItems.get(oldItemPosition), items.get(newItemPosition));
            }
        }, shouldDetectMovesInDiff).dispatchUpdatesTo(this);
        // Assigned only after dispatch, because the callback reads oldItems while the diff is
        // calculated. Assigning it earlier would make the old and new lists identical.
        oldItems = items;
    }

    private boolean handleEmptyView(List<ITEM> items) {
        if (emptyView != 0 && ((oldItems == null && items != null) || (items == null && oldItems != null))) {
            oldItems = items;
            notifyDataSetChanged();
            return true;
        }
        return false;
    }

    @Override
    protected int getLayoutForViewType(int viewType) {
        return itemLayoutResource;
    }

    @Override
    public ITEM getItemAt(int position) {
        // A null observed list reads as no items, matching getItemsCount.
        return getObservedObject() == null ? null : getObservedObject().get(position);
    }

    @Override
    public int getItemsCount() {
        return getObservedObject() == null ? 0 : getObservedObject().size();
    }
}
