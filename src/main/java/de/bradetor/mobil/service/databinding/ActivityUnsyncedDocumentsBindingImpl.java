/*
 * Binds the unsynced-documents screen to an UnsyncedDocumentsViewModel by putting
 * model.getAdapter() into the list. The constructor maps five slots, passes them to the parent,
 * clears the tags on the root, the list and the empty-text view, and requests a full first pass.
 * setModel and setVariable only set a flag and schedule a pass; executeBindings takes the flags
 * under the lock and reapplies the adapter when any relevant bit is set.
 */
package de.bradetor.mobil.service.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.bradetor.mobil.service.R;

/**
 * Binding of activity_unsynced_documents: the list (binding_2) shows the model's adapter; txt_empty (binding_1) keeps
 * its layout state.
 */
public class ActivityUnsyncedDocumentsBindingImpl extends ActivityUnsyncedDocumentsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // appbar and toolbar have ids but no bound expression: slots 3 and 4.
        sViewsWithIds.put(R.id.appbar, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityUnsyncedDocumentsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: root 0, txt_empty 1, rcv 2, appbar 3, toolbar 4, as cast in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityUnsyncedDocumentsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so changes inside the model are never watched and onFieldChange
        // has nothing to handle.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rcv.setTag(null);
        this.txtEmpty.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit, inside the 0x3 mask that executeBindings tests.
                mDirtyFlags = 0x2L;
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
        // A null value is accepted and clears the model.
        if (de.bradetor.mobil.service.BR.model == variableId) {
            setModel((de.bradetor.mobil.service.ui.positions.unsynced_documents.UnsyncedDocumentsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable de.bradetor.mobil.service.ui.positions.unsynced_documents.UnsyncedDocumentsViewModel Model) {
        // The model is not observed: only a new model rebinds the list's adapter.
        this.mModel = Model;
        synchronized(this) {
            // Or-ing preserves a pending full-refresh bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(de.bradetor.mobil.service.BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and resetting the flags together under the lock lets a later setModel start a
            // new pass instead of losing its bit.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.bradetor.mobil.service.ui.positions.unsynced_documents.UnsyncedDocumentsViewModel model = mModel;
        androidx.recyclerview.widget.RecyclerView.Adapter<?> modelAdapter = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // Without a model the adapter stays null and rcv is given no adapter.
                if (model != null) {
                    // read model.adapter
                    modelAdapter = model.getAdapter();
                }
        }
        // Example: setModel leaves 0x1, and 0x1 & 0x3 = 0x1, so the new model's adapter is
        // applied.
        if ((dirtyFlags & 0x3L) != 0) {
            this.rcv.setAdapter(modelAdapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
