/*
 * Declares the unsynced-documents screen's view handles and its model slot, and offers static ways
 * to get a binding, either by inflating activity_unsynced_documents or by attaching to a view that
 * was already inflated. The four view fields are fixed in the constructor; mModel is the @Bindable
 * state that the subclass writes in setModel and getModel returns. Overloads without a component
 * forward to ones that pass the default component from DataBindingUtil.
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
import de.bradetor.mobil.service.ui.positions.unsynced_documents.UnsyncedDocumentsViewModel;

/**
 * Data-binding form of activity_unsynced_documents: a toolbar over the list of unsynced documents. setModel is implemented by the
 * Impl subclass.
 */
public abstract class ActivityUnsyncedDocumentsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtEmpty;

  /**
   * Stays null until setModel runs; getModel then returns the last value set, which may be null.
   */
  @Bindable
  protected UnsyncedDocumentsViewModel mModel;

  /**
   * The int is the subclass's count of observed fields; the views arrive already located and cast.
   */
  protected ActivityUnsyncedDocumentsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, RecyclerView rcv, Toolbar toolbar, TextView txtEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.rcv = rcv;
    this.toolbar = toolbar;
    this.txtEmpty = txtEmpty;
  }

  public abstract void setModel(@Nullable UnsyncedDocumentsViewModel model);

  @Nullable
  public UnsyncedDocumentsViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityUnsyncedDocumentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUnsyncedDocumentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the subclass instance to build, so the result is this layout's binding
    // with its views mapped.
    return ViewDataBinding.<ActivityUnsyncedDocumentsBinding>inflateInternal(inflater, R.layout.activity_unsynced_documents, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUnsyncedDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUnsyncedDocumentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and false: the inflated root is left unattached, and the caller must place it in a
    // view tree.
    return ViewDataBinding.<ActivityUnsyncedDocumentsBinding>inflateInternal(inflater, R.layout.activity_unsynced_documents, null, false, component);
  }

  public static ActivityUnsyncedDocumentsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUnsyncedDocumentsBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for an existing view through this layout's id; the view is expected to
    // be the root of this layout.
    return (ActivityUnsyncedDocumentsBinding)bind(component, view, R.layout.activity_unsynced_documents);
  }
}
