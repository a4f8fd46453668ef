/*
 * Declares the unsynced-bookings screen's view handles and its model slot, and offers static ways
 * to get a binding, either by inflating activity_unsynced_buchungen or by attaching to a view that
 * was already inflated. The four view fields are set once in the constructor and never change;
 * mModel is the @Bindable state that the subclass writes in setModel and getModel reads back. Each
 * overload without a component forwards to one that passes the default component from
 * DataBindingUtil.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.ui.jobs.unsynced_buchungen.UnsyncedBuchungenViewModel;

/**
 * Data-binding form of activity_unsynced_buchungen: a toolbar over the list of unsynced bookings. setModel is implemented by the
 * Impl subclass.
 */
public abstract class ActivityUnsyncedBuchungenBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtEmpty;

  /**
   * Stays null until setModel runs; getModel then returns whatever was last set, including null.
   */
  @Bindable
  protected UnsyncedBuchungenViewModel mModel;

  /**
   * The int is the number of observed fields the subclass tracks; the views arrive already found
   * and cast by it.
   */
  protected ActivityUnsyncedBuchungenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, RecyclerView rcv, Toolbar toolbar, TextView txtEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.rcv = rcv;
    this.toolbar = toolbar;
    this.txtEmpty = txtEmpty;
  }

  public abstract void setModel(@Nullable UnsyncedBuchungenViewModel model);

  @Nullable
  public UnsyncedBuchungenViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityUnsyncedBuchungenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUnsyncedBuchungenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id picks the subclass instance to build, so the result is this layout's binding
    // with its views mapped.
    return ViewDataBinding.<ActivityUnsyncedBuchungenBinding>inflateInternal(inflater, R.layout.activity_unsynced_buchungen, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUnsyncedBuchungenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUnsyncedBuchungenBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and false, so the returned root is not attached anywhere and the caller
    // must add it to a view tree.
    return ViewDataBinding.<ActivityUnsyncedBuchungenBinding>inflateInternal(inflater, R.layout.activity_unsynced_buchungen, null, false, component);
  }

  public static ActivityUnsyncedBuchungenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUnsyncedBuchungenBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an existing view using this layout's id; the view is expected to be
    // the root of this layout.
    return (ActivityUnsyncedBuchungenBinding)bind(component, view, R.layout.activity_unsynced_buchungen);
  }
}
