/*
 * Binds three things from NotificationInfoViewModel: the description ObservableField into
 * txtDescription, the model's adapter into rcvNotificationChannels, and a click listener into
 * btnOk that calls onOkClicked. txtTitle is found by its id rather than by a tag and gets nothing
 * from this binding. Setting the model, or any change notification from the model or the observed
 * field, sets one dirty bit and schedules a rebind. executeBindings then clears the bit and
 * reapplies all three bindings.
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
 * Binds a NotificationInfoViewModel to activity_notification_info. The root carries the tag "layout/activity_notification_info_0", the views
 * the tags txtDescription "binding_1", rcvNotificationChannels "binding_2", btnOk "binding_3", txtTitle by id txt_title. Any change rebinds every view.
 */
public class ActivityNotificationInfoBindingImpl extends ActivityNotificationInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // txt_title carries no binding tag, so mapBindings places it by id at index 4, after the
        // tagged positions 0 to 3.
        sViewsWithIds.put(R.id.txt_title, 4);
    }

    @NonNull
    private final android.view.ViewGroup mboundView0;

    public ActivityNotificationInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root, 1 txtDescription, 2 rcvNotificationChannels, 3 btnOk and 4
        // txtTitle.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityNotificationInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed slots: the model (0), getDescrptionText (1).
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.view.ViewGroup) bindings[0];
        // Clears only the tags that mapping relied on. txtTitle is skipped because it was found by
        // id. setRootTag then records this binding on the root.
        this.mboundView0.setTag(null);
        this.txtDescription.setTag(null);
        this.rcvNotificationChannels.setTag(null);
        this.btnOk.setTag(null);
        setRootTag(root);
        // Schedules the first bind, because the views hold no model data yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit covers every binding here, so assigning it instead of OR-ing it loses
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
            setModel((de.bradetor.mobil.commons.ui.notification.NotificationInfoViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable de.bradetor.mobil.commons.ui.notification.NotificationInfoViewModel Model) {
        // Moves the observer in slot 0 to the new model, so notifications from the previous model
        // stop arriving.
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
        // Returning true makes the base class request a rebind.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and clearing under the lock means a change flagged during the pass raises
            // the bit again and is bound on the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags == 0) {
            return;
        }
        de.bradetor.mobil.commons.ui.notification.NotificationInfoViewModel model = mModel;
        androidx.databinding.ObservableField<String> txtDescriptionValue = model == null ? null : model.getDescrptionText();
        // Moves slot 1 to the current model's description field, or empties the slot when there is
        // none, so later changes to the field trigger onFieldChange.
        updateRegistration(1, txtDescriptionValue);
        TextViewBindingAdapter.setText(this.txtDescription, txtDescriptionValue == null ? null : txtDescriptionValue.get());
        // The adapter is assigned again on every pass, even when only the description changed.
        this.rcvNotificationChannels.setAdapter(model == null ? null : model.getAdapter());
        // A new listener is created on each pass. With no model, the text, the adapter and the
        // listener are all set to null.
        this.btnOk.setOnClickListener(model == null ? null : new ModelClickListener(model, 0));
    }

    /**
     * Calls the model method bound to one view.
     */
    private static class ModelClickListener implements View.OnClickListener {
        private final de.bradetor.mobil.commons.ui.notification.NotificationInfoViewModel value;
        /**
         * Selects the model method to call. This binding only ever creates the value 0.
         */
        private final int which;

        ModelClickListener(de.bradetor.mobil.commons.ui.notification.NotificationInfoViewModel value, int which) {
            this.value = value;
            this.which = which;
        }

        @Override
        public void onClick(View view) {
            // Any value other than 0 does nothing.
            switch (which) {
                case 0:
                    value.onOkClicked(view);
                    break;
            }
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
