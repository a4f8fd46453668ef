/*
 * Declares the typed view references and the bindable model and item fields for the
 * item_list_unsynced_documents row layout. It also provides static factories that inflate that
 * layout, or bind an existing view, and cast the result to this type. The concrete subclass
 * implements setModel and setItem and fills mModel and mItem; the getters here only return
 * whatever was last set. The factories without a component argument delegate to the deprecated
 * overloads, passing DataBindingUtil's default component.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.bradetor.mobil.service.data.model.UnsyncedDocument;
import de.bradetor.mobil.service.ui.positions.unsynced_documents.UnsyncedDocumentsViewModel;

public abstract class ItemListUnsyncedDocumentsBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnIgnore;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final TextView tvDmsDescription;

  @NonNull
  public final TextView tvDmsSyncHistory;

  @NonNull
  public final TextView tvDmsTitle;

  @NonNull
  public final TextView tvJobNumber;

  @NonNull
  public final TextView tvLabelDocument;

  @NonNull
  public final TextView tvLabelJobNumber;

  @NonNull
  public final TextView tvLabelPositionName;

  @NonNull
  public final TextView tvPositionDescription;

  @NonNull
  public final TextView tvPositionName;

  /**
   * Written by the subclass's setModel and null until a model is set; getModel returns it
   * unchanged.
   */
  @Bindable
  protected UnsyncedDocumentsViewModel mModel;

  /**
   * Written by the subclass's setItem; getItem returns the last value set, which may be null.
   */
  @Bindable
  protected UnsyncedDocument mItem;

  /**
   * _localFieldCount is the number of observable slots the subclass registers. The views arrive
   * already located, because the subclass pulls them from its bindings array before calling this
   * constructor.
   */
  protected ItemListUnsyncedDocumentsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnIgnore, TextView btnRetry, TextView tvDmsDescription,
      TextView tvDmsSyncHistory, TextView tvDmsTitle, TextView tvJobNumber,
      TextView tvLabelDocument, TextView tvLabelJobNumber, TextView tvLabelPositionName,
      TextView tvPositionDescription, TextView tvPositionName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnIgnore = btnIgnore;
    this.btnRetry = btnRetry;
    this.tvDmsDescription = tvDmsDescription;
    this.tvDmsSyncHistory = tvDmsSyncHistory;
    this.tvDmsTitle = tvDmsTitle;
    this.tvJobNumber = tvJobNumber;
    this.tvLabelDocument = tvLabelDocument;
    this.tvLabelJobNumber = tvLabelJobNumber;
    this.tvLabelPositionName = tvLabelPositionName;
    this.tvPositionDescription = tvPositionDescription;
    this.tvPositionName = tvPositionName;
  }

  public abstract void setModel(@Nullable UnsyncedDocumentsViewModel model);

  @Nullable
  public UnsyncedDocumentsViewModel getModel() {
    return mModel;
  }

  public abstract void setItem(@Nullable UnsyncedDocument item);

  @Nullable
  public UnsyncedDocument getItem() {
    return mItem;
  }

  @NonNull
  public static ItemListUnsyncedDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root is used only for layout parameters; when it is true, the
    // inflated card is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListUnsyncedDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemListUnsyncedDocumentsBinding) ViewDataBinding.inflateInternal(inflater, de.bradetor.mobil.service.R.layout.item_list_unsynced_documents, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListUnsyncedDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListUnsyncedDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container.
    return (ItemListUnsyncedDocumentsBinding) ViewDataBinding.inflateInternal(inflater, de.bradetor.mobil.service.R.layout.item_list_unsynced_documents, null, false, component);
  }

  /**
   * The view should be the root inflated from item_list_unsynced_documents, since the result is
   * cast to this type.
   */
  public static ItemListUnsyncedDocumentsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListUnsyncedDocumentsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemListUnsyncedDocumentsBinding)bind(component, view, de.bradetor.mobil.service.R.layout.item_list_unsynced_documents);
  }
}
