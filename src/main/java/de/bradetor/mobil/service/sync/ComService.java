/*
 * Queues sync commands as boolean flags in a private SharedPreferences file and runs them against
 * the server operator. scheduleActions sets each flag to true and enqueues a unique WorkManager
 * request. processAction reads every true flag, runs the matching operator call or local contact
 * task, and clears the flag only on success, so failed commands stay queued. Push events fetched
 * from the server can add more flags first. After the command loop it may pull server changesets,
 * then syncs contacts, runs the Janitor and records the last sync time when every step succeeded.
 * The single instance keeps the application context and exists only after init.
 */
package de.bradetor.mobil.service.sync;

import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkManager;

import de.velvorio.ms.util.trampolin.Trampolin;
import de.bradetor.mobil.commons.sync.changesets.ChangesetStorageMigrationTool;
import de.bradetor.mobil.commons.utils.PermissionUtil;
import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.gears.ServiceContactManager;
import de.bradetor.mobil.service.sync.catalog.CatalogDownloadService;
import de.bradetor.mobil.service.sync.changesets.ChangeSubject;
import de.bradetor.mobil.service.sync.changesets.ListChangeableServiceProvider;
import de.bradetor.mobil.service.sync.changesets.QueryChangesService;
import de.bradetor.mobil.service.sync.operators.ComServiceOperator;
import de.bradetor.mobil.service.sync.operators.OperatorProvider;
import de.bradetor.mobil.service.sync.util.PositionUtil;
import de.bradetor.mobil.service.util.Capabilities;
import de.bradetor.mobil.service.util.Janitor;
import de.bradetor.mobil.service.util.Settings;
import de.bradetor.mobil.service.util.encryption.EncryptionHelper;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * This service handles data interchange with the COM server.
 *
 */
public class ComService {
    /**
     * Name of the SharedPreferences file used as the command queue: each key is a command name,
     * and a true value means the command is pending.
     */
    private static final String CMD_QUEUE_STORE = "ComService.CMD_QUEUE_STORE";
    /**
     * These request names double as queue keys, and processAction dispatches by matching a pending
     * key against the same string.
     */
    public static final String CMD_QUERY_TECHNICIANS = "getMitarbeiterRequest";
    public static final String CMD_QUERY_DEPARTMENTS = "getFachbereicheRequest";
    public static final String CMD_QUERY_PRIORITIES = "getPrioritaetenRequest";
    public static final String CMD_QUERY_INFO_TYPES = "getMobilInfoFeldDefinitionRequest";
    public static final String CMD_PROFILE = "getProfilRequest";
    public static final String CMD_COMPANY_HEADER = "getFirmenDatenRequest";
    public static final String CMD_QUERY_DATES = "getAuftragsTermineRequest";
    public static final String CMD_UPDATE_DATE = "setAuftragsTerminRequest";
    public static final String CMD_MEASURES = "getMasseinheitenRequest";
    public static final String CMD_TEXTS = "getTexteRequest";
    public static final String CMD_BELEGTEXTE = "getBelegTexteRequest";
    /**
     * Fixed id used to cancel the sync failure notification in removeSyncErrorNotification.
     */
    private final static int NOTIF_SYNC_FAIL = 74656434;

