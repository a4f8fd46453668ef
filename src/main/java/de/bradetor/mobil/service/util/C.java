/*
 * Collects constant keys for app settings, filter and sort state, sync options and logger
 * switches, plus log tags, byte sizes, a vibration pattern and a text marker. Nothing here reads
 * or writes values; callers pass these strings to preference or similar APIs. Because they are
 * declared in an interface, every field is implicitly public static final and is reachable as
 * C.NAME or by implementing C. Stored values are looked up by the exact key string, so changing a
 * string here loses access to anything already saved under the old one.
 */
package de.bradetor.mobil.service.util;

public interface C {

  /**
   * Name of the preferences file. CalendarUtil opens it in private mode to record its last
   * calendar sync run.
   */
  String PREFS = "pds_settings";    // gemeinsame Konfig-Datei fuer alle

  /**
   * These three connection keys share the ComService. prefix, which keeps them apart from the
   * App., Filter. and Sort. groups.
   */
  String PREF_USER_ID = "ComService.USER_ID";
  String PREF_DEVICE_ID = "ComService.DEVICE_ID";
  String PREF_URL = "ComService.URL";

  /**
   * Company header keys are nested, so callers write C.CompanyHeader.NAME. All of them share the
   * App.CompanyHeader. prefix.
   */
  interface CompanyHeader {
    String NAME = "App.CompanyHeader.Name";
    String STREET = "App.CompanyHeader.Strasse";
    String COUNTRY = "App.CompanyHeader.Land";
    String CITY = "App.CompanyHeader.Ort";
    String ZIP = "App.CompanyHeader.Plz";
    String PHONE = "App.CompanyHeader.Telefon";
    String FAX = "App.CompanyHeader.Fax";
    String MAIL = "App.CompanyHeader.EMail";
    String TAX_ID = "App.CompanyHeader.UstId";

  }

  String APP_LAST_KNOWN_SERVER_VERSION = "App.lastKnownServeVersion";

  /**
   * From here the settings keys use the App. prefix. Each key is matched case-sensitively and
   * character for character.
   */
  String TECHNICAN_NAME = "App.technicanName";
  String APP_GOOGLE_ANALYTICS = "App.GoogleAnalytics";
  String APP_EDIT_AFTER_SIGNATURE = "App.editAfterSignature";
  String APP_DEPARTMENT_DEPENDENT_UNITS = "App.departmentDependentUnits";
  String APP_DEPARTMENT_IDS = "App.DepartmentIds";

  String APP_DEPARTMENT_DEPENDENT_JOBS = "App.departmentDependentJobs";
  String APP_INDIVIDUELLE_VORGANGS_STATUS_RUECKLAUF_VERWENDEN = "App.individuelleVorgangsStatusRuecklaufVerwenden";
  String APP_CHECKLISTEN_VORLAGEN_IDS = "App.ChecklistenVorlagenIDs";
  String APP_ZEITERFASSUNG_PDS_MITARBEITER = "App.zeiterfassungPdsMitarbeiter";
  String APP_LICENSE_SERVICE = "App.licenseService";
  String APP_SHOW_PRICES = "App.showPrices";
  String APP_PRINT_CONTACT = "App.printContact";
  String APP_MANUAL_JOB_WITH_PARTNER_INFO = "App.manualJobsWithPartnerInfo";
  String APP_PUT_JOB_IN_POOL = "App.putJobInPool";
  String APP_WARN_MISSING_DATA = "App.warnMissingData";
  String APP_WARN_MISSING_SIGNATURE = "App.warnMissingSignature";
  String APP_MOBILPROFIL_NUR_EIGENE_AUFTRAEGE_AUS_POOL = "App.mobilProfilNurEigeneAusPool";
  String APP_LICENSE_MEASUREMENT = "App.licenseMeasurement";
  String APP_CAN_EDIT_UNITS = "App.canEditUnits";
  String APP_CAN_MODIFY_TIMES = "App.canModifyTimes";
  String APP_LAGERORT_BEARBEITEN = "App.lagerortBearbeiten";
  String APP_LAGERORT_ANZEIGEN = "App.lagerortAnzeigen";
  String APP_STANDARD_LAGERORT_UUID = "App.standardLagerortUuid";
  String APP_KARTEN_AUSBLENDEN = "App.karten_ausblenden";
  String APP_SHOW_ONBOARDING_QUICKSTART = "App.showOnboardingQuickstart";
  String APP_PRIVATE_KONTAKTDATEN_ANZEIGEN = "App.privateKontaktDatenAnzeigen";
  String APP_SHOW_QUICKSTART = "App.showQuickstart";
  String APP_BELEGTEXT_SCHLUSSTEXT = " App.belegttext.schlusstext";
  String APP_SEND_LOCATION_INFO = "App.sendLocationInfo";
  String APP_AUFTRAGSDOKUMENTE_AUTOMATISCH_HERUNTERLADEN = "App.auftragsdokumenteAutomatischHerunterladen";

