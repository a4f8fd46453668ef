/*
 * Gives typed access to the views of the position_info_activity layout: the drawer root, an app
 * bar, two toolbars, a floating action menu with three buttons and a fragment container. Both
 * inflate overloads build the view tree and pass it to bind. Bind looks up each child by id in a
 * fixed order and hands the views to the private constructor. Bind may also be called on a tree
 * inflated elsewhere. Fields are set once, so an instance mirrors the views it was built from.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.appbar.AppBarLayout;

import de.bradetor.mobil.service.R;

public final class PositionInfoActivityBinding implements ViewBinding {
  /**
   * Same DrawerLayout object as drawerLayout; getRoot returns it.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FloatingActionMenu fabMenu;

  @NonNull
  public final FloatingActionButton fabSingle;

  @NonNull
  public final FloatingActionButton fabStartDrive;

  @NonNull
  public final FloatingActionButton fabStartWork;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final Toolbar posToolbar;

  @NonNull
  public final Toolbar toolbar;

  private PositionInfoActivityBinding(@NonNull DrawerLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull DrawerLayout drawerLayout, @NonNull FloatingActionMenu fabMenu,
      @NonNull FloatingActionButton fabSingle, @NonNull FloatingActionButton fabStartDrive,
      @NonNull FloatingActionButton fabStartWork, @NonNull FrameLayout fragmentContainer,
      @NonNull Toolbar posToolbar, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.drawerLayout = drawerLayout;
    this.fabMenu = fabMenu;
    this.fabSingle = fabSingle;
    this.fabStartDrive = fabStartDrive;
    this.fabStartWork = fabStartWork;
    this.fragmentContainer = fragmentContainer;
    this.posToolbar = posToolbar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach off so the call returns the layout root itself rather than the parent.
    // Attaching is then done by hand, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.position_info_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionInfoActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the first missing
    // view. For example, if appbar and fab_menu are found but fab_single is not, id holds
    // R.id.fab_single below.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // The drawer is the root itself, taken by cast; a root of another class throws
      // ClassCastException here.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.fab_menu;
      FloatingActionMenu fabMenu = ViewBindings.findChildViewById(rootView, id);
      if (fabMenu == null) {
        break missingId;
      }

      id = R.id.fab_single;
      FloatingActionButton fabSingle = ViewBindings.findChildViewById(rootView, id);
      if (fabSingle == null) {
        break missingId;
      }

      id = R.id.fab_start_drive;
      FloatingActionButton fabStartDrive = ViewBindings.findChildViewById(rootView, id);
      if (fabStartDrive == null) {
        break missingId;
      }

      id = R.id.fab_start_work;
      FloatingActionButton fabStartWork = ViewBindings.findChildViewById(rootView, id);
      if (fabStartWork == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.pos_toolbar;
      Toolbar posToolbar = ViewBindings.findChildViewById(rootView, id);
      if (posToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eight child lookups succeed. The root is passed twice, once as the
      // private root and once as drawerLayout.
      return new PositionInfoActivityBinding((DrawerLayout) rootView, appbar, drawerLayout, fabMenu,
          fabSingle, fabStartDrive, fabStartWork, fragmentContainer, posToolbar, toolbar);
    }
    // Turns the numeric id into its resource name for the exception text; in the example above the
    // name ends in id/fab_single.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
