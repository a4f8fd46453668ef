/*
 * Binds the activity_contact layout to typed fields: the app bar layout and toolbar are required,
 * while the recycler view, tab layout and view pager may be absent. inflate creates the layout and
 * hands its root to bind. bind throws a NullPointerException naming the first required id not
 * found, while absent optional views simply leave their fields null. Callers must null-check
 * recyclerview, tabLayout and viewPager before use.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import de.bradetor.mobil.service.R;

/**
 * @noinspection NullableProblems
 */
public final class ActivityContactBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Null when the inflated layout lacks R.id.recyclerview; the same holds for tabLayout and
   * viewPager with their own ids.
   */
  @Nullable
  public final RecyclerView recyclerview;

  @Nullable
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @Nullable
  public final ViewPager viewPager;

  private ActivityContactBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @Nullable RecyclerView recyclerview,
      @Nullable TabLayout tabLayout, @NonNull Toolbar toolbar, @Nullable ViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.recyclerview = recyclerview;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. Attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactBinding bind(@NonNull View rootView) {
    // id is updated only before required lookups, so after a break it names the required view that
    // was absent; optional lookups never change it. For example, a missing toolbar yields a
    // message naming toolbar even though tab_layout was looked up in between.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, R.id.app_bar_layout);
      if (appBarLayout == null) {
        break missingId;
      }

      // Optional views: may be absent in some layout variants
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, R.id.recyclerview);

      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tab_layout);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      ViewPager viewPager = ViewBindings.findChildViewById(rootView, R.id.view_pager);

      return new ActivityContactBinding((CoordinatorLayout) rootView, appBarLayout, recyclerview,
          tabLayout, toolbar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
