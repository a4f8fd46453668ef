/*
 * Gives callers typed access to the continue button, the permission list and the two text views of
 * activity_permission, and to the bound PermissionViewModel. Every inflate and bind overload
 * passes that layout id to the data binding runtime. Overloads without a component fetch
 * DataBindingUtil's default component and delegate to the deprecated ones. A subclass implements
 * setModel and must write mModel, which getModel only returns.
 */
package de.bradetor.mobil.commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import de.bradetor.mobil.commons.R;
import de.bradetor.mobil.commons.ui.permission.PermissionViewModel;

/**
 * Holds the views of the permission screen (layout activity_permission) through the data binding runtime; instances come
 * only from inflate or bind.
 */
public abstract class ActivityPermissionBinding extends ViewDataBinding {
  /**
   * The view fields are final and are set once by the constructor from the views the subclass
   * maps.
   */
  @NonNull
  public final Button btnContinue;

  @NonNull
  public final RecyclerView permissionList;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtTitle;

  /**
   * Null until a model is set, and read by getModel.
   */
  @Bindable
  protected PermissionViewModel mModel;

  /**
   * The two TextViews are adjacent parameters of one type, so swapping them would compile but tie
   * each field to the other view. _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected ActivityPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnContinue, RecyclerView permissionList, TextView txtDescription, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.permissionList = permissionList;
    this.txtDescription = txtDescription;
    this.txtTitle = txtTitle;
  }

  public abstract void setModel(@Nullable PermissionViewModel model);

  @Nullable
  public PermissionViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_permission and casts the binding the runtime returns to this type.
    return ViewDataBinding.<ActivityPermissionBinding>inflateInternal(inflater, R.layout.activity_permission, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with attachToRoot false returns the inflated tree unattached, with no layout
    // parameters taken from a parent.
    return ViewDataBinding.<ActivityPermissionBinding>inflateInternal(inflater, R.layout.activity_permission, null, false, component);
  }

  public static ActivityPermissionBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads without one do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPermissionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from activity_permission.
    return (ActivityPermissionBinding)bind(component, view, R.layout.activity_permission);
  }
}