    //COM service commands
    public static final String CMD_PUSH_EVENTS = "getPushEventsRequest";
    public static final String CMD_ACTIVE_JOBS = "getOffeneAuftraegeRequest";
    public static final String CMD_FINISHED_JOBS = "setAuftraegeRequest";
    public static final String CMD_REJECT_JOBS = "setAuftraegeAblehnenRequest";
    public static final String CMD_JOBS_REJECT_AND_PUT_IN = "setPutInPoolRequest";
    public static final String CMD_REPORTS = "setStatusMeldungenRequest";
    public static final String CMD_INFO_CONTENT = "getInfoFeldInhaltRequest";
    public static final String CMD_STRUCT = "getStrukturRequest";
    public static final String CMD_CATALOG_INFO = "getKatalogDatenRequest";
    public static final String CMD_CATALOG_BLOCK = "getKatalogDatenBlockRequest";
    public static final String CMD_UPDATE_POSITIONEN = "updatePositionsRequest";
    public static final String CMD_SEARCH_PARTNER = "getGeschaeftsPartnerRequest";
    public static final String CONFIRM_JOBS = "setQuittiereAuftraegeRequest";
    public static final String CMD_REGID = "setRegIdRequest";
    public static final String CMD_DMS_CONTENT = "getDMSEntryRequest";
    public static final String CMD_GET_CHECKLISTEN_VORLAGEN = "getChecklisteRequest";
    public static final String CMD_CREATE_UNIT = "addMobilWartbareEinheitRequest";
    public static final String CMD_ADD_COMCHANNEL = "addMobilTeleKommunikationsWegRequest";
    public static final String CMD_UPDATE_COMCHANNEL = "updateMobilTeleKommunikationsWegRequest";
    public static final String CMD_ADD_INFO = "addMobilInfoFieldRequest";
    public static final String CMD_UPDATE_INFO = "updateMobilInfoFieldRequest";

    //Faked COM service commands
    public static final String CMD_SYNC_CONTACTS = "ComService.CMD_SYNC_CONTACTS";
    public static final String CMD_DELETE_CONTACTS = "ComService.CMD_DELETE_CONTACTS";
    public static final String CMD_UPDATE_UNIT_INFO = "ComService.CMD_UPDATE_UNIT_INFO";
    public static final String CMD_UPDATE_UNIT = "ComService.CMD_UPDATE_UNIT";
    public static final String CMD_ADD_SCANCODES = "ComService.CMD_ADD_SCANCODES";

    /**
     * Commands for a full refresh. The first entry is the same string as SYNC, and every entry
     * becomes its own flag, so each runs and is cleared independently.
     */
    public final static String SYNC_ALL[] = {
            "ComService.SYNC",
            CMD_PROFILE,
            CMD_TEXTS,
            CMD_BELEGTEXTE,
            CMD_QUERY_DEPARTMENTS,
            CMD_QUERY_PRIORITIES,
            CMD_QUERY_INFO_TYPES,
            CMD_MEASURES,
            CMD_COMPANY_HEADER,
            CMD_QUERY_TECHNICIANS,
            CMD_GET_CHECKLISTEN_VORLAGEN,
            CMD_ADD_SCANCODES
    };

    public static final String SYNC = "ComService.SYNC";

    private Context context;
    private static ComService instance;

    /**
     * Only the first call creates the instance; later calls are ignored even with another context.
     * Keeping the application context avoids holding an activity.
     */
    public static void init(Context context) {
        if (instance == null) {
            instance = new ComService(context.getApplicationContext());
        }
    }

    private ComService(Context context) {
        this.context = context;
    }

    /**
     * Returns null until init has run.
     */
    public static ComService getInstance() {
        return instance;
    }

