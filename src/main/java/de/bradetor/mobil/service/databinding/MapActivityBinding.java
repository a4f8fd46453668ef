/*
 * Gives typed access to the map_activity layout. It exposes its DrawerLayout root, plus the app
 * bar, coordinator, toolbar, floating action button and two FrameLayout containers. inflate builds
 * the tree from R.layout.map_activity, optionally adds it to a parent, and passes the root to
 * bind. bind finds six children by id in a fixed order and throws NullPointerException naming the
 * first one absent. Every field is non-null on a returned binding.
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
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.clans.fab.FloatingActionButton;
import com.google.android.material.appbar.AppBarLayout;

import de.bradetor.mobil.service.R;

public final class MapActivityBinding implements ViewBinding {
  /**
   * Typed as DrawerLayout. The same object is also exposed as drawerLayout.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Refers to the same object as rootView. bind takes it from the view it is given instead of
   * looking it up.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final FrameLayout jobInfoSheetContainer;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final Toolbar toolbar;

  private MapActivityBinding(@NonNull DrawerLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull DrawerLayout drawerLayout,
      @NonNull FloatingActionButton fab, @NonNull FrameLayout jobInfoSheetContainer,
      @NonNull FrameLayout mapContainer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.coordinatorLayout = coordinatorLayout;
    this.drawerLayout = drawerLayout;
    this.fab = fab;
    this.jobInfoSheetContainer = jobInfoSheetContainer;
    this.mapContainer = mapContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed with attach false, so it only supplies layout params. attachToParent true
   * calls addView and needs a non-null parent.
   */
  @NonNull
  public static MapActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.map_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      // The root is reused by casting it, not found with findChildViewById. This cast sits between
      // the lookups, so a root that is not a DrawerLayout throws ClassCastException once appbar
      // and coordinator_layout are found, even if a later view is missing.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      // This is the FloatingActionButton from com.github.clans.fab, not the Material one. The view
      // in the layout must be of that class.
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.job_info_sheet_container;
      FrameLayout jobInfoSheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (jobInfoSheetContainer == null) {
        break missingId;
      }

      id = R.id.map_container;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast repeats the one that already passed
      // for drawerLayout, so it cannot fail here.
      return new MapActivityBinding((DrawerLayout) rootView, appbar, coordinatorLayout, drawerLayout,
          fab, jobInfoSheetContainer, mapContainer, toolbar);
    }
    // For example, if toolbar is the only view absent, the five earlier lookups pass and id holds
    // R.id.toolbar, so the message names the toolbar's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
