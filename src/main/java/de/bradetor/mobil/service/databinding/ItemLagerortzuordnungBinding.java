/*
 * Declares the binding contract for the item_lagerortzuordnung row: four bindable variables
 * (model, item, info and drawDivider) that a concrete subclass must accept through its setters.
 * Each getter only returns the value last stored in its field. The static inflate and bind
 * overloads pass the layout ID and a binding component to ViewDataBinding, which produces the
 * concrete instance; the overloads without a component use DataBindingUtil's default one.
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
import de.bradetor.mobil.service.data.room.model.LagerortzuordnungWithLagerort;
import de.bradetor.mobil.service.ui.positions.PositionsEditLagerortViewModel;

public abstract class ItemLagerortzuordnungBinding extends ViewDataBinding {
  /**
   * The fields are protected so the subclass setters can write them while these getters read them
   * back.
   */
  @Bindable
  protected PositionsEditLagerortViewModel mModel;

  @Bindable
  protected LagerortzuordnungWithLagerort mItem;

  @Bindable
  protected ItemInfo mInfo;

  @Bindable
  protected Boolean mDrawDivider;

  /**
   * _localFieldCount is the number of observable slots the base class reserves for watching
   * objects this binding depends on.
   */
  protected ItemLagerortzuordnungBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Subclasses decide whether setting the model also registers observers and schedules a rebind.
   */
  public abstract void setModel(@Nullable PositionsEditLagerortViewModel model);

  @Nullable
  public PositionsEditLagerortViewModel getModel() {
    return mModel;
  }

  public abstract void setItem(@Nullable LagerortzuordnungWithLagerort item);

  @Nullable
  public LagerortzuordnungWithLagerort getItem() {
    return mItem;
  }

  public abstract void setInfo(@Nullable ItemInfo info);

  @Nullable
  public ItemInfo getInfo() {
    return mInfo;
  }

  public abstract void setDrawDivider(@Nullable Boolean drawDivider);

  @Nullable
  public Boolean getDrawDivider() {
    return mDrawDivider;
  }

  @NonNull
  public static ItemLagerortzuordnungBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with the default component, so both paths inflate the
    // same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLagerortzuordnungBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is passed on to inflateInternal, which inflates the layout and returns its
    // binding cast to this type.
    return ViewDataBinding.<ItemLagerortzuordnungBinding>inflateInternal(inflater, R.layout.item_lagerortzuordnung, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLagerortzuordnungBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLagerortzuordnungBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and never attaches, matching the one-argument inflate overload above.
    return ViewDataBinding.<ItemLagerortzuordnungBinding>inflateInternal(inflater, R.layout.item_lagerortzuordnung, null, false, component);
  }

  @NonNull
  public static ItemLagerortzuordnungBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLagerortzuordnungBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for an already inflated view; the cast holds only if the
    // view came from item_lagerortzuordnung.
    return (ItemLagerortzuordnungBinding)bind(component, view, R.layout.item_lagerortzuordnung);
  }
}
