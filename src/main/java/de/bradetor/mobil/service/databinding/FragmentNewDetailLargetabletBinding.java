/*
 * Holds typed references to the views of the fragment_new_detail_largetablet layout, so callers
 * reach them without repeated id lookups. Callers start with one of the inflate methods, which
 * inflate the layout and pass its root to bind, or they call bind directly on a root that is
 * already inflated. bind looks up each required view below that root in a fixed order and wraps
 * the two datetime includes in their own DatetimeBinding. It builds the binding only once every
 * view is found; otherwise it throws, naming the first missing id. All fields are final and set
 * once in the private constructor, so a binding never changes after it is created.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.google.android.material.button.MaterialButton;

import de.bradetor.mobil.service.R;

/**
 * Instances come only from bind, since the constructor is private, and bind returns one only after
 * every lookup succeeded, so every public field of a returned binding is non-null.
 */
public final class FragmentNewDetailLargetabletBinding implements ViewBinding {
  /**
   * The view that bind received, cast to CoordinatorLayout; getRoot hands back this same object,
   * the top of the bound tree.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final MaterialButton btnTeamsLink;

  @NonNull
  public final CardView card;

  /**
   * Not a view but the nested binding built from the included view with id datetime_begin; its
   * inner views are reached through this object. datetimeEnd is built the same way from
   * datetime_end.
   */
  @NonNull
  public final DatetimeBinding datetimeBegin;

  @NonNull
  public final DatetimeBinding datetimeEnd;

  @NonNull
  public final ImageView imgClock;

  @NonNull
  public final ImageView imgGeoFailed;

  @NonNull
  public final ImageButton imgMapsMarker;

  @NonNull
  public final ImageButton imgMapsNavi;

  @NonNull
  public final ImageView imgTools;

  @NonNull
  public final ImageButton imgUnitInfo;

  @NonNull
  public final LinearLayout llProjects;

  /**
   * Only the reference is held here; no MapView lifecycle method is called anywhere in this class.
   */
  @NonNull
  public final MapView map;

  @NonNull
  public final RelativeLayout mapContainer;

  @NonNull
  public final RelativeLayout relLayout;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final RelativeLayout timeContainer;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtAddressAddition;

  @NonNull
  public final TextView txtCity;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtExternalNumber;

  @NonNull
  public final TextView txtGeoFailed;

  @NonNull
  public final TextView txtKartenansichtDeaktiviert;

  @NonNull
  public final TextView txtLabelDescription;

  @NonNull
  public final TextView txtLabelExternalNumber;

  @NonNull
  public final TextView txtLabelMareonNumber;

  @NonNull
  public final TextView txtLabelProjects;

  @NonNull
  public final TextView txtLabelServerNote;

  @NonNull
  public final TextView txtLabelSyncState;

  @NonNull
  public final TextView txtLabelTeams;

  @NonNull
  public final TextView txtLatest;

  @NonNull
  public final TextView txtMareonNumber;

  @NonNull
  public final TextView txtServerNote;

  @NonNull
  public final TextView txtSyncState;

  @NonNull
  public final TextView txtUnitTitle;

  @NonNull
  public final RelativeLayout unitContainer;

