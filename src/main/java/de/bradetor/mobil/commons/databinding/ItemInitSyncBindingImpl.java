/*
 * Binds one row of a sync-status list. The row's StammdatenSyncStatus item and the
 * InitSyncViewModel's LiveData list go to StammdatenSyncStatusViewBinder, which updates the
 * indicator, its background, both separator lines and the title. The ItemInfo first/last flags
 * decide whether the top spacer and the separators are visible. The model is observed under local
 * id 0 and its LiveData under id 1, while item and info are plain values that only set a dirty
 * bit. executeBindings redraws the status views when the model, list, item or a full pass is
 * pending, and the visibility when info or a full pass is pending.
 */
package de.bradetor.mobil.commons.databinding;

import android.view.View;

import de.bradetor.mobil.commons.BR;
import de.bradetor.mobil.commons.R;

public class ItemInitSyncBindingImpl extends ItemInitSyncBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the inner ConstraintLayout is found by id, at slot 7; slots 0 to 6 hold views
        // placed by mapBindings from their binding markers.
        sViewsWithIds.put(R.id.constraintLayout, 7);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.Space mboundView1;

    public ItemInitSyncBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Requests 8 slots, indices 0 to 7, for the mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemInitSyncBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 local observable ids match the two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        this.indicator.setTag(null);
        this.indicatorBackground.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Space) bindings[1];
        this.mboundView1.setTag(null);
        this.separatorLineBottom.setTag(null);
        this.separatorLineTop.setTag(null);
        this.txtTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is part of both block masks, 0x17 and 0x18, so a full pass redraws the
                // status views and recomputes the visibility.
                mDirtyFlags = 0x10L;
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
        // Three variable ids are accepted; any other id returns false and leaves the binding
        // unchanged.
        if (BR.model == variableId) {
            setModel((de.bradetor.mobil.commons.ui.init.InitSyncViewModel) variable);
        }
        else if (BR.item == variableId) {
            setItem((de.bradetor.mobil.commons.ui.init.StammdatenSyncStatus) variable);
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
    public void setModel(de.bradetor.mobil.commons.ui.init.InitSyncViewModel Model) {
        // Only the model is registered for callbacks. setItem and setInfo store plain values, so a
        // change inside an item or info reaches the row only when its setter is called again.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setItem(de.bradetor.mobil.commons.ui.init.StammdatenSyncStatus Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setInfo(de.velvorio.ms.util.trampolin.recycler.ItemInfo Info) {
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.info);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((de.bradetor.mobil.commons.ui.init.InitSyncViewModel) object, fieldId);
            case 1 :
                // Case 1 is the LiveData registered by updateLiveDataRegistration in
                // executeBindings. A new list value marks 0x2, which redraws all status views of
                // this row.
                return onChangeModelSyncStatus((androidx.lifecycle.MutableLiveData<java.util.List<de.bradetor.mobil.commons.ui.init.StammdatenSyncStatus>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(de.bradetor.mobil.commons.ui.init.InitSyncViewModel Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSyncStatus(androidx.lifecycle.MutableLiveData<java.util.List<de.bradetor.mobil.commons.ui.init.StammdatenSyncStatus>> ModelSyncStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.util.List<de.bradetor.mobil.commons.ui.init.StammdatenSyncStatus>> modelSyncStatus = null;
        boolean infoIsFirst = false;
        boolean infoIsLast = false;
        de.velvorio.ms.util.trampolin.recycler.ItemInfo info = mInfo;
        // Model, item and info are each read once into locals, so the whole pass works on one
        // consistent set.
        de.bradetor.mobil.commons.ui.init.InitSyncViewModel model = mModel;
        java.util.List<de.bradetor.mobil.commons.ui.init.StammdatenSyncStatus> modelSyncStatusGetValue = null;
        de.bradetor.mobil.commons.ui.init.StammdatenSyncStatus item = mItem;
        boolean infoIsFirstBoolean1 = false;
        boolean infoIsLastBoolean2 = false;

        // 0x17 combines model 0x1, list 0x2, item 0x4 and full pass 0x10. Example: setItem alone
        // sets 0x4, so the list is re-read and the status views redrawn for the new item, while
        // the 0x18 visibility block is skipped.
        if ((dirtyFlags & 0x17L) != 0) {

                if (model != null) {
                    // read model.getSyncStatus()
                    modelSyncStatus = model.getSyncStatus();
                }
                // Moves local id 1 to the current model's LiveData, or to none when there is no
                // model, so a replaced model's list is no longer the one observed.
                updateLiveDataRegistration(1, modelSyncStatus);


                // getValue may still be null when the LiveData holds no value yet; the binder
                // calls then receive a null list.
                if (modelSyncStatus != null) {
                    // read model.getSyncStatus().getValue()
                    modelSyncStatusGetValue = modelSyncStatus.getValue();
                }
        }
        // Example: the first of several rows has isFirst true and isLast false, which gives a
        // visible spacer, a hidden top separator and a visible bottom separator. A row that is
        // both first and last hides both separators.
        if ((dirtyFlags & 0x18L) != 0) {



                // Without info both flags stay false, so the spacer is hidden and both separators
                // are passed true.
                if (info != null) {
                    // read info.isFirst()
                    infoIsFirst = info.isFirst();
                    // read info.isLast()
                    infoIsLast = info.isLast();
                }


                // read !info.isFirst()
                infoIsFirstBoolean1 = !infoIsFirst;
                // read !info.isLast()
                infoIsLastBoolean2 = !infoIsLast;
        }
        if ((dirtyFlags & 0x17L) != 0) {

            // Every binder call gets the same item and list, and both separator lines go through
            // one binder method.
            de.bradetor.mobil.commons.utils.StammdatenSyncStatusViewBinder.bindSyncStatusToIndicator(this.indicator, item, modelSyncStatusGetValue);
            de.bradetor.mobil.commons.utils.StammdatenSyncStatusViewBinder.bindSyncStatusToIndicatorBackground(this.indicatorBackground, item, modelSyncStatusGetValue);
            de.bradetor.mobil.commons.utils.StammdatenSyncStatusViewBinder.bindSyncStatusToSeparatorLines(this.separatorLineBottom, item, modelSyncStatusGetValue);
            de.bradetor.mobil.commons.utils.StammdatenSyncStatusViewBinder.bindSyncStatusToSeparatorLines(this.separatorLineTop, item, modelSyncStatusGetValue);
            de.bradetor.mobil.commons.utils.StammdatenSyncStatusViewBinder.bindSyncStatusAsText(this.txtTitle, item, modelSyncStatusGetValue);
        }
        // This block runs after the status block, so when both are due, the visibility set here is
        // the last call made on the separator lines in the pass.
        if ((dirtyFlags & 0x18L) != 0) {

            de.velvorio.ms.util.trampolin.databinding.ViewBinder.isVisibleOrGone(this.mboundView1, infoIsFirst);
            de.velvorio.ms.util.trampolin.databinding.ViewBinder.isVisibleOrGone(this.separatorLineBottom, infoIsLastBoolean2);
            de.velvorio.ms.util.trampolin.databinding.ViewBinder.isVisibleOrGone(this.separatorLineTop, infoIsFirstBoolean1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Model
        flag 1 (0x2L): SyncStatus
        flag 2 (0x4L): item
        flag 3 (0x8L): info
        flag 4 (0x10L): null
    flag mapping end*/
}
