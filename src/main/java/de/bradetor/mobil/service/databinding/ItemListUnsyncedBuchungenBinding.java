/*
 * Declares the data binding for an unsynced booking row: eight text views, two of them used as
 * ignore and retry buttons, plus two bindable variables, the booking item and the screen's view
 * model. The class is abstract; a generated subclass implements the setters, and ViewDataBinding
 * creates it when inflateInternal or bind is given this layout id. The non-deprecated overloads
 * pass DataBindingUtil's default component to the deprecated ones, which do the actual inflating
 * and binding.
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

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.data.model.UnsyncedBuchung;
import de.bradetor.mobil.service.ui.jobs.unsynced_buchungen.UnsyncedBuchungenViewModel;

public abstract class ItemListUnsyncedBuchungenBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnIgnore;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final TextView tvBuchungszeitpunkt;

  @NonNull
  public final TextView tvJobNumber;

  @NonNull
  public final TextView tvLabelBuchungszeitpunkt;

  @NonNull
  public final TextView tvLabelJobNumber;

  @NonNull
  public final TextView tvLabelLohnartbezeichnung;

  @NonNull
  public final TextView tvLohnartbezeichnung;

  @Bindable
  protected UnsyncedBuchung mItem;

  @Bindable
  protected UnsyncedBuchungenViewModel mModel;

  /**
   * _localFieldCount is handed to ViewDataBinding so it can size its tracking of the observable
   * fields that the layout expressions use.
   */
  protected ItemListUnsyncedBuchungenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, @NonNull TextView btnIgnore, @NonNull TextView btnRetry,
      @NonNull TextView tvBuchungszeitpunkt, @NonNull TextView tvJobNumber,
      @NonNull TextView tvLabelBuchungszeitpunkt, @NonNull TextView tvLabelJobNumber,
      @NonNull TextView tvLabelLohnartbezeichnung, @NonNull TextView tvLohnartbezeichnung) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnIgnore = btnIgnore;
    this.btnRetry = btnRetry;
    this.tvBuchungszeitpunkt = tvBuchungszeitpunkt;
    this.tvJobNumber = tvJobNumber;
    this.tvLabelBuchungszeitpunkt = tvLabelBuchungszeitpunkt;
    this.tvLabelJobNumber = tvLabelJobNumber;
    this.tvLabelLohnartbezeichnung = tvLabelLohnartbezeichnung;
    this.tvLohnartbezeichnung = tvLohnartbezeichnung;
  }

  public abstract void setItem(@Nullable UnsyncedBuchung item);

  @Nullable
  public UnsyncedBuchung getItem() {
    return mItem;
  }

  public abstract void setModel(@Nullable UnsyncedBuchungenViewModel model);

  @Nullable
  public UnsyncedBuchungenViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemListUnsyncedBuchungenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Unlike the view binding classes, attaching is left to ViewDataBinding, which receives
    // attachToRoot directly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListUnsyncedBuchungenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemListUnsyncedBuchungenBinding>inflateInternal(inflater, R.layout.item_list_unsynced_buchungen, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListUnsyncedBuchungenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListUnsyncedBuchungenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean the row is inflated on its own, with no parent layout params.
    return ViewDataBinding.<ItemListUnsyncedBuchungenBinding>inflateInternal(inflater, R.layout.item_list_unsynced_buchungen, null, false, component);
  }

  @NonNull
  public static ItemListUnsyncedBuchungenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListUnsyncedBuchungenBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Calls ViewDataBinding's static bind with this layout id. The cast relies on that id mapping
    // to a subclass of this type.
    return (ItemListUnsyncedBuchungenBinding)bind(component, view, R.layout.item_list_unsynced_buchungen);
  }
}
