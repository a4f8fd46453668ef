/*
 * Wraps the settings_main layout and exposes its checkboxes, spinners and text views as final
 * fields. Both inflate overloads end in bind. bind looks up each required child by id in a fixed
 * order and either builds the binding from all of them or throws a NullPointerException naming the
 * first id it could not find. Callers read views from the fields and the layout root from getRoot,
 * and a binding never changes after construction.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

/**
 * Every field is non-null once an instance exists, because only bind calls the private
 * constructor, and it does so only after every lookup has succeeded.
 */
public final class SettingsMainBinding implements ViewBinding {
  /**
   * This is the same object bind received, cast to LinearLayout, and getRoot hands it back
   * unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbActivateQuickstart;

  @NonNull
  public final CheckBox cbDownloadDocumentsAutomatically;

  @NonNull
  public final CheckBox cbGoogleAnalytics;

  @NonNull
  public final CheckBox cbHideMaps;

  @NonNull
  public final CheckBox cbWarnEmptyNotes;

  @NonNull
  public final CheckBox cbWarnMissingSignature;

  @NonNull
  public final CheckBox cboAutoFlip;

  @NonNull
  public final CheckBox cboContacts;

  @NonNull
  public final CheckBox cboDefaultSound;

  @NonNull
  public final CheckBox cboDefaultVibration;

  /**
   * The layout must supply an AppCompatSpinner or a subclass at this id. findChildViewById is
   * generic, so a different widget type fails with a ClassCastException at the assignment in bind,
   * not with a missing-view error.
   */
  @NonNull
  public final AppCompatSpinner spResolution;

  @NonNull
  public final AppCompatSpinner spSearch;

  @NonNull
  public final TextView tvHeaderJob;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView txtHeaderChecklist;

  @NonNull
  public final TextView txtHeaderContacts;

  @NonNull
  public final TextView txtHeaderDevice;

  @NonNull
  public final TextView txtHeaderMaps;

  @NonNull
  public final TextView txtHeaderPrivacy;

  @NonNull
  public final TextView txtHintContacts;

  @NonNull
  public final TextView txtLabelResolution;

  @NonNull
  public final TextView txtSendLocationInfo;

