/*
 * Pulls service jobs from the REST backend into the local content provider and pushes locally
 * changed data back: reports, positions, planned dates, and finished, rejected and pooled jobs.
 * Inbound sync first fetches lists of UUIDs. It writes each job through AuftragViaResolverWriter
 * in a hidden state, then switches the stored rows to NEW and sends a receipt confirmation.
 * Outbound methods read pending rows through util classes or QueryBuilder cursors and send them
 * one request at a time. On success they rewrite the row state through the resolver. Results come
 * back as Boolean, a job id or a SyncResult, with INVALID_ID or SyncError marking failure.
 */
package de.bradetor.mobil.service.sync

import android.app.Application
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.util.Log

import de.bradetor.mobil.commons.utils.ApiError
import de.bradetor.mobil.commons.utils.ApiSuccess
import de.bradetor.mobil.commons.utils.executeApiCall
import de.bradetor.mobil.service.data.DataContract
import de.bradetor.mobil.service.data.QueryBuilder
import de.bradetor.mobil.service.data.editor.JobEditor
import de.bradetor.mobil.service.data.editor.PositionEditor
import de.bradetor.mobil.service.data.editor.ReportBookingUtil
import de.bradetor.mobil.service.data.room.repository.BuchungRepository
import de.bradetor.mobil.service.data.wrapper.DepartmentWrapper
import de.bradetor.mobil.service.data.wrapper.JobWrapper
import de.bradetor.mobil.service.data.wrapper.PriorityWrapper
import de.bradetor.mobil.service.data.wrapper.use
import de.bradetor.mobil.service.data.wrapper.useAsIterable
import de.bradetor.mobil.service.data.wrapper.useFirstOrNull
import de.bradetor.mobil.service.gears.auftraege.AuftragViaResolverWriter
import de.bradetor.mobil.service.network.dto.AuftraegeAblehnenRESTModel
import de.bradetor.mobil.service.network.dto.AuftraegeRESTModel
import de.bradetor.mobil.service.network.dto.AuftragAblehnenRESTModel
import de.bradetor.mobil.service.network.dto.AuftragsTerminRESTModel
import de.bradetor.mobil.service.network.dto.QuittiereAuftragRESTModel
import de.bradetor.mobil.service.network.dto.ServiceAuftragRESTModel
import de.bradetor.mobil.service.network.dto.ServiceNotdienstauftragRESTModel
import de.bradetor.mobil.service.network.service.AuftragRestNetworkService
import de.bradetor.mobil.service.sync.auftragsdokumente.AuftragsdokumenteDownloadService
import de.bradetor.mobil.service.sync.commands.Notifcations
import de.bradetor.mobil.service.sync.commands.jobs.pool.JobRequest
import de.bradetor.mobil.service.sync.rest.BuchungSyncService
import de.bradetor.mobil.service.sync.rest.DokumentSyncService
import de.bradetor.mobil.service.sync.util.AuftragabschlussUtil
import de.bradetor.mobil.service.sync.util.AuftragsdatumUtil
import de.bradetor.mobil.service.sync.util.IdUtil
import de.bradetor.mobil.service.sync.util.MeldungUtil
import de.bradetor.mobil.service.sync.util.PositionUtil
import de.bradetor.mobil.service.sync.util.toRestPosition
import de.bradetor.mobil.service.util.CalendarUtil
import de.bradetor.mobil.service.util.Capabilities
import de.bradetor.mobil.service.util.Settings

import java.io.IOException
import java.util.Collections

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.joda.time.DateTime

import retrofit2.Response

/**
 * The Retrofit execute calls here block the calling thread until the server answers. The class is
 * open and the confirmation methods are protected open, so a subclass can replace how receipt is
 * confirmed to the server.
 */
@Suppress("BlockingMethodInNonBlockingContext")
open class AuftragSyncService @Inject
/**
 * All collaborators arrive through injection. resolver and context are protected so subclasses can
 * reach the content provider and the application directly.
 */
