/*
 * Data-binding holder for the activity_positions_lagerort_edit layout that also carries a
 * PositionsEditLagerortViewModel. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with this layout, and bind ends in ViewDataBinding.bind, so the instance comes from the
 * data-binding library and is cast to this type. The model is read through getModel, which returns
 * the protected mModel field, and set through the abstract setModel that a subclass implements.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.ui.positions.PositionsEditLagerortViewModel;

public abstract class ActivityPositionsLagerortEditBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final LinearLayout hideableDetailsContainer;

  @NonNull
  public final RecyclerView rcvLager;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView txtBeschreibung;

  @NonNull
  public final TextView txtKurztext;

  @Bindable
  protected PositionsEditLagerortViewModel mModel;

  /**
   * The views arrive already resolved; _bindingComponent, _root and _localFieldCount go unchanged
   * to ViewDataBinding.
   */
  protected ActivityPositionsLagerortEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, LinearLayout hideableDetailsContainer,
      RecyclerView rcvLager, Toolbar toolbar, CollapsingToolbarLayout toolbarLayout,
      TextView txtBeschreibung, TextView txtKurztext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.hideableDetailsContainer = hideableDetailsContainer;
    this.rcvLager = rcvLager;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.txtBeschreibung = txtBeschreibung;
    this.txtKurztext = txtKurztext;
  }

  /**
   * Abstract, so the subclass decides how the model is stored and applied to the views; the
   * parameter accepts null.
   */
  public abstract void setModel(@Nullable PositionsEditLagerortViewModel model);

  @Nullable
  public PositionsEditLagerortViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityPositionsLagerortEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil; unlike the ViewBinding classes,
    // attachToRoot is passed to the library instead of being handled by addView here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPositionsLagerortEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout ID and returns its binding, typed as this class.
    return ViewDataBinding.<ActivityPositionsLagerortEditBinding>inflateInternal(inflater, R.layout.activity_positions_lagerort_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPositionsLagerortEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the deprecated overload with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPositionsLagerortEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPositionsLagerortEditBinding>inflateInternal(inflater, R.layout.activity_positions_lagerort_edit, null, false, component);
  }

  @NonNull
  public static ActivityPositionsLagerortEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPositionsLagerortEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind receives the component, the view and this layout ID; its result is cast
    // to this type.
    return (ActivityPositionsLagerortEditBinding)bind(component, view, R.layout.activity_positions_lagerort_edit);
  }
}
