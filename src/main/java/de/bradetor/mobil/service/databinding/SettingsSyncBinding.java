/*
 * Wraps the settings_sync layout and exposes its buttons, checkboxes and text views as final
 * fields. inflate creates the view tree and passes it to bind, which looks up each child by id in
 * a fixed order. bind returns a complete binding or throws a NullPointerException that names the
 * first id not found. There is no shared state beyond the references held by each binding.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

/**
 * Instances exist only through bind, so all of these references are non-null and fixed for the
 * binding's lifetime.
 */
public final class SettingsSyncBinding implements ViewBinding {
  /**
   * Holds the same view given to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnChangeServer;

  @NonNull
  public final Button btnDatabaseExport;

  @NonNull
  public final Button btnReinit;

  @NonNull
  public final Button btnSendLogs;

  @NonNull
  public final Button btnShowPending;

  @NonNull
  public final Button btnShowUnsyncedBuchungen;

  @NonNull
  public final Button btnShowUnsyncedDocuments;

  @NonNull
  public final Button btnSyncCatalog;

  @NonNull
  public final Button btnSyncContacts;

  @NonNull
  public final Button btnSyncJobs;

  /**
   * CheckBox fields only hold the views. Nothing here reads or stores their checked state.
   */
  @NonNull
  public final CheckBox cbActivateDeletionLogging;

  @NonNull
  public final CheckBox cbActivateLogging;

  @NonNull
  public final CheckBox cbActivateStateLogging;

  @NonNull
  public final CheckBox cbNetworkCheck;

  @NonNull
  public final TextView txtLastSync;

  @NonNull
  public final TextView txtLastSyncDate;

  @NonNull
  public final TextView txtManualSyncHeader;

  /**
   * Arguments are matched by position, and several share the type Button. Swapping two in the call
   * inside bind would compile but attach the wrong button to a field.
   */
  private SettingsSyncBinding(@NonNull LinearLayout rootView, @NonNull Button btnChangeServer,
      @NonNull Button btnDatabaseExport, @NonNull Button btnReinit, @NonNull Button btnSendLogs,
      @NonNull Button btnShowPending, @NonNull Button btnShowUnsyncedBuchungen,
      @NonNull Button btnShowUnsyncedDocuments, @NonNull Button btnSyncCatalog,
      @NonNull Button btnSyncContacts, @NonNull Button btnSyncJobs,
      @NonNull CheckBox cbActivateDeletionLogging, @NonNull CheckBox cbActivateLogging,
      @NonNull CheckBox cbActivateStateLogging, @NonNull CheckBox cbNetworkCheck,
      @NonNull TextView txtLastSync, @NonNull TextView txtLastSyncDate,
      @NonNull TextView txtManualSyncHeader) {
    this.rootView = rootView;
    this.btnChangeServer = btnChangeServer;
    this.btnDatabaseExport = btnDatabaseExport;
    this.btnReinit = btnReinit;
    this.btnSendLogs = btnSendLogs;
    this.btnShowPending = btnShowPending;
    this.btnShowUnsyncedBuchungen = btnShowUnsyncedBuchungen;
    this.btnShowUnsyncedDocuments = btnShowUnsyncedDocuments;
    this.btnSyncCatalog = btnSyncCatalog;
    this.btnSyncContacts = btnSyncContacts;
    this.btnSyncJobs = btnSyncJobs;
    this.cbActivateDeletionLogging = cbActivateDeletionLogging;
    this.cbActivateLogging = cbActivateLogging;
    this.cbActivateStateLogging = cbActivateStateLogging;
    this.cbNetworkCheck = cbNetworkCheck;
    this.txtLastSync = txtLastSync;
    this.txtLastSyncDate = txtLastSyncDate;
    this.txtManualSyncHeader = txtManualSyncHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so XML layout_* attributes on the root are not applied, and
   * attaching the root is left to the caller.
   */
  @NonNull
  public static SettingsSyncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent with false so layout parameters are built for parent while attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.settings_sync, parent, false);
    // True requires a non-null parent, since addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsSyncBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each id is assigned before its lookup so that, after a break, id names the view that failed.
    // If btn_reinit and txt_last_sync are both missing, the third lookup breaks first and only
    // btn_reinit is reported.
    missingId: {
      id = R.id.btn_change_server;
      Button btnChangeServer = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeServer == null) {
        break missingId;
      }

