/*
 * Connects an AccountViewModel to the account screen. setModel stores the model, watches it in
 * slot 0 and sets the dirty flag; after requestRebind the data binding runtime calls
 * executeBindings, which gives btnChooseAccount a listener that calls showAccountPicker. The only
 * state is one dirty bit, 0x1, guarded by the binding's own lock.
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
 * Binds a AccountViewModel to activity_account. The root carries the tag "layout/activity_account_0", the views
 * the tags txtTitle "binding_1", txtDescription "binding_2", btnChooseAccount "binding_3". Any change rebinds every view.
 */
public class ActivityAccountBindingImpl extends ActivityAccountBinding {

    /**
     * No included layouts and no views known only by id, so every bound view is found through its
     * tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    @NonNull
    private final android.view.ViewGroup mboundView0;

    public ActivityAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 counts the tagged views, root and three more, so the array runs from 0 to 3; the view
        // tagged "binding_3" lands at bindings[3] and becomes btnChooseAccount.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed slots: the model (0).
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.view.ViewGroup) bindings[0];
        // The tags have served to find the views and are cleared once each view is held in a
        // field.
        this.mboundView0.setTag(null);
        this.txtTitle.setTag(null);
        this.txtDescription.setTag(null);
        this.btnChooseAccount.setTag(null);
        // Stores this binding on the root, so binding the same view again returns it.
        setRootTag(root);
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
            setModel((de.bradetor.mobil.commons.ui.account.AccountViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable de.bradetor.mobil.commons.ui.account.AccountViewModel Model) {
        // Moves slot 0 to the new model, so changes of the previous one no longer reach
        // onFieldChange.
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
            // Reading and clearing the flag in one locked step means a change marked during
            // binding sets it again and earns one more pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags == 0) {
            return;
        }
        de.bradetor.mobil.commons.ui.account.AccountViewModel model = mModel;
        // Each pass makes a new listener; without a model the button's listener is removed.
        this.btnChooseAccount.setOnClickListener(model == null ? null : new ModelClickListener(model, 0));
    }

    /**
     * Calls the model method bound to one view.
     */
    private static class ModelClickListener implements View.OnClickListener {
        private final de.bradetor.mobil.commons.ui.account.AccountViewModel value;
        private final int which;

        ModelClickListener(de.bradetor.mobil.commons.ui.account.AccountViewModel value, int which) {
            this.value = value;
            this.which = which;
        }

        @Override
        public void onClick(View view) {
            switch (which) {
                case 0:
                    value.showAccountPicker();
                    break;
            }
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
