/*
 * Connects an EulaViewModel to the EULA screen. setModel stores the model, watches it in slot 0
 * and sets the one dirty bit, 0x1, under the binding's lock; executeBindings, run by the data
 * binding runtime after requestRebind, then sets the title, loads the EULA page and wires both
 * buttons to the model.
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
 * Binds a EulaViewModel to activity_eula. The root carries the tag "layout/activity_eula_0", the views
 * the tags txtTitle "binding_1", webView "binding_2", btnDecline "binding_3", btnAccept "binding_4". Any change rebinds every view.
 */
public class ActivityEulaBindingImpl extends ActivityEulaBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    @NonNull
    private final android.view.ViewGroup mboundView0;

    public ActivityEulaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 counts the tagged views, root plus four, so indexes run 0 to 4; the view tagged
        // "binding_2" arrives at bindings[2] and becomes webView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityEulaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed slots: the model (0).
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.webkit.WebView) bindings[2]
            );
        this.mboundView0 = (android.view.ViewGroup) bindings[0];
        // Each view is now held in a field, so its lookup tag is cleared.
        this.mboundView0.setTag(null);
        this.txtTitle.setTag(null);
        this.webView.setTag(null);
        this.btnDecline.setTag(null);
        this.btnAccept.setTag(null);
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
            setModel((de.bradetor.mobil.commons.ui.eula.EulaViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable de.bradetor.mobil.commons.ui.eula.EulaViewModel Model) {
        // Re-points slot 0 at the new model, so the old one's notifications stop reaching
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
            // Taking and clearing the flag in one locked step means a change marked during binding
            // sets it again and leads to one more pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags == 0) {
            return;
        }
        de.bradetor.mobil.commons.ui.eula.EulaViewModel model = mModel;
        // Without a model the title is set to null.
        TextViewBindingAdapter.setText(this.txtTitle, model == null ? null : model.title);
        // A null model leaves the web view on whatever it last loaded; with a model, every pass,
        // including one caused by another change, loads eulaUrl again.
        if (model != null) {
            this.webView.loadUrl(model.eulaUrl);
        }
        // Index 0 makes the listener call accept and 1 decline, each with the clicked view; both
        // listeners are dropped while there is no model.
        this.btnAccept.setOnClickListener(model == null ? null : new ModelClickListener(model, 0));
        this.btnDecline.setOnClickListener(model == null ? null : new ModelClickListener(model, 1));
    }

    /**
     * Calls the model method bound to one view.
     */
    private static class ModelClickListener implements View.OnClickListener {
        private final de.bradetor.mobil.commons.ui.eula.EulaViewModel value;
        private final int which;

        ModelClickListener(de.bradetor.mobil.commons.ui.eula.EulaViewModel value, int which) {
            this.value = value;
            this.which = which;
        }

        @Override
        public void onClick(View view) {
            // which was fixed when the listener was made; any value other than 0 or 1 does
            // nothing.
            switch (which) {
                case 0:
                    value.accept(view);
                    break;
                case 1:
                    value.decline(view);
                    break;
            }
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
