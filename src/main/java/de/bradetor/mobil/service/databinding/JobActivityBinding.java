/*
 * Holds references to the job screen's views from job_activity, rooted at a DrawerLayout with an
 * app bar, toolbar, search field, job list with pull-to-refresh, progress bar, action containers
 * and a floating action button. inflate builds the view and calls bind. bind resolves the views in
 * a fixed order. A missing required view throws a NullPointerException naming its id, while
 * missing optional views leave their field null. Callers must null-check the @Nullable fields
 * (collapsingToolbar, etSearch, fatherLayout, flContainer, llSearch) before use.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.clans.fab.FloatingActionButton;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import de.bradetor.mobil.service.R;

public final class JobActivityBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @Nullable
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * The same object as rootView, exposed under its own name.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @Nullable
  public final EditText etSearch;

  /**
   * FloatingActionButton here comes from the clans fab library, not from Material components.
   */
  @NonNull
  public final FloatingActionButton fab;

  @Nullable
  public final LinearLayout fatherLayout;

  @NonNull
  public final FrameLayout flActions;

  @Nullable
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flSheetActions;

  @NonNull
  public final ImageView ivDragHandle;

  @NonNull
  public final ProgressBar jobLoadProgress;

  @Nullable
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout mainToolbarLayout;

  @NonNull
  public final TextView mainToolbarTitle;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  private JobActivityBinding(@NonNull final DrawerLayout rootView,
      @NonNull final AppBarLayout appbar,
      @Nullable final CollapsingToolbarLayout collapsingToolbar,
      @NonNull final DrawerLayout drawerLayout, @Nullable final EditText etSearch,
      @NonNull final FloatingActionButton fab, @Nullable final LinearLayout fatherLayout,
      @NonNull final FrameLayout flActions, @Nullable final FrameLayout flContainer,
      @NonNull final FrameLayout flSheetActions, @NonNull final ImageView ivDragHandle,
      @NonNull final ProgressBar jobLoadProgress, @Nullable final LinearLayout llSearch,
      @NonNull final LinearLayout mainToolbarLayout, @NonNull final TextView mainToolbarTitle,
      @NonNull final RecyclerView recyclerview, @NonNull final SwipeRefreshLayout swipeRefresh,
      @NonNull final Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.collapsingToolbar = collapsingToolbar;
    this.drawerLayout = drawerLayout;
    this.etSearch = etSearch;
    this.fab = fab;
    this.fatherLayout = fatherLayout;
    this.flActions = flActions;
    this.flContainer = flContainer;
    this.flSheetActions = flSheetActions;
    this.ivDragHandle = ivDragHandle;
    this.jobLoadProgress = jobLoadProgress;
    this.llSearch = llSearch;
    this.mainToolbarLayout = mainToolbarLayout;
    this.mainToolbarTitle = mainToolbarTitle;
    this.recyclerview = recyclerview;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobActivityBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobActivityBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflation never attaches directly. The optional addView afterwards keeps bind working on the
    // layout root.
    final View view = inflater.inflate(R.layout.job_activity, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static JobActivityBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      // Required lookups assign id first so that the failure path below names the view that was
      // not found.
      id = R.id.appbar;
      final AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // Optional view, may be absent in some layout variants
      final CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, R.id.collapsing_toolbar);

      // The root itself serves as the drawer. If the root is not a DrawerLayout, the cast throws
      // ClassCastException before any more lookups run.
      final DrawerLayout drawerLayout = (DrawerLayout) rootView;

      // Optional lookups do not touch id and never break out, so an absent search field,
      // fatherLayout, fl_container or ll_search never appears in the error message.
      final EditText etSearch = ViewBindings.findChildViewById(rootView, R.id.et_search);

      // The fab lookup resolves to the clans FloatingActionButton type, so a view with this id
      // must be of that class.
      id = R.id.fab;
      final FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      final LinearLayout fatherLayout = ViewBindings.findChildViewById(rootView, R.id.fatherLayout);

      // fl_actions and fl_sheet_actions are both required, unlike fl_container, which is looked up
      // as optional just below.
      id = R.id.fl_actions;
      final FrameLayout flActions = ViewBindings.findChildViewById(rootView, id);
      if (flActions == null) {
        break missingId;
      }

      final FrameLayout flContainer = ViewBindings.findChildViewById(rootView, R.id.fl_container);

      id = R.id.fl_sheet_actions;
      final FrameLayout flSheetActions = ViewBindings.findChildViewById(rootView, id);
      if (flSheetActions == null) {
        break missingId;
      }

      // The drag handle is required, so a layout variant without it fails here even though it
      // might not use the sheet.
      id = R.id.iv_drag_handle;
      final ImageView ivDragHandle = ViewBindings.findChildViewById(rootView, id);
      if (ivDragHandle == null) {
        break missingId;
      }

      id = R.id.job_load_progress;
      final ProgressBar jobLoadProgress = ViewBindings.findChildViewById(rootView, id);
      if (jobLoadProgress == null) {
        break missingId;
      }

      // This optional lookup sits between the required ones purely by order of declaration and has
      // no effect on which error is reported.
      final LinearLayout llSearch = ViewBindings.findChildViewById(rootView, R.id.ll_search);

      id = R.id.main_toolbar_layout;
      final LinearLayout mainToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbarLayout == null) {
        break missingId;
      }

      id = R.id.main_toolbar_title;
      final TextView mainToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbarTitle == null) {
        break missingId;
      }

      // recyclerview and swipe_refresh are looked up separately from the root. bind checks only
      // that each exists, not how they are nested.
      id = R.id.recyclerview;
      final RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      final SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // toolbar is the last required lookup. If every earlier check passed, its absence is the one
      // reported.
      id = R.id.toolbar;
      final Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter and also passed as drawerLayout, so both
      // fields refer to the same view.
      return new JobActivityBinding((DrawerLayout) rootView, appbar, collapsingToolbar,
          drawerLayout, etSearch, fab, fatherLayout, flActions, flContainer, flSheetActions,
          ivDragHandle, jobLoadProgress, llSearch, mainToolbarLayout, mainToolbarTitle,
          recyclerview, swipeRefresh, toolbar);
    }
    // Reached only through a break, which always comes from a required lookup, so id names a view
    // the binding cannot do without.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
