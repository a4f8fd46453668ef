/*
 * Declares the maintenance-order screen's view handles, covering drawer, navigation view, app bar,
 * filter container and list, along with its model slot, and offers static ways to inflate
 * activity_wartungsauftraege or to attach to a view that was already inflated. The seven view
 * fields are assigned once in the constructor and then stay fixed; mModel is the @Bindable value
 * that the subclass stores in setModel and getModel returns. Overloads without a component forward
 * to ones that pass the default component from DataBindingUtil.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.ui.wartung.WartungsauftraegeViewModel;

/**
 * Data-binding form of activity_wartungsauftraege: the drawer screen with the filter container and
 * the list of maintenance orders. setModel is implemented by the Impl subclass.
 */
public abstract class ActivityWartungsauftraegeBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final RecyclerView rcvWartungsauftraege;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Null until setModel runs; getModel returns the last value set.
   */
  @Bindable
  protected WartungsauftraegeViewModel mModel;

  /**
   * The int is how many fields of the model the subclass observes; the views come in already found
   * and cast.
   */
  protected ActivityWartungsauftraegeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, CoordinatorLayout coordinatorLayout,
      DrawerLayout drawerLayout, FrameLayout flContainer, NavigationView navigationView,
      RecyclerView rcvWartungsauftraege, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.coordinatorLayout = coordinatorLayout;
    this.drawerLayout = drawerLayout;
    this.flContainer = flContainer;
    this.navigationView = navigationView;
    this.rcvWartungsauftraege = rcvWartungsauftraege;
    this.toolbar = toolbar;
  }

  public abstract void setModel(@Nullable WartungsauftraegeViewModel model);

  @Nullable
  public WartungsauftraegeViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityWartungsauftraegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWartungsauftraegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding subclass is built, so the result holds this layout's
    // mapped views.
    return ViewDataBinding.<ActivityWartungsauftraegeBinding>inflateInternal(inflater, R.layout.activity_wartungsauftraege, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWartungsauftraegeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWartungsauftraegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root to a view
    // tree.
    return ViewDataBinding.<ActivityWartungsauftraegeBinding>inflateInternal(inflater, R.layout.activity_wartungsauftraege, null, false, component);
  }

  public static ActivityWartungsauftraegeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWartungsauftraegeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for an existing view by this layout's id; the view is expected to be
    // this layout's root.
    return (ActivityWartungsauftraegeBinding)bind(component, view, R.layout.activity_wartungsauftraege);
  }
}
