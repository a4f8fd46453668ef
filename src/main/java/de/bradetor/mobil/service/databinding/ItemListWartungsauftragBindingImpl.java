/*
 * Binds one maintenance-order list card to a Wartungsauftrag item and a
 * WartungsauftraegeViewModel. setItem and setModel store the value, set a dirty bit under the
 * object lock and request a rebind. executeBindings then takes and clears those bits and writes
 * the number, address and customer texts. The click listener is attached on the first pass only. A
 * card click is routed through _internalCallbackOnClick, which passes the current item to the
 * model. The model, unlike the item, is observed, so its change notifications also mark the
 * binding dirty.
 */
package de.bradetor.mobil.service.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.bradetor.mobil.service.R;

public class ItemListWartungsauftragBindingImpl extends ItemListWartungsauftragBinding implements de.bradetor.mobil.service.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts. The id map puts rel_layout at index 4 of the bindings array, which the
     * private constructor casts to LinearLayout for the superclass.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rel_layout, 4);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * mboundView1 shows the prefixed order number, this one shows item.addressString(), and
     * mboundView3 below shows item.getKunde().
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * Five slots are mapped: 0 is the CardView root, 1 to 3 are the text views and 4 is rel_layout
     * from sViewsWithIds.
     */
    public ItemListWartungsauftragBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemListWartungsauftragBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots, matching the single registration slot 0 used
        // for the model in setModel.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.LinearLayout) bindings[4]
            );
        // Clearing the tags removes the binding markers that mapBindings used to locate these
        // views, so they are free for other use.
        this.card.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new de.bradetor.mobil.service.generated.callback.OnClickListener(this, 1);
        // Starts with flag 0x4 so that the first executeBindings attaches the click listener and,
        // since 0x4 is inside the 0x6 mask, also fills the texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Schedules executeBindings instead of running it here, so several setters called in a row
        // cost only one rebind.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the initial 0x4 before the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 4 selects the model and id 3 the item. Any other id returns false so the caller knows
        // this binding did not take the variable.
        if (4 == variableId) {
            setModel((de.bradetor.mobil.service.ui.wartung.WartungsauftraegeViewModel) variable);
        }
        else if (3 == variableId) {
            setItem((de.bradetor.mobil.service.data.model.Wartungsauftrag) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable de.bradetor.mobil.service.ui.wartung.WartungsauftraegeViewModel Model) {
        // Registers a listener in slot 0 on the new model, replacing any earlier one, so the
        // model's property changes reach onFieldChange with localFieldId 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Lets observers of this binding see that its model variable (id 4) changed.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable de.bradetor.mobil.service.data.model.Wartungsauftrag Item) {
        // The item gets no registration, so changes made inside the same item object after this
        // call are not picked up until setItem is called again.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the model, is registered, so every other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((de.bradetor.mobil.service.ui.wartung.WartungsauftraegeViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(de.bradetor.mobil.service.ui.wartung.WartungsauftraegeViewModel Model, int fieldId) {
        // Only field id 0 marks the model dirty. Any other field id returns false, and no rebind
        // follows.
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
        // The bits are read and reset in one locked step, so a setter running concurrently sets
        // fresh bits that survive for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.bradetor.mobil.service.ui.wartung.WartungsauftraegeViewModel model = mModel;
        de.bradetor.mobil.service.data.model.Wartungsauftrag item = mItem;
        java.lang.String stringValueItemNummer = null;
        java.lang.String stringValueItemAddressString = null;
        java.lang.String itemKunde = null;

        // Mask 0x6 is the item bit 0x2 plus the initial bit 0x4. A call to setModel alone gives
        // flags 0x1, so no text is rewritten, because the texts read only the item.
        if ((dirtyFlags & 0x6L) != 0) {



                if (item != null) {
                    // read item.addressString()
                    stringValueItemAddressString = item.addressString();
                    // read item.nummer
                    stringValueItemNummer = item.getNummer();
                    // read item.kunde
                    itemKunde = item.getKunde();
                }


                // read ("Serviceauftrag ") + (item.nummer)
                stringValueItemNummer = "Serviceauftrag " + stringValueItemNummer;
        }
        // The listener is set on the initial pass only. It reads mModel and mItem at click time,
        // so later setItem or setModel calls need no re-attachment.
        if ((dirtyFlags & 0x4L) != 0) {

            this.card.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, stringValueItemNummer);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, stringValueItemAddressString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemKunde);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // model != null
        boolean modelJavaLangObjectNull = false;
        // item
        de.bradetor.mobil.service.data.model.Wartungsauftrag item = mItem;
        // model
        de.bradetor.mobil.service.ui.wartung.WartungsauftraegeViewModel model = mModel;



        // With no model set, the click is dropped. With a model but no item, onItemClicked
        // receives null.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {


            model.onItemClicked(item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}
