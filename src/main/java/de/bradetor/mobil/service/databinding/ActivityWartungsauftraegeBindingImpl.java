/*
 * Binds the maintenance-order screen to a WartungsauftraegeViewModel: the list gets
 * model.getAdapter() and the filter container is VISIBLE or GONE following the ObservableBoolean
 * from model.isFilterVisible(). That boolean is watched: executeBindings registers it as observed
 * field 0, and a change to it comes back through onFieldChange, which sets its own dirty bit so
 * that the next pass recomputes the visibility without touching the adapter. setModel,
 * invalidateAll and the observer only set bits and request a rebind; executeBindings applies each
 * binding only when its bits are set.
 */
package de.bradetor.mobil.service.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.bradetor.mobil.service.R;

/**
 * Binding of activity_wartungsauftraege: the filter container (binding_1) is shown while
 * model.isFilterVisible is set, and the list (binding_2) shows model.adapter.
 */
public class ActivityWartungsauftraegeBindingImpl extends ActivityWartungsauftraegeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with ids but no bound expression follow the two bound views. The drawer is the
        // root (slot 0).
        sViewsWithIds.put(R.id.coordinator_layout, 3);
        sViewsWithIds.put(R.id.appbar, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.navigation_view, 6);
    }

    public ActivityWartungsauftraegeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: drawer root 0, fl_container 1, the list 2, then the four id-only views 3 to
        // 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityWartungsauftraegeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: model.isFilterVisible in slot 0.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[3]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[1]
            , (com.google.android.material.navigation.NavigationView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            );
        // The drawer is both the root and a public field, so its tag is cleared through that
        // field.
        this.drawerLayout.setTag(null);
        this.flContainer.setTag(null);
        this.rcvWartungsauftraege.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit; it lies inside both masks used in executeBindings,
                // 0x7 and 0x6, so the first pass sets both the visibility and the adapter.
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
        if (de.bradetor.mobil.service.BR.model == variableId) {
            setModel((de.bradetor.mobil.service.ui.wartung.WartungsauftraegeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable de.bradetor.mobil.service.ui.wartung.WartungsauftraegeViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x2 marks a new model and hits both masks, since the new model can hold a different
            // isFilterVisible object as well as a different adapter.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(de.bradetor.mobil.service.BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeModelIsFilterVisible((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelIsFilterVisible(androidx.databinding.ObservableBoolean ModelIsFilterVisible, int fieldId) {
        // ObservableBoolean reports a new value as a whole-object change (BR._all), so only that
        // id marks the visibility dirty; returning true lets the base class request the rebind.
        if (fieldId == de.bradetor.mobil.service.BR._all) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.bradetor.mobil.service.ui.wartung.WartungsauftraegeViewModel model = mModel;
        androidx.databinding.ObservableBoolean modelIsFilterVisible = null;
        boolean modelIsFilterVisibleGet = false;
        int modelIsFilterVisibleViewVISIBLEViewGONE = 0;
        androidx.recyclerview.widget.RecyclerView.Adapter<?> modelAdapter = null;

        if ((dirtyFlags & 0x7L) != 0) {
            // Example: if only the boolean changed, the flags are 0x1; 0x1 & 0x6 is 0, so the
            // adapter is not reread, while 0x1 & 0x7 still reruns the visibility below.
            if ((dirtyFlags & 0x6L) != 0) {
                    if (model != null) {
                        // read model.adapter
                        modelAdapter = model.getAdapter();
                    }
            }
                if (model != null) {
                    // read model.isFilterVisible
                    modelIsFilterVisible = model.isFilterVisible();
                }
                // Runs on every pass through this branch, moving the listener to the current
                // model's boolean and dropping it from any earlier object; a null value only
                // unregisters.
                updateRegistration(0, modelIsFilterVisible);
                // With no model or no boolean the value stays false, so the container is set to
                // GONE.
                if (modelIsFilterVisible != null) {
                    // read model.isFilterVisible.get()
                    modelIsFilterVisibleGet = modelIsFilterVisible.get();
                }
                // read model.isFilterVisible.get() ? View.VISIBLE : View.GONE
                modelIsFilterVisibleViewVISIBLEViewGONE = modelIsFilterVisibleGet ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.flContainer.setVisibility(modelIsFilterVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Runs only on a new model or a full refresh, so toggling the filter does not reset
            // the list's adapter.
            this.rcvWartungsauftraege.setAdapter(modelAdapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.isFilterVisible
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
