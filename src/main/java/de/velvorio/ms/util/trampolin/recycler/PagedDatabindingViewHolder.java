/*
 * Same binding steps as DatabindingViewHolder but for DataBindingRecyclerPageAdapter: it sets no
 * selection variables and takes the model from getVm.
 */
package de.velvorio.ms.util.trampolin.recycler;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import de.velvorio.ms.util.trampolin.BR;

/**
 * {@link RecyclerView.ViewHolder} which can automatically be bound to {@link DataBindingRecyclerPageAdapter}
 */
public class PagedDatabindingViewHolder extends RecyclerView.ViewHolder{

    private final ViewDataBinding binding;

    public PagedDatabindingViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(DataBindingRecyclerPageAdapter adapter, Object item){
        // The position is the adapter position; the count is the paged adapter's getItemCount.
        final ItemInfo info = new ItemInfo(getAdapterPosition(), adapter.getItemCount(), getItemViewType());
        binding.setVariable(BR.item, item);
        binding.setVariable(BR.info, info);
        binding.setVariable(BR.model, adapter.getVm());
        adapter.onBindExtras(binding, item, info);
        binding.setLifecycleOwner(adapter.getLifecycleOwner());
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
