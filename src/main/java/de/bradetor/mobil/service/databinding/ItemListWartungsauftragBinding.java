/*
 * Declares the view references and bindable fields for the item_list_wartungsauftrag row: the root
 * card, a LinearLayout, a WartungsauftraegeViewModel and a Wartungsauftrag item. setModel and
 * setItem are left to a subclass, which fills mModel and mItem, and the getters return those
 * fields as last set. Static factories inflate the layout, or bind an existing view, and cast the
 * result to this type. The overloads without a component use DataBindingUtil's default component.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.bradetor.mobil.service.data.model.Wartungsauftrag;
import de.bradetor.mobil.service.ui.wartung.WartungsauftraegeViewModel;

public abstract class ItemListWartungsauftragBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final LinearLayout relLayout;

  @Bindable
  protected WartungsauftraegeViewModel mModel;

  @Bindable
  protected Wartungsauftrag mItem;

  /**
   * card and relLayout are stored as passed in, after the subclass has located them.
   * _localFieldCount goes straight to ViewDataBinding.
   */
  protected ItemListWartungsauftragBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView card, LinearLayout relLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.relLayout = relLayout;
  }

  public abstract void setModel(@Nullable WartungsauftraegeViewModel model);

  @Nullable
  public WartungsauftraegeViewModel getModel() {
    return mModel;
  }

  public abstract void setItem(@Nullable Wartungsauftrag item);

  @Nullable
  public Wartungsauftrag getItem() {
    return mItem;
  }

  @NonNull
  public static ItemListWartungsauftragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListWartungsauftragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated card is added to root; when it is false, root is
    // used only for layout parameters.
    return (ItemListWartungsauftragBinding) ViewDataBinding.inflateInternal(inflater, de.bradetor.mobil.service.R.layout.item_list_wartungsauftrag, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListWartungsauftragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListWartungsauftragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached, so the caller adds the returned root view to a
    // container.
    return (ItemListWartungsauftragBinding) ViewDataBinding.inflateInternal(inflater, de.bradetor.mobil.service.R.layout.item_list_wartungsauftrag, null, false, component);
  }

  /**
   * The view should be the root inflated from item_list_wartungsauftrag, since the result is cast
   * to this type.
   */
  public static ItemListWartungsauftragBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListWartungsauftragBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemListWartungsauftragBinding)bind(component, view, de.bradetor.mobil.service.R.layout.item_list_wartungsauftrag);
  }
}
