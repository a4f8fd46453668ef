/*
 * Binds an InitSyncViewModel to the init-sync screen by handing the adapter returned by the
 * model's getAdapter to the RecyclerView rcv. The model has one registration slot, and setModel or
 * a BR._all notification from the model sets bit 0x1, while invalidateAll sets bit 0x2.
 * executeBindings re-reads the adapter and sets it on rcv whenever either bit is set.
 */
package de.bradetor.mobil.commons.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.bradetor.mobil.commons.BR;
import de.bradetor.mobil.commons.R;

public class ActivityInitSyncBindingImpl extends ActivityInitSyncBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // pds_logo and txt_headline are found by id into slots 2 and 3; the root and rcv occupy
        // slots 0 and 1.
        sViewsWithIds.put(R.id.pds_logo, 2);
        sViewsWithIds.put(R.id.txt_headline, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityInitSyncBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityInitSyncBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the single registration slot, used for the model itself.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rcv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone falls inside the 0x3 mask, so it forces executeBindings to reset
                // the adapter.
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
        if (BR.model == variableId) {
            setModel((de.bradetor.mobil.commons.ui.init.InitSyncViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable de.bradetor.mobil.commons.ui.init.InitSyncViewModel Model) {
        // Moves the change listener to the new model before storing it, so an old model's
        // notifications stop marking this binding dirty.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((de.bradetor.mobil.commons.ui.init.InitSyncViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(de.bradetor.mobil.commons.ui.init.InitSyncViewModel Model, int fieldId) {
        // The adapter is not observed on its own, so a different adapter from getAdapter reaches
        // rcv only after the model notifies BR._all or is set again.
        if (fieldId == BR._all) {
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
            // Copies and clears the flags under the lock, so a change during this pass sets a
            // fresh bit and triggers another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.velvorio.ms.util.trampolin.recycler.SimpleItemAdapter modelAdapter = null;
        de.bradetor.mobil.commons.ui.init.InitSyncViewModel model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {


            // With a null model the adapter stays null, and rcv is then given a null adapter.
            if (model != null) {
                // read model.getAdapter()
                modelAdapter = model.getAdapter();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.rcv.setAdapter(modelAdapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