    /**
     * With null or empty actions, or before App.isInitialized is true in pds_settings, nothing is
     * stored or enqueued and only a log line is written.
     */
    public void scheduleActions(String... actions) {
        if ((actions != null) && (actions.length != 0)) {
            FileLogger.logSync("Scheduling actions for ComService");
            SharedPreferences sharedPreferences = context
                    .getSharedPreferences(CMD_QUEUE_STORE, Context.MODE_PRIVATE);

            SharedPreferences systemPreferences = context
                    .getSharedPreferences("pds_settings", Context.MODE_PRIVATE);
            boolean isAppInitialized = systemPreferences.getBoolean("App.isInitialized", false);
            if (isAppInitialized) {
                Editor editor = sharedPreferences.edit();
                FileLogger.logSync("Adding commands");
                for (String action : actions) {
                    // Duplicate actions collapse into one key, and a command that is already
                    // pending simply stays true.
                    editor.putBoolean(action, true);
                    FileLogger.logSync("\tAdding pending command: " + action);
                }
                // Committed synchronously before enqueueing, so the flags are on disk before the
                // work can start.
                editor.commit();

                WorkManager workManager = WorkManager.getInstance(context);

                // The actions also travel as work input under subjects. processAction takes no
                // subjects, though, and runs every pending flag in the store.
                Data actionData = new Data.Builder().putStringArray("subjects", actions).build();
                // If the work is retried, the delay grows linearly from 10 seconds (10 s, 20 s, 30
                // s…). When the expedited quota is used up, the request runs as ordinary work
                // instead.
                OneTimeWorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(ComServiceWorker.class)
                        .setInputData(actionData)
                        .setBackoffCriteria(BackoffPolicy.LINEAR, 10000, TimeUnit.MILLISECONDS)
                        .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST);

                Settings settings = Trampolin.getAppScope().getInstance(Settings.class);
                // With the setting on, the work waits for a connected network; otherwise it may
                // start offline.
                if (settings.isShouldCheckNetworkForSync()) {
                    Constraints networkConstraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
                    requestBuilder.setConstraints(networkConstraints);
                    FileLogger.logSync("Schedule ComService with networkcheck");
                } else {
                    FileLogger.logSync("Schedule ComService without networkcheck");
                }

                OneTimeWorkRequest serviceRequest = requestBuilder.build();
                // All runs share the unique name ComServiceTask. APPEND_OR_REPLACE chains this
                // request after a pending one, or starts a new chain if the previous one failed or
                // was cancelled, so queued runs execute one after another.
                workManager.beginUniqueWork("ComServiceTask", ExistingWorkPolicy.APPEND_OR_REPLACE, serviceRequest).enqueue();

            } else {
                FileLogger.logSync("Abort scheduling actions for ComService, actions are because app is not initialized");
            }
        } else {
            FileLogger.logSync(
                    "Abort scheduling actions for ComService, actions are " + (actions == null ? "null" : "empty"));
        }
    }

    /**
     * Processes all pending actions.
     *
     * @return whether or not everything ran successfully
     */
    protected boolean processAction(CancellationSignal cancellationSignal) {
        // Returning false before the loop leaves every flag untouched, so the whole queue is kept
        // for a later run.
        FileLogger.logSync("Started ComService");

        PermissionUtil permissionUtil = Trampolin.getAppScope().getInstance(PermissionUtil.class);
        if (!permissionUtil.hasAllRequiredPermissions()) {
            FileLogger.logSync("Stopping ComService because of missing permissions");
            return false;
        }

        Settings settings = new Settings();
        if (!settings.isInitialized()) {
            FileLogger.logSync("Stopping ComService because app is not initialized yet");
            return false;
        }

        // The changeset migration runs only while settings report it as not done, and always
        // before any command executes.
        if (!settings.isChangesetsMigrated()) {
            ChangesetStorageMigrationTool changesetStorageMigrationTool = Trampolin.getAppScope().getInstance(ChangesetStorageMigrationTool.class);
            changesetStorageMigrationTool.migratePendingChanges();
        }

        SharedPreferences sharedPreferences = context
                .getSharedPreferences(CMD_QUEUE_STORE, Context.MODE_PRIVATE);

        // A single editor gathers all flag changes of this run. handlePendingPushEvents commits it
        // early, so its new flags show up in the getAll scan below; cleared flags are committed
        // after the loop.
        Editor editor = sharedPreferences.edit();

        // The operator performs every server call in the loop and in handlePendingPushEvents.
        ComServiceOperator operator = OperatorProvider.getOperator();

        //handle pending push events
        if (sharedPreferences.getBoolean(CMD_PUSH_EVENTS, false)) {
            // If this throws, CMD_PUSH_EVENTS stays true. That key then shows up among the
            // commands, but with no branch below it is skipped and retried on the next run.
            try {
                handlePendingPushEvents(operator, editor);
            } catch (Exception e) {
                FileLogger.logSync("handlePendingPushEvents failed with exception %s", e.getMessage());
            }
        }

        //now read all pending commands:
        FileLogger.logSync("Handled push events, checking for pending commands");
        Set<String> commands = new HashSet<>();
        // Every key with a true value is pending, including commands left over from earlier failed
        // runs.
        for (String key : sharedPreferences.getAll()
                .keySet()) {
            if (sharedPreferences.getBoolean(key, false)) {
                commands.add(key);
                FileLogger.logSync("\tfound pending command: " + key);
            }
        }

        if (commands.isEmpty()) {
            FileLogger.logSync("No pending commands found");
        }

        EncryptionHelper.getInstance().loadPasswordFromContext(context);
        EncryptionHelper.getInstance().migrateOldSignaturesInPath(context);

        //now execute all pending commands:
        boolean result = true;
        boolean contactsSynced = false;
        boolean updatedPositionen = false;
        // Fetched once, so the contact commands and the fallback contact sync after the loop use
        // the same manager.
        ServiceContactManager contactManager = Trampolin.getAppScope().getInstance(ServiceContactManager.class);

        FileLogger.logSync("Executing pending commands");
        for (String cmd : commands) {
            try {
                // Returning here skips the commit after the loop. Flags cleared earlier in this
                // run stay set, and those commands run again next time.
                if (cancellationSignal.isCanceled()) {
                    return false;
                }

                FileLogger.logSync("\tExecuting pending command: " + cmd);
                boolean succ;
                // The first matching branch wins. CMD_QUERY_TECHNICIANS without the TECHNICIANS
                // capability falls through to the final else and, like any unknown key, stays
                // pending and does not affect result.
                if (CMD_ACTIVE_JOBS.equals(cmd)) {
                    succ = operator.queryActiveJobs();
                } else if (CMD_MEASURES.equals(cmd)) {
                    succ = operator.queryMeasures();
                } else if (CMD_TEXTS.equals(cmd)) {
                    succ = operator.queryTexts();
                } else if (CMD_BELEGTEXTE.equals(cmd)) {
                    succ = operator.queryBelegtexte();
                } else if (CMD_REPORTS.equals(cmd)) {
                    succ = operator.submitReports();
                } else if (CMD_UPDATE_POSITIONEN.equals(cmd)) {
                    succ = operator.updatePositions();
                    // Asks for a follow-up run after the loop when positions are still waiting
                    // after a successful update.
                    if (succ && !PositionUtil.getPositionenForRestRequest(context)
                                             .isEmpty()) {
                        updatedPositionen = true;
                    }
                } else if (CMD_FINISHED_JOBS.equals(cmd)) {
                    succ = operator.submitFinishedJobs();
                } else if (CMD_REJECT_JOBS.equals(cmd)) {
                    succ = operator.submitRejectedJobs();
                } else if (CMD_JOBS_REJECT_AND_PUT_IN.equals(cmd)) {
                    succ = operator.submitPutInPool();
                } else if (CMD_PROFILE.equals(cmd)) {
                    succ = operator.queryProfile();
                } else if (CMD_COMPANY_HEADER.equals(cmd)) {
                    succ = operator.queryCompanyHeader();
                } else if (CMD_QUERY_DATES.equals(cmd)) {
                    succ = operator.syncDates();
                } else if (CMD_UPDATE_DATE.equals(cmd)) {
                    succ = operator.sendChangedDates();
                } else if (CMD_ADD_SCANCODES.equals(cmd)) {
                    succ = operator.sendAddedScancodes();
                } else if (Capabilities.TECHNICIANS.isSupported() && CMD_QUERY_TECHNICIANS.equals(cmd)) {
                    succ = operator.queryTechnicians();
                } else if ( CMD_QUERY_DEPARTMENTS.equals(cmd)) {
                    succ = operator.queryDepartments();
                } else if (CMD_QUERY_PRIORITIES.equals(cmd)) {
                    succ = operator.queryPriorities();
                } else if (CMD_QUERY_INFO_TYPES.equals(cmd)) {
                    succ = operator.queryInfoTypes();
                } else if (SYNC.equals(cmd)) {
                    //get all actual data from the backend, each step runs even if an earlier one failed
                    succ = operator.submitReports();
                    succ = operator.submitRejectedJobs() && succ;
                    succ = operator.submitPutInPool() && succ;
                    succ = operator.submitFinishedJobs() && succ;
                    succ = operator.queryActiveJobs() && succ;
                    succ = operator.syncUnitChanges() && succ;
                    succ = operator.updatePositions() && succ;
                    succ = operator.syncAenderungen() && succ;
                } else if (CMD_UPDATE_UNIT_INFO.equals(cmd)) {
                    succ = operator.syncUnitChanges();
                } else if (CMD_UPDATE_UNIT.equals(cmd)) {
                    // Refreshes each linked unloaded unit by the id in column 0. A failed unit
                    // makes the command fail, but the remaining units are still tried; a null
                    // cursor counts as success.
                    ContentResolver contentResolver = context.getContentResolver();
                    Uri linkedUnloadedUnits = DataContract.URI.LINKED_UNLOADED_UNITS.toUri();
                    Cursor c = contentResolver.query(linkedUnloadedUnits, null, null, null, null);
                    succ = true;
                    if (c != null) {
                        while (c.moveToNext()) {
                            boolean unitRefreshSucc = operator.refreshUnit(c.getString(0)).isSuccess();
                            succ = succ && unitRefreshSucc;
                        }
                        c.close();
                    }
                } else if (CMD_GET_CHECKLISTEN_VORLAGEN.equals(cmd)) {
                    ContentResolver contentResolver = context.getContentResolver();
                    // Stored templates are deleted before the new ones are queried, so a failed
                    // query leaves none until the command succeeds on a later run.
                    Uri checklistenVorlagen = DataContract.URI.CHECKLIST_VORLAGE.toUri("*");
                    contentResolver
                            .delete(checklistenVorlagen, "vorlagenId IS NOT NULL", null);
                    succ = operator.queryChecklistenVorlagen();
                } else if (CMD_SYNC_CONTACTS.equals(cmd)) {
                    try {
                        // Setting contactsSynced prevents the contact sync after the loop from
                        // running a second time.
                        contactManager.syncContacts(false);
                        contactsSynced = true;
                        succ = true;
                    } catch (Exception excep) {
                        succ = false;
                    }
                } else if (CMD_DELETE_CONTACTS.equals(cmd)) {
                    try {
                        contactManager.deleteContacts();
                        contactsSynced = true;
                        succ = true;
                    } catch (Exception excep) {
                        succ = false;
                    }
                } else {
                    //other commands:
                    continue;
                }
                String erg = succ ? "ran successfully" : "failed";
                FileLogger.logSync("The pending command '%s' %s", cmd, erg);

                // Only successful commands are cleared; failed ones stay true and run again on the
                // next pass.
                if (succ) {
                    editor.putBoolean(cmd, false);
                }

                // One failed or throwing command is enough to make the whole run report false.
                result = result && succ;
            } catch (Exception excep) {
                FileLogger.logSync("Syncing %s failed with Exception %s", cmd, excep.getMessage());
                result = false;
            }
        }
        // Persists the cleared flags. Reaching this line is the only way they are saved.
        editor.commit();

        // Changesets are queried only when the capability is present. Each changed subject is
        // synced by its provider, and any failure makes the whole run fail.
        if (Capabilities.LIST_AENDERUNGEN.isSupported()) {
            // now process all new changesets
            QueryChangesService queryChangesService = Trampolin.getAppScope().getInstance(QueryChangesService.class);
            boolean queryChangesSuccess = queryChangesService.sync();
            String ergChanges = queryChangesSuccess ? "ran successfully" : "failed";
            FileLogger.logSync("The pending command Aenderungen %s", ergChanges);

            result = result && queryChangesSuccess;
            if (queryChangesSuccess) {
                FileLogger.logSync("Executing pending commands from Aenderungen");

                ListChangeableServiceProvider listChangeableServiceProvider = Trampolin.getAppScope().getInstance(ListChangeableServiceProvider.class);
                for (ChangeSubject changedSubject : queryChangesService.getChangedSubjects()) {
                    try {
                        FileLogger.logSync("\tExecuting pending command: " + changedSubject);
                        // The sync call is placed before && result, so every subject is still
                        // synced after an earlier failure.
                        result = listChangeableServiceProvider.get(changedSubject).sync().getSuccess() && result;
                    } catch (Exception excep) {
                        FileLogger.logSync("Syncing %s failed with Exception %s", changedSubject, excep.getMessage());
                        result = false;
                    }
                }
            }
        }

        //sync contacts
        if (!contactsSynced) {
            // Contacts are synced on every run unless a contact command already did so. A failure
            // here is only logged and does not change result.
            try {
                contactManager.syncContacts(false);
            } catch (Exception excep) {
                FileLogger.logSync("Syncing Contacts failed with Exception %s", excep.getMessage());
            }
        }

        // Cleanup runs whether or not the run succeeded.
        maybeRunJanitor();

        // The last sync time in pds_settings is updated only when every step succeeded.
        if (result) {
            SharedPreferences canonicalPrefs = context
                    .getSharedPreferences("pds_settings", Context.MODE_PRIVATE);
            canonicalPrefs.edit()
                          .putLong("App.lastSyncDate", System.currentTimeMillis())
                          .commit();

            FileLogger.logSync("ComService has succesfully finished");
        } else {
            FileLogger.logSync("ComService has failed. Telling job dispatcher to enqueue this task again");
        }

        // Scheduling happens after this run's editor has committed, so the newly set flag cannot
        // be overwritten by this run's pending changes.
        if (updatedPositionen) {
            //positions are still pending, so schedule another update
            ComService.getInstance()
                      .scheduleActions(ComService.CMD_UPDATE_POSITIONEN);

        }

        return result;
    }

    /**
     * just execute the janitor each time one does a potent cache/cleanup check
     */
    private void maybeRunJanitor() {
        // A fresh Janitor is built on every call.
        Janitor janitor = new Janitor(context);
        janitor.cleanUp();
    }


    /**
     * Fetches queued push events and maps each one to the flags of the commands that reload that
     * data. Catalog updates instead register the catalog download job directly. When the server
     * returns null, nothing is committed and CMD_PUSH_EVENTS stays set.
     */
    private void handlePendingPushEvents(ComServiceOperator comServiceOperator, Editor editor) {
        Set<PushEvent> queuedEvents = comServiceOperator.queryPendingPushEvents();

        if (queuedEvents != null) {
            FileLogger.logSync("Requested push events from backend, got %d events", queuedEvents.size());
            for (PushEvent event : queuedEvents) {
                FileLogger.logSync("\tGot push event: '%s'", event);
                switch (event) {
                    case OffeneAuftraegeUpdated:
                        editor.putBoolean(CMD_ACTIVE_JOBS, true);
                        break;
                    // One event covers texts, measures and document texts, and the company header
                    // is reloaded along with them.
                    case MasseinheitenOrMobilTexteOrBelegTexteUpdated:
                        editor.putBoolean(CMD_TEXTS, true);
                        editor.putBoolean(CMD_MEASURES, true);
                        editor.putBoolean(CMD_COMPANY_HEADER, true);
                        editor.putBoolean(CMD_BELEGTEXTE, true);
                        break;
                    case StammdatenUpdated:
                        CatalogDownloadService.registerJob(context);
                        break;
                    case ProfilUpdated:
                        editor.putBoolean(CMD_PROFILE, true);
                        break;
                    case TerminUpdated:
                        editor.putBoolean(CMD_QUERY_DATES, true);
                        break;
                    case MitarbeiterUpdated:
                        editor.putBoolean(CMD_QUERY_TECHNICIANS, true);
                        break;
                    case FachbereichStammdatenUpdated:
                        editor.putBoolean(CMD_QUERY_DEPARTMENTS, true);
                        break;
                    case PrioritaetStammdatenUpdated:
                        editor.putBoolean(CMD_QUERY_PRIORITIES, true);
                        break;
                    case InfofelderUpdated:
                        editor.putBoolean(CMD_QUERY_INFO_TYPES, true);
                        break;
                    case ChecklisteUpdated:
                        editor.putBoolean(CMD_GET_CHECKLISTEN_VORLAGEN, true);
                        break;
                }
            }
            // Clearing the trigger and committing here makes the new flags visible to the caller's
            // scan. An event with no case above sets nothing.
            editor.putBoolean(CMD_PUSH_EVENTS, false);
            editor.commit();
        }
    }

    /**
     * Cancels the sync failure notification by its fixed id; if no NotificationManager is
     * returned, nothing happens.
     */
    public static void removeSyncErrorNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancel(NOTIF_SYNC_FAIL);
        }
    }
}
