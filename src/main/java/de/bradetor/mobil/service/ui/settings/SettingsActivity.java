/*
 * Shows the settings screen and binds each control to a stored value. onCreate injects
 * dependencies and shows an error dialog if the screen was launched with a catalog-error or
 * sync-failure action. It then loads each checkbox and spinner from the pds_settings preferences
 * before attaching the listener that writes changes back. It also wires buttons to sync, export,
 * log export and info screens. The last-sync label follows preference changes only while the
 * screen is resumed. The contacts-sync checkbox follows the Settings object instead, with a
 * confirmation dialog before sync is turned off.
 */
package de.bradetor.mobil.service.ui.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import de.velvorio.ms.util.trampolin.Trampolin;
import de.bradetor.mobil.commons.sync.catalog.CatalogBroadcastType;
import de.bradetor.mobil.commons.ui.contacts.ContactsActivity;
import de.bradetor.mobil.commons.ui.impressum.ImpressumActivity;
import de.bradetor.mobil.commons.ui.qr.InitQrActivity;
import de.bradetor.mobil.commons.utils.PermissionUtil;
import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.sync.ComService;
import de.bradetor.mobil.service.sync.FileLogger;
import de.bradetor.mobil.service.sync.catalog.CatalogDownloadService;
import de.bradetor.mobil.service.ui.base.BaseActivity;
import de.bradetor.mobil.service.ui.custom.PdsSpinnerAdapter;
import de.bradetor.mobil.service.ui.jobs.pending.PendingJobsActivity;
import de.bradetor.mobil.service.ui.jobs.unsynced_buchungen.UnsyncedBuchungenActivity;
import de.bradetor.mobil.service.ui.positions.unsynced_documents.UnsyncedDocumentsActivity;
import de.bradetor.mobil.service.util.Capabilities;
import de.bradetor.mobil.service.util.Settings;
import de.bradetor.mobil.service.util.TimeUtil;

import java.util.Objects;

import javax.inject.Inject;

import toothpick.Toothpick;

public class SettingsActivity extends BaseActivity {

  /**
   * Intent action that opens this screen to report a failed sync; onCreate then removes the sync
   * error notification and shows an error dialog.
   */
  public static final String WARN_SYNC_FAILED = "SettingsActivity.WARN_SYNC_FAILED";
  /**
   * Photo resolution codes stored under App.FotoResolution. The spinner position is the code minus
   * one, so LOW is position 0 and HIGH position 2.
   */
  public static final int LOW_RESOLUTION = 1;
  public static final int MEDIUM_RESOLUTION = 2;
  public static final int HIGH_RESOLUTION = 3;
  /**
   * Search spinner positions; position 0 is stored as App.isSearchModeStandard true, any other
   * position as false.
   */
  public static final int STANDARD_SEARCH = 0;
  public static final int OPTIMIZED_SEARCH = 1;

  /**
   * Read in onCreate right after setContentView, to hide the unsynced-documents button when the
   * DMS capability is unsupported.
   */
  @BindView(R.id.btn_show_unsynced_documents)
  public View btnShowUnsyncedDocuments;

  /**
   * Filled by SettingsActivity$$MemberInjector during Toothpick.inject; package-private so that
   * injector can assign it.
   */
  @Inject
  Settings settings;

  @Inject
  PermissionUtil permissionUtil;

  /**
   * Kept in a field because SharedPreferences holds registered listeners only weakly; a listener
   * with no other reference could be collected and stop receiving updates.
   */
  SharedPreferences.OnSharedPreferenceChangeListener prefsListener;

  TextView txtLastSyncDate;
  TextView txtSendLocationInfo;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection must come before any use of settings or permissionUtil, which the network-check
    // and contacts code read.
    Toothpick.inject(this, Trampolin.getAppScope());

    setContentView(R.layout.settings_activity);
    // Shows the up arrow, whose click arrives in onOptionsItemSelected as android.R.id.home.
    Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
    btnShowUnsyncedDocuments.setVisibility(Capabilities.DMS_ENTRIES_AN_POSITIONEN_BEARBEITEN.isSupported() ? View.VISIBLE : View.GONE);