  String APP_BELEGTEXT_VORTEXT = "App.belegtext.vortext";

  /**
   * These four keys hold search mode state: favourites, standard mode, online search and whether
   * offline search is allowed.
   */
  String APP_FAVORITENSUCHE = "App.isFavoritenSuche";
  String APP_IS_INITIALIZED = "App.isInitialized";
  String APP_IS_SEARCH_MODE_STANDARD = "App.isSearchModeStandard";
  String APP_SEARCH_ONLINE = "App.isSearchOnline";

  String APP_SEARCH_OFFLINE_ALLOWED = "App.isSearchOfflineAllowed";
  String APP_VORGANGS_STATUS = "App.vorgangsStatus";
  String APP_SHOW_VALID_CHARACTERS_FOR_SCAN_DIALOG = "App.showValidCharactersForScanDialog";
  /**
   * Holds the last pause message used for a job, so it can be offered again.
   */
  String APP_LAST_USED_JOB_PAUSE_MESSAGE = "App.last_used_job_pause_message";
  String APP_FCM_TOKEN = "App.FcmToken";

  String APP_FINISH_MULTIPLE = "App.finishMultiple";
  String APP_FOTO_RESOLUTION = "App.FotoResolution";
  String APP_FORCE_FINISHED_CHECKLISTS = "App.forceFinishedChecklists";
  String APP_COMPLETE_ALL_TEST_STEPS = "App.CompleteAllTestSteps";

  // Filterwerte
  String FILTER_CANCELED = "Filter.canceled";
  /**
   * Several filters come in pairs: a value key and a matching Active key, for example
   * FILTER_PRIORITIES with FILTER_PRIORITIES_ACTIVE. This lets a stored value be kept while the
   * filter is switched off.
   */
  String FILTER_DEPARTMENTS = "Filter.departments";
  String FILTER_DEPARTMENTS_ACTIVE = "Filter.departmentsActive";
  String FILTER_FINISHED = "Filter.finished";
  String FILTER_LATEST_COMPLETION = "Filter.latestCompletion";
  String FILTER_LATEST_COMPLETION_ACTIVE = "Filter.latestCompletionActive";
  String FILTER_PARTIAL = "Filter.partial";
  String FILTER_PLANNED = "Filter.planned";
  String FILTER_PRIORITIES = "Filter.priorities";
  String FILTER_PRIORITIES_ACTIVE = "Filter.prioritiesActive";
  String FILTER_STATUS_ACTIVE = "Filter.statusActive";
  String FILTER_TIME_FRAME_ACTIVE = "Filter.timeFrameActive";
  String FILTER_TIME_FRAME_FROM = "Filter.timeFrameFrom";
  String FILTER_TIME_FRAME_UNTIL = "Filter.timeFrameUntil";
  String FILTER_TYPE = "Filter.type";
  String FILTER_TYPE_ACTIVE = "Filter.typeActive";
  /**
   * Keys are case-sensitive, so the lowercase filter. keys from here on are different strings from
   * the Filter. keys and must be spelled exactly as written.
   */
  String FILTER_UNITS_ACTIVE = "filter.unitsActive";
  String FILTER_VORGANGSSTATUS = "Filter.vorgangsstatusList";
  String FILTER_VORGANGSSTATUS_ACTIVE = "Filter.vorgangsstatusActive";
  String FILTER_VORGANGSSTATUS_TEILERLEDIGTE = "Filter.vorgangsstatusTeilerledigteList";
  String FILTER_VORGANGSSTATUS_TEILERLEDIGTE_ACTIVE = "Filter.vorgangsstatusTeilerledigteActive";
  String FILTER_SCANCODE = "filter.scancode";
  String FILTER_UNIT = "filter.unit";
  String FILTER_PARTNER = "filter.partner";
  /**
   * The pool keys repeat the unit, scancode and partner filters under their own names, so the two
   * sets are stored independently.
   */
  String FILTER_POOL_UNIT_NAME = "filter.poolUnitName";
  String FILTER_POOL_UNIT_OBJECT_PATH = "filter.poolUnitObjectPath";
  String FILTER_POOL_UNITS_ACTIVE = "filter.poolUnitActive";
  String FILTER_POOL_SCANCODE = "filter.poolScancode";
  String FILTER_POOL_PARTNER = "filter.poolPartner";
  String FILTER_SORT ="Filter.sort";
  // Sortierung
  String SORT_SORT = "Sort.sort";
  /**
   * The sort field and its order are separate keys; FILTER_SORT above is a different key again.
   */
  String SORT_SORT_ORDER = "Sort.sortOrder";

