/*
 * Binds one row for an UnsyncedDocument to its card layout and forwards retry and ignore taps,
 * together with the row's item, to an UnsyncedDocumentsViewModel. Setters mark dirty bits and
 * request a rebind. executeBindings copies the bits, reads the item's texts, passes visibility
 * flags that depend on whether optional texts are empty, and works out whether each button is
 * enabled. The retry decision runs as a chain that reads later item fields only when earlier ones
 * leave the answer open, and it records each step with bits 0x8 to 0x40 in the local copy of the
 * flags. Click listeners are made once in the constructor and attached on passes where the
 * listener bit is set.
 */
package de.bradetor.mobil.service.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.bradetor.mobil.service.R;

public class ItemListUnsyncedDocumentsBindingImpl extends ItemListUnsyncedDocumentsBinding implements de.bradetor.mobil.service.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The three label views have no expression and are found by id at indices 9 to 11 of the
        // bindings array.
        sViewsWithIds.put(R.id.tv_label_job_number, 9);
        sViewsWithIds.put(R.id.tv_label_position_name, 10);
        sViewsWithIds.put(R.id.tv_label_document, 11);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public ItemListUnsyncedDocumentsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has twelve slots: 0 is the root card, 1 to 8 are the expression-bound
        // views, and 9 to 11 are the labels.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemListUnsyncedDocumentsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index to field mapping: 8 btnIgnore, 7 btnRetry, 5 tvDmsDescription, 6 tvDmsSyncHistory,
        // 4 tvDmsTitle, 1 tvJobNumber, 11, 9 and 10 the labels, 3 tvPositionDescription, 2
        // tvPositionName. Reordering these arguments would attach data to the wrong views.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.btnIgnore.setTag(null);
        this.btnRetry.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDmsDescription.setTag(null);
        this.tvDmsSyncHistory.setTag(null);
        this.tvDmsTitle.setTag(null);
        this.tvJobNumber.setTag(null);
        this.tvPositionDescription.setTag(null);
        this.tvPositionName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new de.bradetor.mobil.service.generated.callback.OnClickListener(this, 2);
        mCallback5 = new de.bradetor.mobil.service.generated.callback.OnClickListener(this, 1);
        // Leaves mDirtyFlags holding only the listener bit. Because 0x4 lies inside the 0x6 mask,
        // the first pass also binds the item views, using a null item until setItem is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites pending bits instead of adding to them, because 0x4 alone
                // reaches every branch of executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids 4 and 3 select model and item; other ids return false and leave the binding
        // unchanged.
        if (4 == variableId) {
            setModel((de.bradetor.mobil.service.ui.positions.unsynced_documents.UnsyncedDocumentsViewModel) variable);
        }
        else if (3 == variableId) {
            setItem((de.bradetor.mobil.service.data.model.UnsyncedDocument) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable de.bradetor.mobil.service.ui.positions.unsynced_documents.UnsyncedDocumentsViewModel Model) {
        // Observing the model in slot 0 lets its property changes reach onFieldChange. Its dirty
        // bit 0x1 is outside the 0x6 mask, so the views are not redrawn for it; the model is read
        // only when a button is tapped.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable de.bradetor.mobil.service.data.model.UnsyncedDocument Item) {
        // Changes inside the same UnsyncedDocument are not observed, so the row updates only when
        // setItem is called again.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((de.bradetor.mobil.service.ui.positions.unsynced_documents.UnsyncedDocumentsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(de.bradetor.mobil.service.ui.positions.unsynced_documents.UnsyncedDocumentsViewModel Model, int fieldId) {
        // Only field id 0, meaning the whole model changed, marks the model dirty; other
        // properties return false.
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
            // The bits are copied and reset under the lock, so bits set by a concurrent setter
            // survive for the next pass. The extra bits 0x8 to 0x40 set below go into this local
            // copy only and are never stored back.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemDmsSyncGistoryLasteLines = null;
        de.bradetor.mobil.service.ui.positions.unsynced_documents.UnsyncedDocumentsViewModel Model = mModel;
        boolean itemDmsSyncStateIsFailed = false;
        boolean itemDmsFileTransferUuidJavaLangObjectNull = false;
        de.bradetor.mobil.service.data.model.UnsyncedDocument Item = mItem;
        java.lang.String itemDmsSyncGistory = null;
        int itemRegisterDmsEntryFailed = 0;
        boolean itemRegisterDmsEntryFailedInt1 = false;
        boolean itemDmsSyncStateIsFailedOrRegisterDmsEntryFailed = false;
        java.lang.String itemDmsTitle = null;
        boolean itemDmsSyncGistoryJavaLangStringEmpty = false;
        java.lang.String itemDmsDescription = null;
        java.lang.String itemPositionName = null;
        int itemDmsSyncState = 0;
        boolean itemPositionDescriptionJavaLangStringEmpty = false;
        boolean itemDmsDescriptionJavaLangStringEmpty = false;
        java.lang.String itemPositionDescription = null;
        boolean itemPositionNameJavaLangStringEmpty = false;
        boolean btnRetryEnabled = false;
        java.lang.String itemDmsFileTransferUuid = null;
        boolean itemDmsDescriptionJavaLangStringEmpty1 = false;
        boolean itemDmsSyncGistoryJavaLangStringEmpty1 = false;
        boolean itemPositionDescriptionJavaLangStringEmpty1 = false;
        boolean itemPositionNameJavaLangStringEmpty1 = false;
        java.lang.String itemJobNumber = null;

        // The item or listener bit triggers a read of all plain fields. With a null item the
        // strings stay null, so every isEmpty test is true and all four optional texts get false.
        if ((dirtyFlags & 0x6L) != 0) {

                    if (Item != null) {
                        // read item.dmsSyncGistoryLasteLines
                        itemDmsSyncGistoryLasteLines = Item.getDmsSyncGistoryLasteLines();
                        // read item.dmsTitle
                        itemDmsTitle = Item.getDmsTitle();
                        // read item.dmsDescription
                        itemDmsDescription = Item.getDmsDescription();
                        // read item.dmsSyncGistory
                        itemDmsSyncGistory = Item.getDmsSyncGistory();
                        // read item.positionDescription
                        itemPositionDescription = Item.getPositionDescription();
                        // read item.positionName
                        itemPositionName = Item.getPositionName();
                        // read item.dmsSyncState
                        itemDmsSyncState = Item.getDmsSyncState();
                        // read item.jobNumber
                        itemJobNumber = Item.getJobNumber();
                    }


                    // read TextUtils.isEmpty(item.dmsDescription)
                    itemDmsDescriptionJavaLangStringEmpty = android.text.TextUtils.isEmpty(itemDmsDescription);
                    // read TextUtils.isEmpty(item.dmsSyncGistory)
                    itemDmsSyncGistoryJavaLangStringEmpty = android.text.TextUtils.isEmpty(itemDmsSyncGistory);
                    // read TextUtils.isEmpty(item.positionDescription)
                    itemPositionDescriptionJavaLangStringEmpty = android.text.TextUtils.isEmpty(itemPositionDescription);
                    // read TextUtils.isEmpty(item.positionName)
                    itemPositionNameJavaLangStringEmpty = android.text.TextUtils.isEmpty(itemPositionName);
                    // read item.dmsSyncState == SyncState.FAILED.ordinal()
                    itemDmsSyncStateIsFailed = (itemDmsSyncState) == (de.bradetor.mobil.commons.sync.SyncState.FAILED.ordinal());
                    // Bit 0x10 marks a FAILED state, which settles both failure results without
                    // reading more. Bit 0x8 marks any other state and lets the next block read
                    // registerDmsEntryFailed.
                    if(itemDmsSyncStateIsFailed) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            // read item.registerDmsEntryFailed
                            dirtyFlags |= 0x8L;
                    }
                    // read !(TextUtils.isEmpty(item.dmsDescription))
                    itemDmsDescriptionJavaLangStringEmpty1 = !itemDmsDescriptionJavaLangStringEmpty;
                    // read !(TextUtils.isEmpty(item.dmsSyncGistory))
                    itemDmsSyncGistoryJavaLangStringEmpty1 = !itemDmsSyncGistoryJavaLangStringEmpty;
                    // read !(TextUtils.isEmpty(item.positionDescription))
                    itemPositionDescriptionJavaLangStringEmpty1 = !itemPositionDescriptionJavaLangStringEmpty;
                    // read !(TextUtils.isEmpty(item.positionName))
                    itemPositionNameJavaLangStringEmpty1 = !itemPositionNameJavaLangStringEmpty;
        }

        // This block runs only when the state is not FAILED. Only the exact value 1 counts as a
        // failed registration, so 0, 2 or -1 all give false.
        if ((dirtyFlags & 0x8L) != 0) {
                    if (Item != null) {
                        // read item.registerDmsEntryFailed
                        itemRegisterDmsEntryFailed = Item.getRegisterDmsEntryFailed();
                    }


                    // read item.registerDmsEntryFailed == 1
                    itemRegisterDmsEntryFailedInt1 = (itemRegisterDmsEntryFailed) == (1);
        }

        // Example: a state other than FAILED with registerDmsEntryFailed 1 gives true and bit
        // 0x40, which skips the uuid read. The same state with registerDmsEntryFailed 0 gives
        // false and bit 0x20.
        if ((dirtyFlags & 0x6L) != 0) {

                // read item.dmsSyncState == SyncState.FAILED.ordinal() ? true : item.registerDmsEntryFailed == 1
                itemDmsSyncStateIsFailedOrRegisterDmsEntryFailed = itemDmsSyncStateIsFailed ? true : itemRegisterDmsEntryFailedInt1;
                if(itemDmsSyncStateIsFailedOrRegisterDmsEntryFailed) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        // read item.dmsFileTransferUuid
                        dirtyFlags |= 0x20L;
                }
        }

        // This block runs only under bit 0x20. An empty but non-null uuid still counts as present,
        // because only null is tested.
        if ((dirtyFlags & 0x20L) != 0) {
                    if (Item != null) {
                        // read item.dmsFileTransferUuid
                        itemDmsFileTransferUuid = Item.getDmsFileTransferUuid();
                    }


                    // read item.dmsFileTransferUuid == null
                    itemDmsFileTransferUuidJavaLangObjectNull = (itemDmsFileTransferUuid) == (null);
        }

        // Example: with no failure and dmsFileTransferUuid null, retry is enabled. With no failure
        // and a uuid set, it is disabled. With either kind of failure it is enabled whatever the
        // uuid.
        if ((dirtyFlags & 0x6L) != 0) {

                // retry is possible after a failure or while no file transfer exists yet
                btnRetryEnabled = itemDmsSyncStateIsFailedOrRegisterDmsEntryFailed ? true : itemDmsFileTransferUuidJavaLangObjectNull;
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // Ignore is enabled only for the FAILED state, so a failed registration alone enables
            // retry but not ignore.
            this.btnIgnore.setEnabled(itemDmsSyncStateIsFailed);
            this.btnRetry.setEnabled(btnRetryEnabled);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDmsDescription, itemDmsDescription);
            de.velvorio.ms.util.trampolin.databinding.ViewBinder.isVisibleOrGone(this.tvDmsDescription, itemDmsDescriptionJavaLangStringEmpty1);
            // The shown text comes from dmsSyncGistoryLasteLines, but the visibility flag comes
            // from dmsSyncGistory, so the two can disagree when one is empty and the other is not.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDmsSyncHistory, itemDmsSyncGistoryLasteLines);
            de.velvorio.ms.util.trampolin.databinding.ViewBinder.isVisibleOrGone(this.tvDmsSyncHistory, itemDmsSyncGistoryJavaLangStringEmpty1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDmsTitle, itemDmsTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvJobNumber, itemJobNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPositionDescription, itemPositionDescription);
            de.velvorio.ms.util.trampolin.databinding.ViewBinder.isVisibleOrGone(this.tvPositionDescription, itemPositionDescriptionJavaLangStringEmpty1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPositionName, itemPositionName);
            de.velvorio.ms.util.trampolin.databinding.ViewBinder.isVisibleOrGone(this.tvPositionName, itemPositionNameJavaLangStringEmpty1);
        }
        // Listeners are set only on passes that carry bit 0x4, because mCallback5 and mCallback6
        // never change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnIgnore.setOnClickListener(mCallback6);
            this.btnRetry.setOnClickListener(mCallback5);
        }
    }
    // Callback Stub
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback5;



    // Listener Impl
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // sourceId 2 comes from btnIgnore's listener and 1 from btnRetry's.
        switch(sourceId) {
            case 2: {
		// localize variables for thread safety
                // model
                de.bradetor.mobil.service.ui.positions.unsynced_documents.UnsyncedDocumentsViewModel Model = mModel;
                // item
                de.bradetor.mobil.service.data.model.UnsyncedDocument Item = mItem;

                // Model and item are read into locals first, so a concurrent setter cannot swap
                // them between the check and the call. Without a model the tap is dropped, and a
                // null item is passed through.
                if (Model != null) {
                    Model.onIgnoreClicked(Item);
                }
                break;
            }
            case 1: {
		// localize variables for thread safety
                // model
                de.bradetor.mobil.service.ui.positions.unsynced_documents.UnsyncedDocumentsViewModel Model = mModel;
                // item
                de.bradetor.mobil.service.data.model.UnsyncedDocument Item = mItem;

                if (Model != null) {
                    Model.onRetryClicked(Item);
                }
                break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): item
        flag 2 (0x4L): listeners
        flag 3 (0x8L): dmsSyncState is not FAILED
        flag 4 (0x10L): dmsSyncState is FAILED
        flag 5 (0x20L): retry not yet enabled by failure state
        flag 6 (0x40L): retry enabled by failure state
    flag mapping end*/
}
