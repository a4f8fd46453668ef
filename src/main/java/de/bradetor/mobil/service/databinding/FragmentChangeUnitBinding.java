/*
 * Binds the fragment_change_unit layout: a CoordinatorLayout root with an AppBarLayout, a
 * FrameLayout container, a Toolbar and a TabLayout. inflate inflates the layout and delegates to
 * bind. bind resolves the four children by id in the order appbar, fragment_container, toolbar,
 * vp_header and stops at the first missing one with a NullPointerException naming it. None of the
 * four fields is the root itself.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import de.bradetor.mobil.service.R;

public final class FragmentChangeUnitBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed as TabLayout. Whatever view carries id vp_header is assigned to this type in bind.
   */
  @NonNull
  public final TabLayout vpHeader;

  private FragmentChangeUnitBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull FrameLayout fragmentContainer,
      @NonNull Toolbar toolbar, @NonNull TabLayout vpHeader) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
    this.vpHeader = vpHeader;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the returned view the layout root, which bind casts to
    // CoordinatorLayout. With true the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_change_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeUnitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup first stores its id so that the error path after the block can report which
      // lookup failed.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vp_header;
      TabLayout vpHeader = ViewBindings.findChildViewById(rootView, id);
      if (vpHeader == null) {
        break missingId;
      }

      return new FragmentChangeUnitBinding((CoordinatorLayout) rootView, appbar,
          fragmentContainer, toolbar, vpHeader);
    }
    // Reached only through a break, because the successful path returns inside the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
