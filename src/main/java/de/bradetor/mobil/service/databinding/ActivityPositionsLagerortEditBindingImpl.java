/*
 * Ties the storage-place edit screen's views to a PositionsEditLagerortViewModel, whose adapter is
 * the only bound value and goes into the list rcv_lager. The constructor maps eight view slots
 * from the inflated tree, hands them to the parent class, clears the binding tags and asks for a
 * first pass. setModel and invalidateAll only set dirty bits and schedule a rebind;
 * executeBindings later reads and clears those bits under the lock and applies the adapter.
 */
package de.bradetor.mobil.service.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.bradetor.mobil.service.R;

/**
 * Binding of activity_positions_lagerort_edit: the storage place list shows the model's adapter.
 */
public class ActivityPositionsLagerortEditBindingImpl extends ActivityPositionsLagerortEditBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with ids but no bound expression take the slots after the bound rcv_lager (1).
        sViewsWithIds.put(R.id.appbar, 2);
        sViewsWithIds.put(R.id.toolbar_layout, 3);
        sViewsWithIds.put(R.id.hideable_details_container, 4);
        sViewsWithIds.put(R.id.txt_kurztext, 5);
        sViewsWithIds.put(R.id.txt_beschreibung, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public ActivityPositionsLagerortEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0, rcv_lager at 1 and the six id-only views at 2 to 7, which
        // are the indexes read in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityPositionsLagerortEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the layout tag that located the list during mapBindings; the root tag is then set
        // to this binding.
        this.rcvLager.setTag(null);
        setRootTag(root);
        // Runs last so that every view field is assigned before the first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full refresh; executeBindings tests the mask 0x3, so this
                // bit alone makes it reread the adapter.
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
        // Any other variable id is rejected with false.
        if (de.bradetor.mobil.service.BR.model == variableId) {
            setModel((de.bradetor.mobil.service.ui.positions.PositionsEditLagerortViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable de.bradetor.mobil.service.ui.positions.PositionsEditLagerortViewModel Model) {
        // The model is not observed: only a new model rebinds the list's adapter.
        this.mModel = Model;
        synchronized(this) {
            // Or-ing keeps a pending full-refresh bit, and either bit makes the next pass reapply
            // the adapter.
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
            // Copying and resetting under the lock means that a setModel arriving after this point
            // sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.bradetor.mobil.service.ui.positions.PositionsEditLagerortViewModel model = mModel;
        de.bradetor.mobil.service.ui.positions.LagerortzuordnungAdapter modelAdapter = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With no model the adapter stays null and the list is given null, which removes
                // any earlier adapter.
                if (model != null) {
                    // read model.adapter
                    modelAdapter = model.getAdapter();
                }
        }
        // Example: after setModel alone the flags are 0x1, and 0x1 & 0x3 is non-zero, so the
        // adapter read above is applied here.
        if ((dirtyFlags & 0x3L) != 0) {
            this.rcvLager.setAdapter(modelAdapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
