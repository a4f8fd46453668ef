/*
 * Connects one list section layout (a text field, an image button, a switch and a radio button) to
 * a PositionsEditLagerortViewModel in both directions. Setters and change callbacks record pending
 * work as bits in mDirtyFlags under a lock and request a rebind. executeBindings later takes and
 * clears those bits and refreshes only the views whose source bit is set. Switch and text edits
 * flow back into the model's LiveData through the two inverse listeners, and the two click
 * listeners forward to the model through _internalCallbackOnClick. Until a model is set with
 * setModel or setVariable, the views show no model data and clicks do nothing.
 */
package de.bradetor.mobil.service.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemLagerortzuordnungFirstSectionBindingImpl extends ItemLagerortzuordnungFirstSectionBinding implements de.bradetor.mobil.service.generated.callback.OnClickListener.Listener {

    /**
     * Both static tables are null, so mapBindings receives no included layouts and no id-only
     * views to collect.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.SwitchCompat mboundView3;
    @NonNull
    private final android.widget.RadioButton mboundView4;
    // listeners
    private final android.view.View.OnClickListener mCallback3;
    /**
     * mCallback3 and mCallback4 are built once in the constructor and attached to the image button
     * and the radio button on the setup pass of executeBindings.
     */
    private final android.view.View.OnClickListener mCallback4;

    public ItemLagerortzuordnungFirstSectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects five views. The index used for each cast below must match the slot
        // that view gets in this array: 0 root, 1 text field, 2 image button, 3 switch, 4 radio
        // button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemLagerortzuordnungFirstSectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable local fields this binding can watch, matching the
        // registration slots 0 to 3 used in setModel and executeBindings.
        super(bindingComponent, root, 4
            , (android.widget.ImageButton) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            );
        // Each mapped view has its tag cleared here, and setRootTag then ties the root view to
        // this binding.
        this.ibSpeechPositionSearch.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.SwitchCompat) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.RadioButton) bindings[4];
        this.mboundView4.setTag(null);
        this.txtQuery.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new de.bradetor.mobil.service.generated.callback.OnClickListener(this, 1);
        // The numbers 1 and 2 are the sourceId values that _internalCallbackOnClick switches on: 1
        // for the image button, 2 for the radio button.
        mCallback4 = new de.bradetor.mobil.service.generated.callback.OnClickListener(this, 2);
        // Runs last, after the views and callbacks exist, so the first executeBindings sees the
        // setup bit 0x10 and attaches every listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only the setup bit 0x10. Because the masks
                // 0x13, 0x15 and 0x19 all include 0x10, the next pass also refreshes every view,
                // not just the listeners.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is accepted here. Any other id returns false, so the caller can tell
        // the variable was not taken.
        if (4 == variableId) {
            setModel((de.bradetor.mobil.service.ui.positions.PositionsEditLagerortViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable de.bradetor.mobil.service.ui.positions.PositionsEditLagerortViewModel Model) {
        // Registration slot 0 observes the model object itself. A change it reports reaches
        // onChangeModel through onFieldChange case 0 and sets bit 0x1.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged(4) tells listeners on this binding that the model variable
        // changed. requestRebind then schedules executeBindings.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot: 0 model, 1 onlyWithLagerbestandLiveData, 2 query,
        // 3 selectedLagerortUuid. Any other slot returns false, meaning no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((de.bradetor.mobil.service.ui.positions.PositionsEditLagerortViewModel) object, fieldId);
            case 1 :
                return onChangeModelOnlyWithLagerbestandLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeModelQuery((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelSelectedLagerortUuid((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChange helper reacts only to fieldId 0, by setting its one dirty bit and returning
     * true so a rebind follows. Any other fieldId returns false and leaves the flags unchanged.
     */
    private boolean onChangeModel(de.bradetor.mobil.service.ui.positions.PositionsEditLagerortViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x2, so the next pass re-reads the switch value only.
     */
    private boolean onChangeModelOnlyWithLagerbestandLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelOnlyWithLagerbestandLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x4, so the next pass re-reads the query text only.
     */
    private boolean onChangeModelQuery(androidx.lifecycle.MutableLiveData<java.lang.String> ModelQuery, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x8, so the next pass re-evaluates the radio button only.
     */
    private boolean onChangeModelSelectedLagerortUuid(androidx.databinding.ObservableField<java.lang.String> ModelSelectedLagerortUuid, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the same lock the setters use. A change that
        // arrives while views are being updated sets a fresh bit and is handled by a later pass
        // instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ModelQueryGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelOnlyWithLagerbestandLiveData = null;
        androidx.databinding.ObservableField<java.lang.String> ModelSelectedLagerortUuid = null;
        boolean ModelOnlyWithLagerbestandLiveDataGetValueBoolean = false;
        java.lang.Boolean ModelOnlyWithLagerbestandLiveDataGetValue = null;
        de.bradetor.mobil.service.ui.positions.PositionsEditLagerortViewModel Model = mModel;
        boolean modelSelectedLagerortUuidIsNull = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> ModelQuery = null;
        java.lang.String ModelSelectedLagerortUuidGet = null;

        // 0x1f covers all five bits, so this block runs whenever anything at all is dirty.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: a switch LiveData change sets 0x2. Since 0x2 & 0x13 is nonzero, this block
            // runs, while 0x2 & 0x15 and 0x2 & 0x19 are zero, so query and selection are not
            // re-read.
            if ((dirtyFlags & 0x13L) != 0) {
                    // read model.onlyWithLagerbestandLiveData
                    ModelOnlyWithLagerbestandLiveData = (Model != null) ? Model.getOnlyWithLagerbestandLiveData() : null;
                    // Re-registering on each read moves slot 1 onto whichever LiveData the model
                    // currently returns.
                    updateLiveDataRegistration(1, ModelOnlyWithLagerbestandLiveData);


                    // safeUnbox turns a null value into false, so with no model, no LiveData or no
                    // value yet, the switch shows unchecked.
                    if (ModelOnlyWithLagerbestandLiveData != null) {
                        // read model.onlyWithLagerbestandLiveData.getValue()
                        ModelOnlyWithLagerbestandLiveDataGetValue = ModelOnlyWithLagerbestandLiveData.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(model.onlyWithLagerbestandLiveData.getValue())
                    ModelOnlyWithLagerbestandLiveDataGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(ModelOnlyWithLagerbestandLiveDataGetValue);
            }
            if ((dirtyFlags & 0x15L) != 0) {

                    // read model.query
                    ModelQuery = (Model != null) ? Model.getQuery() : null;
                    // Slot 2 follows the model's current query LiveData. With no model or no
                    // value, the text below is set from null.
                    updateLiveDataRegistration(2, ModelQuery);


                    if (ModelQuery != null) {
                        // read model.query.getValue()
                        ModelQueryGetValue = ModelQuery.getValue();
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                    // read model.selectedLagerortUuid
                    ModelSelectedLagerortUuid = (Model != null) ? Model.getSelectedLagerortUuid() : null;
                    // Slot 3 uses updateRegistration, not the LiveData variant, because
                    // selectedLagerortUuid is an ObservableField.
                    updateRegistration(3, ModelSelectedLagerortUuid);

                    if (ModelSelectedLagerortUuid != null) {
                        // read model.selectedLagerortUuid.get()
                        ModelSelectedLagerortUuidGet = ModelSelectedLagerortUuid.get();
                    }


                    // True when there is no model, no field or a null value in it, and that result
                    // checks the radio button.
                    modelSelectedLagerortUuidIsNull = (ModelSelectedLagerortUuidGet) == (null);
            }
        }
        // Bit 0x10 is set by invalidateAll and by no setter or change callback, so listeners are
        // attached on the first pass after construction, not on every pass.
        if ((dirtyFlags & 0x10L) != 0) {

            this.ibSpeechPositionSearch.setOnClickListener(mCallback3);
            // The switch gets no plain checked-change listener, only the inverse listener, which
            // writes each toggle back into the model.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView3, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView3androidCheckedAttrChanged);
            this.mboundView4.setOnClickListener(mCallback4);
            // Only the after-change inverse listener is supplied, so each text edit is written
            // into model.query and no other text hook runs.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.txtQuery, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, txtQueryandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView3, ModelOnlyWithLagerbestandLiveDataGetValueBoolean);
        }
        // Example: the model selects a location, so the uuid field changes, bit 0x8 is set, 0x8 &
        // 0x19 is nonzero, and the radio button becomes unchecked.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView4, modelSelectedLagerortUuidIsNull);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // A user edit written into model.query comes back here through slot 2.
            // TextViewBindingAdapter.setText skips text that has not changed, so the echo does not
            // overwrite the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtQuery, ModelQueryGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId 1 comes from mCallback3 on the image button and 2 from mCallback4 on the radio
        // button. Any other id does nothing, and with no model set neither click has an effect.
        switch(sourceId) {
            case 1: {
                // model
                de.bradetor.mobil.service.ui.positions.PositionsEditLagerortViewModel Model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (Model) != (null);
                if (modelJavaLangObjectNull) {




                    Model.onSpeechSearchClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // model
                de.bradetor.mobil.service.ui.positions.PositionsEditLagerortViewModel Model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (Model) != (null);
                if (modelJavaLangObjectNull) {




                    // Clearing the selection in the model is expected to update
                    // selectedLagerortUuid, which drives the radio button's checked state in
                    // executeBindings.
                    Model.unselectLagerort();
                }
                break;
            }
        }
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView3androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.onlyWithLagerbestandLiveData.getValue()
            boolean ModelOnlyWithLagerbestandJavaLangObjectNullmboundView3AndroidCheckedJavaLangBooleanTrueFalse = false;
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelOnlyWithLagerbestandLiveData = null;
            de.bradetor.mobil.service.ui.positions.PositionsEditLagerortViewModel Model = mModel;
            // The switch's current checked state is read first and then stored into the model's
            // LiveData, which, while observed through slot 1, reports back and sets bit 0x2.
            boolean callbackArg0 = mboundView3.isChecked();
            ModelOnlyWithLagerbestandJavaLangObjectNullmboundView3AndroidCheckedJavaLangBooleanTrueFalse = callbackArg0;

            // With no model or no LiveData, the toggle is not stored anywhere, and the switch and
            // the model can differ until the next rebind.
            if (Model != null) {
                // read model.onlyWithLagerbestandLiveData
                ModelOnlyWithLagerbestandLiveData = Model.getOnlyWithLagerbestandLiveData();

                if (ModelOnlyWithLagerbestandLiveData != null) {
                    ModelOnlyWithLagerbestandLiveData.setValue(((java.lang.Boolean) (ModelOnlyWithLagerbestandJavaLangObjectNullmboundView3AndroidCheckedJavaLangBooleanTrueFalse)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener txtQueryandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.query.getValue()
            androidx.lifecycle.MutableLiveData<java.lang.String> ModelQuery = null;
            de.bradetor.mobil.service.ui.positions.PositionsEditLagerortViewModel Model = mModel;
            // getTextString reads the field's current text as a String. It is written to
            // model.query only when both the model and its LiveData are present.
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(txtQuery);
            // model != null
            boolean modelJavaLangObjectNull1 = false;

            modelJavaLangObjectNull1 = (Model) != (null);
            if (modelJavaLangObjectNull1) {
                // read model.query
                ModelQuery


                = Model.getQuery();

                if (ModelQuery != null) {
                    // LiveData.setValue must be called on the main thread, which is where text
                    // change callbacks for this view are delivered.
                    ModelQuery.setValue(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.onlyWithLagerbestandLiveData
        flag 2 (0x4L): model.query
        flag 3 (0x8L): model.selectedLagerortUuid
        flag 4 (0x10L): null
    flag mapping end*/
}
