/*
 * Fills the header layout's single TextView with the current item's text, using a dirty-bit
 * scheme. setItem sets bit 0x2 and requests a rebind. executeBindings reads and clears the bits
 * under the lock, then updates the view. setModel and setInfo only store their values, without
 * marking anything dirty or requesting a rebind, so the text changes only through setItem or
 * invalidateAll.
 */
package de.bradetor.mobil.service.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemLagerortzuordnungHeaderBindingImpl extends ItemLagerortzuordnungHeaderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView0;

    public ItemLagerortzuordnungHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Exactly one view is mapped: the root TextView at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemLagerortzuordnungHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, slot 0, which onFieldChange treats as the model.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is the setup bit. Mask 0xa includes it, so the first pass sets the text
                // even if setItem was never called, in which case the text is null.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids 4, 3 and 2 map to model, item and info. Any other id is refused with false.
        if (4 == variableId) {
            setModel((de.bradetor.mobil.service.ui.positions.PositionsEditLagerortViewModel) variable);
        }
        else if (3 == variableId) {
            setItem((de.bradetor.mobil.service.ui.positions.LagerortTyp) variable);
        }
        else if (2 == variableId) {
            setInfo((de.velvorio.ms.util.trampolin.recycler.ItemInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable de.bradetor.mobil.service.ui.positions.PositionsEditLagerortViewModel Model) {
        this.mModel = Model;
    }

    @Override
    public void setItem(@Nullable de.bradetor.mobil.service.ui.positions.LagerortTyp Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Marks bit 0x2 before notifying and rebinding, so the scheduled pass sees the new item.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setInfo(@Nullable de.velvorio.ms.util.trampolin.recycler.ItemInfo Info) {
        this.mInfo = Info;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((de.bradetor.mobil.service.ui.positions.PositionsEditLagerortViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(de.bradetor.mobil.service.ui.positions.PositionsEditLagerortViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear happen together under the lock, so a setItem call during the view
            // update leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.bradetor.mobil.service.ui.positions.LagerortTyp item = mItem;

        java.lang.String itemToString = null;

        // 0xb is 0x8, 0x2 and 0x1 together, but the inner check and the final check use 0xa. A
        // model-only change (0x1) therefore reads nothing and leaves the text as it is.
        if ((dirtyFlags & 0xbL) != 0) {


            if ((dirtyFlags & 0xaL) != 0) {

                    if (item != null) {
                        // read item.toString()
                        itemToString = item.toString();
                    }
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Shows the item's toString(), or null text when no item is set. Example: setItem sets
            // 0x2, 0x2 & 0xa is nonzero, and the text is replaced.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, itemToString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): item
        flag 2 (0x4L): info
        flag 3 (0x8L): null
    flag mapping end*/
}