    // evaluate intent
    Intent intent = getIntent();
    // Each known action name maps to one error dialog. An action matching none of them, including
    // a plain launch with a null action, shows no dialog.
    if (CatalogBroadcastType.INSUFFICIENT_MEMORY.name().equals(intent.getAction())) {
      new AlertDialog.Builder(this)
        .setTitle(R.string.error)
        .setMessage(R.string.error_not_enough_space_sd_card)
        .setNeutralButton(android.R.string.ok, null)
        .create()
        .show();
    } else if (CatalogBroadcastType.NO_SD_CARD.name().equals(intent.getAction())) {
      new AlertDialog.Builder(this)
        .setTitle(R.string.error)
        .setMessage(R.string.error_no_sd_card)
        .setNeutralButton(android.R.string.ok, null)
        .create()
        .show();
    } else if (CatalogBroadcastType.BROKEN_DB_FILE.name().equals(intent.getAction())) {
      new AlertDialog.Builder(this)
        .setTitle(R.string.error)
        .setMessage(R.string.error_catalog_corrupted)
        .setNeutralButton(android.R.string.ok, null)
        .create()
        .show();
    } else if (CatalogBroadcastType.ABORTED.name().equals(intent.getAction())) {
      new AlertDialog.Builder(this)
        .setTitle(R.string.error)
        .setMessage(R.string.error_catalog_download_aborted)
        .setNeutralButton(android.R.string.ok, null)
        .create()
        .show();
    } else if (WARN_SYNC_FAILED.equals(intent.getAction())) {
      // hide the notification
      ComService.removeSyncErrorNotification(this);
      // show the error dialog
      new AlertDialog.Builder(this)
        .setTitle(R.string.error)
        .setMessage(R.string.error_sync)
        .setNeutralButton(android.R.string.ok, null)
        .create()
        .show();
    }

    final CheckBox cbWarnEmptyNotes = findViewById(R.id.cb_warn_empty_notes);
    final CheckBox cbWarnMissingSignature = findViewById(R.id.cb_warn_missing_signature);
    final CheckBox cbActivateQuickstart = findViewById(R.id.cb_activate_quickstart);
    final CheckBox cbDownloadDocumentsAutomatically = findViewById(R.id.cb_download_documents_automatically);
    final CheckBox cbGoogleAnalytics = findViewById(R.id.cb_google_analytics);
    txtSendLocationInfo = findViewById(R.id.txt_send_location_info);
    final CheckBox cbDefaultSound = findViewById(R.id.cbo_default_sound);
    final CheckBox cbDefaultVibration = findViewById(R.id.cbo_default_vibration);
    final AppCompatSpinner spSearch = findViewById(R.id.sp_search);
    spSearch.setAdapter(new PdsSpinnerAdapter(this, R.array.search_configurations));

    final TextView tvHelp = findViewById(R.id.tv_help);

    final Spinner resSp = findViewById(R.id.sp_resolution);
    resSp.setAdapter(new PdsSpinnerAdapter(this, R.array.resolutions));

    final Button btnReinit = findViewById(R.id.btn_reinit);
    final Button btnChangeServer = findViewById(R.id.btn_change_server);
    final Button btnDatabaseExport = findViewById(R.id.btn_database_export);
    final Button btnSyncJobs = findViewById(R.id.btn_sync_jobs);
    final Button btnSyncCatalog = findViewById(R.id.btn_sync_catalog);
    txtLastSyncDate = findViewById(R.id.txt_last_sync_date);
    final CheckBox cbActivateLogging = findViewById(R.id.cb_activate_logging);
    final CheckBox cbActivateDeletionLogging = findViewById(R.id.cb_activate_deletion_logging);
    final CheckBox cbActivateStateLogging =
      findViewById(R.id.cb_activate_state_logging);
    final CheckBox cbNetworkCheck = findViewById(R.id.cb_network_check);
    final Button btnSendLogs = findViewById(R.id.btn_send_logs);
    final Button btnImprint = findViewById(R.id.btn_imprint);
    final Button btnLibraries = findViewById(R.id.btn_libraries);
    final Button btnPrivacyPolicy = findViewById(R.id.btn_privacy_policy);
    final Button btnEulaPolicy = findViewById(R.id.btn_eula_policy);
    final CheckBox cbHideMaps = findViewById(R.id.cb_hide_maps);
    final CheckBox cbAutoFlip = findViewById(R.id.cbo_auto_flip);