constructor(
    private val syncService: AuftragRestNetworkService,
    private val dokumentSyncService: DokumentSyncService,
    private val auftragsdokumenteDownloadService: AuftragsdokumenteDownloadService,
    private val buchungSyncService: BuchungSyncService,
    private val buchungRepository: BuchungRepository,
    protected val resolver: ContentResolver,
    private val writer: AuftragViaResolverWriter,
    protected val context: Application

) {

    // Returns true only when both UUID lists load, every open job is written locally, every
    // cancellation is applied and the confirmation request succeeds. If both lists are empty it
    // returns true without further requests. An IOException from any request is logged and gives
    // false.
    fun syncAuftraege(): Boolean {
        try {
            // Both list calls run even if the first returns an error status; only a thrown
            // IOException prevents the second.
            val getOffeneAuftraegeResponse = syncService.getOffeneAuftraege().execute()
            val getStornierteAuftraegeResponse = syncService.getStornierteAuftraege().execute()
            if (getOffeneAuftraegeResponse.isSuccessful && getStornierteAuftraegeResponse.isSuccessful) {
                val offeneUuids = getUuids(getOffeneAuftraegeResponse)
                val stornierteUuids = getUuids(getStornierteAuftraegeResponse)
                if (offeneUuids.isEmpty() && stornierteUuids.isEmpty()) return true
                val result = syncAndIntegrateAuftraege(offeneUuids, stornierteUuids)

                // Switches the written jobs from NEW_HIDDEN to NEW and posts a notification for
                // each, whether or not the confirmation below succeeds.
                showJobsAsNew(result.syncedOffene)

                // Only UUIDs that were actually integrated are confirmed, so jobs that failed to
                // load or cancel stay unconfirmed. The && keeps a partial sync reported as false
                // even when the confirmation works.
                return sendQuittierung(result.getSyncedOffeneUuids(), result.syncedStornierteUuids) && result.allSynced
            }
        } catch (e: IOException) {
            Log.e("AuftragSyncService", "Failure", e)
        }

        return false
    }

    // Loads one pool job by UUID and returns its local id or INVALID_ID. When the flag is set, the
    // job is claimed through takePoolAuftrag and stored hidden, and it is shown as NEW only after
    // the pool confirmation succeeds. Without the flag, it is fetched with getAuftrag, stored as
    // NEW_IN_POOL and returned with no confirmation or notification.
    fun syncSinglePoolJob(uuid: String, shouldUseTakePoolAuftrag: Boolean = true): Long {
        try {
            val jobId = syncAndIntegrateSingleAuftrag(uuid, if (shouldUseTakePoolAuftrag) DataContract.Job.State.NEW_HIDDEN else DataContract.Job.State.NEW_IN_POOL, shouldUseTakePoolAuftrag)

            if (jobId == DataContract.INVALID_ID) return DataContract.INVALID_ID

            if (!shouldUseTakePoolAuftrag) {
                return jobId
            }

            // If the confirmation fails, the job stays stored as NEW_HIDDEN and INVALID_ID is
            // returned.
            if (sendPoolQuittierung(uuid)) {
                val jobs = Collections.singletonMap(uuid, jobId)
                showJobsAsNew(jobs)

                return jobId
            }
        } catch (e: IOException) {
            Log.e("AuftragSyncService", "Failure", e)
        }

        return DataContract.INVALID_ID
    }

    // Fetches the full job only to build a display preview and writes nothing locally. Any API
    // error gives null, which the legacy pool path skips.
    private fun syncSinglePoolJobPreview(uuid: String, departments: Map<String, String>, priorities: Map<String, PriorityPreview>, monteurName: String?, geocoder: CachedGeocoder): JobPreview? {
        when (val result = syncService.getAuftrag(uuid).executeApiCall()) {
            is ApiSuccess -> {
                return JobPreview.fromRestModel(result.body, departments, priorities, monteurName, geocoder)
            }
            is ApiError -> {
                return null
            }
        }
    }

    // Creates an emergency job on the server from a locally entered request and stores the
    // server's reply as a local job. Failures are posted as a sticky
    // NotdienstAuftragAnlegenFehlerEvent carrying the request, so a subscriber that registers
    // later still receives it.
    fun syncEmergencyJob(jobRequest: JobRequest): Long {
        // The title fills both bezeichnung and beschreibung. Begin and end go across as epoch
        // milliseconds wrapped in DateTime.
        val model = ServiceNotdienstauftragRESTModel()
                .uuid(jobRequest.serverId)
                .bezeichnung(jobRequest.title)
                .beschreibung(jobRequest.title)
                .partnerUuid(jobRequest.partnerServerId)
                .wartbareeinheitID(jobRequest.unitServerId)
                .planzeit(DateTime(jobRequest.begin.time))
                .bisPlanzeit(DateTime(jobRequest.end.time))
        try {
            val response = syncService.sendNotdienstauftrag(model).executeApiCall()
            when (response) {
                is ApiSuccess -> {
                    // A successful call with an empty body falls through to the INVALID_ID return
                    // without posting an error event.
                    response.body?.also {
                        val id = writer.writeNotdienstAuftrag(it)
                        startAuftragsdokumenteDownload(it, id)

                        // Only a real id is shown as new and notified, but the id is returned
                        // either way.
                        if (id != DataContract.INVALID_ID) {
                            val jobs = Collections.singletonMap(it.uuid, id)
                            showJobsAsNew(jobs)
                        }

                        return id
                    }
                }
                is ApiError -> {
                    EventBus.getDefault().postSticky(NotdienstAuftragAnlegenFehlerEvent(jobRequest, response.asSyncError()))
                }
            }
        } catch (e: IOException) {
            // A transport failure is reported with code 1000 and the exception message, or an
            // empty text if there is none.
            EventBus.getDefault().postSticky(NotdienstAuftragAnlegenFehlerEvent(jobRequest, SyncError("1000", e.localizedMessage ?: "")))
            Log.e("AuftragSyncService", "Failure", e)
        }

        return DataContract.INVALID_ID
    }

    // Sends all pending reports in a single request, keyed by report server id. On success, each
    // key's REPORT_SYNC URI is updated with empty values. On an API error, nothing is updated and
    // every entry stays as it was.
    fun syncMeldungen(): SyncResult {
        val meldungenForRestRequest = MeldungUtil.getMeldungenForRestRequest(context)

        if (meldungenForRestRequest.isEmpty()) return SyncSuccess()

        val execute = syncService.addMeldungen(meldungenForRestRequest.values.toList()).executeApiCall()
        when (execute) {
            is ApiSuccess -> {
                for (auftragMeldungServerId in meldungenForRestRequest.keys) {
                    // Keys are strings parsed to Long here; a non-numeric key would throw
                    // NumberFormatException.
                    val uri = DataContract.URI.REPORT_SYNC.toUri(auftragMeldungServerId.toLong())
                    resolver.update(uri, ContentValues(), null, null)
                }
                return SyncSuccess()
            }
            is ApiError -> return execute.asSyncError()
        }
    }

    // Pushes each pending position to its job, one request at a time. It stops at the first API
    // error, leaving that position and all later ones unsynced. Positions without a jobId are
    // skipped and stay pending.
    fun syncPositionen(): SyncResult {
        val positionenForRestRequest = PositionUtil.getPositionenForRestRequest(context)

        if (positionenForRestRequest.isEmpty()) return SyncSuccess()

        for ((key, value) in positionenForRestRequest) {
            val jobId = value.jobId
            if (jobId != null) {
                val model = value.toRestPosition()
                // The Prüfschritt values being sent are captured before the request so they can be
                // compared with the stored ones afterwards.
                val currentPruefschrittBermerkung = model.pruefschrittBemerkung
                val currentPruefschrittErledigt = model.isPruefschrittErledigt()
                val execute = syncService.updatePositionen(jobId, model).executeApiCall()
                when (execute) {
                    is ApiSuccess -> {
                        // A position is marked SYNCED only if its stored values still match what
                        // was sent. If it was edited while the request ran, it stays unsynced.
                        if (PositionUtil.propertiesAreEqual(context, key!!, currentPruefschrittErledigt, currentPruefschrittBermerkung)) {
                            PositionEditor.update(context, key).setSyncState(PositionUtil.SyncState.SYNCED).commit()
                        }
                    }
                    is ApiError -> return execute.asSyncError()
                }
            }
        }

        return SyncSuccess()
    }

    // Pulls the server's planned times for all current local jobs and overwrites the local
    // begin_ts and finish_ts wherever they differ. Server UUIDs with no local match are ignored. A
    // missing server time counts as 0; for example, a null planzeit against a local begin of 5000
    // triggers an update that writes 0.
    fun syncAuftragstermine(): SyncResult {
        val auftragstermine = AuftragsdatumUtil.getCurrentAuftragstermine(context)

        if (auftragstermine == null || auftragstermine.isEmpty()) return SyncSuccess()

        val execute = syncService.getAuftragstermine(auftragstermine.keys.toList()).executeApiCall()

        when (execute) {
            is ApiSuccess -> {
                execute.body?.also { auftragsDatenInklUhrzeiten ->
                    for (auftragsdatumInklUhrzeit in auftragsDatenInklUhrzeiten) {
                        val serverAuftragsterminData = auftragstermine[auftragsdatumInklUhrzeit.uuid]
                        if (serverAuftragsterminData != null) {
                            val currentJobTerminServerBeginZeitpunkt = auftragsdatumInklUhrzeit.planzeit?.millis ?: 0
                            val currentJobTerminServerFinishZeitpunkt = auftragsdatumInklUhrzeit.bisPlanzeit?.millis ?: 0

                            // An update happens when either value differs, and both columns are
                            // then written together.
                            if (!(serverAuftragsterminData.begin == currentJobTerminServerBeginZeitpunkt && serverAuftragsterminData.finish == currentJobTerminServerFinishZeitpunkt)) {
                                val cv = ContentValues(2)
                                cv.put("begin_ts", currentJobTerminServerBeginZeitpunkt)
                                cv.put("finish_ts", currentJobTerminServerFinishZeitpunkt)
                                resolver.update(DataContract.URI.JOB_DATE_FROM_SERVER.toUri(serverAuftragsterminData.jobId), cv, null, null)
                            }
                        }
                    }

                }
                return SyncSuccess()
            }
            is ApiError -> return execute.asSyncError()
        }
    }

    // Uploads locally changed planned dates one job at a time, and clears the modified flag after
    // each successful upload. A job whose date change is forbidden is reset without any request.
    fun syncChangedAuftragstermine(): SyncResult {
        val changedAuftragstermine = AuftragsdatumUtil.getChangedAuftragstermine(context)
        for (changedAuftragstermin in changedAuftragstermine) {
            if (changedAuftragstermin.isChangeOfDateForbidden) {
                JobEditor.update(context, changedAuftragstermin.jobId)
                        .resetDateModification(false)
                        .commit()
                continue
            }
            val auftragstermin = AuftragsTerminRESTModel()
            auftragstermin.uuid = changedAuftragstermin.jobServerId
            auftragstermin.planzeit = DateTime(changedAuftragstermin.begin)
            auftragstermin.bisPlanzeit = DateTime(changedAuftragstermin.finish)
            val execute = syncService.addAuftragstermin(auftragstermin).executeApiCall()
            if (execute is ApiError) {
                // A 403 discards the local change, posts a sticky SyncCancellationEvent with the
                // job number, and ends the pass with success, so the remaining changed dates are
                // not processed in this call.
                if (execute.code == 403) {
                    JobEditor.updateNoSync(context, changedAuftragstermin.jobId)
                            .resetDateModification(true)
                            .commit()

                    EventBus.getDefault().postSticky(SyncCancellationEvent("setAuftragsTerminRequest", changedAuftragstermin.jobNumber))
                    return SyncSuccess()
                } else {
                    // For an ACTIVE job, a non-403 error keeps the local change and ends the pass
                    // with that error. A job in any other state is reset and reported like the 403
                    // case.
                    if (changedAuftragstermin.jobState == DataContract.Job.State.ACTIVE) return execute.asSyncError()

                    JobEditor.updateNoSync(context, changedAuftragstermin.jobId)
                            .resetDateModification(true)
                            .commit()

                    EventBus.getDefault().postSticky(SyncCancellationEvent("setAuftragsTerminRequest", changedAuftragstermin.jobNumber))
                    return SyncSuccess()

                }
            }
            JobEditor.update(context, changedAuftragstermin.jobId)
                    .resetDateModified()
                    .commit()
        }
        return SyncSuccess()
    }

    // Picks one of three ways to build the pool list. With the REST preview capability it queries
    // by scan code when one is given and fetches the full pool otherwise. Without the capability
    // it uses the legacy UUID-then-detail path, which ignores scancode and nurEigeneAusPool.
    fun syncPoolJobPreviews(nurEigeneAusPool: Boolean, scancode: String?): List<JobPreview> {
        return if (Capabilities.POOL_PREVIEW_VIA_REST.isSupported) {
            scancode?.let { syncPoolAuftraegeByScancode(nurEigeneAusPool, it) }
                    ?: syncPoolAuftraege(nurEigeneAusPool)
        } else {
            legacySyncPoolAuftraege()
        }

    }

    // Own pool jobs, requested with flag true, are tagged with the technician name from Settings.
    // When nurEigeneAusPool is false, other technicians' jobs are appended untagged after dropping
    // any UUID already in the own list, so a job in both lists appears once, as own. If any needed
    // request fails, the result is empty rather than partial.
    private fun syncPoolAuftraege(nurEigeneAusPool: Boolean): List<JobPreview> {
        val execute = syncService.getOffenePoolAuftraege(true).executeApiCall()
        val executeFremde = if (nurEigeneAusPool) null
        else syncService.getOffenePoolAuftraege(false).executeApiCall()

        val eigeneAuftrageIds = ArrayList<String>()
        val settings = Settings()
        val cachedGeocoder = CachedGeocoder(context)
        // executeFremde is null when only own jobs are wanted, so in that case the flag alone
        // satisfies the second condition.
        if (execute is ApiSuccess && (nurEigeneAusPool || executeFremde is ApiSuccess)) {
            eigeneAuftrageIds.addAll(execute.body?.map { it.uuid } ?: emptyList())
            val departments = getDepartments()
            val priorities = getPriorities()
            val offerImPoolAuftraege = ArrayList<JobPreview>()

            for (model in execute.body ?: emptyList()) {
                val fromPreviewRestModel = JobPreview.fromPreviewRestModel(model, departments, priorities, settings.monteurName, cachedGeocoder)
                offerImPoolAuftraege.add(fromPreviewRestModel)
            }
            if (executeFremde is ApiSuccess) {
                executeFremde.body?.let { fremdeAuftraege ->
                    val auftraegeFremdeMonteure = fremdeAuftraege.filter { !eigeneAuftrageIds.contains(it.uuid) }

                    for (model in auftraegeFremdeMonteure) {
                        val fromPreviewRestModel = JobPreview.fromPreviewRestModel(model, departments, priorities, null, cachedGeocoder)
                        offerImPoolAuftraege.add(fromPreviewRestModel)
                    }
                }
            }

            return offerImPoolAuftraege
        } else {
            return emptyList()
        }
    }

    // Uses the same merging as syncPoolAuftraege, with both requests carrying the scan code.
    private fun syncPoolAuftraegeByScancode(nurEigeneAusPool: Boolean, scancode: String): List<JobPreview> {
        val execute = syncService.getOffenePoolAuftraegeByScancode(true, scancode).executeApiCall()
        val executeFremde = if (nurEigeneAusPool) null
        else syncService.getOffenePoolAuftraegeByScancode(false, scancode).executeApiCall()

        val eigeneAuftrageIds = ArrayList<String>()
        val settings = Settings()
        val cachedGeocoder = CachedGeocoder(context)
        if (execute is ApiSuccess && (nurEigeneAusPool || executeFremde is ApiSuccess)) {
            eigeneAuftrageIds.addAll(execute.body?.map { it.uuid } ?: emptyList())
            val departments = getDepartments()
            val priorities = getPriorities()
            val offerImPoolAuftraege = ArrayList<JobPreview>()

            for (model in execute.body ?: emptyList()) {
                val fromPreviewRestModel = JobPreview.fromPreviewRestModel(model, departments, priorities, settings.monteurName, cachedGeocoder)
                offerImPoolAuftraege.add(fromPreviewRestModel)
            }
            if (executeFremde is ApiSuccess) {
                executeFremde.body?.let { fremdeAuftraege ->
                    val auftraegeFremdeMonteure = fremdeAuftraege.filter { !eigeneAuftrageIds.contains(it.uuid) }

                    for (model in auftraegeFremdeMonteure) {
                        val fromPreviewRestModel = JobPreview.fromPreviewRestModel(model, departments, priorities, null, cachedGeocoder)
                        offerImPoolAuftraege.add(fromPreviewRestModel)
                    }
                }
            }

            return offerImPoolAuftraege
        } else {
            return emptyList()
        }
    }

    // The legacy endpoints return only UUIDs, so each job is then fetched in full with one request
    // per UUID. Both list calls must succeed or the result is empty; a failed detail fetch only
    // drops that one job.
    private fun legacySyncPoolAuftraege(): List<JobPreview> {
        val executeFremde = syncService.getOffenePoolAuftraegeLegacy(false).executeApiCall()
        val executeEigene = syncService.getOffenePoolAuftraegeLegacy(true).executeApiCall()

        val uuidsFremdePoolauftraege = ArrayList<String>()
        val uuidsEigenePoolauftraege = ArrayList<String>()
        val settings = Settings()
        val cachedGeocoder = CachedGeocoder(context)
        if (executeFremde is ApiSuccess && executeEigene is ApiSuccess) {
            uuidsFremdePoolauftraege.addAll(executeFremde.body ?: emptyList())
            uuidsEigenePoolauftraege.addAll(executeEigene.body ?: emptyList())

            // The LinkedHashSet keeps other technicians' UUIDs first in insertion order and
            // removes duplicates. A UUID in both lists is tagged as own below.
            val uuids = LinkedHashSet<String>()
            uuids.addAll(uuidsFremdePoolauftraege)
            uuids.addAll(uuidsEigenePoolauftraege)
            val departments = getDepartments()
            val priorities = getPriorities()
            val offerImPoolAuftraege = ArrayList<JobPreview>()
            for (uuid in uuids) {
                val monteurZuordnung = if (uuidsEigenePoolauftraege.contains(uuid)) settings.monteurName else null
                val jobPreview = syncSinglePoolJobPreview(uuid, departments, priorities, monteurZuordnung, cachedGeocoder)
                jobPreview?.let { offerImPoolAuftraege.add(it) }
            }

            return offerImPoolAuftraege
        } else {
            return emptyList()
        }
    }

    // Sends one finished job and, on failure, records the error on that job row. The result is
    // returned either way.
    fun syncAbgeschlossenenAuftrag(jobId: Long): SyncResult {
        val sendeAuftrag = AuftragabschlussUtil.getAbgeschlossenenAuftrag(context, jobId)
        return syncFinishedJob(sendeAuftrag).apply {
            if (this is SyncError) {
                JobEditor.addSyncError(context, jobId, this)
            }
        }
    }

    // Tries every syncable finished job even after failures, records each failure on its own job,
    // and returns the last error seen. For example, if the second and fifth jobs fail, both get an
    // error recorded and the fifth job's error is returned.
    fun syncAbgeschlosseneAuftraege(): SyncResult {
        var syncError: SyncResult? = null
        for (auftragId in AuftragabschlussUtil.getSynceableAuftraegeIds(context)) {
            val sendeAuftrag = AuftragabschlussUtil.getAbgeschlossenenAuftrag(context, auftragId)
            val syncResult = syncFinishedJob(sendeAuftrag)
            if (syncResult is SyncError) {
                syncError = syncResult
                JobEditor.addSyncError(context, auftragId, syncError)
            }
        }
        if (syncError == null) {
            return SyncSuccess()
        }
        return syncError
    }


    // Takes the result of loading a finished job; a SyncError passes through unchanged. A success
    // whose payload has no first job UUID becomes a SyncError. Otherwise the payload is sent. On
    // acceptance, the local job is set to FINISHED_SYNCED, and where the capabilities allow, DMS
    // entries are registered and time bookings are sent.
    private fun syncFinishedJob(abgeschlosseneAuftraege: SyncResult): SyncResult {
        var syncResult = abgeschlosseneAuftraege
        if (syncResult is SyncSuccess) {
            // The cast expects the success to wrap an AuftraegeRESTModel; a null payload leads to
            // the error below.
            val auftraege = syncResult.result() as AuftraegeRESTModel?
            val uuid = auftraege?.auftraege?.firstOrNull()?.uuid
            if (uuid != null) {
                // The whole payload is sent, but only the first job's UUID is used for the local
                // update.
                val result = syncService.sendAbgeschlosseneAuftraege(auftraege).executeApiCall()
                when (result) {
                    is ApiSuccess -> {
                        // Only a response whose messages all carry error code 0 counts as accepted
                        return if (result.body?.all { it.errorType.code == 0 } != true)
                            SyncError("0", "Fehler Server Antwort ist leer")
                        else {
                            // If no local row has that server id, nothing is updated locally, yet
                            // success is still returned.
                            IdUtil.getId(context, DataContract.URI.JOB_BY_SID, "_id", uuid)?.let {
                                val cv = ContentValues(1)
                                cv.put("state", DataContract.Job.State.FINISHED_SYNCED.toId())
                                resolver.update(DataContract.URI.JOB_NO_SYNC.toUri(it), cv, null, null)

                                if (Capabilities.DMS_ENTRIES_AN_POSITIONEN_BEARBEITEN.isSupported) {
                                    dokumentSyncService.registerDMSEntries(it)
                                }

                                if (Capabilities.ZEITERFASSUNG_IN_MITARBEITER.isSupported) {
                                    buchungSyncService.sendBuchungen(uuid)
                                }
                            }
                            SyncSuccess()
                        }
                    }
                    is ApiError -> return result.asSyncError()
                }

            }
            // Reached only when no UUID was found, since every request branch above returns
            // directly.
            syncResult = SyncError("0", "Fehler beim Ermitteln der abgeschlossenen Aufträgen")
        }
        return syncResult
    }

    // Sends each job in state REJECTED as its own rejection request, stamped with the current time
    // and carrying the stored reject note. Each accepted job becomes REJECTED_SYNCED and its
    // calendar entry is deleted. Failed jobs do not stop the loop but make the overall result an
    // error. No rows gives success, and a null cursor gives the empty-response error.
    fun syncAbgelehnteAuftraege(): SyncResult {
        val query = QueryBuilder(context).select("*").from(DataContract.URI.JOBS).where("state = " + DataContract.Job.State.REJECTED.toId()).toCursor()
        query?.also { cursor ->

            cursor.useAsIterable { jobs ->
                if (jobs.count() == 0) {
                    return@useAsIterable SyncSuccess()
                }
                // Column indexes are looked up once before the loop because every row shares them.
                val jobIdColNo = jobs.cursor.getColumnIndex("jobId")
                val rejectedNoteColNo = jobs.cursor.getColumnIndex("rejectNote")
                val idColNo = jobs.cursor.getColumnIndex("_id")

                var isSuccess = true

                for (job in jobs) {
                    val abgelehnteAuftraege = AuftraegeAblehnenRESTModel()
                    abgelehnteAuftraege.zeitpunkt = DateTime.now()

                    val abgelehnterAuftrag = AuftragAblehnenRESTModel().apply {
                        uuid = job.getString(jobIdColNo)
                        text = job.getString(rejectedNoteColNo)
                    }
                    abgelehnteAuftraege.addAbgelehnteAuftraegeItem(abgelehnterAuftrag)
                    when (syncService.sendAbegelehnteAuftraege(abgelehnteAuftraege).executeApiCall()) {
                        is ApiSuccess -> {
                            val cv = ContentValues()
                            cv.put("state", DataContract.Job.State.REJECTED_SYNCED.toId())
                            resolver.update(DataContract.URI.JOB_NO_SYNC.toUri(job.getLong(idColNo)), cv, null, null)
                            CalendarUtil.delete(context, JobWrapper(job))
                        }
                        is ApiError -> {
                            isSuccess = false
                        }

                    }
                }
                return@useAsIterable if (isSuccess) {
                    SyncSuccess()
                } else {
                    SyncError("0", "Mindestens ein Storno konnte nicht verarbeitet werden.")
                }
            }?.let { return it }
        }
        return SyncError("0", "Leere Antwort vom Server erhalten.")
    }

    // Mirrors syncAbgelehnteAuftraege for jobs in REJECTED_PUT_IN_POOL, with the same payload but
    // the putInAuftragspool endpoint. Accepted jobs become CANCELED locally, and no calendar entry
    // is removed.
    fun syncInAuftragsoolGestellteAuftraege(): SyncResult {
        val query = QueryBuilder(context).select("*").from(DataContract.URI.JOBS).where("state = " + DataContract.Job.State.REJECTED_PUT_IN_POOL.toId()).toCursor()
        query?.also { cursor ->

            cursor.useAsIterable { jobs ->
                if (jobs.count() == 0) {
                    return@useAsIterable SyncSuccess()
                }
                val jobIdColNo = jobs.cursor.getColumnIndex("jobId")
                val rejectedNoteColNo = jobs.cursor.getColumnIndex("rejectNote")
                val idColNo = jobs.cursor.getColumnIndex("_id")

                var isSuccess = true

                for (job in jobs) {
                    val abgelehnteAuftraege = AuftraegeAblehnenRESTModel()
                    abgelehnteAuftraege.zeitpunkt = DateTime.now()

                    val abgelehnterAuftrag = AuftragAblehnenRESTModel().apply {
                        uuid = job.getString(jobIdColNo)
                        text = job.getString(rejectedNoteColNo)
                    }
                    abgelehnteAuftraege.addAbgelehnteAuftraegeItem(abgelehnterAuftrag)

                    when (syncService.putInAuftragspool(abgelehnteAuftraege).executeApiCall()) {
                        is ApiSuccess -> {
                            val cv = ContentValues()
                            cv.put("state", DataContract.Job.State.CANCELED.toId())
                            resolver.update(DataContract.URI.JOB_NO_SYNC.toUri(job.getLong(idColNo)), cv, null, null)
                        }
                        is ApiError -> {
                            isSuccess = false
                        }
                    }
                }
                return@useAsIterable if (isSuccess) {
                    SyncSuccess()
                } else {
                    SyncError("0", "Mindestens ein Auftrag konnte nicht in den Auftragspool gestellt werden.")
                }
            }?.let { return it }
        }
        return SyncError("0", "Leere Antwort vom Server erhalten.")
    }

    // Writes every open UUID as NEW_HIDDEN, then cancels local jobs for the cancelled UUIDs. The
    // result starts by assuming every cancelled UUID succeeds and removes those that fail. A
    // cancelled UUID with no local row, or whose state is not NEW, ACTIVE or NEW_HIDDEN, is left
    // alone but still confirmed. An IOException from a download aborts the whole method.
    @Throws(IOException::class)
    private fun syncAndIntegrateAuftraege(offeneUuids: List<String>, stornierteUuids: List<String>): AuftraegeSyncResult {
        // The local named context holds the result and shadows the Application field, which is why
        // this.context is used below for provider access.
        val context = AuftraegeSyncResult()

        context.syncedStornierteUuids.addAll(stornierteUuids)

        for (uuid in offeneUuids) {
            val jobId = syncAndIntegrateSingleAuftrag(uuid, DataContract.Job.State.NEW_HIDDEN)
            if (jobId == DataContract.INVALID_ID) {
                context.allSynced = false
            } else {
                context.syncedOffene[uuid] = jobId
            }
        }
        for (uuid in stornierteUuids) {
            // A UUID listed both as open and as cancelled was just written as open, so it is not
            // cancelled.
            if (offeneUuids.contains(uuid)) continue

            QueryBuilder(this.context)
                    .select("*")
                    .from(DataContract.URI.JOB_BY_SID.toUri(uuid))
                    .toCursor().useFirstOrNull(::JobWrapper) {
                        when (it.state) {
                            DataContract.Job.State.NEW, DataContract.Job.State.ACTIVE, DataContract.Job.State.NEW_HIDDEN -> {
                                // Calendar removal and the cancel notification happen only when
                                // the row update matched. Otherwise the UUID is withheld from
                                // confirmation.
                                if (handleCancel(it.id)) {
                                    CalendarUtil.delete(this.context, it)
                                    Notifcations.showCanceled(this.context, it)
                                } else {
                                    context.syncedStornierteUuids.remove(uuid)
                                    context.allSynced = false
                                }
                            }
                            else -> {
                            }
                        }
                    }
        }

        return context
    }

    // Fetches one job with takePoolAuftrag or getAuftrag and writes it in the given state,
    // returning the writer's id. An unsuccessful status or an empty body gives INVALID_ID without
    // writing anything. After each write, local time bookings for the job's UUID are deleted
    // before any document download starts.
    @Throws(IOException::class)
    private fun syncAndIntegrateSingleAuftrag(uuid: String, state: DataContract.Job.State, shouldUseTakePoolAuftrag: Boolean = false): Long {
        val response: Response<ServiceAuftragRESTModel>
        if (shouldUseTakePoolAuftrag) {
            response = syncService.takePoolAuftrag(uuid).execute()
        } else {
            response = syncService.getAuftrag(uuid).execute()
        }
        if (!response.isSuccessful) {
            return DataContract.INVALID_ID
        }

        val auftrag = response.body() ?: return DataContract.INVALID_ID
        val jobId = writer.writeAuftrag(auftrag, state)
        buchungRepository.deleteBuchungenByVorgangId(auftrag.uuid)
        startAuftragsdokumenteDownload(auftrag, jobId)

        return jobId
    }

    // Downloads only when the job has DMS entries and the preference for automatic download is on;
    // a missing preference counts as off.
    private fun startAuftragsdokumenteDownload(serviceAuftrag: ServiceAuftragRESTModel, jobId: Long) {
        if (serviceAuftrag.dmsEntries?.isNotEmpty() == true) {
            val sharedPrefs = context.getSharedPreferences("pds_settings", Context.MODE_PRIVATE)
            val shouldDownload = sharedPrefs?.getBoolean("App.auftragsdokumenteAutomatischHerunterladen", false) == true
            if (shouldDownload) {
                auftragsdokumenteDownloadService.downloadAuftragsdokumente(context, jobId)
            }
        }
    }

    // Sets each job to NEW and notifies, but only for ids whose row can still be read, so a row
    // deleted in the meantime is skipped. The UUID keys are not used.
    private fun showJobsAsNew(newJobIds: Map<String, Long>) {
        val values = ContentValues(1)

        values.put("state", DataContract.Job.State.NEW.toId())

        for (jobId in newJobIds.values) {
            JobWrapper.prepareQuery(context, jobId).toCursor().useFirstOrNull(::JobWrapper) {
                resolver.update(DataContract.URI.JOB_NO_SYNC.toUri(jobId), values, null, null)
                Notifcations.showNew(context, it)
            }
        }
    }

    // The broadcast goes out even when the row update failed; the return value reflects only the
    // update.
    private fun handleCancel(jobId: Long): Boolean {
        val result = saveCancel(jobId)
        broadcastCancel(jobId)
        return result
    }

    // Marks the job CANCELED with wasActive set to 1, whatever its previous state, and adds a
    // JOB_CANCELED report even if no row matched. Returns whether at least one row was updated.
    private fun saveCancel(jobId: Long): Boolean {
        val values = ContentValues(2)
        values.put("state", DataContract.Job.State.CANCELED.toId())
        values.put("wasActive", 1)

        val uri = DataContract.URI.JOB_NO_SYNC.toUri(jobId)
        val result = resolver.update(uri, values, null, null)

        val reportBookingUtil = ReportBookingUtil(context, jobId)
        reportBookingUtil.addNewReport(DataContract.Report.Type.JOB_CANCELED)

        return result > 0
    }

    // The broadcast carries the local row id under _id.
    private fun broadcastCancel(jobId: Long) {
        val intent = Intent("de.velvorio.ms.pds.mobile.JOB_CANCELED")
        intent.putExtra("_id", jobId)
        context.sendBroadcast(intent)
    }

    // Confirms receipt of open and cancelled UUIDs in one request. With nothing to confirm, it
    // succeeds without a call.
    protected open fun sendQuittierung(offeneUuids: List<String>, stornierteUuids: List<String>): Boolean {
        if (offeneUuids.isEmpty() && stornierteUuids.isEmpty()) return true

        val quittierung = QuittiereAuftragRESTModel()
        quittierung.offeneStoerungIDs = offeneUuids
        quittierung.stornierteStoerungIDs = stornierteUuids

        val execute = syncService.quittiereAuftraege(quittierung).executeApiCall()
        return execute is ApiSuccess
    }

    // Confirms a single claimed pool job; any API error counts as failure.
    protected open fun sendPoolQuittierung(uuid: String): Boolean {
        val result = syncService.quittierePoolAuftrag(uuid).executeApiCall()
        return result is ApiSuccess
    }


    // A null body, such as from a response without content, is treated as no UUIDs.
    private fun getUuids(offeneAuftraegeResponse: Response<List<String>>): List<String> {
        return offeneAuftraegeResponse.body() ?: emptyList()
    }

    // Maps department server id to title for the previews. A null cursor gives an empty map, and a
    // later duplicate server id overwrites the earlier one.
    private fun getDepartments(): Map<String, String> {
        val cursor = DepartmentWrapper.prepareQuery(context).toCursor()

        return cursor?.use(::DepartmentWrapper) { departments ->
            val map = mutableMapOf<String, String>()
            for (department in departments) {
                map[department.serverId] = department.title
            }
            map
        } ?: emptyMap()
    }

    // Maps priority server id to a PriorityPreview built from the row. A null result from use
    // gives an empty map.
    private fun getPriorities(): Map<String, PriorityPreview> {
        return PriorityWrapper
                .prepareQuery(context).toCursor().use(::PriorityWrapper) { priorities ->
                    val map = mutableMapOf<String, PriorityPreview>()
                    for (priority in priorities) {
                        map[priority.serverId] = PriorityPreview(priority)
                    }
                    map
                } ?: emptyMap()
    }
}
