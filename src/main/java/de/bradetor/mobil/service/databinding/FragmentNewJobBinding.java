/*
 * Holds typed references to the views of the fragment_new_job layout, created through inflate or
 * bind in the same way as the detail binding. bind splits the views into two groups. Required
 * views abort the lookup with a NullPointerException naming their id, while optional views are
 * looked up once and stored as null when absent. Callers must therefore null-check every @Nullable
 * field before use, while the @NonNull fields are always set on a returned binding. The container
 * field and getRoot return the same root object.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import de.bradetor.mobil.service.R;

public final class FragmentNewJobBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Not looked up by id: bind sets it to the root view itself, so container and getRoot() are the
   * same CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout container;

  @Nullable
  public final RelativeLayout descpContainer;

  @Nullable
  public final TextView descpText;

  @NonNull
  public final FloatingActionButton fabSave;

  @NonNull
  public final FloatingActionButton fabScan;

  @Nullable
  public final FrameLayout fragmentContainer;

  /**
   * Typed as a plain View, so its concrete class is never checked; any view with id layout
   * satisfies bind.
   */
  @NonNull
  public final View layout;

  @Nullable
  public final FrameLayout layoutProgress;

  @Nullable
  public final TextView partnerAddress;

  @Nullable
  public final TextView partnerCity;

  @Nullable
  public final RelativeLayout partnerContainer;

  @Nullable
  public final ImageButton partnerIcon;

  @Nullable
  public final TextView partnerName;

  @NonNull
  public final Space spaceFab;

  @NonNull
  public final Toolbar toolbar;

  @Nullable
  public final TextView txtHeaderDescp;

  @Nullable
  public final TextView txtHeaderKunde;

  @Nullable
  public final TextView txtHeaderUnit;

  @Nullable
  public final RelativeLayout unitContainer;

  @Nullable
  public final ImageButton unitIcon;

  @Nullable
  public final TextView unitName;

  @NonNull
  public final TabLayout vpHeader;

  /**
   * Stores the references as given; the nulls for absent optional views are passed straight
   * through to the fields.
   */
  private FragmentNewJobBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull CoordinatorLayout container, @Nullable RelativeLayout descpContainer,
      @Nullable TextView descpText, @NonNull FloatingActionButton fabSave,
      @NonNull FloatingActionButton fabScan, @Nullable FrameLayout fragmentContainer,
      @NonNull View layout, @Nullable FrameLayout layoutProgress, @Nullable TextView partnerAddress,
      @Nullable TextView partnerCity, @Nullable RelativeLayout partnerContainer,
      @Nullable ImageButton partnerIcon, @Nullable TextView partnerName, @NonNull Space spaceFab,
      @NonNull Toolbar toolbar, @Nullable TextView txtHeaderDescp, @Nullable TextView txtHeaderKunde,
      @Nullable TextView txtHeaderUnit, @Nullable RelativeLayout unitContainer,
      @Nullable ImageButton unitIcon, @Nullable TextView unitName, @NonNull TabLayout vpHeader) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.container = container;
    this.descpContainer = descpContainer;
    this.descpText = descpText;
    this.fabSave = fabSave;
    this.fabScan = fabScan;
    this.fragmentContainer = fragmentContainer;
    this.layout = layout;
    this.layoutProgress = layoutProgress;
    this.partnerAddress = partnerAddress;
    this.partnerCity = partnerCity;
    this.partnerContainer = partnerContainer;
    this.partnerIcon = partnerIcon;
    this.partnerName = partnerName;
    this.spaceFab = spaceFab;
    this.toolbar = toolbar;
    this.txtHeaderDescp = txtHeaderDescp;
    this.txtHeaderKunde = txtHeaderKunde;
    this.txtHeaderUnit = txtHeaderUnit;
    this.unitContainer = unitContainer;
    this.unitIcon = unitIcon;
    this.unitName = unitName;
    this.vpHeader = vpHeader;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewJobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Follows the same attach rule as the detail binding: the inflater never attaches, and addView
   * runs only when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static FragmentNewJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_new_job, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewJobBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id;
    // views that only exist in some layout variants may be null.
    int id;
    missingId: {
      // Only the required lookups assign id, so after an optional lookup id still names the last
      // required view. The error path can therefore report only appbar, fab_save, fab_scan,
      // layout, space_fab, toolbar or vp_header.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // The root is cast here, right after appbar is found, so a root that is not a
      // CoordinatorLayout throws ClassCastException before any missing-view error for a later id.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      // Optional lookups pass the id inline and skip the null check, so a null result simply flows
      // into the constructor.
      RelativeLayout descpContainer = ViewBindings.findChildViewById(rootView, R.id.descp_container);

      TextView descpText = ViewBindings.findChildViewById(rootView, R.id.descp_text);

      id = R.id.fab_save;
      FloatingActionButton fabSave = ViewBindings.findChildViewById(rootView, id);
      if (fabSave == null) {
        break missingId;
      }

      id = R.id.fab_scan;
      FloatingActionButton fabScan = ViewBindings.findChildViewById(rootView, id);
      if (fabScan == null) {
        break missingId;
      }

      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, R.id.fragment_container);

      id = R.id.layout;
      View layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      FrameLayout layoutProgress = ViewBindings.findChildViewById(rootView, R.id.layout_progress);

      TextView partnerAddress = ViewBindings.findChildViewById(rootView, R.id.partner_address);

      TextView partnerCity = ViewBindings.findChildViewById(rootView, R.id.partner_city);

      RelativeLayout partnerContainer = ViewBindings.findChildViewById(rootView, R.id.partner_container);

      ImageButton partnerIcon = ViewBindings.findChildViewById(rootView, R.id.partner_icon);

      TextView partnerName = ViewBindings.findChildViewById(rootView, R.id.partner_name);

      id = R.id.space_fab;
      Space spaceFab = ViewBindings.findChildViewById(rootView, id);
      if (spaceFab == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      TextView txtHeaderDescp = ViewBindings.findChildViewById(rootView, R.id.txt_header_descp);

      TextView txtHeaderKunde = ViewBindings.findChildViewById(rootView, R.id.txt_header_kunde);

      TextView txtHeaderUnit = ViewBindings.findChildViewById(rootView, R.id.txt_header_unit);

      RelativeLayout unitContainer = ViewBindings.findChildViewById(rootView, R.id.unit_container);

      ImageButton unitIcon = ViewBindings.findChildViewById(rootView, R.id.unit_icon);

      TextView unitName = ViewBindings.findChildViewById(rootView, R.id.unit_name);

      id = R.id.vp_header;
      TabLayout vpHeader = ViewBindings.findChildViewById(rootView, id);
      if (vpHeader == null) {
        break missingId;
      }

      // rootView is cast again here for the root field, so it holds the same object as container.
      return new FragmentNewJobBinding((CoordinatorLayout) rootView, appbar, container,
          descpContainer, descpText, fabSave, fabScan, fragmentContainer, layout, layoutProgress,
          partnerAddress, partnerCity, partnerContainer, partnerIcon, partnerName, spaceFab, toolbar,
          txtHeaderDescp, txtHeaderKunde, txtHeaderUnit, unitContainer, unitIcon, unitName,
          vpHeader);
    }
    // For example, a missing vp_header gives de.bradetor.mobil.service:id/vp_header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
