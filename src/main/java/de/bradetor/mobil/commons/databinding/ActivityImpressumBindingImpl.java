/*
 * Keeps the text LiveData of ImpressumViewModel shown in txtImpressum. Setting a model, or any
 * notification from the model or its observed LiveData, sets the single dirty bit and schedules a
 * rebind. executeBindings then clears the bit under the lock, reads getText, registers that
 * LiveData in observer slot 1 and copies its current value into the view. The constructor maps the
 * tagged views, clears their tags and requests the first bind.
 */
package de.bradetor.mobil.commons.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.bradetor.mobil.commons.BR;
import de.bradetor.mobil.commons.R;

/**
 * Binds a ImpressumViewModel to activity_impressum. The root carries the tag "layout/activity_impressum_0", the views
 * the tags txtImpressum "binding_1". Any change rebinds every view.
 */
public class ActivityImpressumBindingImpl extends ActivityImpressumBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No view is found by id alone. Both bound views are located through their binding tags.
        sViewsWithIds = null;
    }

    @NonNull
    private final android.view.ViewGroup mboundView0;

    public ActivityImpressumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a two-element array: index 0 is the root and index 1 is txtImpressum.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ActivityImpressumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed slots: the model (0), getText (1).
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.view.ViewGroup) bindings[0];
        // Clears the binding tags once mapping is done. setRootTag then records this binding on
        // the root so it can be looked up from the view.
        this.mboundView0.setTag(null);
        this.txtImpressum.setTag(null);
        setRootTag(root);
        // Schedules the first bind, because nothing has been copied into the views yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit stands for every binding here, so assigning it instead of OR-ing it loses
            // nothing.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.model == variableId) {
            setModel((de.bradetor.mobil.commons.ui.impressum.ImpressumViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable de.bradetor.mobil.commons.ui.impressum.ImpressumViewModel Model) {
        // Moves the observer in slot 0 to the new model, so notifications from the previous model
        // stop reaching this binding.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    /**
     * Every notification of the model or of an observed value rebinds.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and clearing under the lock means a change flagged while views are being set
            // raises the bit again and is bound on the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags == 0) {
            return;
        }
        de.bradetor.mobil.commons.ui.impressum.ImpressumViewModel model = mModel;
        androidx.lifecycle.LiveData<String> txtImpressumValue = model == null ? null : model.getText();
        // Replaces the observed LiveData in slot 1, and empties the slot when the model or its
        // LiveData is null. LiveData updates arrive only while a lifecycle owner is set on the
        // binding.
        updateLiveDataRegistration(1, txtImpressumValue);
        // Example: with no model, or a model whose getText returns null, the view's text is set to
        // null.
        TextViewBindingAdapter.setText(this.txtImpressum, txtImpressumValue == null ? null : txtImpressumValue.getValue());
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
