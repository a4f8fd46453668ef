/*
 * Builds DiffUtil item callbacks from getter functions: two items count as the same item when the
 * id getter returns equal values for both, and as having the same content when every value getter
 * does.
 */
package de.velvorio.ms.util.trampolin.recycler;

import androidx.arch.core.util.Function;
import androidx.recyclerview.widget.DiffUtil;

import de.velvorio.ms.util.trampolin.util.Objects;

/**
 * Builds instances of {@link DiffUtil.ItemCallback} which use the transferred id to recognize items and use the
 * transferred values to check content equality
 */
public class SimpleItemDiffCallbackBuilder {

    public static <ITEM> DiffUtil.ItemCallback<ITEM> build(Function<ITEM, ?> id, Function<ITEM, ?>... values) {
        return new DiffUtil.ItemCallback<ITEM>() {
            @Override
            public boolean areItemsTheSame(ITEM oldItem, ITEM newItem) {
                return isEqual(id, oldItem, newItem);
            }

            @Override
            public boolean areContentsTheSame(ITEM oldItem, ITEM newItem) {
                // With no value getters the loop never runs, so any two items matched by id are
                // reported as unchanged.
                for (Function<ITEM, ?> value : values) {
                    if (!isEqual(value, oldItem, newItem)) return false;
                }
                return true;
            }

            private boolean isEqual(Function<ITEM, ?> value, ITEM oldItem, ITEM newItem) {
                return Objects.equals(value.apply(oldItem), value.apply(newItem));
            }
        };
    }
}
