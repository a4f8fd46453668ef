/*
 * ViewHolder that keeps the inflated binding and, on each bind, sets the item, its ItemInfo and
 * the view model as binding variables, lets the adapter add extras, and then evaluates the
 * bindings immediately.
 */
package de.velvorio.ms.util.trampolin.recycler;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import de.velvorio.ms.util.trampolin.BR;

/**
 * {@link RecyclerView.ViewHolder} which can automatically be bound to {@link DatabindingRecyclerAdapter}
 */
public class DatabindingViewHolder extends RecyclerView.ViewHolder{

    private final ViewDataBinding binding;

    public DatabindingViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(DatabindingRecyclerAdapter adapter, Object item){
        // The count comes from getItemCount, so it includes the empty row when that is shown.
        final ItemInfo info = new ItemInfo(getAdapterPosition(), adapter.getItemCount(), getItemViewType());
        // Selection variables are set only for selection adapters; other layouts need not declare
        // them.
        if (adapter instanceof SelectionDatabindingRecyclerAdapter) {
            binding.setVariable(BR.selectionSelectedItem, ((SelectionDatabindingRecyclerAdapter)adapter).getSelectedItem());
            binding.setVariable(BR.selectionEvents, adapter);
        }
        binding.setVariable(BR.item, item);
        binding.setVariable(BR.info, info);
        binding.setVariable(BR.model, adapter.getViewModel());
        // Extras run after the standard variables, so a subclass can overwrite or add to them.
        adapter.onBindExtras(binding, item, info);
        binding.setLifecycleOwner(adapter.getLifecycleOwner());
        // Forces the bindings to evaluate now, so the row has its data before it is measured.
        binding.executePendingBindings();
    }

    public void unbind(){
        binding.unbind();
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        if(binding != null)
            binding.setLifecycleOwner(lifecycleOwner);
    }
}