  String SEARCH_STRING = "Search.string";

  // Sharedpreferences keys für Synchronisationseinstellungen
  String SEND_FOTOS = "App.send_fotos";
  /**
   * One switch per kind of data to send: photos, checklists, mobile documents and job documents.
   */
  String SEND_CHECKLISTEN = "App.send_checklisten";
  String SEND_MOBILBELEG = "App.send_mobilbeleg";
  String SEND_AUFTRAGSDOKUMENTE = "App.send_auftragsdokumente";

  // Logging von Löschvorgängen
  String DELETION_TAG = "DELETION";
  /**
   * DELETION_TAG has no App. prefix, unlike the enabled and interval keys beside it; the STATE and
   * SYNC groups follow the same pattern.
   */
  String DELETION_LOGGER_ENABLED = "App.DeletionLoggerEnabled";
  String APP_DELETION_INTERVAL = "App.deletionInterval";

  // Logging von Statuswechseln
  String STATE_TAG = "STATE";
  String STATE_LOGGER_ENABLED = "App.StateLoggerEnabled";


  // Logging von Sync-Vorgängen
  String SYNC_TAG = "SYNC";
  String SYNC_LOGGER_ENABLED = "App.SyncLoggerEnabled";

  /**
   * This key is separate from CalendarUtil.PREF_LAST_CALENDAR_SYNC_RUN, which records only
   * calendar sync runs.
   */
  String LAST_SYNC_DATE = "App.lastSyncDate";

  /**
   * Sits next to APP_DELETION_INTERVAL as a second interval setting under its own key.
   */
  String APP_REORG_INTERVAL = "App.reorgInterval";

  // pds Service spezifische Konstanten
  String JOB_CANCELED = "de.velvorio.ms.pds.mobile.JOB_CANCELED";

  String EULA_ACCEPTED = "App.EulaAccepted";

  // Merker fuer letzte Benutzung
  String MEASURE_USED_LAST = "App.MeasureUsedLast";

  /**
   * Vibration and sound are separate keys, so each notification channel can be switched on its
   * own.
   */
  String NOTIFY_BY_VIBRATION = "App.NotifyByVibration";

  String NOTIFY_BY_SOUND = "App.NotifyBySound";

  /**
   * Together with IS_WARNING_MUTED, this keeps warning state: when a warning was last shown and
   * whether warnings are silenced.
   */
  String WARNING_SHOWN_LAST = "App.WarningShownLast";

  String IS_WARNING_MUTED = "App.IsWarningMuted";

  /**
   * One mebibyte is 1024 × 1024 = 1048576 bytes. SIZE_24MB is 24 × 1048576 = 25165824 bytes.
   */
  long SIZE_1MB = 1048576L;
  long SIZE_24MB = 25165824L;
  /**
   * If passed to Android's Vibrator pattern API, this means: wait 0 ms, vibrate 250 ms, pause 250
   * ms, vibrate 350 ms.
   */
  long[] VIB_PATTERN = { 0, 250, 250, 350 }; // Signal

  // Pattern-Platzhalter für Beschreibung
  String FAULT_DESCP_PLACEHOLDER = "[STB]";

  /**
   * A one-off flag key with no group prefix.
   */
  String OLDSIGNATURESMIGRATED = "oldSignaturesMigrated";

  /**
   * Key for remember the current state of the Checklist Auto Flipping Mode
   */
  String CHECKLIST_IS_AUTO_FLIPPING = "Checklist.isAutoFlipping";
}
