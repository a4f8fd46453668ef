package de.velvorio.ms.util.trampolin.recycler;

import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;

import de.velvorio.ms.util.trampolin.viewmodels.TrampolinViewModel;

/**
 * This Adapter makes sense in combination with the selection bindings. These bindings allow users of this adapter to observe an element, which is currently selected.
 */
public abstract class SelectionDatabindingRecyclerAdapter<VM extends TrampolinViewModel, OBSERVED_OBJECT> extends DatabindingRecyclerAdapter<VM, OBSERVED_OBJECT> implements SelectionEvents {
    public SelectionDatabindingRecyclerAdapter(VM viewModel, ObservableField<OBSERVED_OBJECT> observable) {
        super(viewModel, observable);
    }

    public SelectionDatabindingRecyclerAdapter(VM viewModel, LiveData<OBSERVED_OBJECT> liveData) {
        super(viewModel, liveData);
    }

    /**
     * DatabindingViewHolder binds this field as selectionSelectedItem and the adapter itself as
     * selectionEvents for every row.
     */
    public abstract ObservableField getSelectedItem();
}