  /**
   * Only stores references that bind has already checked; it does no lookups or null checks of its
   * own, so it relies on bind having found every view.
   */
  private FragmentNewDetailLargetabletBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout addressLayout, @NonNull MaterialButton btnTeamsLink,
      @NonNull CardView card, @NonNull DatetimeBinding datetimeBegin,
      @NonNull DatetimeBinding datetimeEnd, @NonNull ImageView imgClock,
      @NonNull ImageView imgGeoFailed, @NonNull ImageButton imgMapsMarker,
      @NonNull ImageButton imgMapsNavi, @NonNull ImageView imgTools,
      @NonNull ImageButton imgUnitInfo, @NonNull LinearLayout llProjects, @NonNull MapView map,
      @NonNull RelativeLayout mapContainer, @NonNull RelativeLayout relLayout,
      @NonNull NestedScrollView scroll, @NonNull RelativeLayout timeContainer,
      @NonNull TextView txtAddress, @NonNull TextView txtAddressAddition, @NonNull TextView txtCity,
      @NonNull TextView txtDescription, @NonNull TextView txtExternalNumber,
      @NonNull TextView txtGeoFailed, @NonNull TextView txtKartenansichtDeaktiviert,
      @NonNull TextView txtLabelDescription, @NonNull TextView txtLabelExternalNumber,
      @NonNull TextView txtLabelMareonNumber, @NonNull TextView txtLabelProjects,
      @NonNull TextView txtLabelServerNote, @NonNull TextView txtLabelSyncState,
      @NonNull TextView txtLabelTeams, @NonNull TextView txtLatest, @NonNull TextView txtMareonNumber,
      @NonNull TextView txtServerNote, @NonNull TextView txtSyncState,
      @NonNull TextView txtUnitTitle, @NonNull RelativeLayout unitContainer) {
    this.rootView = rootView;
    this.addressLayout = addressLayout;
    this.btnTeamsLink = btnTeamsLink;
    this.card = card;
    this.datetimeBegin = datetimeBegin;
    this.datetimeEnd = datetimeEnd;
    this.imgClock = imgClock;
    this.imgGeoFailed = imgGeoFailed;
    this.imgMapsMarker = imgMapsMarker;
    this.imgMapsNavi = imgMapsNavi;
    this.imgTools = imgTools;
    this.imgUnitInfo = imgUnitInfo;
    this.llProjects = llProjects;
    this.map = map;
    this.mapContainer = mapContainer;
    this.relLayout = relLayout;
    this.scroll = scroll;
    this.timeContainer = timeContainer;
    this.txtAddress = txtAddress;
    this.txtAddressAddition = txtAddressAddition;
    this.txtCity = txtCity;
    this.txtDescription = txtDescription;
    this.txtExternalNumber = txtExternalNumber;
    this.txtGeoFailed = txtGeoFailed;
    this.txtKartenansichtDeaktiviert = txtKartenansichtDeaktiviert;
    this.txtLabelDescription = txtLabelDescription;
    this.txtLabelExternalNumber = txtLabelExternalNumber;
    this.txtLabelMareonNumber = txtLabelMareonNumber;
    this.txtLabelProjects = txtLabelProjects;
    this.txtLabelServerNote = txtLabelServerNote;
    this.txtLabelSyncState = txtLabelSyncState;
    this.txtLabelTeams = txtLabelTeams;
    this.txtLatest = txtLatest;
    this.txtMareonNumber = txtMareonNumber;
    this.txtServerNote = txtServerNote;
    this.txtSyncState = txtSyncState;
    this.txtUnitTitle = txtUnitTitle;
    this.unitContainer = unitContainer;
  }

  /**
   * Returns the view that bind was given, so repeated calls yield the same object.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentNewDetailLargetabletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewDetailLargetabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so that the root's layout params are generated for
    // it; attach is always false here, and attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_new_detail_largetablet, parent, false);
    // Attaching happens only when the flag is true, and then parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so when a required view is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Works on any inflated view tree, not only one from inflate; the root must be a
   * CoordinatorLayout, or the cast at the end throws ClassCastException after all lookups have
   * passed.
   */
  @NonNull
  public static FragmentNewDetailLargetabletBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // Leaving the labeled block early keeps id set to the view being looked for, so the code after
    // the block knows which one was absent; reaching the return inside means every view was found.
    missingId: {
      // id is assigned before each lookup rather than passed inline so that it holds the failing
      // id when the block is left. Lookups run in this order, so if both txt_city and txt_latest
      // are absent, only txt_city is reported.
      id = R.id.address_layout;
      // The search covers the views beneath rootView; the root view itself is not matched.
      LinearLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.btn_teams_link;
      MaterialButton btnTeamsLink = ViewBindings.findChildViewById(rootView, id);
      if (btnTeamsLink == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.datetime_begin;
      // Fetched as a plain View because the id belongs to an included layout; the null check comes
      // before DatetimeBinding.bind, so a missing include is reported here by its own id.
      View datetimeBegin = ViewBindings.findChildViewById(rootView, id);
      if (datetimeBegin == null) {
        break missingId;
      }
      // The field stores this returned nested binding, not the raw included view.
      DatetimeBinding binding_datetimeBegin = DatetimeBinding.bind(datetimeBegin);

      id = R.id.datetime_end;
      View datetimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (datetimeEnd == null) {
        break missingId;
      }
      // Same pattern as datetime_begin; the two includes are bound independently, each through its
      // own DatetimeBinding.
      DatetimeBinding binding_datetimeEnd = DatetimeBinding.bind(datetimeEnd);

      id = R.id.img_clock;
      ImageView imgClock = ViewBindings.findChildViewById(rootView, id);
      if (imgClock == null) {
        break missingId;
      }

      id = R.id.img_geo_failed;
      ImageView imgGeoFailed = ViewBindings.findChildViewById(rootView, id);
      if (imgGeoFailed == null) {
        break missingId;
      }

      id = R.id.img_maps_marker;
      ImageButton imgMapsMarker = ViewBindings.findChildViewById(rootView, id);
      if (imgMapsMarker == null) {
        break missingId;
      }

      id = R.id.img_maps_navi;
      ImageButton imgMapsNavi = ViewBindings.findChildViewById(rootView, id);
      if (imgMapsNavi == null) {
        break missingId;
      }

      id = R.id.img_tools;
      ImageView imgTools = ViewBindings.findChildViewById(rootView, id);
      if (imgTools == null) {
        break missingId;
      }

      id = R.id.img_unit_info;
      ImageButton imgUnitInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgUnitInfo == null) {
        break missingId;
      }

      id = R.id.ll_projects;
      LinearLayout llProjects = ViewBindings.findChildViewById(rootView, id);
      if (llProjects == null) {
        break missingId;
      }

      id = R.id.map;
      // Looked up like any other view; the binding performs no map setup beyond holding the
      // reference.
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.map_container;
      RelativeLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.rel_layout;
      RelativeLayout relLayout = ViewBindings.findChildViewById(rootView, id);
      if (relLayout == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.time_container;
      RelativeLayout timeContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeContainer == null) {
        break missingId;
      }

      id = R.id.txt_address;
      TextView txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txt_address_addition;
      TextView txtAddressAddition = ViewBindings.findChildViewById(rootView, id);
      if (txtAddressAddition == null) {
        break missingId;
      }

      id = R.id.txt_city;
      TextView txtCity = ViewBindings.findChildViewById(rootView, id);
      if (txtCity == null) {
        break missingId;
      }

      id = R.id.txt_description;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txt_external_number;
      TextView txtExternalNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtExternalNumber == null) {
        break missingId;
      }

      id = R.id.txt_geo_failed;
      TextView txtGeoFailed = ViewBindings.findChildViewById(rootView, id);
      if (txtGeoFailed == null) {
        break missingId;
      }

      id = R.id.txt_kartenansicht_deaktiviert;
      TextView txtKartenansichtDeaktiviert = ViewBindings.findChildViewById(rootView, id);
      if (txtKartenansichtDeaktiviert == null) {
        break missingId;
      }

      id = R.id.txt_label_description;
      TextView txtLabelDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtLabelDescription == null) {
        break missingId;
      }

      id = R.id.txt_label_external_number;
      TextView txtLabelExternalNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtLabelExternalNumber == null) {
        break missingId;
      }

      id = R.id.txt_label_mareon_number;
      TextView txtLabelMareonNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtLabelMareonNumber == null) {
        break missingId;
      }

      id = R.id.txt_label_projects;
      TextView txtLabelProjects = ViewBindings.findChildViewById(rootView, id);
      if (txtLabelProjects == null) {
        break missingId;
      }

      id = R.id.txt_label_server_note;
      TextView txtLabelServerNote = ViewBindings.findChildViewById(rootView, id);
      if (txtLabelServerNote == null) {
        break missingId;
      }

      id = R.id.txt_label_sync_state;
      TextView txtLabelSyncState = ViewBindings.findChildViewById(rootView, id);
      if (txtLabelSyncState == null) {
        break missingId;
      }

      id = R.id.txt_label_teams;
      TextView txtLabelTeams = ViewBindings.findChildViewById(rootView, id);
      if (txtLabelTeams == null) {
        break missingId;
      }

      id = R.id.txt_latest;
      TextView txtLatest = ViewBindings.findChildViewById(rootView, id);
      if (txtLatest == null) {
        break missingId;
      }

      id = R.id.txt_mareon_number;
      TextView txtMareonNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtMareonNumber == null) {
        break missingId;
      }

      id = R.id.txt_server_note;
      TextView txtServerNote = ViewBindings.findChildViewById(rootView, id);
      if (txtServerNote == null) {
        break missingId;
      }

      id = R.id.txt_sync_state;
      TextView txtSyncState = ViewBindings.findChildViewById(rootView, id);
      if (txtSyncState == null) {
        break missingId;
      }

      id = R.id.txt_unit_title;
      TextView txtUnitTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtUnitTitle == null) {
        break missingId;
      }

      id = R.id.unit_container;
      RelativeLayout unitContainer = ViewBindings.findChildViewById(rootView, id);
      if (unitContainer == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Many neighbours share a
      // type, such as the TextViews, RelativeLayouts and ImageButtons, so a swap would still
      // compile and bind the wrong views to the fields.
      return new FragmentNewDetailLargetabletBinding((CoordinatorLayout) rootView, addressLayout,
          btnTeamsLink, card, binding_datetimeBegin, binding_datetimeEnd, imgClock, imgGeoFailed,
          imgMapsMarker, imgMapsNavi, imgTools, imgUnitInfo, llProjects, map, mapContainer,
          relLayout, scroll, timeContainer, txtAddress, txtAddressAddition, txtCity, txtDescription,
          txtExternalNumber, txtGeoFailed, txtKartenansichtDeaktiviert, txtLabelDescription,
          txtLabelExternalNumber, txtLabelMareonNumber, txtLabelProjects, txtLabelServerNote,
          txtLabelSyncState, txtLabelTeams, txtLatest, txtMareonNumber, txtServerNote, txtSyncState,
          txtUnitTitle, unitContainer);
    }
    // Turns the numeric id into its full resource name for the message. For example, a missing
    // txt_city gives de.bradetor.mobil.service:id/txt_city.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only when the labeled block was left early, so any binding this method returns has
    // every field set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