    // Every preference key on this screen lives in the private pds_settings file; onResume and
    // onPause open the same file by name for the listener.
    final SharedPreferences prefs = getSharedPreferences("pds_settings", MODE_PRIVATE);

    final Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

    /*
      LOADING SHARED PREFERENCES
     */
    if (prefs.getBoolean("App.isSearchModeStandard", true)) {
      // The default is true, so with no stored value the screen starts in standard search.
      spSearch.setSelection(STANDARD_SEARCH);
    } else {
      spSearch.setSelection(OPTIMIZED_SEARCH);
    }

    // Maps the stored code to a spinner position: 2 gives position 1, 3 gives position 2, and 1 or
    // any unknown code falls to the default branch and gives position 0. A missing value defaults
    // to MEDIUM, position 1.
    switch (prefs.getInt("App.FotoResolution", MEDIUM_RESOLUTION)) {
      case MEDIUM_RESOLUTION:
        resSp.setSelection(MEDIUM_RESOLUTION - 1);
        break;
      case HIGH_RESOLUTION:
        resSp.setSelection(HIGH_RESOLUTION - 1);
        break;
      default:
        resSp.setSelection(LOW_RESOLUTION - 1);
    }
    // The label only reports whether location info is sent. The format gets an empty string when
    // enabled and the "not" string when disabled; nothing on this screen changes
    // App.sendLocationInfo.
    boolean sendLocation = prefs.getBoolean("App.sendLocationInfo", false);
    txtSendLocationInfo.setText(String.format(getResources().getString(R.string.send_location_info),
      sendLocation ? "" : getResources().getString(R.string.not)));


