package de.velvorio.ms.util.trampolin.recycler;

import androidx.arch.core.util.Function;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import de.velvorio.ms.util.trampolin.viewmodels.TrampolinViewModel;

import java.util.List;

/**
 * An {@link ItemAdapterWithHeaders} whose sections may be collapsed.
 * All you need to do is provide a function that calculates if a header should be expanded.
 * The function receives the header property of a section.
 * Returning true means that the header should be expanded, false that it should be collapsed.
 *
 * The header layouts are displayed as usual, the items of collapsed sections are left out.
 */
public class CollapsingItemAdapter<VM extends TrampolinViewModel, ITEM, HEADER_PROPERTY> extends ItemAdapterWithHeaders<VM, ITEM, HEADER_PROPERTY> {

    private ObservableField<Function<HEADER_PROPERTY, Boolean>> isHeaderExpanded;

    private Observable.OnPropertyChangedCallback onItemVisibleChangedCallback = new Observable.OnPropertyChangedCallback() {

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            onDataChanged(getObservedObject());
        }
    };

    /**
     * Fields are set before parsing because the superclass constructor skips parsing here and
     * putModelAndPosition needs isHeaderExpanded.
     */
    public CollapsingItemAdapter(VM viewModel, Function<ITEM, HEADER_PROPERTY> headerProperty, ObservableField<Function<HEADER_PROPERTY, Boolean>> isHeaderExpanded, int headerLayoutResource, ObservableField<List<ITEM>> listObservable, int itemLayoutResource) {
        super(viewModel, headerProperty, headerLayoutResource, listObservable, itemLayoutResource);
        this.isHeaderExpanded = isHeaderExpanded;
        parseHeaderAndModelPositions(listObservable.get());
    }

    public CollapsingItemAdapter(VM viewModel, Function<ITEM, HEADER_PROPERTY> headerProperty, ObservableField<Function<HEADER_PROPERTY, Boolean>> isHeaderExpanded, int headerLayoutResource, LiveData<List<ITEM>> liveData, int itemLayoutResource) {
        super(viewModel, headerProperty, headerLayoutResource, liveData, itemLayoutResource);
        this.isHeaderExpanded = isHeaderExpanded;
        parseHeaderAndModelPositions(liveData.getValue());
    }

    /**
     * The superclass constructor runs before isHeaderExpanded is assigned, so parsing there would
     * hide every item. The constructors above parse instead.
     */
    @Override
    protected boolean shouldParseHeaderAndModelPositionsOnInit() {
        return false;
    }

    @Override
    protected boolean putModelAndPosition(int index, ITEM item, HEADER_PROPERTY currentHeader) {
        // A null function collapses every section, so only headers are shown. Only expanded items
        // take a position; headers are always placed.
        if (this.isHeaderExpanded.get() != null && this.isHeaderExpanded.get().apply(currentHeader)) {
            this.modelItemsAndPositions.put(index, item);
            return true;
        }
        return false;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Swapping the function re-parses the current list through onDataChanged. The callback is
        // only registered while attached.
        this.isHeaderExpanded.addOnPropertyChangedCallback(this.onItemVisibleChangedCallback);
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        this.isHeaderExpanded.removeOnPropertyChangedCallback(this.onItemVisibleChangedCallback);
        super.onDetachedFromRecyclerView(recyclerView);
    }
}
