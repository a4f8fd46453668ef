/*
 * Collects the views of the activity_pool layout: a DrawerLayout root containing a coordinator
 * layout, app bar, toolbar, floating action button, an image, a text view and several
 * FrameLayouts. inflate hands the root to bind, which checks each required ID in declaration order
 * and throws on the first absent one, naming it. bottomSheet, dragHandle and poolFilterFragment
 * are looked up but allowed to be null, so callers must check them before use. drawerLayout is not
 * looked up; it is the root itself.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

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

public final class ActivityPoolBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Null when the inflated layout has no bottom_sheet view; dragHandle and poolFilterFragment
   * behave the same way.
   */
  @Nullable
  public final FrameLayout bottomSheet;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @Nullable
  public final ImageView dragHandle;

  /**
   * Holds the same object as rootView, since bind casts the root instead of searching by ID.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * This is the com.github.clans.fab button, not the Material FloatingActionButton used by
   * ActivityModifyDatesBinding.
   */
  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ImageView imgGeoFailed;

  @NonNull
  public final FrameLayout jobInfoSheetContainer;

  @Nullable
  public final FrameLayout poolFilterFragment;

  @NonNull
  public final FrameLayout poolListFragment;

  @NonNull
  public final FrameLayout poolMapFragment;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtKartenansichtDeaktiviert;

  private ActivityPoolBinding(@NonNull DrawerLayout rootView, @NonNull AppBarLayout appbar,
      @Nullable FrameLayout bottomSheet, @NonNull CoordinatorLayout coordinatorLayout,
      @Nullable ImageView dragHandle, @NonNull DrawerLayout drawerLayout,
      @NonNull FloatingActionButton fab, @NonNull ImageView imgGeoFailed,
      @NonNull FrameLayout jobInfoSheetContainer, @Nullable FrameLayout poolFilterFragment,
      @NonNull FrameLayout poolListFragment, @NonNull FrameLayout poolMapFragment,
      @NonNull Toolbar toolbar, @NonNull TextView txtKartenansichtDeaktiviert) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bottomSheet = bottomSheet;
    this.coordinatorLayout = coordinatorLayout;
    this.dragHandle = dragHandle;
    this.drawerLayout = drawerLayout;
    this.fab = fab;
    this.imgGeoFailed = imgGeoFailed;
    this.jobInfoSheetContainer = jobInfoSheetContainer;
    this.poolFilterFragment = poolFilterFragment;
    this.poolListFragment = poolListFragment;
    this.poolMapFragment = poolMapFragment;
    this.toolbar = toolbar;
    this.txtKartenansichtDeaktiviert = txtKartenansichtDeaktiviert;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout params but not attached; addView attaches the root only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPoolBinding bind(@NonNull View rootView) {
    // Optional views may be null; a missing required view breaks out to the exception below.
    int id;
    // id is assigned before every lookup, so after a break it holds the ID that failed; e.g. with
    // only fab missing, appbar and coordinator_layout pass, the block breaks at fab, and the
    // message names fab.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.bottom_sheet;
      // No null check: an absent bottom sheet is stored as null and does not abort binding.
      FrameLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.drag_handle;
      ImageView dragHandle = ViewBindings.findChildViewById(rootView, id);

      // Cast rather than looked up; throws ClassCastException if the root is not a DrawerLayout,
      // before any later lookup runs.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.img_geo_failed;
      ImageView imgGeoFailed = ViewBindings.findChildViewById(rootView, id);
      if (imgGeoFailed == null) {
        break missingId;
      }

      id = R.id.job_info_sheet_container;
      FrameLayout jobInfoSheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (jobInfoSheetContainer == null) {
        break missingId;
      }

      id = R.id.pool_filter_fragment;
      // Optional, like bottomSheet and dragHandle; every other FrameLayout here is required.
      FrameLayout poolFilterFragment = ViewBindings.findChildViewById(rootView, id);

      id = R.id.pool_list_fragment;
      FrameLayout poolListFragment = ViewBindings.findChildViewById(rootView, id);
      if (poolListFragment == null) {
        break missingId;
      }

      id = R.id.pool_map_fragment;
      FrameLayout poolMapFragment = ViewBindings.findChildViewById(rootView, id);
      if (poolMapFragment == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_kartenansicht_deaktiviert;
      TextView txtKartenansichtDeaktiviert = ViewBindings.findChildViewById(rootView, id);
      if (txtKartenansichtDeaktiviert == null) {
        break missingId;
      }

      // rootView is cast again here, so getRoot and drawerLayout return the same instance.
      return new ActivityPoolBinding((DrawerLayout) rootView, appbar, bottomSheet, coordinatorLayout,
          dragHandle, drawerLayout, fab, imgGeoFailed, jobInfoSheetContainer, poolFilterFragment,
          poolListFragment, poolMapFragment, toolbar, txtKartenansichtDeaktiviert);
    }
    // getResourceName converts the failed numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
