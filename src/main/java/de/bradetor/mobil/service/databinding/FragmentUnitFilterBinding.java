/*
 * Holds typed references to the views of the fragment_unit_filter layout, so callers can reach
 * them without their own lookups. Callers either use an inflate overload, which inflates the
 * layout and hands the root to bind, or call bind directly on a root they already have. bind looks
 * up each required child by id in a fixed order, stops at the first one not found and throws with
 * that view's resource name. Only when all are found does it build an instance through the private
 * constructor, and the root also serves as the container field.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import de.bradetor.mobil.service.R;

public final class FragmentUnitFilterBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is private, so callers reach it only
   * through that method.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Same object as rootView: bind fills it by casting the root instead of searching for a child.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final TextView partnerAddress;

  @NonNull
  public final TextView partnerCity;

  @NonNull
  public final RelativeLayout partnerContainer;

  @NonNull
  public final TextView partnerName;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtHeaderKunde;

  @NonNull
  public final TextView txtHeaderUnit;

  @NonNull
  public final RelativeLayout unitContainer;

  @NonNull
  public final ImageButton unitIcon;

  @NonNull
  public final TextView unitName;

  /**
   * Private, so an instance exists only after bind has found every view; each argument is a
   * non-null view from that lookup.
   */
  private FragmentUnitFilterBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull CoordinatorLayout container, @NonNull FrameLayout fragmentContainer,
      @NonNull FrameLayout layout, @NonNull TextView partnerAddress,
      @NonNull TextView partnerCity, @NonNull RelativeLayout partnerContainer,
      @NonNull TextView partnerName, @NonNull Toolbar toolbar, @NonNull TextView txtHeaderKunde,
      @NonNull TextView txtHeaderUnit, @NonNull RelativeLayout unitContainer,
      @NonNull ImageButton unitIcon, @NonNull TextView unitName) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.container = container;
    this.fragmentContainer = fragmentContainer;
    this.layout = layout;
    this.partnerAddress = partnerAddress;
    this.partnerCity = partnerCity;
    this.partnerContainer = partnerContainer;
    this.partnerName = partnerName;
    this.toolbar = toolbar;
    this.txtHeaderKunde = txtHeaderKunde;
    this.txtHeaderUnit = txtHeaderUnit;
    this.unitContainer = unitContainer;
    this.unitIcon = unitIcon;
    this.unitName = unitName;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static FragmentUnitFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnitFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view while still letting a non-null
    // parent supply layout params, so the returned view is always the layout root; attaching is
    // done below instead.
    View root = inflater.inflate(R.layout.fragment_unit_filter, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnitFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Any break leaves this block with id still set to the view just looked up, and the code after
    // the block turns that id into the error message.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // The root itself is this view, so no lookup is made and nothing can be missing here; a root
      // of another type fails this cast with a ClassCastException.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.layout;
      FrameLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.partner_address;
      TextView partnerAddress = ViewBindings.findChildViewById(rootView, id);
      if (partnerAddress == null) {
        break missingId;
      }

      id = R.id.partner_city;
      TextView partnerCity = ViewBindings.findChildViewById(rootView, id);
      if (partnerCity == null) {
        break missingId;
      }

      id = R.id.partner_container;
      RelativeLayout partnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (partnerContainer == null) {
        break missingId;
      }

      id = R.id.partner_name;
      TextView partnerName = ViewBindings.findChildViewById(rootView, id);
      if (partnerName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_header_kunde;
      TextView txtHeaderKunde = ViewBindings.findChildViewById(rootView, id);
      if (txtHeaderKunde == null) {
        break missingId;
      }

      id = R.id.txt_header_unit;
      TextView txtHeaderUnit = ViewBindings.findChildViewById(rootView, id);
      if (txtHeaderUnit == null) {
        break missingId;
      }

      id = R.id.unit_container;
      RelativeLayout unitContainer = ViewBindings.findChildViewById(rootView, id);
      if (unitContainer == null) {
        break missingId;
      }

      id = R.id.unit_icon;
      ImageButton unitIcon = ViewBindings.findChildViewById(rootView, id);
      if (unitIcon == null) {
        break missingId;
      }

      id = R.id.unit_name;
      TextView unitName = ViewBindings.findChildViewById(rootView, id);
      if (unitName == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view.
      return new FragmentUnitFilterBinding((CoordinatorLayout) rootView, appbar, container,
          fragmentContainer, layout, partnerAddress, partnerCity, partnerContainer, partnerName,
          toolbar, txtHeaderKunde, txtHeaderUnit, unitContainer, unitIcon, unitName);
    }
    // Example: if appbar through partner_address are found but partner_city is not, id still holds
    // R.id.partner_city, the later lookups never run, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