  /**
   * Parameters are taken by position. Binding another view means adding a field, a parameter, a
   * lookup in bind and a constructor argument in matching places. Swapping two arguments of the
   * same type would compile but bind the wrong views.
   */
  private SettingsMainBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbActivateQuickstart,
      @NonNull CheckBox cbDownloadDocumentsAutomatically, @NonNull CheckBox cbGoogleAnalytics,
      @NonNull CheckBox cbHideMaps, @NonNull CheckBox cbWarnEmptyNotes,
      @NonNull CheckBox cbWarnMissingSignature, @NonNull CheckBox cboAutoFlip,
      @NonNull CheckBox cboContacts, @NonNull CheckBox cboDefaultSound,
      @NonNull CheckBox cboDefaultVibration, @NonNull AppCompatSpinner spResolution,
      @NonNull AppCompatSpinner spSearch, @NonNull TextView tvHeaderJob, @NonNull TextView tvHelp,
      @NonNull TextView txtHeaderChecklist, @NonNull TextView txtHeaderContacts,
      @NonNull TextView txtHeaderDevice, @NonNull TextView txtHeaderMaps,
      @NonNull TextView txtHeaderPrivacy, @NonNull TextView txtHintContacts,
      @NonNull TextView txtLabelResolution, @NonNull TextView txtSendLocationInfo) {
    this.rootView = rootView;
    this.cbActivateQuickstart = cbActivateQuickstart;
    this.cbDownloadDocumentsAutomatically = cbDownloadDocumentsAutomatically;
    this.cbGoogleAnalytics = cbGoogleAnalytics;
    this.cbHideMaps = cbHideMaps;
    this.cbWarnEmptyNotes = cbWarnEmptyNotes;
    this.cbWarnMissingSignature = cbWarnMissingSignature;
    this.cboAutoFlip = cboAutoFlip;
    this.cboContacts = cboContacts;
    this.cboDefaultSound = cboDefaultSound;
    this.cboDefaultVibration = cboDefaultVibration;
    this.spResolution = spResolution;
    this.spSearch = spSearch;
    this.tvHeaderJob = tvHeaderJob;
    this.tvHelp = tvHelp;
    this.txtHeaderChecklist = txtHeaderChecklist;
    this.txtHeaderContacts = txtHeaderContacts;
    this.txtHeaderDevice = txtHeaderDevice;
    this.txtHeaderMaps = txtHeaderMaps;
    this.txtHeaderPrivacy = txtHeaderPrivacy;
    this.txtHintContacts = txtHintContacts;
    this.txtLabelResolution = txtLabelResolution;
    this.txtSendLocationInfo = txtSendLocationInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater does not turn the root's layout_* attributes into layout
   * parameters, and the caller must attach the root itself.
   */
  @NonNull
  public static SettingsMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater can build layout parameters that fit parent while the
    // attach step stays with the check below.
    View root = inflater.inflate(R.layout.settings_main, parent, false);
    // When attachToParent is true, parent must be non-null, because parent.addView is called
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works for a view inflated elsewhere, and throws rather than returning a partly filled
   * binding.
   */
  @NonNull
  public static SettingsMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so a break leaves it holding the id that was just found
    // missing. If cb_hide_maps and tv_help are both absent, the fourth lookup breaks first and the
    // message names cb_hide_maps.
    missingId: {
      id = R.id.cb_activate_quickstart;
      CheckBox cbActivateQuickstart = ViewBindings.findChildViewById(rootView, id);
      if (cbActivateQuickstart == null) {
        break missingId;
      }

      id = R.id.cb_download_documents_automatically;
      CheckBox cbDownloadDocumentsAutomatically = ViewBindings.findChildViewById(rootView, id);
      if (cbDownloadDocumentsAutomatically == null) {
        break missingId;
      }

      id = R.id.cb_google_analytics;
      CheckBox cbGoogleAnalytics = ViewBindings.findChildViewById(rootView, id);
      if (cbGoogleAnalytics == null) {
        break missingId;
      }

      id = R.id.cb_hide_maps;
      CheckBox cbHideMaps = ViewBindings.findChildViewById(rootView, id);
      if (cbHideMaps == null) {
        break missingId;
      }

      id = R.id.cb_warn_empty_notes;
      CheckBox cbWarnEmptyNotes = ViewBindings.findChildViewById(rootView, id);
      if (cbWarnEmptyNotes == null) {
        break missingId;
      }

      id = R.id.cb_warn_missing_signature;
      CheckBox cbWarnMissingSignature = ViewBindings.findChildViewById(rootView, id);
      if (cbWarnMissingSignature == null) {
        break missingId;
      }

      id = R.id.cbo_auto_flip;
      CheckBox cboAutoFlip = ViewBindings.findChildViewById(rootView, id);
      if (cboAutoFlip == null) {
        break missingId;
      }

      id = R.id.cbo_contacts;
      CheckBox cboContacts = ViewBindings.findChildViewById(rootView, id);
      if (cboContacts == null) {
        break missingId;
      }

      id = R.id.cbo_default_sound;
      CheckBox cboDefaultSound = ViewBindings.findChildViewById(rootView, id);
      if (cboDefaultSound == null) {
        break missingId;
      }

      id = R.id.cbo_default_vibration;
      CheckBox cboDefaultVibration = ViewBindings.findChildViewById(rootView, id);
      if (cboDefaultVibration == null) {
        break missingId;
      }

      id = R.id.sp_resolution;
      AppCompatSpinner spResolution = ViewBindings.findChildViewById(rootView, id);
      if (spResolution == null) {
        break missingId;
      }

      id = R.id.sp_search;
      AppCompatSpinner spSearch = ViewBindings.findChildViewById(rootView, id);
      if (spSearch == null) {
        break missingId;
      }

      id = R.id.tv_header_job;
      TextView tvHeaderJob = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderJob == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.txt_header_checklist;
      TextView txtHeaderChecklist = ViewBindings.findChildViewById(rootView, id);
      if (txtHeaderChecklist == null) {
        break missingId;
      }

      id = R.id.txt_header_contacts;
      TextView txtHeaderContacts = ViewBindings.findChildViewById(rootView, id);
      if (txtHeaderContacts == null) {
        break missingId;
      }

      id = R.id.txt_header_device;
      TextView txtHeaderDevice = ViewBindings.findChildViewById(rootView, id);
      if (txtHeaderDevice == null) {
        break missingId;
      }

      id = R.id.txt_header_maps;
      TextView txtHeaderMaps = ViewBindings.findChildViewById(rootView, id);
      if (txtHeaderMaps == null) {
        break missingId;
      }

      id = R.id.txt_header_privacy;
      TextView txtHeaderPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (txtHeaderPrivacy == null) {
        break missingId;
      }

      id = R.id.txt_hint_contacts;
      TextView txtHintContacts = ViewBindings.findChildViewById(rootView, id);
      if (txtHintContacts == null) {
        break missingId;
      }

      id = R.id.txt_label_resolution;
      TextView txtLabelResolution = ViewBindings.findChildViewById(rootView, id);
      if (txtLabelResolution == null) {
        break missingId;
      }

      id = R.id.txt_send_location_info;
      TextView txtSendLocationInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtSendLocationInfo == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast requires the layout root to be a
      // LinearLayout, and any other root throws ClassCastException here.
      return new SettingsMainBinding((LinearLayout) rootView, cbActivateQuickstart,
          cbDownloadDocumentsAutomatically, cbGoogleAnalytics, cbHideMaps, cbWarnEmptyNotes,
          cbWarnMissingSignature, cboAutoFlip, cboContacts, cboDefaultSound, cboDefaultVibration,
          spResolution, spSearch, tvHeaderJob, tvHelp, txtHeaderChecklist, txtHeaderContacts,
          txtHeaderDevice, txtHeaderMaps, txtHeaderPrivacy, txtHintContacts, txtLabelResolution,
          txtSendLocationInfo);
    }
    // Turns the numeric id into its package:type/entry name so the message shows which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
