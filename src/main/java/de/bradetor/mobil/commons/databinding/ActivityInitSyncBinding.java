/*
 * Gives callers typed access to the logo, list and headline views of activity_init_sync and to the
 * bound InitSyncViewModel. Every inflate and bind overload ends in the data binding runtime with
 * that layout id. The overloads without a component take DataBindingUtil's default component and
 * delegate to the deprecated ones. A subclass implements setModel and must write mModel, because
 * getModel only returns it.
 */
package de.bradetor.mobil.commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import de.bradetor.mobil.commons.R;
import de.bradetor.mobil.commons.ui.init.InitSyncViewModel;

/**
 * Holds the views of the init sync screen (layout activity_init_sync) through the data binding runtime; instances come
 * only from inflate or bind.
 */
public abstract class ActivityInitSyncBinding extends ViewDataBinding {
  /**
   * The view fields are final and are set once by the constructor from the views the subclass
   * maps.
   */
  @NonNull
  public final ImageView pdsLogo;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final TextView txtHeadline;

  /**
   * Null until a model is set, and read by getModel.
   */
  @Bindable
  protected InitSyncViewModel mModel;

  /**
   * The three views are taken in a fixed order. _localFieldCount, the number of observable slots
   * the subclass tracks, goes unchanged to ViewDataBinding.
   */
  protected ActivityInitSyncBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView pdsLogo, RecyclerView rcv, TextView txtHeadline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pdsLogo = pdsLogo;
    this.rcv = rcv;
    this.txtHeadline = txtHeadline;
  }

  public abstract void setModel(@Nullable InitSyncViewModel model);

  @Nullable
  public InitSyncViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityInitSyncBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInitSyncBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_init_sync and casts the binding the runtime returns to this type.
    return ViewDataBinding.<ActivityInitSyncBinding>inflateInternal(inflater, R.layout.activity_init_sync, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInitSyncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInitSyncBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with attachToRoot false returns the inflated tree unattached, with no layout
    // parameters taken from a parent.
    return ViewDataBinding.<ActivityInitSyncBinding>inflateInternal(inflater, R.layout.activity_init_sync, null, false, component);
  }

  public static ActivityInitSyncBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads without one do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInitSyncBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from activity_init_sync.
    return (ActivityInitSyncBinding)bind(component, view, R.layout.activity_init_sync);
  }
}
