/*
 * Binds one row for an UnsyncedBuchung to its card layout and sends the row's retry and ignore
 * taps to an UnsyncedBuchungenViewModel. The setters store the model or item, set a bit in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * lock and writes the item's job number, wage-type text, formatted time and sync state into the
 * views. The model is observed through local field slot 0, but only the item and listener bits
 * drive view updates, so the model is used only when a button is tapped. Both click listeners are
 * created once in the constructor and attached on the first binding pass.
 */
package de.bradetor.mobil.service.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.bradetor.mobil.service.R;

public class ItemListUnsyncedBuchungenBindingImpl extends ItemListUnsyncedBuchungenBinding implements de.bradetor.mobil.service.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Label views carry no bound expression, so they are looked up by id and placed at indices
        // 7 to 9 of the bindings array that mapBindings fills.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_label_job_number, 7);
        sViewsWithIds.put(R.id.tv_label_lohnartbezeichnung, 8);
        sViewsWithIds.put(R.id.tv_label_buchungszeitpunkt, 9);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ItemListUnsyncedBuchungenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has 10 slots: index 0 is the root card, 1 to 6 are the views with
        // expressions, and 7 to 9 are the labels from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemListUnsyncedBuchungenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count and reserves the single observable slot that setModel
        // uses with updateRegistration(0, ...). The remaining arguments go to the superclass in
        // its parameter order, not in index order.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            );
        this.btnIgnore.setTag(null);
        this.btnRetry.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvBuchungszeitpunkt.setTag(null);
        this.tvJobNumber.setTag(null);
        this.tvLohnartbezeichnung.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new de.bradetor.mobil.service.generated.callback.OnClickListener(this, 1);
        mCallback8 = new de.bradetor.mobil.service.generated.callback.OnClickListener(this, 2);
        // This replaces the all-ones starting value of mDirtyFlags with only the listener bit.
        // Because executeBindings tests 0x6, this first pass still binds the item views, using a
        // null item until setItem is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any bits already pending, because the listener bit alone
                // reaches every view update in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the model bit that changes no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 4 and 3 are the binding variable ids for model and item. Any other id is ignored and
        // reported with false so the caller can tell it was not used.
        if (4 == variableId) {
            setModel((de.bradetor.mobil.service.ui.jobs.unsynced_buchungen.UnsyncedBuchungenViewModel) variable);
        }
        else if (3 == variableId) {
            setItem((de.bradetor.mobil.service.data.model.UnsyncedBuchung) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable de.bradetor.mobil.service.ui.jobs.unsynced_buchungen.UnsyncedBuchungenViewModel Model) {
        // Registration comes first so that later property changes of the new model reach
        // onFieldChange under slot 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is not in the 0x6 test in executeBindings, so a new model alone leaves the
            // views unchanged. The model only takes effect through the click callbacks, which read
            // mModel when a button is tapped.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable de.bradetor.mobil.service.data.model.UnsyncedBuchung Item) {
        // The item is not observed, so changes inside the same UnsyncedBuchung object appear only
        // after setItem or invalidateAll is called again.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only slot; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((de.bradetor.mobil.service.ui.jobs.unsynced_buchungen.UnsyncedBuchungenViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(de.bradetor.mobil.service.ui.jobs.unsynced_buchungen.UnsyncedBuchungenViewModel Model, int fieldId) {
        // Field id 0 means the whole model changed. Other property ids are not tracked and return
        // false.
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
            // The bits are copied and cleared inside the lock. A setter that runs during this pass
            // sets its bit again and schedules another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.bradetor.mobil.service.ui.jobs.unsynced_buchungen.UnsyncedBuchungenViewModel Model = mModel;
        boolean ItemSyncStateIsFailed = false;
        de.bradetor.mobil.service.data.model.UnsyncedBuchung Item = mItem;
        java.lang.String ItemBuchungsZeitpunktFormatted = null;
        boolean ItemSyncStateIsSyncing = false;
        java.lang.String ItemLohnartBezeichnung = null;
        java.lang.String ItemAuftragsnummer = null;
        boolean ItemSyncStateIsNotSyncing = false;
        de.bradetor.mobil.commons.sync.SyncState ItemSyncState = null;

        // Bit 0x2 (item) or 0x4 (listeners) forces a full read. With a null item every string
        // stays null and ItemSyncState stays null, so both comparisons are false and
        // ItemSyncStateIsNotSyncing becomes true.
        if ((dirtyFlags & 0x6L) != 0) {

                if (Item != null) {
                    // read item.syncState
                    ItemSyncState = Item.getSyncState();
                    // read item.lohnartBezeichnung
                    ItemLohnartBezeichnung = Item.getLohnartBezeichnung();
                    // read item.buchungsZeitpunktFormatted
                    ItemBuchungsZeitpunktFormatted = Item.getBuchungsZeitpunktFormatted();
                    // read item.auftragsnummer
                    ItemAuftragsnummer = Item.getAuftragsnummer();
                }


                // read item.syncState == SyncState.SYNCING
                ItemSyncStateIsSyncing = (ItemSyncState) == (de.bradetor.mobil.commons.sync.SyncState.SYNCING);
                // read item.syncState == SyncState.FAILED
                ItemSyncStateIsFailed = (ItemSyncState) == (de.bradetor.mobil.commons.sync.SyncState.FAILED);
                // read !(item.syncState == SyncState.SYNCING)
                ItemSyncStateIsNotSyncing = !ItemSyncStateIsSyncing;

        }

        // Example: for state FAILED both buttons are enabled, get true for visibility, and
        // mboundView4 gets false. For SYNCING both buttons are disabled and get false, and
        // mboundView4 gets true. For any other state the buttons are disabled but get true for
        // visibility.
        if ((dirtyFlags & 0x6L) != 0) {

                // read item.syncState == SyncState.FAILED
            this.btnIgnore.setEnabled(ItemSyncStateIsFailed);
                // read !(item.syncState == SyncState.SYNCING)
            de.velvorio.ms.util.trampolin.databinding.ViewBinder.isVisibleOrGone(this.btnIgnore, ItemSyncStateIsNotSyncing);
                // read item.syncState == SyncState.FAILED
            this.btnRetry.setEnabled(ItemSyncStateIsFailed);
                // read !(item.syncState == SyncState.SYNCING)
            de.velvorio.ms.util.trampolin.databinding.ViewBinder.isVisibleOrGone(this.btnRetry, ItemSyncStateIsNotSyncing);
                // read item.syncState == SyncState.SYNCING
            de.velvorio.ms.util.trampolin.databinding.ViewBinder.isVisibleOrGone(this.mboundView4, ItemSyncStateIsSyncing);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBuchungszeitpunkt, ItemBuchungsZeitpunktFormatted);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvJobNumber, ItemAuftragsnummer);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLohnartbezeichnung, ItemLohnartBezeichnung);
        }
        // Listeners are attached only when bit 0x4 is set, which happens on the first pass and
        // after invalidateAll, because the callback objects never change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnIgnore.setOnClickListener(mCallback8);
            this.btnRetry.setOnClickListener(mCallback7);
        }
    }
    // Callback Stub
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback8;



    // Listener Impl
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // sourceId is the id given to the OnClickListener in the constructor: 1 for btnRetry and 2
        // for btnIgnore.
        switch(sourceId) {
            case 1: {
		// localize variables for thread safety
                // model
                de.bradetor.mobil.service.ui.jobs.unsynced_buchungen.UnsyncedBuchungenViewModel Model = mModel;
                // item
                de.bradetor.mobil.service.data.model.UnsyncedBuchung Item = mItem;

                // mModel and mItem are read once into locals, so a setter on another thread cannot
                // swap them between the null check and the call. With no model the tap does
                // nothing, while a null item is passed on as it is.
                if (Model != null) {
                    Model.onRetryClicked(Item);
                }
                break;
            }
            case 2: {
		// localize variables for thread safety
                // model
                de.bradetor.mobil.service.ui.jobs.unsynced_buchungen.UnsyncedBuchungenViewModel Model = mModel;
                // item
                de.bradetor.mobil.service.data.model.UnsyncedBuchung Item = mItem;

                if (Model != null) {
                    Model.onIgnoreClicked(Item);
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
    flag mapping end*/
}
