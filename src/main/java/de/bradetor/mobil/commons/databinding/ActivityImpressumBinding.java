/*
 * Gives callers typed access to the imprint layout's text view and to the bound
 * ImpressumViewModel. It routes every inflate and bind overload into the data binding runtime with
 * the layout id activity_impressum. The overloads without a component fetch DataBindingUtil's
 * default component and hand off to the deprecated overloads that take one. A subclass supplies
 * setModel, which must also write mModel, because getModel only reads that field.
 */
package de.bradetor.mobil.commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import de.bradetor.mobil.commons.R;
import de.bradetor.mobil.commons.ui.impressum.ImpressumViewModel;

/**
 * Holds the views of the imprint screen (layout activity_impressum) through the data binding runtime; instances come
 * only from inflate or bind.
 */
public abstract class ActivityImpressumBinding extends ViewDataBinding {
  /**
   * Assigned once by the constructor from the view the subclass maps, and final, so it never
   * changes for the life of this binding.
   */
  @NonNull
  public final TextView txtImpressum;

  /**
   * Read by getModel. It is null until a model is set and may be set back to null.
   */
  @Bindable
  protected ImpressumViewModel mModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks, and it goes unchanged
   * to ViewDataBinding.
   */
  protected ActivityImpressumBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView txtImpressum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtImpressum = txtImpressum;
  }

  public abstract void setModel(@Nullable ImpressumViewModel model);

  @Nullable
  public ImpressumViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityImpressumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityImpressumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_impressum and casts the binding the runtime creates to this type.
    return ViewDataBinding.<ActivityImpressumBinding>inflateInternal(inflater, R.layout.activity_impressum, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityImpressumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityImpressumBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with attachToRoot false returns the inflated tree unattached, with no layout
    // parameters taken from a parent.
    return ViewDataBinding.<ActivityImpressumBinding>inflateInternal(inflater, R.layout.activity_impressum, null, false, component);
  }

  public static ActivityImpressumBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads without one do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityImpressumBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from activity_impressum.
    return (ActivityImpressumBinding)bind(component, view, R.layout.activity_impressum);
  }
}
