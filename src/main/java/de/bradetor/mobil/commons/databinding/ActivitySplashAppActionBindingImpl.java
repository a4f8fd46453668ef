/*
 * Fills the splash views of the app-action splash layout from a SplashViewModel. The model's title
 * goes into txtAppName and its subtitle into txtStatus. The public constructor resolves the
 * layout's views into a slot array, and the private one hands them to the base class and queues a
 * first bind. setModel and onFieldChange only raise the dirty bit and ask for a rebind;
 * executeBindings later takes the bit and writes the texts. mDirtyFlags, read and written under
 * the instance lock, is the only state shared between those callers and the bind pass.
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
 * Binds a SplashViewModel to activity_splash_app_action. The root carries the tag "layout/activity_splash_app_action_0", the views
 * the tags progress "binding_1", txtStatus "binding_2", txtAppName by id txt_app_name. Any change rebinds every view.
 */
public class ActivitySplashAppActionBindingImpl extends ActivitySplashAppActionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // txt_app_name has no binding tag, so it is located by its id and put in slot 3, which the
        // private constructor reads as txtAppName.
        sViewsWithIds.put(R.id.txt_app_name, 3);
    }

    @NonNull
    private final android.view.ViewGroup mboundView0;

    public ActivitySplashAppActionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivitySplashAppActionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed slots: the model (0).
        super(bindingComponent, root, 1
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.view.ViewGroup) bindings[0];
        // The binding tags are cleared once their views are resolved; setRootTag then records this
        // binding on the root view.
        this.mboundView0.setTag(null);
        this.progress.setTag(null);
        this.txtStatus.setTag(null);
        setRootTag(root);
        // Field initializers have already run, so this replaces the all-ones start value with the
        // single bit and queues a bind before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            setModel((de.bradetor.mobil.commons.ui.splash.SplashViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable de.bradetor.mobil.commons.ui.splash.SplashViewModel Model) {
        // Moves observed slot 0 onto the new model so its change notifications reach
        // onFieldChange; null drops the observation.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags == 0) {
            return;
        }
        de.bradetor.mobil.commons.ui.splash.SplashViewModel model = mModel;
        TextViewBindingAdapter.setText(this.txtAppName, model == null ? null : model.title);
        TextViewBindingAdapter.setText(this.txtStatus, model == null ? null : model.subtitle);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
