/*
 * Binds the fragment_new_detail layout without requiring any of its views. bind looks up each
 * known ID under the root and stores whatever it finds, leaving a field null where the view is
 * absent. Unlike the other bindings, it never throws for a missing view, and it accepts a root of
 * any View type because the root is stored as View and never cast. datetime_begin and datetime_end
 * are each wrapped in their own DatetimeBinding built from the found view. Callers must null-check
 * every field before use.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.google.android.material.button.MaterialButton;

import de.bradetor.mobil.service.R;

public final class FragmentNewDetailBinding implements ViewBinding {
  /**
   * Typed as plain View, so getRoot returns View and a root of any layout class is accepted.
   */
  @NonNull
  private final View rootView;

  /**
   * Each view field below is nullable and set once in the constructor; null means bind found no
   * view with that ID under the root.
   */
  @Nullable
  public final LinearLayout addressLayout;

  @Nullable
  public final MaterialButton btnTeamsLink;

  /**
   * Holds a nested binding for the included datetime view rather than the view itself; null when
   * that view is absent.
   */
  @Nullable
  public final DatetimeBinding datetimeBegin;

  @Nullable
  public final DatetimeBinding datetimeEnd;

  @Nullable
  public final ImageView imgClock;

  @Nullable
  public final ImageView imgGeoFailed;

  @Nullable
  public final ImageButton imgMapsMarker;

  @Nullable
  public final ImageButton imgMapsNavi;

  @Nullable
  public final ImageView imgTools;

  @Nullable
  public final ImageButton imgUnitInfo;

  @Nullable
  public final LinearLayout llProjects;

  /**
   * Stored only as a reference; this class calls no MapView lifecycle methods.
   */
  @Nullable
  public final MapView map;

  /**
   * Typed as plain View, so code needing a specific container type must cast it.
   */
  @Nullable
  public final View mapContainer;

  @Nullable
  public final NestedScrollView scroll;

  @Nullable
  public final RelativeLayout timeContainer;

  @Nullable
  public final TextView txtAddress;

  @Nullable
  public final TextView txtAddressAddition;

  @Nullable
  public final TextView txtCity;

  @Nullable
  public final TextView txtDescription;

  @Nullable
  public final TextView txtExternalNumber;

  @Nullable
  public final TextView txtGeoFailed;

  @Nullable
  public final TextView txtKartenansichtDeaktiviert;

  @Nullable
  public final TextView txtLabelDescription;

  @Nullable
  public final TextView txtLabelExternalNumber;

  @Nullable
  public final TextView txtLabelMareonNumber;

  @Nullable
  public final TextView txtLabelProjects;

  @Nullable
  public final TextView txtLabelServerNote;

  @Nullable
  public final TextView txtLabelSyncState;

  @Nullable
  public final TextView txtLabelTeams;

  @Nullable
  public final TextView txtLatest;

  @Nullable
  public final TextView txtMareonNumber;

  @Nullable
  public final TextView txtServerNote;

  @Nullable
  public final TextView txtSyncState;

  @Nullable
  public final TextView txtUnitTitle;

  @Nullable
  public final RelativeLayout unitContainer;

  /**
   * Stores the arguments unchanged; only bind calls it, so a null argument always stands for a
   * view that bind did not find.
   */
  private FragmentNewDetailBinding(@NonNull View rootView, @Nullable LinearLayout addressLayout,
      @Nullable MaterialButton btnTeamsLink, @Nullable DatetimeBinding datetimeBegin,
      @Nullable DatetimeBinding datetimeEnd, @Nullable ImageView imgClock,
      @Nullable ImageView imgGeoFailed, @Nullable ImageButton imgMapsMarker,
      @Nullable ImageButton imgMapsNavi, @Nullable ImageView imgTools,
      @Nullable ImageButton imgUnitInfo, @Nullable LinearLayout llProjects, @Nullable MapView map,
      @Nullable View mapContainer, @Nullable NestedScrollView scroll,
      @Nullable RelativeLayout timeContainer, @Nullable TextView txtAddress,
      @Nullable TextView txtAddressAddition, @Nullable TextView txtCity,
      @Nullable TextView txtDescription, @Nullable TextView txtExternalNumber,
      @Nullable TextView txtGeoFailed, @Nullable TextView txtKartenansichtDeaktiviert,
      @Nullable TextView txtLabelDescription, @Nullable TextView txtLabelExternalNumber,
      @Nullable TextView txtLabelMareonNumber, @Nullable TextView txtLabelProjects,
      @Nullable TextView txtLabelServerNote, @Nullable TextView txtLabelSyncState,
      @Nullable TextView txtLabelTeams, @Nullable TextView txtLatest,
      @Nullable TextView txtMareonNumber, @Nullable TextView txtServerNote,
      @Nullable TextView txtSyncState, @Nullable TextView txtUnitTitle,
      @Nullable RelativeLayout unitContainer) {
    this.rootView = rootView;
    this.addressLayout = addressLayout;
    this.btnTeamsLink = btnTeamsLink;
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

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root; attaching, when
    // requested, goes through addView on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.fragment_new_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For a root that contains only txt_city and scroll, the result has those two fields set and the
   * other 33 null.
   */
  @NonNull
  public static FragmentNewDetailBinding bind(@NonNull View rootView) {
    // Every view here is optional; a missing one is bound as null.
    LinearLayout addressLayout = ViewBindings.findChildViewById(rootView, R.id.address_layout);

    // A view found under an expected ID but of another class still fails, with ClassCastException
    // at the assignment, because the generic lookup's result is cast to the declared type.
    MaterialButton btnTeamsLink = ViewBindings.findChildViewById(rootView, R.id.btn_teams_link);

    // The included view is fetched as plain View and handed to DatetimeBinding.bind; the ternary
    // keeps a missing include as null instead of binding it.
    View datetimeBegin = ViewBindings.findChildViewById(rootView, R.id.datetime_begin);
    DatetimeBinding datetimeBegin1 = datetimeBegin != null ? DatetimeBinding.bind(datetimeBegin) : null;

    // Same pattern as datetime_begin but bound independently, so one of the pair can be present
    // while the other is null.
    View datetimeEnd = ViewBindings.findChildViewById(rootView, R.id.datetime_end);
    DatetimeBinding datetimeEnd1 = datetimeEnd != null ? DatetimeBinding.bind(datetimeEnd) : null;

    ImageView imgClock = ViewBindings.findChildViewById(rootView, R.id.img_clock);

    ImageView imgGeoFailed = ViewBindings.findChildViewById(rootView, R.id.img_geo_failed);

    ImageButton imgMapsMarker = ViewBindings.findChildViewById(rootView, R.id.img_maps_marker);

    ImageButton imgMapsNavi = ViewBindings.findChildViewById(rootView, R.id.img_maps_navi);

    ImageView imgTools = ViewBindings.findChildViewById(rootView, R.id.img_tools);

    ImageButton imgUnitInfo = ViewBindings.findChildViewById(rootView, R.id.img_unit_info);

    LinearLayout llProjects = ViewBindings.findChildViewById(rootView, R.id.ll_projects);

    MapView map = ViewBindings.findChildViewById(rootView, R.id.map);

    // Fetched as plain View, matching the field's type, so any view class under map_container is
    // accepted.
    View mapContainer = ViewBindings.findChildViewById(rootView, R.id.map_container);

    NestedScrollView scroll = ViewBindings.findChildViewById(rootView, R.id.scroll);

    RelativeLayout timeContainer = ViewBindings.findChildViewById(rootView, R.id.time_container);

    TextView txtAddress = ViewBindings.findChildViewById(rootView, R.id.txt_address);

    TextView txtAddressAddition = ViewBindings.findChildViewById(rootView, R.id.txt_address_addition);

    TextView txtCity = ViewBindings.findChildViewById(rootView, R.id.txt_city);

    TextView txtDescription = ViewBindings.findChildViewById(rootView, R.id.txt_description);

    TextView txtExternalNumber = ViewBindings.findChildViewById(rootView, R.id.txt_external_number);

    TextView txtGeoFailed = ViewBindings.findChildViewById(rootView, R.id.txt_geo_failed);

    TextView txtKartenansichtDeaktiviert = ViewBindings.findChildViewById(rootView,
        R.id.txt_kartenansicht_deaktiviert);

    TextView txtLabelDescription = ViewBindings.findChildViewById(rootView,
        R.id.txt_label_description);

    TextView txtLabelExternalNumber = ViewBindings.findChildViewById(rootView,
        R.id.txt_label_external_number);

    TextView txtLabelMareonNumber = ViewBindings.findChildViewById(rootView,
        R.id.txt_label_mareon_number);

    TextView txtLabelProjects = ViewBindings.findChildViewById(rootView, R.id.txt_label_projects);

    TextView txtLabelServerNote = ViewBindings.findChildViewById(rootView,
        R.id.txt_label_server_note);

    TextView txtLabelSyncState = ViewBindings.findChildViewById(rootView,
        R.id.txt_label_sync_state);

    TextView txtLabelTeams = ViewBindings.findChildViewById(rootView, R.id.txt_label_teams);

    TextView txtLatest = ViewBindings.findChildViewById(rootView, R.id.txt_latest);

    TextView txtMareonNumber = ViewBindings.findChildViewById(rootView, R.id.txt_mareon_number);

    TextView txtServerNote = ViewBindings.findChildViewById(rootView, R.id.txt_server_note);

    TextView txtSyncState = ViewBindings.findChildViewById(rootView, R.id.txt_sync_state);

    TextView txtUnitTitle = ViewBindings.findChildViewById(rootView, R.id.txt_unit_title);

    RelativeLayout unitContainer = ViewBindings.findChildViewById(rootView, R.id.unit_container);

    // Argument order must match the constructor's parameter list; many arguments share the
    // TextView type, so a swapped pair would still compile and bind views to the wrong fields.
    return new FragmentNewDetailBinding(rootView, addressLayout, btnTeamsLink, datetimeBegin1,
        datetimeEnd1, imgClock, imgGeoFailed, imgMapsMarker, imgMapsNavi, imgTools, imgUnitInfo,
        llProjects, map, mapContainer, scroll, timeContainer, txtAddress, txtAddressAddition,
        txtCity, txtDescription, txtExternalNumber, txtGeoFailed, txtKartenansichtDeaktiviert,
        txtLabelDescription, txtLabelExternalNumber, txtLabelMareonNumber, txtLabelProjects,
        txtLabelServerNote, txtLabelSyncState, txtLabelTeams, txtLatest, txtMareonNumber,
        txtServerNote, txtSyncState, txtUnitTitle, unitContainer);
  }
}
