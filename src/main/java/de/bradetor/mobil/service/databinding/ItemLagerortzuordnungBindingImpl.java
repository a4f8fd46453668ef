/*
 * Fills one selectable storage-location row: the radio button is checked when the item's location
 * UUID equals the model's selected UUID, and its label and the stock text come from the model. A
 * divider view is shown according to drawDivider. Setters record changes as bits in mDirtyFlags
 * and request a rebind; executeBindings then takes and clears those bits and refreshes only the
 * views whose inputs changed. Clicking the radio button asks the model to select the row's item.
 */
package de.bradetor.mobil.service.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements the callback listener interface so the click listener created in the constructor
 * routes back into _internalCallbackOnClick.
 */
public class ItemLagerortzuordnungBindingImpl extends ItemLagerortzuordnungBinding implements de.bradetor.mobil.service.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no included layouts and no extra ID-only views, the bindings array holds only the
        // four tagged views of the row.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RadioButton mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.view.View mboundView3;
    /**
     * One shared click listener, created once with source ID 1 and attached on the first binding
     * pass.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ItemLagerortzuordnungBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 tells mapBindings how many views to collect, filling indexes 0 to 3 used by the
        // other constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemLagerortzuordnungBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: slot 0 watches the model and slot 1 its selectedLagerortUuid
        // field, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags used to find these views are cleared once each view is captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RadioButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback2 = new de.bradetor.mobil.service.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask checked in executeBindings (0x27, 0x25, 0x30 and
                // 0x20), so the next pass refreshes every view and attaches the click listener.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means some input changed since the last pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Variable IDs 4, 3, 2 and 1 map to model, item, info and drawDivider, the same
            // numbers passed to notifyPropertyChanged; any other ID returns false.
            if (4 == variableId) {
                setModel((de.bradetor.mobil.service.ui.positions.PositionsEditLagerortViewModel) variable);
            }
            else if (3 == variableId) {
                setItem((de.bradetor.mobil.service.data.room.model.LagerortzuordnungWithLagerort) variable);
            }
            else if (2 == variableId) {
                setInfo((de.velvorio.ms.util.trampolin.recycler.ItemInfo) variable);
            }
            else if (1 == variableId) {
                setDrawDivider((java.lang.Boolean) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable de.bradetor.mobil.service.ui.positions.PositionsEditLagerortViewModel Model) {
        // Registering in slot 0 makes property changes on this model arrive in onFieldChange with
        // localFieldId 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable de.bradetor.mobil.service.data.room.model.LagerortzuordnungWithLagerort Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setInfo(@Nullable de.velvorio.ms.util.trampolin.recycler.ItemInfo Info) {
        // Only stores the value, with no dirty bit and no rebind, so info has no effect on the
        // views in this class.
        this.mInfo = Info;
    }
    @Override
    public void setDrawDivider(@Nullable java.lang.Boolean DrawDivider) {
        this.mDrawDivider = DrawDivider;
        synchronized(this) {
            // Bit 0x10 is covered only by mask 0x30, so a new drawDivider updates just the
            // divider's visibility.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observable slot; returning true tells the base class a rebind is
        // needed.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((de.bradetor.mobil.service.ui.positions.PositionsEditLagerortViewModel) object, fieldId);
            case 1 :
                return onChangeModelSelectedLagerortUuid((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(de.bradetor.mobil.service.ui.positions.PositionsEditLagerortViewModel Model, int fieldId) {
        // Only a notification with field ID 0 marks the model dirty; other IDs return false and
        // cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSelectedLagerortUuid(androidx.databinding.ObservableField<java.lang.String> ModelSelectedLagerortUuid, int fieldId) {
        if (fieldId == 0) {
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
            // Reading and clearing the flags under the lock means bits set by a setter after this
            // point are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelResolveLagerortTextItem = null;
        java.lang.String modelGetFormattedBestandItem = null;
        de.bradetor.mobil.service.ui.positions.PositionsEditLagerortViewModel model = mModel;
        de.bradetor.mobil.service.data.room.model.LagerortzuordnungWithLagerort item = mItem;
        java.lang.Boolean drawDivider = mDrawDivider;
        androidx.databinding.ObservableField<java.lang.String> modelSelectedLagerortUuid = null;
        java.lang.String modelSelectedLagerortUuidGet = null;
        de.bradetor.mobil.service.data.room.model.Lagerort itemLagerort = null;
        boolean itemLagerortUuidEqualsModelSelectedLagerortUuidGet = false;
        java.lang.String itemLagerortUuid = null;

        // 0x27 covers model, selected UUID, item and the initial pass, which are every input of
        // the checked state and the texts.
        if ((dirtyFlags & 0x27L) != 0) {

                    // read model != null
                    boolean modelJavaLangObjectNull = false;

                    modelJavaLangObjectNull = (model) != (null);
                    if (modelJavaLangObjectNull) {
                        // read model.selectedLagerortUuid
                        modelSelectedLagerortUuid = model.getSelectedLagerortUuid();
                    }
                    // Runs on every such pass so slot 1 follows the current model's field; with a
                    // null model it is given null, and the old field is no longer watched.
                    updateRegistration(1, modelSelectedLagerortUuid);

                    // read item.lagerort
                    if (item != null) {
                        itemLagerort = item.getLagerort();
                    }
                    // read model.selectedLagerortUuid.get()
                    if (modelSelectedLagerortUuid != null) {
                        modelSelectedLagerortUuidGet = modelSelectedLagerortUuid.get();
                    }
                    // read item.lagerort.uuid
                    if (itemLagerort != null) {
                        itemLagerortUuid = itemLagerort.getUuid();
                    }
                    if (itemLagerortUuid != null) {
                        // A null location UUID leaves the result false; for example, item UUID "A"
                        // against selected "A" checks the button, while a null selection unchecks
                        // it.
                        itemLagerortUuidEqualsModelSelectedLagerortUuidGet = itemLagerortUuid.equals(modelSelectedLagerortUuidGet);
                    }

                    // 0x25 leaves out 0x2, so a change to the selected UUID alone updates the
                    // checked state without recomputing the texts; with a null model both texts
                    // stay null.
                    if ((dirtyFlags & 0x25L) != 0 && modelJavaLangObjectNull) {
                        // read model.resolveLagerortText(item)
                        modelResolveLagerortTextItem = model.resolveLagerortText(item);
                        // read model.getFormattedBestand(item)
                        modelGetFormattedBestandItem = model.getFormattedBestand(item);
                    }
        }
        boolean drawDividerBoolean = false;
        // safeUnbox turns a null drawDivider into false.
        if ((dirtyFlags & 0x30L) != 0) {

                // read ViewDataBinding.safeUnbox(drawDivider)
                drawDividerBoolean = androidx.databinding.ViewDataBinding.safeUnbox(drawDivider);
        }
        if ((dirtyFlags & 0x27L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView1, itemLagerortUuidEqualsModelSelectedLagerortUuidGet);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Attached only on the pass after invalidateAll, since only 0x20 matches this mask.
            this.mboundView1.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // The radio button's own label shows the resolved location text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelResolveLagerortTextItem);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelGetFormattedBestandItem);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            de.velvorio.ms.util.trampolin.databinding.ViewBinder.isVisibleOrGone(this.mboundView3, drawDividerBoolean);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // model
        de.bradetor.mobil.service.ui.positions.PositionsEditLagerortViewModel model = mModel;
        // item
        de.bradetor.mobil.service.data.room.model.LagerortzuordnungWithLagerort item = mItem;
        // model != null
        boolean modelJavaLangObjectNull = false;



        // Model and item are read at click time, not at bind time; with a null model the click
        // does nothing, and a null item is passed on as is.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {




            model.selectLagerort(item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.selectedLagerortUuid
        flag 2 (0x4L): item
        flag 4 (0x10L): drawDivider
        flag 5 (0x20L): null
    flag mapping end*/
}
