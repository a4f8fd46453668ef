/*
 * Binds one permission-hint row. The PermissionHint's name, explanation and image are int values;
 * the first two go to TextViews through setText(int), which treats them as string resource ids,
 * and the image goes to an ImageView through ViewBinder.setImageResource. setItem sets a dirty bit
 * and requests a rebind, while setInfo only stores the ItemInfo. executeBindings reads the item
 * once and sets all three views together, and since nothing is observed, onFieldChange always
 * returns false.
 */
package de.bradetor.mobil.commons.databinding;

import android.view.View;

import de.bradetor.mobil.commons.BR;
import de.bradetor.mobil.commons.R;

public class ItemPermissionBindingImpl extends ItemPermissionBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The white circle has no binding and is found by id at slot 4. It is passed to the
        // parent, but unlike the bound views its tag is not cleared.
        sViewsWithIds.put(R.id.white_circle, 4);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemPermissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 is the root, 1 to 3 are the bound views and 4 is the circle.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemPermissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local observable ids, since no observable is registered.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[4]
            );
        this.imageView.setTag(null);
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
                // Bit 0x4 lies inside the 0x5 mask, so a full pass sets the image and both texts.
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
        // A non-null value of another type for the item id fails the cast with ClassCastException;
        // unknown ids return false.
        if (BR.item == variableId) {
            setItem((de.bradetor.mobil.commons.utils.PermissionHint) variable);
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
    public void setItem(de.bradetor.mobil.commons.utils.PermissionHint Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setInfo(de.velvorio.ms.util.trampolin.recycler.ItemInfo Info) {
        // The ItemInfo is only stored: no bit is set and no rebind is requested, so a new ItemInfo
        // by itself does not update the row.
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
        int itemExplanation = 0;
        int itemImage = 0;
        int itemName = 0;
        de.bradetor.mobil.commons.utils.PermissionHint item = mItem;

        // 0x5 covers the item bit 0x1 and the full-pass bit 0x4. A null item leaves name,
        // explanation and image at 0.
        if ((dirtyFlags & 0x5L) != 0) {



                if (item != null) {
                    // read item.getName()
                    itemName = item.getName();
                    // read item.getExplanation()
                    itemExplanation = item.getExplanation();
                    // read item.getImage()
                    itemImage = item.getImage();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // All three views take their values from the same single read of the item, so one pass
            // never mixes values from two hints.
            de.velvorio.ms.util.trampolin.databinding.ViewBinder.setImageResource(this.imageView, itemImage);
            this.permissionExplanation.setText(itemExplanation);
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
