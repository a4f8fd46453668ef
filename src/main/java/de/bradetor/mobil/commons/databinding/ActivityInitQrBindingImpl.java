/*
 * Binds an InitQrViewModel to the QR setup screen, turning model state into texts, visibility,
 * tints, a shutter animation and click handlers. The model and five of its observable fields each
 * get a registration slot: 0 model, 1 validating, 2 shutterVisible, 3 hasScanner, 4 isReinit and 5
 * errorText. These slots match dirty bits 0x1 to 0x20, and bit 0x40 stands for a full refresh.
 * Change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings then takes
 * and clears the bits, recomputes values for each group whose mask hits a set bit, and writes only
 * those groups to their views.
 */
package de.bradetor.mobil.commons.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import de.velvorio.ms.util.trampolin.databinding.ViewBinder;
import de.bradetor.mobil.commons.BR;
import de.bradetor.mobil.commons.R;
import de.bradetor.mobil.commons.ui.qr.InitQrViewModel;
import de.bradetor.mobil.commons.ui.viewbinder.ProgressViewBinder;
import de.bradetor.mobil.commons.ui.viewbinder.ShutterViewBinder;

public class ActivityInitQrBindingImpl extends ActivityInitQrBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only aspectRatioLayout is found by view id; mapBindings stores it in slot 12, which the
        // constructor passes first to the superclass.
        sViewsWithIds.put(R.id.aspectRatioLayout, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView9;
    // variables
    @Nullable
    private OnClickListenerImpl mModelOpenDebugLoginDialogAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl1 mModelCancelReinitAndroidViewViewOnClickListener;

    public ActivityInitQrBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the length of the bindings array, covering slots 0 to 12 that the private
        // constructor casts to concrete view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityInitQrBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable registration slots, one for each case handled in
        // onFieldChange.
        super(bindingComponent, root, 6
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.ImageButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (de.bradetor.mobil.commons.ui.custom.ShutterView) bindings[7]
            , (android.widget.FrameLayout) bindings[6]
            );
        // Clears the tags that mapBindings used to locate the bound views.
        this.imgClose.setTag(null);
        this.ivQr.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView9 = (android.widget.ProgressBar) bindings[9];
        this.mboundView9.setTag(null);
        this.pdsLogo.setTag(null);
        this.txtError.setTag(null);
        this.txtHint.setTag(null);
        this.txtScan.setTag(null);
        this.txtSubtitle.setTag(null);
        this.txtTitle.setTag(null);
        this.vShutter.setTag(null);
        this.vision.setTag(null);
        setRootTag(root);
        // Schedules the first bind while mModel is still null, so the views start from the
        // null-model values, such as the plain titles and a GONE close button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: every mask tested in executeBindings contains 0x40, so
                // this single bit forces every group to recompute and reapply.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x40 refresh bit, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.model belongs to this layout; any other id leaves state untouched and returns
        // false.
        if (BR.model == variableId) {
            setModel((de.bradetor.mobil.commons.ui.qr.InitQrViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable de.bradetor.mobil.commons.ui.qr.InitQrViewModel Model) {
        // Moves the slot-0 listener from the previous model to the new one before storing it, so
        // notifications from a replaced model no longer dirty this binding; a null model only
        // drops the listener.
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
        // localFieldId is the slot number given to updateRegistration; a true result lets the base
        // class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((de.bradetor.mobil.commons.ui.qr.InitQrViewModel) object, fieldId);
            case 1 :
                return onChangeModelValidating((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeModelShutterVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeModelHasScanner((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeModelIsReinit((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeModelErrorText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(de.bradetor.mobil.commons.ui.qr.InitQrViewModel Model, int fieldId) {
        // Only a whole-object notification (BR._all) marks the model dirty; notifications for a
        // specific property id are ignored and return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelValidating(androidx.databinding.ObservableBoolean ModelValidating, int fieldId) {
        // ObservableBoolean.set notifies with BR._all, so each value change of validating reaches
        // this branch and sets bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShutterVisible(androidx.databinding.ObservableBoolean ModelShutterVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelHasScanner(androidx.databinding.ObservableBoolean ModelHasScanner, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsReinit(androidx.databinding.ObservableBoolean ModelIsReinit, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelErrorText(androidx.databinding.ObservableField<java.lang.String> ModelErrorText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a change arriving mid-pass sets a new
        // bit and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InitQrViewModel model = mModel;
        ObservableBoolean modelValidating = null;
        ObservableBoolean modelShutterVisible = null;
        ObservableBoolean modelHasScanner = null;
        ObservableBoolean modelIsReinit = null;
        ObservableField<String> modelErrorText = null;
        boolean modelValidatingGet = false;
        boolean modelShutterVisibleGet = false;
        boolean modelHasScannerGet = false;
        boolean modelIsReinitGet = false;
        String modelErrorTextGet = null;
        int ivQrTintColor = 0;
        int progressTintColor = 0;
        int imgCloseVisibility = 0;
        int pdsLogoVisibility = 0;
        String txtTitleText = null;
        String txtSubtitleText = null;
        String txtHintText = null;
        boolean modelErrorTextEmpty = false;
        boolean modelErrorTextNotEmpty = false;
        String modelErrorTextBold = null;
        OnClickListenerImpl modelOpenDebugLoginDialogListener = null;
        OnClickListenerImpl1 modelCancelReinitListener = null;

        // 0x7f is the union of the six field bits and the refresh bit.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x43L) != 0) {
                if (model != null) {
                    // read model.validating
                    modelValidating = model.validating;
                }
                // Registration runs on every pass, so a replaced validating field is tracked and a
                // null one is unregistered.
                updateRegistration(1, modelValidating);

                if (modelValidating != null) {
                    // read model.validating.get()
                    modelValidatingGet = modelValidating.get();
                }
            }
            // One OnClickListenerImpl is created once and reused; setValue points it at the
            // current model, and a null model yields a null listener, which later clears the
            // pdsLogo handler.
            if ((dirtyFlags & 0x41L) != 0) {
                if (model != null) {
                    // read (model::openDebugLoginDialog)
                    modelOpenDebugLoginDialogListener = (((mModelOpenDebugLoginDialogAndroidViewViewOnClickListener == null) ? (mModelOpenDebugLoginDialogAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mModelOpenDebugLoginDialogAndroidViewViewOnClickListener).setValue(model));
                }
            }
            if ((dirtyFlags & 0x45L) != 0) {
                if (model != null) {
                    // read model.shutterVisible
                    modelShutterVisible = model.shutterVisible;
                }
                updateRegistration(2, modelShutterVisible);

                if (modelShutterVisible != null) {
                    // read model.shutterVisible.get()
                    modelShutterVisibleGet = modelShutterVisible.get();
                }
            }
            // Example: hasScanner true gives a white tint to both ivQr and the progress bar;
            // false, a null field or a null model gives colorAccent.
            if ((dirtyFlags & 0x49L) != 0) {
                if (model != null) {
                    // read model.hasScanner
                    modelHasScanner = model.hasScanner;
                }
                updateRegistration(3, modelHasScanner);

                if (modelHasScanner != null) {
                    // read model.hasScanner.get()
                    modelHasScannerGet = modelHasScanner.get();
                }
                if((dirtyFlags & 0x49L) != 0) {
                    if(modelHasScannerGet) {
                            dirtyFlags |= 0x40400L;
                    }
                    else {
                            dirtyFlags |= 0x20200L;
                    }
                }
                // read model.hasScanner.get() ? @android:color/white : @color/colorAccent
                ivQrTintColor = ((modelHasScannerGet) ? (getColorFromResource(ivQr, android.R.color.white)) : (getColorFromResource(ivQr, R.color.colorAccent)));
                progressTintColor = ((modelHasScannerGet) ? (getColorFromResource(mboundView9, android.R.color.white)) : (getColorFromResource(mboundView9, R.color.colorAccent)));
            }
            // Example: isReinit true selects the _change strings for title, subtitle and hint,
            // makes pdsLogo INVISIBLE so it keeps its space, and shows imgClose; false or a null
            // model gives the plain strings, a visible logo and a GONE imgClose.
            if ((dirtyFlags & 0x51L) != 0) {
                if (model != null) {
                    // read (model::cancelReinit)
                    modelCancelReinitListener = (((mModelCancelReinitAndroidViewViewOnClickListener == null) ? (mModelCancelReinitAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mModelCancelReinitAndroidViewViewOnClickListener).setValue(model));
                    // read model.isReinit
                    modelIsReinit = model.isReinit;
                }
                updateRegistration(4, modelIsReinit);

                if (modelIsReinit != null) {
                    // read model.isReinit.get()
                    modelIsReinitGet = modelIsReinit.get();
                }
                if((dirtyFlags & 0x51L) != 0) {
                    if(modelIsReinitGet) {
                            dirtyFlags |= 0x115100L;
                    }
                    else {
                            dirtyFlags |= 0x8a880L;
                    }
                }

                txtTitleText = txtTitle.getResources().getString((modelIsReinitGet) ? (R.string.commons_qr_title_change) : (R.string.commons_qr_title));
                // read model.isReinit.get() ? View.INVISIBLE : View.VISIBLE
                pdsLogoVisibility = ((modelIsReinitGet) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                // read model.isReinit.get() ? View.VISIBLE : View.GONE
                imgCloseVisibility = ((modelIsReinitGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                txtHintText = ((modelIsReinitGet) ? (txtHint.getResources().getString(R.string.commons_qr_title_change_2)) : (txtHint.getResources().getString(R.string.commons_qr_title_2)));
                txtSubtitleText = txtSubtitle.getResources().getString((modelIsReinitGet) ? (R.string.commons_qr_title_change_1) : (R.string.commons_qr_title_1));
            }
            // Example: a null or empty errorText makes modelErrorTextEmpty true and
            // modelErrorTextNotEmpty false, so txtError and txtScan always receive opposite flags;
            // "Bad code" becomes the text wrapped in two asterisks on each side for
            // setBoldifyText.
            if ((dirtyFlags & 0x61L) != 0) {
                if (model != null) {
                    // read model.errorText
                    modelErrorText = model.errorText;
                }
                updateRegistration(5, modelErrorText);

                if (modelErrorText != null) {
                    // read model.errorText.get()
                    modelErrorTextGet = modelErrorText.get();
                }
                // read TextUtils.isEmpty(model.errorText.get())
                modelErrorTextEmpty = TextUtils.isEmpty(modelErrorTextGet);
                // read "**" + model.errorText.get() + "**"
                modelErrorTextBold = ("**" + modelErrorTextGet) + "**";
                modelErrorTextNotEmpty = !modelErrorTextEmpty;
            }
        }

        // Values computed above are applied per group, and only when one of that group's input
        // bits was set in this pass.
        if ((dirtyFlags & 0x51L) != 0) {
            this.imgClose.setVisibility(imgCloseVisibility);
            // isReinit controls both focusability and the clickable flag given to
            // ViewBindingAdapter.setOnClick, so the close button takes focus and clicks only in
            // reinit mode.
            this.imgClose.setFocusable(modelIsReinitGet);
            ViewBindingAdapter.setOnClick(this.imgClose, modelCancelReinitListener, modelIsReinitGet);
            this.pdsLogo.setVisibility(pdsLogoVisibility);
            TextViewBindingAdapter.setText(this.txtHint, txtHintText);
            TextViewBindingAdapter.setText(this.txtSubtitle, txtSubtitleText);
            TextViewBindingAdapter.setText(this.txtTitle, txtTitleText);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            // The same shutterVisible value drives both the QR image alpha animation and the
            // shutter animation, keeping them in step.
            ShutterViewBinder.animateToAlpha(this.ivQr, modelShutterVisibleGet);
            ShutterViewBinder.animateShutter(this.vShutter, modelShutterVisibleGet);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            // validating goes to isGone for the QR image and to isVisible for the progress bar.
            ViewBinder.isGone(this.ivQr, modelValidatingGet);
            ViewBinder.isVisible(this.mboundView9, modelValidatingGet);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            // setImageTintList exists only from API 21, so older builds skip the QR tint while the
            // progress bar is still tinted.
            if (getBuildSdkInt() >= 21) {
                this.ivQr.setImageTintList(Converters.convertColorToColorStateList(ivQrTintColor));
            }
            ProgressViewBinder.tintIndeterminateProgress(this.mboundView9, progressTintColor);
            ViewBinder.isGone(this.vShutter, modelHasScannerGet);
            ViewBinder.isGone(this.vision, modelHasScannerGet);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            // A null listener here, from a null model, removes any earlier click handler from the
            // logo.
            this.pdsLogo.setOnClickListener(modelOpenDebugLoginDialogListener);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            ViewBinder.setBoldifyText(this.txtError, modelErrorTextBold);
            ViewBinder.isGone(this.txtError, modelErrorTextEmpty);
            ViewBinder.isGone(this.txtScan, modelErrorTextNotEmpty);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private de.bradetor.mobil.commons.ui.qr.InitQrViewModel value;
        /**
         * Returns null instead of itself for a null model, so the binding assigns no listener
         * rather than one with nothing to call.
         */
        public OnClickListenerImpl setValue(de.bradetor.mobil.commons.ui.qr.InitQrViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the model bound by the latest setValue.
            value.openDebugLoginDialog(arg0); 
        }
    }
    /**
     * Follows the same pattern as OnClickListenerImpl but forwards clicks to cancelReinit;
     * executeBindings attaches it to imgClose.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private de.bradetor.mobil.commons.ui.qr.InitQrViewModel value;
        public OnClickListenerImpl1 setValue(de.bradetor.mobil.commons.ui.qr.InitQrViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.cancelReinit(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
