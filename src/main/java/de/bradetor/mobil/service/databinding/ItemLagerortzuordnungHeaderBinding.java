/*
 * Declares the data binding for the item_lagerortzuordnung_header layout, with three variables
 * (model, item and info) whose setters a subclass supplies. It also offers static inflate and bind
 * entry points. Overloads without a component pass DataBindingUtil's default component, and every
 * inflate path uses R.layout.item_lagerortzuordnung_header.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.velvorio.ms.util.trampolin.recycler.ItemInfo;
import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.ui.positions.LagerortTyp;
import de.bradetor.mobil.service.ui.positions.PositionsEditLagerortViewModel;

public abstract class ItemLagerortzuordnungHeaderBinding extends ViewDataBinding {
  @Bindable
  protected PositionsEditLagerortViewModel mModel;

  @Bindable
  protected LagerortTyp mItem;

  @Bindable
  protected ItemInfo mInfo;

  protected ItemLagerortzuordnungHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable PositionsEditLagerortViewModel model);

  @Nullable
  public PositionsEditLagerortViewModel getModel() {
    return mModel;
  }

  public abstract void setItem(@Nullable LagerortTyp item);

  @Nullable
  public LagerortTyp getItem() {
    return mItem;
  }

  public abstract void setInfo(@Nullable ItemInfo info);

  @Nullable
  public ItemInfo getInfo() {
    return mInfo;
  }

  @NonNull
  public static ItemLagerortzuordnungHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent supplies layout parameters; the view is added to it only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLagerortzuordnungHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLagerortzuordnungHeaderBinding>inflateInternal(inflater, R.layout.item_lagerortzuordnung_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLagerortzuordnungHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLagerortzuordnungHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root is neither attached nor given
    // layout parameters from a parent.
    return ViewDataBinding.<ItemLagerortzuordnungHeaderBinding>inflateInternal(inflater, R.layout.item_lagerortzuordnung_header, null, false, component);
  }

  public static ItemLagerortzuordnungHeaderBinding bind(@NonNull View view) {
    // Binds an already inflated view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLagerortzuordnungHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of an item_lagerortzuordnung_header layout.
    return (ItemLagerortzuordnungHeaderBinding)bind(component, view, R.layout.item_lagerortzuordnung_header);
  }
}
