/*
 * Binds one notification-channel row. The NotificationChannelItem's name and description are int
 * values passed through TextView.setText(int), which treats them as string resource ids. Only
 * setItem sets a bit and requests a rebind; setInfo stores the ItemInfo with no flag. Nothing is
 * observed, so onFieldChange always returns false.
 */
package de.bradetor.mobil.commons.databinding;

import android.view.View;

import de.bradetor.mobil.commons.BR;

public class ItemNotificationInfoBindingImpl extends ItemNotificationInfoBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // All three slots hold views placed from their binding markers, so there is no id lookup
        // table.
        sViewsWithIds = null;
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemNotificationInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemNotificationInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local observable ids, since this row registers no observables.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.permissionExplanation.setTag(null);
        this.permissionName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is part of the 0x5 mask, so a full pass fills both texts.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((de.bradetor.mobil.commons.utils.notifications.NotificationChannelItem) variable);
        }
        else if (BR.info == variableId) {
            setInfo((de.velvorio.ms.util.trampolin.recycler.ItemInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(de.bradetor.mobil.commons.utils.notifications.NotificationChannelItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setInfo(de.velvorio.ms.util.trampolin.recycler.ItemInfo Info) {
        // The ItemInfo is kept in the parent's field, but no bit is set and no rebind is
        // requested, and executeBindings does not read it.
        this.mInfo = Info;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemName = 0;
        int itemDesc = 0;
        de.bradetor.mobil.commons.utils.notifications.NotificationChannelItem item = mItem;

        // 0x5 is the item bit 0x1 plus the full-pass bit 0x4. With a null item, both values stay
        // 0.
        if ((dirtyFlags & 0x5L) != 0) {



                if (item != null) {
                    // read item.getName()
                    itemName = item.getName();
                    // read item.getDesc()
                    itemDesc = item.getDesc();
                }
        }
        // Reading and setting use the same mask, so the texts are set only in a pass that has just
        // read them.
        if ((dirtyFlags & 0x5L) != 0) {

            this.permissionExplanation.setText(itemDesc);
            this.permissionName.setText(itemName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): info
        flag 2 (0x4L): null
    flag mapping end*/
}