      id = R.id.btn_database_export;
      Button btnDatabaseExport = ViewBindings.findChildViewById(rootView, id);
      if (btnDatabaseExport == null) {
        break missingId;
      }

      id = R.id.btn_reinit;
      Button btnReinit = ViewBindings.findChildViewById(rootView, id);
      if (btnReinit == null) {
        break missingId;
      }

      id = R.id.btn_send_logs;
      Button btnSendLogs = ViewBindings.findChildViewById(rootView, id);
      if (btnSendLogs == null) {
        break missingId;
      }

      id = R.id.btn_show_pending;
      Button btnShowPending = ViewBindings.findChildViewById(rootView, id);
      if (btnShowPending == null) {
        break missingId;
      }

      id = R.id.btn_show_unsynced_buchungen;
      Button btnShowUnsyncedBuchungen = ViewBindings.findChildViewById(rootView, id);
      if (btnShowUnsyncedBuchungen == null) {
        break missingId;
      }

      id = R.id.btn_show_unsynced_documents;
      Button btnShowUnsyncedDocuments = ViewBindings.findChildViewById(rootView, id);
      if (btnShowUnsyncedDocuments == null) {
        break missingId;
      }

      id = R.id.btn_sync_catalog;
      Button btnSyncCatalog = ViewBindings.findChildViewById(rootView, id);
      if (btnSyncCatalog == null) {
        break missingId;
      }

      id = R.id.btn_sync_contacts;
      Button btnSyncContacts = ViewBindings.findChildViewById(rootView, id);
      if (btnSyncContacts == null) {
        break missingId;
      }

      id = R.id.btn_sync_jobs;
      Button btnSyncJobs = ViewBindings.findChildViewById(rootView, id);
      if (btnSyncJobs == null) {
        break missingId;
      }

      id = R.id.cb_activate_deletion_logging;
      CheckBox cbActivateDeletionLogging = ViewBindings.findChildViewById(rootView, id);
      if (cbActivateDeletionLogging == null) {
        break missingId;
      }

      id = R.id.cb_activate_logging;
      CheckBox cbActivateLogging = ViewBindings.findChildViewById(rootView, id);
      if (cbActivateLogging == null) {
        break missingId;
      }

      id = R.id.cb_activate_state_logging;
      CheckBox cbActivateStateLogging = ViewBindings.findChildViewById(rootView, id);
      if (cbActivateStateLogging == null) {
        break missingId;
      }

      id = R.id.cb_network_check;
      CheckBox cbNetworkCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbNetworkCheck == null) {
        break missingId;
      }

      id = R.id.txt_last_sync;
      TextView txtLastSync = ViewBindings.findChildViewById(rootView, id);
      if (txtLastSync == null) {
        break missingId;
      }

      id = R.id.txt_last_sync_date;
      TextView txtLastSyncDate = ViewBindings.findChildViewById(rootView, id);
      if (txtLastSyncDate == null) {
        break missingId;
      }

      id = R.id.txt_manual_sync_header;
      TextView txtManualSyncHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtManualSyncHeader == null) {
        break missingId;
      }

      // Runs only when every lookup returned a view. The cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new SettingsSyncBinding((LinearLayout) rootView, btnChangeServer, btnDatabaseExport,
          btnReinit, btnSendLogs, btnShowPending, btnShowUnsyncedBuchungen,
          btnShowUnsyncedDocuments, btnSyncCatalog, btnSyncContacts, btnSyncJobs,
          cbActivateDeletionLogging, cbActivateLogging, cbActivateStateLogging, cbNetworkCheck,
          txtLastSync, txtLastSyncDate, txtManualSyncHeader);
    }
    // Resolves the int id to its resource name for the message. Control gets here only through a
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
