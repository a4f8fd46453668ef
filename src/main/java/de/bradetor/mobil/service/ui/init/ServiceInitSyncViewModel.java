/*
 * Runs the first master-data sync of the service app as a fixed chain of steps, each publishing a
 * pending, success or failed status for the screen to show. The chain starts when the view model
 * first attaches to a lifecycle and again on retry. sync fetches the Firebase messaging token when
 * it begins at the connection step, then syncRemainingSteps walks StammdatenTyp in declaration
 * order through syncStep. A failed step stops the chain, and the last status entry in
 * currentSyncStateList decides where the next run resumes. Only a run with no failed step stores
 * the setup settings, registers the catalog download job and records the sync time.
 */
package de.bradetor.mobil.service.ui.init;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;

import de.velvorio.ms.util.trampolin.Trampolin;
import de.bradetor.mobil.commons.sync.fcm.FirebaseCloudMessaging;
import de.bradetor.mobil.commons.ui.init.InitSyncViewModel;
import de.bradetor.mobil.commons.ui.init.StammdatenSyncStatus;
import de.bradetor.mobil.commons.ui.init.State;
import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.sync.ComService;
import de.bradetor.mobil.service.sync.catalog.CatalogDownloadService;
import de.bradetor.mobil.service.sync.operators.ComServiceOperator;
import de.bradetor.mobil.service.sync.operators.LegacyComServiceOperator;
import de.bradetor.mobil.service.sync.util.MitarbeiterUtil;
import de.bradetor.mobil.service.util.Capabilities;
import de.bradetor.mobil.service.util.Settings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import toothpick.Scope;

public class ServiceInitSyncViewModel extends InitSyncViewModel {

    public ServiceInitSyncViewModel(Scope scope) {
        super(scope);
    }

    @Inject
    ComServiceOperator cso;

    @Override
    protected void onFirstAttachToLifecycle() {
        super.onFirstAttachToLifecycle();
        // The first attach starts the chain; within this class, later starts come only from retry.
        async(this::sync);
    }

    /**
     * Declaration order is the sync order: syncRemainingSteps iterates values() and compares
     * ordinals to resume, so reordering constants changes both which step runs first and where a
     * retry picks up. Each task gets the context, the operator and the chain's data, which only
     * Verbindung reads.
     */
    enum StammdatenTyp {
        /**
         * Fails at once without a token; otherwise the step succeeds if the token was sent to the
         * server. The data is cast to String because sync passes the token through as the chain's
         * data.
         */
        Verbindung((context, comServiceOperator, gcmToken) -> gcmToken != null && FirebaseCloudMessaging.sendRegistrationToServer(context, (String) gcmToken)),
        Aenderung((context, comServiceOperator, gcmToken) -> comServiceOperator.getAenderungen()),
        Profil((context, comServiceOperator, o) -> comServiceOperator.queryProfile()),
        Texte((context, comServiceOperator, o) -> comServiceOperator.queryTexts()),
        Belegtexte((context, comServiceOperator, o) -> comServiceOperator.queryBelegtexte()),
        Fachbereiche((context, comServiceOperator, o) -> comServiceOperator.queryDepartments()),
        Prioritaeten((context, comServiceOperator, o) -> comServiceOperator.queryPriorities()),
        Infotypen((context, comServiceOperator, o) -> comServiceOperator.queryInfoTypes()),
        Masseinheiten((context, comServiceOperator, o) -> comServiceOperator.queryMeasures()),
        Firmendaten((context, comServiceOperator, o) -> comServiceOperator.queryCompanyHeader()),
        Aktive_Auftraege((context, comServiceOperator, o) -> comServiceOperator.queryActiveJobs()),
        Mitarbeiter((context, comServiceOperator, o) -> {
            // The device's own technician row is inserted locally before the technician list is
            // queried.
            ContentValues cv = MitarbeiterUtil.createSelfEntry(context);
            context.getContentResolver().insert(DataContract.URI.TECHNICIANS.toUri(), cv);
            return comServiceOperator.queryTechnicians();
        }),
        Checklisten_Vorlagen((context, comServiceOperator, o) -> comServiceOperator.queryChecklistenVorlagen()),
        Lagerort((context, comServiceOperator, o) -> comServiceOperator.getLagerorte()),
        Lohnartpositionen((context, comServiceOperator, o) -> comServiceOperator.getLohnartpositionen(Collections.emptyList()));

