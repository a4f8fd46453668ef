/*
 * Declares the binding for the header section above the storage-location list, exposing its search
 * field and speech search button and one bindable view model. A concrete subclass implements
 * setModel, while getModel returns the stored value. Inflation and binding go through
 * ViewDataBinding with the item_lagerortzuordnung_first_section layout, and the overloads without
 * a component use DataBindingUtil's default component.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.ui.positions.PositionsEditLagerortViewModel;

public abstract class ItemLagerortzuordnungFirstSectionBinding extends ViewDataBinding {
  /**
   * Views with an ID are held as public final fields so callers can attach listeners or read input
   * directly.
   */
  @NonNull
  public final ImageButton ibSpeechPositionSearch;

  @NonNull
  public final TextInputEditText txtQuery;

  @Bindable
  protected PositionsEditLagerortViewModel mModel;

  /**
   * Child views are handed in already resolved, so the fields are set once and never change.
   */
  protected ItemLagerortzuordnungFirstSectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton ibSpeechPositionSearch, TextInputEditText txtQuery) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibSpeechPositionSearch = ibSpeechPositionSearch;
    this.txtQuery = txtQuery;
  }

  /**
   * Subclasses define whether a new model is observed and triggers a rebind.
   */
  public abstract void setModel(@Nullable PositionsEditLagerortViewModel model);

  @Nullable
  public PositionsEditLagerortViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemLagerortzuordnungFirstSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes to the deprecated overload with the default component, so all inflate paths share one
    // implementation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLagerortzuordnungFirstSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the section layout and returns its binding, attached to root only
    // when attachToRoot is true.
    return ViewDataBinding.<ItemLagerortzuordnungFirstSectionBinding>inflateInternal(inflater, R.layout.item_lagerortzuordnung_first_section, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLagerortzuordnungFirstSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLagerortzuordnungFirstSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<ItemLagerortzuordnungFirstSectionBinding>inflateInternal(inflater, R.layout.item_lagerortzuordnung_first_section, null, false, component);
  }

  @NonNull
  public static ItemLagerortzuordnungFirstSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLagerortzuordnungFirstSectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for views inflated from the first-section layout.
    return (ItemLagerortzuordnungFirstSectionBinding)bind(component, view, R.layout.item_lagerortzuordnung_first_section);
  }
}
