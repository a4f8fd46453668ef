/*
 * Wraps the inflated fragment_job_actions view tree. mapBindings collects the root LinearLayout
 * and three tagged buttons, and the constructor hands the buttons to the base class and clears
 * their tags. One dirty flag drives the data-binding rebind cycle. The layout has no variables or
 * expressions, so invalidateAll only sets the flag and schedules a rebind, and executeBindings
 * only clears it again.
 */
package de.bradetor.mobil.service.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding of layout/fragment_job_actions (tags: btn_reject 1, btn_put_to_pool 2, btn_clear_selection 3). The layout declares no variables: the tagged views (binding_1 to binding_N)
 * are only handed out, the callers set their content and listeners.
 */
public class FragmentJobActionsBindingImpl extends FragmentJobActionsBinding {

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

    public FragmentJobActionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of view slots: index 0 is the root, and indices 1 to 3 are the
        // tagged buttons that the casts in the private constructor rely on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentJobActionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The buttons are passed in base-constructor order: clear selection (3), put to pool (2),
        // reject (1). The 0 fits onFieldChange, since no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags are cleared once the views are found, so the binding markers that mapBindings
        // searched for do not stay on the views.
        this.mboundView0.setTag(null);
        this.btnClearSelection.setTag(null);
        this.btnPutToPool.setTag(null);
        this.btnReject.setTag(null);
        setRootTag(root);
        // mDirtyFlags still holds all ones from its initializer here; invalidateAll narrows it to
        // the single flag and schedules the first executeBindings pass.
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
            // This is true from construction until the first executeBindings, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout accepts no variable id, so every call reports false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The lock is the same one that invalidateAll and hasPendingBindings take on the flag.
            mDirtyFlags = 0;
        }
        // No expressions to evaluate.
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
