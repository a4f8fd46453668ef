/*
 * Keeps the crop view and progress bar in step with a SchnipselModel. Setting the model, and any
 * change of the model, its imageData field or its currentState field, sets a bit in mDirtyFlags
 * and requests a rebind. executeBindings takes and clears the bits under the lock, reads the
 * fields, and pushes only the view values whose inputs changed. The model and both fields are
 * registered as observable slots, so their notifications come back through onFieldChange.
 */
package de.velvorio.ms.util.schnipsel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.velvorio.ms.util.schnipsel.BR;
import de.velvorio.ms.util.schnipsel.R;
import de.velvorio.ms.util.schnipsel.enums.SchnipselState;

/**
 * Binds model.imageData to the crop view, shows its contour only in ANALYZED, and shows the
 * progress view while the model is PREPARING or PROCESSING.
 */
public class FragmentSchnipselBindingImpl extends FragmentSchnipselBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The root is index 0 of the bindings array, so cropview is at 1 and progress at 2.
        sViewsWithIds.put(R.id.cropview, 1);
        sViewsWithIds.put(R.id.progress, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentSchnipselBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the size of the bindings array: the root, cropview and progress.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentSchnipselBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Observable slots: 0 model.imageData, 1 model.currentState, 2 model.
        super(bindingComponent, root, 3
            , (de.velvorio.ms.util.schnipsel.view.SchnipselCropView) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is set only here, and both masks 0xd and 0xe contain it, so a full
                // invalidate recomputes both the image and the state outputs.
                mDirtyFlags = 0x8L;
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
        // Only BR.model is accepted; any other id returns false and leaves the binding unchanged.
        if (BR.model == variableId) {
            setModel((de.velvorio.ms.util.schnipsel.view.dokumenterkennung.SchnipselModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable de.velvorio.ms.util.schnipsel.view.dokumenterkennung.SchnipselModel Model) {
        // Moves the listener in slot 2 from the previous model to this one, so changes to the old
        // model no longer mark this binding dirty; a null model only drops it.
        updateRegistration(2, Model);
        this.mModel = Model;
        synchronized(this) {
            // 0x4 lies in both masks 0xd and 0xe, so a new model refreshes the image and the state
            // views.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls: 0 for imageData, 1 for currentState and
        // 2 for the model.
        switch (localFieldId) {
            case 0 :
                return onChangeModelImageData((androidx.databinding.ObservableField<de.velvorio.ms.util.schnipsel.gears.SchnipselImageData>) object, fieldId);
            case 1 :
                return onChangeModelCurrentState((androidx.databinding.ObservableField<SchnipselState>) object, fieldId);
            case 2 :
                return onChangeModel((de.velvorio.ms.util.schnipsel.view.dokumenterkennung.SchnipselModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelImageData(androidx.databinding.ObservableField<de.velvorio.ms.util.schnipsel.gears.SchnipselImageData> ModelImageData, int fieldId) {
        // notifyChange of the same image (rotated or transformed in place) arrives here too.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Only a whole-field notification marks the image dirty; any other field id
                    // returns false, and nothing is rebound.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCurrentState(androidx.databinding.ObservableField<SchnipselState> ModelCurrentState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModel(de.velvorio.ms.util.schnipsel.view.dokumenterkennung.SchnipselModel Model, int fieldId) {
        // Only a notification for all of the model's properties marks it dirty; a change of a
        // single bindable property of the model is ignored here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means that a change arriving during this
        // pass sets fresh bits and requests another pass, so it is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once, so a setModel during the pass cannot mix two models in one
        // rebind.
        de.velvorio.ms.util.schnipsel.view.dokumenterkennung.SchnipselModel model = mModel;
        androidx.databinding.ObservableField<de.velvorio.ms.util.schnipsel.gears.SchnipselImageData> modelImageData = null;
        de.velvorio.ms.util.schnipsel.gears.SchnipselImageData modelImageDataGet = null;
        androidx.databinding.ObservableField<SchnipselState> modelCurrentState = null;
        SchnipselState modelCurrentStateGet = null;
        boolean modelCurrentStateAnalyzed = false;
        int modelCurrentStateBusyViewVISIBLEViewGONE = 0;

        // 0xf covers all four bits, so nothing is read when no flag is set.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (model != null) {
                        // read model.imageData
                        modelImageData = model.imageData;
                    }
                    // Runs even when modelImageData is null, which points slot 0 at the current
                    // model's field or unregisters it when there is no model.
                    updateRegistration(0, modelImageData);


                    if (modelImageData != null) {
                        // read model.imageData.get()
                        modelImageDataGet = modelImageData.get();
                    }
            }
            // Example: state PROCESSING hides the contour and shows the progress bar; ANALYZED
            // shows the contour and hides the progress bar; with no model or a null state both
            // stay off and the bar is GONE.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (model != null) {
                        // read model.currentState
                        modelCurrentState = model.currentState;
                    }
                    // Runs even when modelCurrentState is null, which points slot 1 at the current
                    // model's field or unregisters it when there is no model.
                    updateRegistration(1, modelCurrentState);


                    if (modelCurrentState != null) {
                        // read model.currentState.get()
                        modelCurrentStateGet = modelCurrentState.get();
                    }


                    // read model.currentState.get() == SchnipselState.ANALYZED
                    modelCurrentStateAnalyzed = modelCurrentStateGet == SchnipselState.ANALYZED;
                    // read model.currentState.get() == PREPARING || == PROCESSING ? View.VISIBLE : View.GONE
                    modelCurrentStateBusyViewVISIBLEViewGONE = (modelCurrentStateGet == SchnipselState.PREPARING
                            || modelCurrentStateGet == SchnipselState.PROCESSING) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            // Without a model or an image the crop view receives null.
            this.cropview.setImageData(modelImageDataGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.cropview.setContourVisible(modelCurrentStateAnalyzed);
            // GONE rather than INVISIBLE, so the progress bar takes no space when the model is not
            // busy.
            this.progress.setVisibility(modelCurrentStateBusyViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.imageData
        flag 1 (0x2L): model.currentState
        flag 2 (0x4L): model
        flag 3 (0x8L): null
    flag mapping end*/
}