        final SyncTask syncTask;

        StammdatenTyp(SyncTask syncTask) {
            this.syncTask = syncTask;
        }

        /**
         * Display labels with umlauts; the default branch is not reached for the declared
         * constants but lets the method return on every path.
         */
        public String getTitle() {
            switch (this) {
                case Verbindung:
                    return "Verbindung";
                case Aenderung:
                    return "Änderungen";
                case Profil:
                    return "Profil";
                case Texte:
                    return "Texte";
                case Belegtexte:
                    return "Belegtexte";
                case Fachbereiche:
                    return "Fachbereiche";
                case Prioritaeten:
                    return "Prioritäten";
                case Infotypen:
                    return "Infotypen";
                case Masseinheiten:
                    return "Maßeinheiten";
                case Firmendaten:
                    return "Firmendaten";
                case Aktive_Auftraege:
                    return "Aktive Aufträge";
                case Mitarbeiter:
                    return "Mitarbeiter";
                case Checklisten_Vorlagen:
                    return "Checklisten Vorlagen";
                case Lagerort:
                    return "Lagerorte";
                case Lohnartpositionen:
                    return "Lohnartpositionen";
                default:
                    return "";
            }
        }
    }


    /**
     * The statuses shown on the screen; its last StammdatenItem entry marks the step where the
     * chain stands or stopped.
     */
    private MutableLiveData<List<StammdatenSyncStatus>> currentSyncStateList = new MutableLiveData<>();

    @Override
    public MutableLiveData<List<StammdatenSyncStatus>> connectSyncState() {
        // Clearing the list leaves no current item, so a following sync starts again at
        // Verbindung. LiveData.setValue must be called on the main thread.
        currentSyncStateList.setValue(new ArrayList<>());
        return currentSyncStateList;
    }

    @Override
    public List<StammdatenSyncStatus> getInitSyncItems() {
        // Same order as StammdatenTyp and all pending, so the screen lists every step before any
        // has run.
        List<StammdatenSyncStatus> items = new ArrayList<>();
        items.add(new StammdatenItem(State.PENDING, StammdatenTyp.Verbindung));
        items.add(new StammdatenItem(State.PENDING, StammdatenTyp.Aenderung));
        items.add(new StammdatenItem(State.PENDING, StammdatenTyp.Profil));

        items.add(new StammdatenItem(State.PENDING, StammdatenTyp.Texte));
        items.add(new StammdatenItem(State.PENDING, StammdatenTyp.Belegtexte));

        items.add(new StammdatenItem(State.PENDING, StammdatenTyp.Fachbereiche));
        items.add(new StammdatenItem(State.PENDING, StammdatenTyp.Prioritaeten));
        items.add(new StammdatenItem(State.PENDING, StammdatenTyp.Infotypen));
        items.add(new StammdatenItem(State.PENDING, StammdatenTyp.Masseinheiten));

        items.add(new StammdatenItem(State.PENDING, StammdatenTyp.Firmendaten));
        items.add(new StammdatenItem(State.PENDING, StammdatenTyp.Aktive_Auftraege));
        items.add(new StammdatenItem(State.PENDING, StammdatenTyp.Mitarbeiter));
        items.add(new StammdatenItem(State.PENDING, StammdatenTyp.Checklisten_Vorlagen));
        items.add(new StammdatenItem(State.PENDING, StammdatenTyp.Lagerort));
        items.add(new StammdatenItem(State.PENDING, StammdatenTyp.Lohnartpositionen));
        return items;
    }

    @Override
    public void retry(StammdatenSyncStatus syncItem) {
        // sync finds the resume point itself from the last published status, so a failed Texte
        // entry restarts the chain at Texte and runs on from there.
        async(this::sync);
    }

    private boolean syncStep(StammdatenTyp currentTyp, Context context, Object data) {
        // With REST supported, a legacy operator is replaced before the step runs by the instance
        // the app scope gives for ComServiceOperator; this check is made on every step.
        if (cso instanceof LegacyComServiceOperator && Capabilities.REST.isSupported())
            cso = Trampolin.getAppScope().getInstance(ComServiceOperator.class);

        // A pending status goes out first so the screen shows the running step; the result is then
        // published as success or failed and returned so the loop can stop or continue.
        publishStatus(new StammdatenItem(State.PENDING, currentTyp));
        final boolean success = currentTyp.syncTask.sync(context, cso, data);
        if (success) {
            publishStatus(new StammdatenItem(State.SUCCESS, currentTyp));
            return true;
        } else {
            publishStatus(new StammdatenItem(State.FAILED, currentTyp));
            return false;
        }
    }