    // Spinners also call onItemSelected once for the initial selection after layout, which
    // rewrites the value just loaded with the same value.
    spSearch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        prefs.edit()
          .putBoolean("App.isSearchModeStandard", position == STANDARD_SEARCH)
          .apply();
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }

    });

    cbDefaultSound.setChecked(prefs.getBoolean("App.NotifyBySound", true));
    // On devices without a vibrator the vibration option is hidden instead of loaded, so the user
    // cannot toggle it.
    if (vibrator.hasVibrator()) {
      cbDefaultVibration.setChecked(prefs.getBoolean("App.NotifyByVibration", true));
    } else {
      cbDefaultVibration.setVisibility(View.GONE);
    }


    // Each checkbox listener is attached only after setChecked, so loading the stored state does
    // not write it back.
    cbWarnEmptyNotes.setChecked(prefs.getBoolean("App.warnMissingData", true));
    // These checkboxes save with commit, which writes synchronously on the UI thread, while the
    // spinners and logging flags use apply.
    cbWarnEmptyNotes.setOnCheckedChangeListener(
      (buttonView, isChecked) -> prefs.edit()
        .putBoolean("App.warnMissingData", isChecked)
        .commit());

    cbWarnMissingSignature.setChecked(prefs.getBoolean("App.warnMissingSignature", true));
    cbWarnMissingSignature.setOnCheckedChangeListener(
      (buttonView, isChecked) -> prefs.edit()
        .putBoolean("App.warnMissingSignature", isChecked)
        .commit());

    cbActivateQuickstart.setChecked(prefs.getBoolean("App.showQuickstart", true));
    cbActivateQuickstart.setOnCheckedChangeListener(
      (buttonView, isChecked) -> prefs.edit()
        .putBoolean("App.showQuickstart", isChecked)
        .commit());

    cbDownloadDocumentsAutomatically.setChecked(prefs.getBoolean("App.auftragsdokumenteAutomatischHerunterladen", false));
    cbDownloadDocumentsAutomatically.setOnCheckedChangeListener(
      (buttonView, isChecked) -> prefs.edit()
        .putBoolean("App.auftragsdokumenteAutomatischHerunterladen", isChecked)
        .commit());

    cbGoogleAnalytics.setChecked(prefs.getBoolean("App.GoogleAnalytics", true));
    cbGoogleAnalytics.setOnCheckedChangeListener(
      (buttonView, isChecked) -> prefs.edit()
        .putBoolean("App.GoogleAnalytics", isChecked)
        .commit());

    // The sound and vibration boxes were checked earlier, before their listeners exist, so their
    // initial state is not written again.
    cbDefaultSound.setOnCheckedChangeListener(
      (buttonView, isChecked) -> prefs.edit()
        .putBoolean("App.NotifyBySound", isChecked)
        .commit());

    cbDefaultVibration.setOnCheckedChangeListener(
      (buttonView, isChecked) -> prefs.edit()
        .putBoolean("App.NotifyByVibration", isChecked)
        .commit());

    cbHideMaps.setChecked(prefs.getBoolean("App.karten_ausblenden", false));
    cbHideMaps.setOnCheckedChangeListener((buttonView, isChecked) -> prefs.edit()
      .putBoolean("App.karten_ausblenden", isChecked)
      .commit());

    cbAutoFlip.setChecked(prefs.getBoolean("Checklist.isAutoFlipping", false));
    cbAutoFlip.setOnCheckedChangeListener((buttonView, isChecked) -> prefs.edit()
      .putBoolean("Checklist.isAutoFlipping", isChecked)
      .commit());

    resSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Adds one to turn the position back into the code, the inverse of the loading switch:
        // position 0 stores LOW (1), 1 stores MEDIUM (2), 2 stores HIGH (3). Any other position
        // writes nothing.
        switch (position + 1) {
          case HIGH_RESOLUTION:
            prefs.edit().putInt("App.FotoResolution", HIGH_RESOLUTION).apply();
            break;
          case MEDIUM_RESOLUTION:
            prefs.edit().putInt("App.FotoResolution", MEDIUM_RESOLUTION).apply();
            break;
          case LOW_RESOLUTION:
            prefs.edit().putInt("App.FotoResolution", LOW_RESOLUTION).apply();
            break;
        }
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }

    });

    // Explains both search modes in one dialog, separated by blank lines.
    tvHelp.setOnClickListener(view -> {
      AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this);
      builder.setMessage(getString(R.string.search_description_standard) + "\n\n\n" +
        getString(R.string.search_description_optimized));
      builder.setPositiveButton(R.string.ok, (dialog, w) -> dialog.dismiss());
      AlertDialog dialog = builder.create();
      dialog.show();
    });

    btnReinit.setOnClickListener(view -> {
      final AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this);
      builder.setMessage("Möchten Sie die App vollständig neu initialisieren?");
      builder.setPositiveButton(R.string.ok, (dialog, w) -> dialog.dismiss());
      builder.setNegativeButton(R.string.cancel, (dialog, w) -> dialog.dismiss());
      AlertDialog dialog = builder.create();
      dialog.show();
    });

    btnChangeServer.setOnClickListener(view -> {
      startActivity(InitQrActivity.newIntent(true));
    });

    btnDatabaseExport.setOnClickListener(view -> {
      // Passes the Application, so the background task holds no reference to this activity; when
      // done it starts the chooser or shows a toast.
      new de.bradetor.mobil.service.ui.settings.DBExportTask(getApplication()).execute();
    });

    btnSendLogs.setOnClickListener(view -> {
      // Also given the Application context rather than the activity.
      new LogFileExportTask(getApplication()).execute();
    });

    // last sync date
    setTxtLastSyncDate(prefs.getLong("App.lastSyncDate", 0));

    // Acts only on the App.lastSyncDate key. A null key is skipped; SharedPreferences passes null
    // on some platform versions when the file is cleared.
    prefsListener = (prefs1, key) -> {
      if(key != null) {
        switch (key) {
          case "App.lastSyncDate":
            setTxtLastSyncDate(prefs1.getLong("App.lastSyncDate", 0));
            break;
          default:
        }
      }
    };

    // Each click starts a new background thread, so the sync request runs off the UI thread.
    btnSyncJobs.setOnClickListener(v -> new Thread(this::startSyncJobs).start());
    btnSyncCatalog.setOnClickListener(v -> new Thread(this::startSyncCatalog).start());

    btnImprint.setOnClickListener(view -> startActivity(ImpressumActivity.Companion.newIntent()));

    btnLibraries.setOnClickListener(view -> startActivity(new Intent(this, LibraryLicenseActivity.class)));

    btnPrivacyPolicy.setOnClickListener(view -> {
      final WebView webView = new WebView(SettingsActivity.this);
      // Returning false lets links inside the policy page load in this WebView instead of going to
      // another app.
      webView.setWebViewClient(new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
          return false;
        }
      });
      webView.loadUrl("https://company.example/datenschutz/");

      AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this)
        .setTitle("Datenschutz")
        .setView(webView)
        .setPositiveButton(android.R.string.ok, (dialog, id) -> dialog.dismiss());

      builder.show();
    });

    btnEulaPolicy.setOnClickListener(view -> {
      final WebView webView = new WebView(SettingsActivity.this);
      // Reads the bundled EULA page from the app's assets folder.
      webView.loadUrl("file:///android_asset/eula.html");

      AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this)
        .setTitle("Nutzungsbedingungen")
        .setView(webView)
        .setPositiveButton(android.R.string.ok, (dialog, id) -> dialog.dismiss());

      builder.show();
    });

    // Each logging flag is saved with apply before FileLogger is notified. apply updates the
    // in-memory preferences at once, so the logger can already read the new value.
    cbActivateLogging.setChecked(prefs.getBoolean("App.SyncLoggerEnabled", false));
    cbActivateLogging.setOnCheckedChangeListener((buttonView, isChecked) -> {
      prefs.edit().putBoolean("App.SyncLoggerEnabled", isChecked).apply();
      FileLogger.onLoggingSettingChanged();
    });

    cbActivateDeletionLogging.setChecked(prefs.getBoolean("App.DeletionLoggerEnabled", false));
    cbActivateDeletionLogging.setOnCheckedChangeListener((buttonView, isChecked) -> {
      prefs.edit().putBoolean("App.DeletionLoggerEnabled", isChecked).apply();
      FileLogger.onLoggingSettingChanged();
    });

    cbActivateStateLogging.setChecked(prefs.getBoolean("App.StateLoggerEnabled", false));
    cbActivateStateLogging.setOnCheckedChangeListener((buttonView, isChecked) -> {
      prefs.edit().putBoolean("App.StateLoggerEnabled", isChecked).apply();
      FileLogger.onLoggingSettingChanged();
    });

    // The network check goes through the Settings object, not through pds_settings directly.
    cbNetworkCheck.setChecked(settings.isShouldCheckNetworkForSync());
    cbNetworkCheck.setOnCheckedChangeListener((buttonView, isChecked) -> settings.setShouldCheckNetworkForSync(isChecked));
  }

  /**
   * Bound by ButterKnife; the checkbox handler also calls it after enabling contacts sync when all
   * permissions are granted.
   */
  @OnClick(R.id.btn_sync_contacts)
  void onContactSyncClick() {
    // Queues the contacts sync command with ComService by name, then confirms with a toast.
    ComService.getInstance().scheduleActions("ComService.CMD_SYNC_CONTACTS");
    Toast.makeText(this, R.string.contacts_sync_started, Toast.LENGTH_SHORT).show();
  }

  @OnCheckedChanged(R.id.cbo_contacts)
  void onShouldSyncContactsCheckedChange(boolean isChecked) {
    // updateSyncContactsUi calls setChecked, which re-enters this handler. Returning when the box
    // already matches Settings stops that loop and ignores changes that alter nothing.
    if (isChecked == settings.isShouldSyncContacts()) {
      return;
    }

    // Turning sync off asks first. Remove saves false and queues contact deletion, Cancel keeps
    // true, and dismissing re-reads Settings, which is still true, so the box is checked again.
    if (!isChecked) {
      new AlertDialog.Builder(this)
        .setTitle(R.string.attention)
        .setMessage(R.string.dialog_contacts_message)
        .setPositiveButton(R.string.remove_contacts, (dialog, which) -> {
          settings.setShouldSyncContacts(false);
          ComService.getInstance().scheduleActions("ComService.CMD_DELETE_CONTACTS");
          updateSyncContactsUi();
        })
        .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
          settings.setShouldSyncContacts(true);
          updateSyncContactsUi();
        })
        .setOnCancelListener(dialog -> updateSyncContactsUi())
        .create()
        .show();
    } else {
      // Enabling is saved at once. Without all contact permissions the contacts screen opens
      // instead of a sync, and onResume refreshes these controls on return.
      settings.setShouldSyncContacts(true);
      if (!permissionUtil.hasAllContactPermissions()) {
        startActivity(ContactsActivity.newIntent());
      } else {
        onContactSyncClick();
        updateSyncContactsUi();
      }
    }
  }

  /**
   * Copies the Settings value onto the checkbox and shows the sync button and hint only while
   * contacts sync is on.
   */
  void updateSyncContactsUi() {
    boolean isChecked = settings.isShouldSyncContacts();
    ((CheckBox)findViewById(R.id.cbo_contacts)).setChecked(isChecked);
    findViewById(R.id.btn_sync_contacts).setVisibility(isChecked ? View.VISIBLE : View.GONE);
    findViewById(R.id.txt_hint_contacts).setVisibility(isChecked ? View.VISIBLE : View.GONE);
  }

  @OnClick(R.id.btn_show_pending_jobs)
  void onShowPendingClick() {
    startActivity(PendingJobsActivity.newIntent());
  }

  @OnClick(R.id.btn_show_unsynced_buchungen)
  void onShowUnsyncedBuchungenClick() {
    startActivity(UnsyncedBuchungenActivity.Companion.newInstance());
  }

  @OnClick(R.id.btn_show_unsynced_documents)
  void onShowUnsyncedDocumentsClick() {
    startActivity(UnsyncedDocumentsActivity.Companion.newInstance());
  }

  /**
   * Formats the stored timestamp; with no stored date the 0 fallback is formatted as it is.
   */
  private void setTxtLastSyncDate(long datetime) {
    txtLastSyncDate.setText(TimeUtil.DATETIME_FMT.format(datetime));
  }

  @Override
  protected void onResume() {
    super.onResume();
    getSharedPreferences("pds_settings", MODE_PRIVATE)
      .registerOnSharedPreferenceChangeListener(prefsListener);
    updateSyncContactsUi();
  }

  @Override
  protected void onPause() {
    // Removes the listener registered in onResume, so each registration is paired with a removal.
    super.onPause();
    getSharedPreferences("pds_settings", MODE_PRIVATE)
      .unregisterOnSharedPreferenceChangeListener(prefsListener);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The up arrow closes this screen; other items report unhandled without calling super.
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    }
    return false;
  }

  /**
   * Runs on the thread started by the sync-jobs button; it logs the click to the sync log, then
   * queues a full sync.
   */
  protected void startSyncJobs() {
    FileLogger.logSync("User clicked startSyncJobs");
    ComService.getInstance().scheduleActions(ComService.SYNC_ALL);
  }

  /**
   * Also runs on a background thread; registers the catalog download job with this activity as
   * context.
   */
  protected void startSyncCatalog() {
    FileLogger.logSync("User clicked startSyncCatalog");
    CatalogDownloadService.registerJob(this);
  }

}
