/*
 * Binds the activity_detail layout to typed fields. Nine views are required, including the
 * floating action menu and its three buttons; three others exist only in some layout variants and
 * may be null. inflate creates the layout and passes its root to bind. bind records the id of each
 * required lookup and throws a NullPointerException naming the first required view not found. The
 * root is kept as a plain View with no cast, so bind accepts whatever root type the layout has.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import de.bradetor.mobil.service.R;

/**
 * @noinspection NullableProblems
 */
public final class ActivityDetailBinding implements ViewBinding {
  /**
   * Typed as View rather than a specific layout class, so getRoot returns a plain View and callers
   * needing a concrete type must cast it themselves.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Null on layouts without R.id.cl_small_device, so callers must check before use; the same
   * applies to hideableDetailsContainer and toolbarLayout.
   */
  @Nullable
  public final CoordinatorLayout clSmallDevice;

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

  @Nullable
  public final FrameLayout hideableDetailsContainer;

  @NonNull
  public final BottomNavigationView navigation;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @Nullable
  public final CollapsingToolbarLayout toolbarLayout;

  private ActivityDetailBinding(@NonNull View rootView, @NonNull AppBarLayout appbar,
      @Nullable CoordinatorLayout clSmallDevice, @NonNull FloatingActionMenu fabMenu,
      @NonNull FloatingActionButton fabSingle, @NonNull FloatingActionButton fabStartDrive,
      @NonNull FloatingActionButton fabStartWork, @NonNull FrameLayout fragmentContainer,
      @Nullable FrameLayout hideableDetailsContainer, @NonNull BottomNavigationView navigation,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar,
      @Nullable CollapsingToolbarLayout toolbarLayout) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.clSmallDevice = clSmallDevice;
    this.fabMenu = fabMenu;
    this.fabSingle = fabSingle;
    this.fabStartDrive = fabStartDrive;
    this.fabStartWork = fabStartWork;
    this.fragmentContainer = fragmentContainer;
    this.hideableDetailsContainer = hideableDetailsContainer;
    this.navigation = navigation;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only contributes layout params here. Attaching is done below by hand, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailBinding bind(@NonNull View rootView) {
    // id is set only before each required lookup, so a break leaves it naming the absent view. For
    // example, with fab_menu present and fab_single missing, the message names fab_single.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, R.id.appbar);
      if (appbar == null) {
        break missingId;
      }

      // Optional view: only present in some layout variants
      CoordinatorLayout clSmallDevice = ViewBindings.findChildViewById(rootView, R.id.cl_small_device);

      id = R.id.fab_menu;
      FloatingActionMenu fabMenu = ViewBindings.findChildViewById(rootView, R.id.fab_menu);
      if (fabMenu == null) {
        break missingId;
      }

      id = R.id.fab_single;
      FloatingActionButton fabSingle = ViewBindings.findChildViewById(rootView, R.id.fab_single);
      if (fabSingle == null) {
        break missingId;
      }

      id = R.id.fab_start_drive;
      FloatingActionButton fabStartDrive = ViewBindings.findChildViewById(rootView, R.id.fab_start_drive);
      if (fabStartDrive == null) {
        break missingId;
      }

      id = R.id.fab_start_work;
      FloatingActionButton fabStartWork = ViewBindings.findChildViewById(rootView, R.id.fab_start_work);
      if (fabStartWork == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, R.id.fragment_container);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Optional: a missing hideable_details_container leaves the field null and neither updates
      // id nor breaks.
      FrameLayout hideableDetailsContainer = ViewBindings.findChildViewById(rootView, R.id.hideable_details_container);

      id = R.id.navigation;
      BottomNavigationView navigation = ViewBindings.findChildViewById(rootView, R.id.navigation);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tab_layout);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // Also optional; it is looked up after the last required check, so its absence never causes
      // a failure.
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, R.id.toolbar_layout);

      // Reached only when all nine required lookups succeeded; the three optional fields may still
      // be null.
      return new ActivityDetailBinding(rootView, appbar, clSmallDevice, fabMenu, fabSingle,
          fabStartDrive, fabStartWork, fragmentContainer, hideableDetailsContainer, navigation,
          tabLayout, toolbar, toolbarLayout);
    }
    // getResourceName turns the recorded id into its full resource name for the message. It throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
