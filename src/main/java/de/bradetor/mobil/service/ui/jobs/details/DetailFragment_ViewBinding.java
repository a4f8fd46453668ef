/*
 * Binds the detail screen's views from a root view onto the fields of a DetailFragment and wires
 * two image buttons to its click handlers. The constructor first lets the base binding attach the
 * shared fields, then finds each view by id, casts it to the field's type and stores it on the
 * target. Two buttons also get click listeners that call onMapClicked and onNavigationClicked.
 * Calling unbind reverses this: it clears every field, detaches both listeners and then hands over
 * to the base class, and it may run only once per binding.
 */
package de.bradetor.mobil.service.ui.jobs.details;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;

import de.bradetor.mobil.service.R;

public class DetailFragment_ViewBinding extends BaseDetailFragment_ViewBinding {
  /**
   * Fragment whose fields are filled in; set to null by unbind, which is how a second unbind call
   * is detected.
   */
  private DetailFragment target;

  /**
   * The clickable views are kept here as well as on the target, so unbind can still remove their
   * listeners after the target's fields have been nulled.
   */
  private View imgMapsMarkerView;
  private View imgMapsNaviView;

  /**
   * The base constructor runs first and binds the fields shared with other detail screens before
   * this class binds its own.
   */
  public DetailFragment_ViewBinding(final DetailFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has the wrong type; the
    // quoted text only names the field in that error.
    target.imgGeoFailed = Utils.findRequiredViewAsType(source, R.id.img_geo_failed, "field 'imgGeoFailed'", ImageView.class);
    target.txtGeoFailed = Utils.findRequiredViewAsType(source, R.id.txt_geo_failed, "field 'txtGeoFailed'", TextView.class);
    target.txtKartenansichtDeaktiviert = Utils.findRequiredViewAsType(source, R.id.txt_kartenansicht_deaktiviert, "field 'txtKartenansichtDeaktiviert'", TextView.class);
    target.mapContainer = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'mapContainer'", RelativeLayout.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    // Found without a type check first because the same view is needed both as a field and as the
    // holder of a click listener; castView then checks it is an ImageButton.
    View imgMapsMarker = Utils.findRequiredView(source, R.id.img_maps_marker, "field 'imgMapsMarker' and method 'onMapClicked'");
    target.imgMapsMarker = Utils.castView(imgMapsMarker, R.id.img_maps_marker, "field 'imgMapsMarker'", ImageButton.class);
    imgMapsMarkerView = imgMapsMarker;
    // The debouncing listener drops repeated clicks that come in quick succession, so a double tap
    // does not open the map twice.
    imgMapsMarker.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMapClicked();
      }
    });
    View imgMapsNavi = Utils.findRequiredView(source, R.id.img_maps_navi, "field 'imgMapsNavi' and method 'onNavigationClicked'");
    target.imgMapsNavi = Utils.castView(imgMapsNavi, R.id.img_maps_navi, "field 'imgMapsNavi'", ImageButton.class);
    imgMapsNaviView = imgMapsNavi;
    // Same pattern as the map marker: a debounced click calls the fragment's navigation handler.
    imgMapsNavi.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavigationClicked();
      }
    });
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    target.txtAddressAddition = Utils.findRequiredViewAsType(source, R.id.txt_address_addition, "field 'txtAddressAddition'", TextView.class);
    target.txtCity = Utils.findRequiredViewAsType(source, R.id.txt_city, "field 'txtCity'", TextView.class);
    target.timeContainer = Utils.findRequiredViewAsType(source, R.id.time_container, "field 'timeContainer'", RelativeLayout.class);
    target.layoutBegin = Utils.findRequiredViewAsType(source, R.id.datetime_begin, "field 'layoutBegin'", RelativeLayout.class);
    target.layoutEnd = Utils.findRequiredViewAsType(source, R.id.datetime_end, "field 'layoutEnd'", RelativeLayout.class);
    target.txtLatest = Utils.findRequiredViewAsType(source, R.id.txt_latest, "field 'txtLatest'", TextView.class);
    target.txtUnitTitle = Utils.findRequiredViewAsType(source, R.id.txt_unit_title, "field 'txtUnitTitle'", TextView.class);
    target.imgUnitInfo = Utils.findRequiredViewAsType(source, R.id.img_unit_info, "field 'imgUnitInfo'", ImageButton.class);
    // The three label views are bound as plain View with no type check, so any view type in the
    // layout is accepted.
    target.imgUnitInfoLabel = Utils.findRequiredView(source, R.id.img_unit_info_label, "field 'imgUnitInfoLabel'");
    target.imgMapsMarkerLabel = Utils.findRequiredView(source, R.id.img_maps_marker_label, "field 'imgMapsMarkerLabel'");
    target.imgMapsNaviLabel = Utils.findRequiredView(source, R.id.img_maps_navi_label, "field 'imgMapsNaviLabel'");
    target.descriptionLabel = Utils.findRequiredViewAsType(source, R.id.txt_label_description, "field 'descriptionLabel'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'description'", TextView.class);
    target.serverNoteLabel = Utils.findRequiredViewAsType(source, R.id.txt_label_server_note, "field 'serverNoteLabel'", TextView.class);
    target.serverNote = Utils.findRequiredViewAsType(source, R.id.txt_server_note, "field 'serverNote'", TextView.class);
    target.mareonNumberLabel = Utils.findRequiredViewAsType(source, R.id.txt_label_mareon_number, "field 'mareonNumberLabel'", TextView.class);
    target.mareonNumber = Utils.findRequiredViewAsType(source, R.id.txt_mareon_number, "field 'mareonNumber'", TextView.class);
    target.externalNumberLabel = Utils.findRequiredViewAsType(source, R.id.txt_label_external_number, "field 'externalNumberLabel'", TextView.class);
    target.externalNumber = Utils.findRequiredViewAsType(source, R.id.txt_external_number, "field 'externalNumber'", TextView.class);
    target.projectsLabel = Utils.findRequiredViewAsType(source, R.id.txt_label_projects, "field 'projectsLabel'", TextView.class);
    target.projects = Utils.findRequiredViewAsType(source, R.id.ll_projects, "field 'projects'", LinearLayout.class);
    target.syncStateLabel = Utils.findRequiredViewAsType(source, R.id.txt_label_sync_state, "field 'syncStateLabel'", TextView.class);
    target.syncState = Utils.findRequiredViewAsType(source, R.id.txt_sync_state, "field 'syncState'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", NestedScrollView.class);
    target.txtTeamsLink = Utils.findRequiredViewAsType(source, R.id.txt_label_teams, "field 'txtTeamsLink'", TextView.class);
    target.btnTeamsLink = Utils.findRequiredViewAsType(source, R.id.btn_teams_link, "field 'btnTeamsLink'", Button.class);
  }

  @Override
  public void unbind() {
    DetailFragment target = this.target;
    // A second call fails fast instead of nulling fields on a fragment that may already have been
    // bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgGeoFailed = null;
    target.txtGeoFailed = null;
    target.txtKartenansichtDeaktiviert = null;
    target.mapContainer = null;
    target.mapView = null;
    target.imgMapsMarker = null;
    target.imgMapsNavi = null;
    target.txtAddress = null;
    target.txtAddressAddition = null;
    target.txtCity = null;
    target.timeContainer = null;
    target.layoutBegin = null;
    target.layoutEnd = null;
    target.txtLatest = null;
    target.txtUnitTitle = null;
    target.imgUnitInfo = null;
    target.imgUnitInfoLabel = null;
    target.imgMapsMarkerLabel = null;
    target.imgMapsNaviLabel = null;
    target.descriptionLabel = null;
    target.description = null;
    target.serverNoteLabel = null;
    target.serverNote = null;
    target.mareonNumberLabel = null;
    target.mareonNumber = null;
    target.externalNumberLabel = null;
    target.externalNumber = null;
    target.projectsLabel = null;
    target.projects = null;
    target.syncStateLabel = null;
    target.syncState = null;
    target.scrollView = null;
    target.txtTeamsLink = null;
    target.btnTeamsLink = null;

    // Removing the listeners drops the anonymous classes' references to the fragment, so the views
    // no longer hold it.
    imgMapsMarkerView.setOnClickListener(null);
    imgMapsMarkerView = null;
    imgMapsNaviView.setOnClickListener(null);
    imgMapsNaviView = null;

    // The base class unbinds last, after this class has released everything it bound.
    super.unbind();
  }
}