    @Override
    public void onInitSuccess() {
        super.onInitSuccess();
        // After the base class has handled success, every sync action is scheduled with
        // ComService.
        ComService.getInstance().scheduleActions(ComService.SYNC_ALL);
    }

    public void sync() {
        // The last published status is the resume point; with none yet, the chain starts at the
        // connection step.
        StammdatenItem currentItem = getCurrentStammdatenItem();
        if (currentItem == null) currentItem = new StammdatenItem(State.PENDING, StammdatenTyp.Verbindung);

        // Only a chain starting at Verbindung needs the messaging token. When retrieval completes,
        // the rest is handed back to async with the token, or with null on failure, so the
        // Verbindung step then fails and stops the chain.
        if (currentItem.getStammdatenTyp() == StammdatenTyp.Verbindung) {
            FirebaseCloudMessaging.getToken()
                    .addOnCompleteListener(task1 -> {
                        async(() -> syncRemainingSteps(task1.isSuccessful() ? task1.getResult() : null));
                    });
            return;
        }
        // Resuming past Verbindung passes null data, which no later step reads.
        syncRemainingSteps(null);

    }

    private void syncRemainingSteps(String data) {
        boolean success = true;

        for (StammdatenTyp currentTyp : StammdatenTyp.values()) {
            // A step runs when nothing is published yet or its ordinal is at least the current
            // item's. The current item is re-read on each pass, so statuses added during the loop
            // move the comparison along; e.g. resuming at Texte (ordinal 3) skips ordinals 0 to 2
            // and runs 3 onward.
            if (getCurrentStammdatenItem() == null || currentTyp.ordinal() >= getCurrentStammdatenItem().getOrdinal()) {
                success = syncStep(currentTyp, getApplication(), data);
                // The first failure stops the chain and leaves that step's failed status last for
                // the next retry.
                if (!success) break;
            }
        }

        if (success) {
            // Settings flags and the catalog job are set only after every remaining step
            // succeeded.
            Settings settings = new Settings();
            settings.setMigratedComServiceWorker(true);
            settings.setChangesetsMigrated(true);
            settings.setFullyInitialized(false);
            CatalogDownloadService.registerJob(getApplication());

            // init was successful, so we can save the last sync date
            SharedPreferences prefs = getApplication().getSharedPreferences("pds_settings", Context.MODE_PRIVATE);
            prefs.edit().putLong("App.lastSyncDate", System.currentTimeMillis()).apply();
        }
    }

    private StammdatenItem getCurrentStammdatenItem() {
        // Returns null for a missing or empty list, or when the last entry is a status of another
        // class.
        if (currentSyncStateList.getValue() != null && !currentSyncStateList.getValue().isEmpty()) {
            StammdatenSyncStatus lastStatus = currentSyncStateList.getValue().get(currentSyncStateList.getValue().size() - 1);
            return (lastStatus instanceof StammdatenItem)
                    ? (StammdatenItem) lastStatus
                    : null;
        }
        return null;
    }

    private interface SyncTask {
        boolean sync(Context context, ComServiceOperator comServiceOperator, Object data);
    }

    /**
     * The constructor only accepts a StammdatenTyp, which the cast in getStammdatenTyp relies on.
     */
    class StammdatenItem extends StammdatenSyncStatus {
        public StammdatenItem(State currentState, StammdatenTyp stammdatenTyp) {
            super(currentState, stammdatenTyp);
        }

        public SyncTask getTask() {
            return getStammdatenTyp().syncTask;
        }

        /**
         * Used by syncRemainingSteps to compare resume positions.
         */
        public int getOrdinal() {
            return getStammdatenTyp().ordinal();
        }

        private StammdatenTyp getStammdatenTyp() {
            return (StammdatenTyp) getTyp();
        }

        @Override
        public String getTitle() {
            return getStammdatenTyp().getTitle();
        }
    }
}
