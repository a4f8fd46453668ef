/*
 * Binds the onboarding dialog layout to an OnboardingDialogViewModel. The title, body text, card
 * heading, switch label and close-button text come from the model's observable String fields. The
 * switch's checked state is two-way bound to an ObservableBoolean, and a tap on the close button
 * calls the model's onButtonCloseClick. Setters and change callbacks only set bits in mDirtyFlags
 * and request a rebind; executeBindings later takes and clears those bits and updates just the
 * views whose bits are set. Each observable is registered under a local id from 0 to 6, and
 * onFieldChange uses that id to pick the bit; 0x80 is set only by invalidateAll and forces a full
 * pass.
 */
package de.bradetor.mobil.commons.databinding;

import android.view.View;

import de.bradetor.mobil.commons.BR;
import de.bradetor.mobil.commons.R;
import de.bradetor.mobil.commons.generated.callback.OnClickListener;

public class DialogOnboardingBindingImpl extends DialogOnboardingBinding implements OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with no binding expression are found by id and placed at fixed slots of the mapped
     * array: txt_content at 6 and onboarding_card at 7, which the constructor then reads back as
     * the scroll view and the card frame.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txt_content, 6);
        sViewsWithIds.put(R.id.onboarding_card, 7);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Slots 2 and 3 have no field in the parent type; executeBindings writes the dialog text into
     * mboundView2 and the card settings title into mboundView3.
     */
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers

    private androidx.databinding.InverseBindingListener switchQuickstartandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.isSwitchChecked
            boolean modelIsSwitchCheckedJavaLangBooleanIsChecked = switchQuickstart.isChecked();
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.isSwitchChecked != null
            boolean modelIsSwitchCheckedJavaLangObjectNull = false;
            // model
            de.bradetor.mobil.commons.ui.dialogs.onboarding.OnboardingDialogViewModel model = mModel;
            // model.isSwitchChecked
            androidx.databinding.ObservableBoolean modelIsSwitchChecked = null;
            // model != null
            modelJavaLangObjectNull = (model) != (null);
            // With no model, or a model whose isSwitchChecked is null, the user's toggle is not
            // stored anywhere and the view keeps its own state.
            if (modelJavaLangObjectNull) {


                modelIsSwitchChecked = model.isSwitchChecked();

                modelIsSwitchCheckedJavaLangObjectNull = (modelIsSwitchChecked) != (null);
                if (modelIsSwitchCheckedJavaLangObjectNull) {

                    modelIsSwitchChecked.set(((boolean) (modelIsSwitchCheckedJavaLangBooleanIsChecked)));
                }
            }
        }
    };

    public DialogOnboardingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Asks mapBindings for an 8-slot array holding the layout's views at indices 0 to 7 and
        // hands it to the private constructor, which casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogOnboardingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of local observable ids, matching cases 0 to 6 in onFieldChange.
        // Slots 5, 7, 4, 6 and 1 become the close button, card frame, switch, scroll view and
        // title, in the parent's parameter order.
        super(bindingComponent, root, 7
            , (android.widget.Button) bindings[5]
            , (android.widget.FrameLayout) bindings[7]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        // Clearing the tag removes the marker mapBindings used to place the bound view; the views
        // at slots 6 and 7 were found by id and are left as they are.
        this.btnClose.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.switchQuickstart.setTag(null);
        this.txtTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new de.bradetor.mobil.commons.generated.callback.OnClickListener(this, 1);
        // Schedules the first full pass, which installs the listeners and fills every view from
        // the model. If no model is set yet, the texts are set to null and the switch to
        // unchecked.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment is enough because every block mask in executeBindings
                // contains 0x80. As a result, all views refresh and the click and switch listeners
                // are installed again.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, meaning a recorded change has not yet been applied by
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only the model variable id is accepted; any other id returns false and changes nothing.
        // A non-null value of another type fails the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((de.bradetor.mobil.commons.ui.dialogs.onboarding.OnboardingDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(de.bradetor.mobil.commons.ui.dialogs.onboarding.OnboardingDialogViewModel Model) {
        // Registering under local id 0 routes the model's later change notices to case 0 of
        // onFieldChange. Bit 0x1 is part of every field's mask, so all six values are re-read from
        // the new model.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that the model variable changed, then schedules
        // executeBindings.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change to the observable registered under localFieldId: 0 is the model, 1 is
        // the switch boolean, and 2 to 6 are the string fields, each with its own bit. A true
        // result means a rebind is needed; ids outside 0 to 6 return false.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((de.bradetor.mobil.commons.ui.dialogs.onboarding.OnboardingDialogViewModel) object, fieldId);
            case 1 :
                return onChangeModelIsSwitchChecked((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeModelDialogSwitchText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelDialogCardTitleSettings((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeModelDialogCloseButtonText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeModelDialogText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeModelDialogTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(de.bradetor.mobil.commons.ui.dialogs.onboarding.OnboardingDialogViewModel Model, int fieldId) {
        // Only fieldId BR._all sets the bit and returns true; a notice for any other property id
        // is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsSwitchChecked(androidx.databinding.ObservableBoolean ModelIsSwitchChecked, int fieldId) {
        // Bit 0x2 re-reads only the checked state and leaves the string fields alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * The string handlers follow the same rule, each with its own bit: switch text 0x4, card
     * settings title 0x8, close button text 0x10, dialog text 0x20 and title 0x40.
     */
    private boolean onChangeModelDialogSwitchText(androidx.databinding.ObservableField<java.lang.String> ModelDialogSwitchText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDialogCardTitleSettings(androidx.databinding.ObservableField<java.lang.String> ModelDialogCardTitleSettings, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDialogCloseButtonText(androidx.databinding.ObservableField<java.lang.String> ModelDialogCloseButtonText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDialogText(androidx.databinding.ObservableField<java.lang.String> ModelDialogText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDialogTitle(androidx.databinding.ObservableField<java.lang.String> ModelDialogTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pending bits are taken and cleared under the lock. A change arriving while the views
        // are updated therefore sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isSwitchCheckedGet = false;
        java.lang.String modelDialogSwitchTextGet = null;
        java.lang.String modelDialogCardTitleSettingsGet = null;
        java.lang.String modelDialogCloseButtonTextGet = null;
        // Reading mModel once into a local keeps the whole pass on one model even if setModel runs
        // meanwhile.
        de.bradetor.mobil.commons.ui.dialogs.onboarding.OnboardingDialogViewModel model = mModel;
        java.lang.String modelDialogTextGet = null;
        androidx.databinding.ObservableBoolean modelIsSwitchChecked = null;

        java.lang.String modelDialogTitleGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelDialogSwitchText = null;
        androidx.databinding.ObservableField<java.lang.String> modelDialogCardTitleSettings = null;
        androidx.databinding.ObservableField<java.lang.String> modelDialogCloseButtonText = null;
        androidx.databinding.ObservableField<java.lang.String> modelDialogText = null;
        androidx.databinding.ObservableField<java.lang.String> modelDialogTitle = null;

        // 0xff covers all eight bits; when none are set, nothing is read and every later mask test
        // also fails.
        if ((dirtyFlags & 0xffL) != 0) {


            // Each block's mask is 0x80 for a full pass, 0x1 for a replaced model and the field's
            // own bit. Example: after a dialog text change only 0x20 is set; 0x20 & 0xa1 is
            // nonzero but 0x20 & 0x83 is zero, so only getDialogText is re-read and only
            // mboundView2 is updated.
            if ((dirtyFlags & 0x83L) != 0) {

                if (model != null) {
                    // read model.isSwitchChecked
                    modelIsSwitchChecked = model.isSwitchChecked();
                }
                // Moves local id 1 to the current ObservableBoolean, or to nothing when it is
                // null, so a new model's field replaces the old one as the observed value.
                updateRegistration(1, modelIsSwitchChecked);


                // A null model or field leaves isSwitchCheckedGet false, so the switch is shown
                // unchecked.
                if (modelIsSwitchChecked != null) {
                    // read model.isSwitchChecked.get()
                    isSwitchCheckedGet = modelIsSwitchChecked.get();
                }
            }
            if ((dirtyFlags & 0x85L) != 0) {

                if (model != null) {
                    // read model.getDialogSwitchText()
                    modelDialogSwitchText = model.getDialogSwitchText();
                }
                // The string fields repeat this pattern with local ids 2 to 6. A null model or
                // field leaves that text null, and setText receives the null as it is.
                updateRegistration(2, modelDialogSwitchText);


                if (modelDialogSwitchText != null) {
                    // read model.getDialogSwitchText().get()
                    modelDialogSwitchTextGet = modelDialogSwitchText.get();
                }
            }
            if ((dirtyFlags & 0x89L) != 0) {

                if (model != null) {
                    // read model.getDialogCardTitleSettings()
                    modelDialogCardTitleSettings = model.getDialogCardTitleSettings();
                }
                updateRegistration(3, modelDialogCardTitleSettings);


                if (modelDialogCardTitleSettings != null) {
                    // read model.getDialogCardTitleSettings().get()
                    modelDialogCardTitleSettingsGet = modelDialogCardTitleSettings.get();
                }
            }
            if ((dirtyFlags & 0x91L) != 0) {

                if (model != null) {
                    // read model.getDialogCloseButtonText()
                    modelDialogCloseButtonText = model.getDialogCloseButtonText();
                }
                updateRegistration(4, modelDialogCloseButtonText);


                if (modelDialogCloseButtonText != null) {
                    // read model.getDialogCloseButtonText().get()
                    modelDialogCloseButtonTextGet = modelDialogCloseButtonText.get();
                }
            }
            if ((dirtyFlags & 0xa1L) != 0) {

                if (model != null) {
                    // read model.getDialogText()
                    modelDialogText = model.getDialogText();
                }
                updateRegistration(5, modelDialogText);


                if (modelDialogText != null) {
                    // read model.getDialogText().get()
                    modelDialogTextGet = modelDialogText.get();
                }
            }
            if ((dirtyFlags & 0xc1L) != 0) {

                if (model != null) {
                    // read model.getDialogTitle()
                    modelDialogTitle = model.getDialogTitle();
                }
                updateRegistration(6, modelDialogTitle);


                if (modelDialogTitle != null) {
                    // read model.getDialogTitle().get()
                    modelDialogTitleGet = modelDialogTitle.get();
                }
            }
        }
        // Listeners are installed only on a full pass, because only invalidateAll sets 0x80. The
        // null argument means no plain checked-change listener is set, only the inverse listener
        // that writes back to the model.
        if ((dirtyFlags & 0x80L) != 0) {

            this.btnClose.setOnClickListener(mCallback1);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchQuickstart, null, switchQuickstartandroidCheckedAttrChanged);
        }
        // Each view update uses the same mask as the read above it, so a view is set only in a
        // pass that has just read its value.
        if ((dirtyFlags & 0x91L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnClose, modelDialogCloseButtonTextGet);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelDialogTextGet);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelDialogCardTitleSettingsGet);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchQuickstart, isSwitchCheckedGet);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.switchQuickstart, modelDialogSwitchTextGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTitle, modelDialogTitleGet);
        }
    }
    /**
     * Receives clicks on btnClose with the clicked view. sourceId is not checked because 1 is the
     * only callback id created here, and with no model the click does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // model
        de.bradetor.mobil.commons.ui.dialogs.onboarding.OnboardingDialogViewModel model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;



        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {


            model.onButtonCloseClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Model
        flag 1 (0x2L): IsSwitchChecked
        flag 2 (0x4L): DialogSwitchText
        flag 3 (0x8L): DialogCardTitleSettings
        flag 4 (0x10L): DialogCloseButtonText
        flag 5 (0x20L): DialogText
        flag 6 (0x40L): DialogTitle
        flag 7 (0x80L): null
    flag mapping end*/
}
