/*
 * Concrete binding for a layout whose only mapped view is a root LinearLayout, so no variable is
 * ever written to a view. setVariable routes BR ids to setters that only store the value in the
 * inherited fields. Pending work is tracked in mDirtyFlags, and each access to it sits in
 * synchronized(this): invalidateAll sets a bit and requests a rebind,
 * onChangeSelectionSelectedItem sets bit 0x1, and executeBindings clears every bit.
 * hasPendingBindings reports whether any bit is still set.
 */
package de.velvorio.ms.util.trampolin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import de.velvorio.ms.util.trampolin.BR;
import de.velvorio.ms.util.trampolin.recycler.SelectionEvents;

public class EmtpyBindingImpl extends EmtpyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public EmtpyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects one view; with sIncludes and sViewsWithIds both null, only the root
        // lands in bindings[0].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private EmtpyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, matching the single case 0 handled in onFieldChange.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding as the root view's tag so it can later be found from the view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces every earlier bit with this single one, so hasPendingBindings returns true
            // until executeBindings runs.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the 0x1 set by a change to the
            // selection field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for an id this layout does not declare, so the caller can tell the variable
     * was ignored; for example, BR.item goes to setItem and yields true.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((java.lang.Object) variable);
        }
        else if (BR.selectionEvents == variableId) {
            setSelectionEvents((de.velvorio.ms.util.trampolin.recycler.SelectionEvents) variable);
        }
        else if (BR.item == variableId) {
            setItem((java.lang.Object) variable);
        }
        else if (BR.info == variableId) {
            setInfo((java.lang.Object) variable);
        }
        else if (BR.selectionSelectedItem == variableId) {
            setSelectionSelectedItem((androidx.databinding.ObservableField) variable);
        }
        else if (BR.sectionInfo == variableId) {
            setSectionInfo((java.lang.Object) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter only assigns its field; it sets no dirty bit and requests no rebind.
     */
    public void setModel(@Nullable java.lang.Object Model) {
        this.mModel = Model;
    }
    public void setSelectionEvents(@Nullable de.velvorio.ms.util.trampolin.recycler.SelectionEvents SelectionEvents) {
        this.mSelectionEvents = SelectionEvents;
    }
    public void setItem(@Nullable java.lang.Object Item) {
        this.mItem = Item;
    }
    public void setInfo(@Nullable java.lang.Object Info) {
        this.mInfo = Info;
    }
    public void setSelectionSelectedItem(@Nullable androidx.databinding.ObservableField SelectionSelectedItem) {
        this.mSelectionSelectedItem = SelectionSelectedItem;
    }
    public void setSectionInfo(@Nullable java.lang.Object SectionInfo) {
        this.mSectionInfo = SectionInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the selectionSelectedItem field; any other id falls through and
                // returns false.
                return onChangeSelectionSelectedItem((androidx.databinding.ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelectionSelectedItem(androidx.databinding.ObservableField SelectionSelectedItem, int fieldId) {
        // Only a whole-object change (BR._all) marks the binding dirty and returns true; a change
        // to a single property id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears every pending bit; there are no views to update.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
