/*
 * Declares the data-binding class for the activity_create_job layout, exposing its
 * FragmentContainerView and sending every inflate and bind overload into ViewDataBinding's
 * layout-keyed helpers. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads that take one.
 * The class is abstract, so callers get instances from these helpers rather than from its
 * constructor.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import de.bradetor.mobil.service.R;

public abstract class ActivityCreateJobBinding extends ViewDataBinding {
    @NonNull
    public final FragmentContainerView fragment;

    /**
     * The first three arguments go unchanged to ViewDataBinding; this class only adds the fragment
     * reference.
     */
    protected ActivityCreateJobBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FragmentContainerView fragment) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragment = fragment;
    }

    @NonNull
    public static ActivityCreateJobBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCreateJobBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return inflateInternal(inflater, R.layout.activity_create_job, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCreateJobBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCreateJobBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing null and false means the inflated root is not attached to any parent.
        return inflateInternal(inflater, R.layout.activity_create_job, null, false, component);
    }

    public static ActivityCreateJobBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCreateJobBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from activity_create_job, because the lookup is
        // keyed on that layout id.
        return (ActivityCreateJobBinding) bind(component, view, R.layout.activity_create_job);
    }
}
