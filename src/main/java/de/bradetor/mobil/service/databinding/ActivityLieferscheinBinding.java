/*
 * Binds the activity_lieferschein layout: a CoordinatorLayout with an app bar, a collapsing
 * toolbar, two frame containers and an image button. All six views are required. inflate creates
 * the tree and hands its root to bind, which checks each child in a fixed order and passes them to
 * the private constructor. The first missing view stops the process with a NullPointerException
 * naming its resource, so a returned binding always has every field set.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import de.bradetor.mobil.service.R;

/**
 * Instances are immutable and hold only views, so they live as long as the view tree they were
 * bound to.
 */
public final class ActivityLieferscheinBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout hideableDetailsContainer;

  @NonNull
  public final ImageButton ibDone;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  /**
   * Private, so bind is the only creator. appbar and toolbar are both AppBarLayout and Toolbar,
   * but container and hideableDetailsContainer share the FrameLayout type, so swapping them in
   * bind would still compile.
   */
  private ActivityLieferscheinBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull FrameLayout container,
      @NonNull FrameLayout hideableDetailsContainer, @NonNull ImageButton ibDone,
      @NonNull Toolbar toolbar, @NonNull CollapsingToolbarLayout toolbarLayout) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.container = container;
    this.hideableDetailsContainer = hideableDetailsContainer;
    this.ibDone = ibDone;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLieferscheinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLieferscheinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so that the returned view is the layout root and not the
    // parent. With attachToParent true, the parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_lieferschein, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLieferscheinBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing required view.
    int id;
    // The labeled block sends every failed check to the shared error path with id set. A normal
    // exit from the block is impossible, because its last statement returns.
    missingId: {
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, R.id.appbar);
      if (appbar == null) {
        id = R.id.appbar;
        break missingId;
      }
      FrameLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
      if (container == null) {
        id = R.id.container;
        break missingId;
      }
      // Like every view here, this is required, so the hideable container is always present on a
      // returned binding.
      FrameLayout hideableDetailsContainer = ViewBindings.findChildViewById(rootView, R.id.hideable_details_container);
      if (hideableDetailsContainer == null) {
        id = R.id.hideable_details_container;
        break missingId;
      }
      ImageButton ibDone = ViewBindings.findChildViewById(rootView, R.id.ib_done);
      if (ibDone == null) {
        id = R.id.ib_done;
        break missingId;
      }
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }
      // Checked last, so it is named only when all five earlier views were found.
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, R.id.toolbar_layout);
      if (toolbarLayout == null) {
        id = R.id.toolbar_layout;
        break missingId;
      }
      // The root is cast to CoordinatorLayout, and a root of another type throws a
      // ClassCastException instead.
      return new ActivityLieferscheinBinding((CoordinatorLayout) rootView, appbar, container,
          hideableDetailsContainer, ibDone, toolbar, toolbarLayout);
    }
    // Resolves the ID to its package:type/entry name for the message. For example, a missing
    // ib_done gives a message ending in id/ib_done.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
