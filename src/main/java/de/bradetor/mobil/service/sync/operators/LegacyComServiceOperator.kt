/*
 * Implements the ComServiceOperator contract against a SOAP service reached through one
 * SOAPConnector, whose endpoint comes from the "ComService.URL" preference. Most methods either
 * hand the connector to a task object's sync call, or build a request with RequestBuilder and
 * write the reply into the content provider, files registered through the file IPC helpers, or
 * shared preferences. Where a Capabilities flag such as STRUKTUR_VIA_REST or OBJEKT_SUCHE is set,
 * the work goes instead to a service taken from the Trampolin app scope, and the SOAP path is
 * skipped. Unsupported optional features usually report true, so a sync run treats them as
 * completed steps. The context, the inherited prefs and the connector are the only state the
 * methods share.
 */
package de.bradetor.mobil.service.sync.operators

import android.content.ContentValues
import android.content.Context
import android.os.CancellationSignal
import android.util.Base64

import de.velvorio.external_jarjar_lib.ksoap.ksoap2.serialization.SoapObject
import de.velvorio.external_jarjar_lib.ksoap.ksoap2.serialization.SoapPrimitive
import de.velvorio.ms.util.trampolin.Trampolin
import de.bradetor.mobil.commons.sync.catalog.BaseCatalogDownloadService
import de.bradetor.mobil.commons.sync.catalog.CatalogInfo
import de.bradetor.mobil.service.data.DataContract
import de.bradetor.mobil.service.data.QueryBuilder
import de.bradetor.mobil.service.data.editor.DMSEditor
import de.bradetor.mobil.service.data.handlers.URIHandler
import de.bradetor.mobil.service.data.lieferschein.Lieferschein
import de.bradetor.mobil.service.data.lieferschein.LieferscheinPosition
import de.bradetor.mobil.service.data.room.model.Lagerortzuordnung
import de.bradetor.mobil.service.data.wrapper.DMSWrapper
import de.bradetor.mobil.service.data.wrapper.InfoWrapper
import de.bradetor.mobil.service.gears.auftraege.LegacyAuftragSyncService
import de.bradetor.mobil.service.gears.auftraege.PartnerSearchService
import de.bradetor.mobil.service.gears.struktur.StrukturService
import de.bradetor.mobil.service.network.converters.PlainPartnerConverter
import de.bradetor.mobil.service.network.dto.KatalogEintragRESTModel
import de.bradetor.mobil.service.sync.Converters
import de.bradetor.mobil.service.sync.EnsurePartnerError
import de.bradetor.mobil.service.sync.JobPreview
import de.bradetor.mobil.service.sync.PlainPartner
import de.bradetor.mobil.service.sync.PushEvent
import de.bradetor.mobil.service.sync.RequestBuilder
import de.bradetor.mobil.service.sync.SOAPConnector
import de.bradetor.mobil.service.sync.ServiceDataMapper
import de.bradetor.mobil.service.sync.SyncResult
import de.bradetor.mobil.service.sync.SyncSuccess
import de.bradetor.mobil.service.sync.commands.InsertUtil
import de.bradetor.mobil.service.sync.commands.SubmitReportsTask
import de.bradetor.mobil.service.sync.commands.basics.QueryBelegtexteTask
import de.bradetor.mobil.service.sync.commands.basics.QueryChecklistenTask
import de.bradetor.mobil.service.sync.commands.basics.QueryDepartmentsTask
import de.bradetor.mobil.service.sync.commands.basics.QueryInfoTypesTask
import de.bradetor.mobil.service.sync.commands.basics.QueryPrioritiesTask
import de.bradetor.mobil.service.sync.commands.basics.QueryProfileTask
import de.bradetor.mobil.service.sync.commands.basics.QueryTechniciansTask
import de.bradetor.mobil.service.sync.commands.basics.QueryTextsTask
import de.bradetor.mobil.service.sync.commands.basics.SendFCMTokenTask
import de.bradetor.mobil.service.sync.commands.dates.SendAllChangedDatesTask
import de.bradetor.mobil.service.sync.commands.dates.SyncDatesTask
import de.bradetor.mobil.service.sync.commands.jobs.active.QueryAndConfirmActiveJobsTask
import de.bradetor.mobil.service.sync.commands.jobs.finished.SendAllFinishedJobsTask
import de.bradetor.mobil.service.sync.commands.jobs.finished.SendSingleFinishedJobTask
import de.bradetor.mobil.service.sync.commands.jobs.pool.CreateEmergencyJobTask
import de.bradetor.mobil.service.sync.commands.jobs.pool.JobRequest
import de.bradetor.mobil.service.sync.commands.jobs.pool.QueryPoolJobTask
import de.bradetor.mobil.service.sync.commands.jobs.pool.QueryPoolTask
import de.bradetor.mobil.service.sync.commands.jobs.pool.TakeAndConfirmPoolJobTask
import de.bradetor.mobil.service.sync.commands.lieferschein.LieferscheinPositionenTask
import de.bradetor.mobil.service.sync.commands.lieferschein.LieferscheinTask
import de.bradetor.mobil.service.sync.commands.structure.CreateUnitTask
import de.bradetor.mobil.service.sync.commands.structure.RefreshStructureTask
import de.bradetor.mobil.service.sync.commands.structure.RefreshUnitTask
import de.bradetor.mobil.service.sync.commands.structure.SyncUnitChangesTask
import de.bradetor.mobil.service.sync.util.asWhereIdNotIn
import de.bradetor.mobil.service.util.Capabilities
import de.bradetor.mobil.service.util.SuchTyp
import de.bradetor.mobil.service.util.fileIpc.DMSFileIPC
import de.bradetor.mobil.service.util.fileIpc.DMSHistoryFileIPC
import de.bradetor.mobil.service.util.fileIpc.DMSPositionFileIPC
import de.bradetor.mobil.service.util.fileIpc.InfoFileIPC

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date
import java.util.HashSet
import java.util.LinkedList

class LegacyComServiceOperator constructor(context: Context) :
    ComServiceOperator(context) {

    /**
     * Every SOAP call in this class goes through this single connector, which is built once per
     * operator instance.
     */
    private val connector: SOAPConnector

    init {
        // The URL is read once at construction, so a later change to the preference only takes
        // effect in a newly created operator. A missing key passes null to SOAPConnector.
        this.connector = SOAPConnector(prefs.getString("ComService.URL", null))
    }

    /**
     * With STRUKTUR_VIA_REST set, jobs come from LegacyAuftragSyncService and the SOAP connector
     * is not used. Otherwise the SOAP task queries the active jobs and confirms them.
     */
    override fun queryActiveJobs(): Boolean {
        return when {
            Capabilities.STRUKTUR_VIA_REST.isSupported -> Trampolin.getAppScope().getInstance(LegacyAuftragSyncService::class.java)
                .syncAuftraege()

            else -> QueryAndConfirmActiveJobsTask(context).sync(connector)
        }
    }

    /**
     * When the server lacks the TECHNICIANS capability, the method reports success without any
     * request, so the caller's sync sequence continues.
     */
    override fun queryTechnicians(): Boolean {
        return when {
            Capabilities.TECHNICIANS.isSupported -> QueryTechniciansTask(context).sync(connector)
            else -> true
        }
    }

    /**
     * Returns the local id of the pool job, or -1 when the SOAP task fails. The REST path passes
     * false as the second argument, where takePoolJob uses the default of syncSinglePoolJob.
     */
    override fun getPoolJob(serverId: String): Long {
        return when {
            Capabilities.STRUKTUR_VIA_REST.isSupported -> Trampolin.getAppScope().getInstance(LegacyAuftragSyncService::class.java)
                .syncSinglePoolJob(serverId, false)

            else -> {
                val provider = QueryPoolJobTask(context, serverId)

                // The task stores poolJobId during sync, so it is only read after a successful
                // sync.
                when (provider.sync(connector)) {
                    true -> provider.poolJobId
                    else -> -1
                }
            }
        }
    }

    /**
     * Same shape as getPoolJob, but the SOAP path uses the take-and-confirm task, and -1 again
     * signals failure.
     */
    override fun takePoolJob(serverId: String): Long {
        return when {
            Capabilities.STRUKTUR_VIA_REST.isSupported -> Trampolin.getAppScope().getInstance(LegacyAuftragSyncService::class.java)
                .syncSinglePoolJob(serverId)

            else -> {
                val provider = TakeAndConfirmPoolJobTask(context, serverId)

                when (provider.sync(connector)) {
                    true -> provider.poolJobId
                    else -> -1
                }
            }
        }
    }

    /**
     * Mirrors the server's list of measures locally. Each returned measure is inserted, its row id
     * is kept, and afterwards every local measure whose id was not kept is deleted.
     */
    override fun queryMeasures(): Boolean {
        val request = RequestBuilder.buildRequestWithHeader(context, "getMasseinheitenRequest")
        val response = connector.query(request, "getMasseinheiten") ?: return false
        val presentIds = LinkedList<Long>()

        // Only SoapObject children that carry an "id" are treated as measures; any other child is
        // skipped and takes no part in the delete filter.
        for (i in 0..<response.getPropertyCount()) {
            val property = response.getProperty(i)
            if (property is SoapObject && property.hasProperty("id")) {
                val measureValues =
                    ServiceDataMapper.map(property, ServiceDataMapper.Type.MEASURE)
                val measureUri =
                    context.contentResolver.insert(DataContract.URI.MEASURES.toUri(), measureValues)

                // The row id is read back from the URI that the insert returns, so the delete
                // filter uses local ids, not server ids.
                presentIds.add(URIHandler.getIdFromURI(measureUri!!))
            }
        }

        // The delete must run after the loop, because the filter is built from the complete list
        // of ids that were just inserted.
        context.contentResolver.delete(
            DataContract.URI.MEASURES.toUri(),
            presentIds.asWhereIdNotIn(),
            null
        )

        // A reply with no measures still counts as success; only a null reply from the connector
        // yields false.
        return true
    }

    override fun queryProfile(): Boolean {
        return QueryProfileTask(context).sync(connector)
    }

    override fun queryChecklistenVorlagen(): Boolean {
        return QueryChecklistenTask(context).sync(connector)
    }

    override fun queryTexts(): Boolean {
        return QueryTextsTask(context).sync(connector)
    }

    override fun queryBelegtexte(): Boolean {
        return QueryBelegtexteTask(context).sync(connector)
    }

    /**
     * Departments, priorities and info types below follow the same rule: when the capability is
     * set, the task's result is returned, and otherwise true is returned without a request.
     */
    override fun queryDepartments(): Boolean {
        return when {
            Capabilities.DEPARTMENTS.isSupported -> QueryDepartmentsTask(context).sync(
                connector
            )

            else -> true
        }
    }

    override fun queryPriorities(): Boolean {
        return when {
            Capabilities.PRIORITIES.isSupported -> QueryPrioritiesTask(context).sync(
                connector
            )

            else -> true
        }
    }

    override fun queryInfoTypes(): Boolean {
        return when {
            Capabilities.INFO_TYPES.isSupported -> QueryInfoTypesTask(context).sync(
                connector
            )

            else -> true
        }
    }

    override fun submitReports(): Boolean {
        return SubmitReportsTask(context).sync(connector)
    }

    /**
     * Translates the task's boolean into a SyncResult. On failure the error recorded by the task
     * during sync is handed back to the caller.
     */
    override fun submitSingleFinishedJob(id: Long): SyncResult {
        val task = SendSingleFinishedJobTask(
            context,
            id
        )

        return when (task.sync(connector)) {
            true -> SyncSuccess()
            else -> task.syncError
        }
    }

    override fun submitFinishedJobs(): Boolean {
        return SendAllFinishedJobsTask(context).sync(connector)
    }

    override fun submitRegId(regId: String): Boolean {
        return SendFCMTokenTask(context, regId).sync(connector)
    }

    /**
     * Returns true without contacting the server, as do several other overrides below that have no
     * SOAP counterpart.
     */
    override fun getAenderungen(): Boolean {
        return true
    }

    override fun syncUnitChanges(): Boolean {
        return SyncUnitChangesTask(context).sync(connector)
    }

    override fun submitPutInPool(): Boolean {
        return true
    }

    override fun sendAddedScancodes(): Boolean {
        return true
    }

    /**
     * With REST support the StrukturService result is returned unchanged. The SOAP path reports
     * only SUCCESS or IO_ERROR, whatever the reason for a failed sync.
     */
    override fun refreshUnit(unitUuid: String): StrukturService.SingleDetailResult {
        return when {
            Capabilities.STRUKTUR_VIA_REST.isSupported
            -> Trampolin.getAppScope().getInstance(StrukturService::class.java).updateSingleUnit(unitUuid)

            else -> {
                val task = RefreshUnitTask(context, unitUuid)
                val resultCase =
                    if (task.sync(connector)) StrukturService.ResultCase.SUCCESS else StrukturService.ResultCase.IO_ERROR

                StrukturService.SingleDetailResult(resultCase)
            }
        }
    }

    override fun createUnit(parentUuid: String, name: String, type: DataContract.Unit.Type): Boolean {
        return CreateUnitTask(context, parentUuid, name, type).sync(connector)
    }

    /**
     * Sends all locally rejected jobs in one request and, on success, moves each of them to
     * REJECTED_SYNCED so they are not sent again.
     */
    override fun submitRejectedJobs(): Boolean {
        val query = QueryBuilder(context) // Query jobs which were rejected
            .select("*") // We’ll need to update them later
            .from(DataContract.URI.JOBS) // Only return rejected and not yet synced jobs
            .where("state = " + DataContract.Job.State.REJECTED.toId())
            .toCursor()
        // With no rejected jobs the method returns true without building or sending a request.
        if (query.count == 0) {
            query.close()
            return true // nothing to do
        }
        // The ids are collected in the same pass that builds the request, so the set of rows
        // updated later is exactly the set of rows sent.
        val syncedIds = LinkedList<Long>()
        val indexJobId = query.getColumnIndex("jobId")
        val indexRejectNote = query.getColumnIndex("rejectNote")
        val indexId = query.getColumnIndex("_id")
        val rejectedJobsReq = RequestBuilder.buildRequestWithHeader(context, "setAuftraegeAblehnenRequest")
        // The request carries the time of sending, not the time each job was rejected.
        rejectedJobsReq.addProperty("zeitpunkt", Converters.convertDatetime(Date()))

        while (query.moveToNext()) {
            // Each rejected row adds one "abgelehnteAuftraege" child holding the job's server id
            // and its reject note.
            val currentJob = rejectedJobsReq.newObject("abgelehnteAuftraege")
            currentJob.addProperty("stoerungID", query.getString(indexJobId))
            currentJob.addProperty("text", query.getString(indexRejectNote))
            syncedIds.add(query.getLong(indexId))
        }

        query.close()

        val rejectedResp = connector.query(rejectedJobsReq, "setAuftraegeAblehnen")

        // Success is decided only by getResponseAsList returning a non-null list; the content of
        // the list is not inspected.
        if (connector.getResponseAsList(rejectedResp) != null) {
            val updateVals = ContentValues()
            updateVals.put("state", DataContract.Job.State.REJECTED_SYNCED.toId())

            // Each row is updated on its own through the JOB_NO_SYNC URI built from the local _id.
            for (id in syncedIds) {
                context.contentResolver.update(
                    DataContract.URI.JOB_NO_SYNC.toUri(id),
                    updateVals,
                    null,
                    null
                )
            }

            return true
        }

        // On failure the rows keep the REJECTED state, so the next call sends them again.
        return false
    }

    /**
     * Resolves the local info row to its content id, fetches that content, decodes the Base64
     * payload into a file registered with InfoFileIPC, and records the file's modification time as
     * the download timestamp.
     */
    override fun downloadInfoContent(id: Long): Boolean {
        val request = RequestBuilder.buildRequestWithHeader(context, "getInfoFeldInhaltRequest")
        val query = InfoWrapper.prepareSingleElementQuery(context, id).toCursor()

        // An unknown local id returns false before any request is made.
        if (!query.moveToFirst()) {
            query.close()
            return false
        }

        val cid = InfoWrapper(query).contentId
        query.close()

        // The server is asked by the content id read from the row, not by the local id passed in.
        request.addProperty("feldInhaltID", cid)

        val response = connector.query(request, "getInfoFeldInhalt") ?: return false

        val ipc = InfoFileIPC(context)

        // The first child that carries "content" is written and the method returns from inside the
        // loop; if no child has content, the method returns false.
        for (i in 0..<response.getPropertyCount()) {
            val `object` = response.getProperty(i)

            if (`object` is SoapObject && `object`.hasProperty("content")) {
                var stream: BufferedOutputStream? = null

                try {
                    // The content type is read from the reply only when DMS_CONTENT_TYPE is
                    // supported, and otherwise the file is registered as "unknown".
                    val handle = ipc.registerFile(
                        cid,
                        if (Capabilities.DMS_CONTENT_TYPE.isSupported)
                            `object`.getPrimitivePropertySafelyAsString("contentType")
                        else
                            "unknown"
                    )
                    stream = BufferedOutputStream(FileOutputStream(handle))
                    stream.write(
                        Base64.decode(
                            `object`.getPrimitivePropertySafelyAsString("content"),
                            Base64.DEFAULT
                        )
                    )

                    ipc.setDownloadTimestamp(cid, handle.lastModified())
                } catch (ignored: IOException) {
                    // On an IO error the registration is removed and the file deleted, so a failed
                    // download leaves no registered file behind.
                    ipc.unregisterAndDeleteFile(cid)
                    return false
                } finally {
                    if (stream != null) {
                        try {
                            stream.close()
                        } catch (ignored1: IOException) {
                        }
                    }
                }
                return true
            }
        }
        return false
    }

    /**
     * Downloads one DMS entry into a file and records its timestamp and content type on the local
     * row. The two flags choose which file IPC registers the file.
     */
    override fun downloadDMSContent(
        id: Long,
        isHistoryEntry: Boolean,
        isPositionEntry: Boolean
    ): Boolean {
        val request = RequestBuilder.buildRequestWithHeader(context, "getDMSEntryRequest")
        val query = DMSWrapper.prepareSingleElementQuery(context, id).toCursor()

        // The use block closes the cursor on every return path, including the early false returns
        // inside it.
        query.use { cursor ->
            if (!cursor.moveToFirst()) {
                return false
            }

            var stream: BufferedOutputStream? = null
            val wrapper = DMSWrapper(cursor)

            request.addProperty("entryID", wrapper.contentId)

            // A failed query and a list with no SoapObject carrying "content" both return false
            // before any file is registered.
            val responseList = connector.getResponseAsList(connector.query(request, "getDMSEntry"))
                ?: return false
            val container =
                responseList.firstOrNull { it is SoapObject && it.hasProperty("content") } as SoapObject?
                    ?: return false

            try {
                val contentType = if (Capabilities.DMS_CONTENT_TYPE.isSupported)
                    container.getPrimitivePropertySafelyAsString("contentType")
                else
                    "unknown"

                // isHistoryEntry is checked first, so with both flags true the history IPC is
                // used; with both false the file is filed under the job id.
                var handle: File = if (isHistoryEntry) {
                    DMSHistoryFileIPC(context, wrapper.historyEntryId)
                        .registerFile(wrapper, contentType)
                } else if (isPositionEntry) {
                    DMSPositionFileIPC(context, wrapper.positionId)
                        .registerFile(wrapper, contentType)
                } else {
                    DMSFileIPC(context, wrapper.jobId)
                        .registerFile(wrapper, contentType)
                }
                stream = BufferedOutputStream(FileOutputStream(handle))
                stream.write(
                    Base64.decode(
                        container.getPrimitivePropertySafelyAsString("content"),
                        Base64.DEFAULT
                    )
                )

                // The row is updated with the same content type that was used to register the
                // file, so the row and the file agree.
                DMSEditor.update(context, id)
                    .setDownloadTimestamp(handle.lastModified())
                    .setContentType(contentType)
                    .commit()
            } catch (ignored: IOException) {
                return false
            } finally {
                if (stream != null) {
                    try {
                        stream.close()
                    } catch (ignored: IOException) {
                    }
                }
            }
            return true
        }
    }

    /**
     * Normalises the search term with wildcards, then searches through the REST search service or
     * the SOAP partner query.
     */
    override fun searchPartners(query: String, suchTyp: SuchTyp): List<PlainPartner>? {
        val searchService =
            Trampolin.getAppScope().getInstance(PartnerSearchService::class.java)
        val converter = Trampolin.getAppScope().getInstance(
            PlainPartnerConverter::class.java
        )

        // Every search term gets a trailing wildcard
        val queryString = query
            .trim { it <= ' ' }
            .run {
                (when {
                    endsWith("*") -> this
                    else          -> "$this*"
                })
            }.replace(" ", "* ")

        return when {
            // The suchTyp argument is only passed on here; the SOAP request below sends just the
            // search text.
            Capabilities.OBJEKT_SUCHE.isSupported -> searchService.search(queryString, suchTyp)

            else                                  -> {
                val request = RequestBuilder.buildRequestWithHeader(context, "getGeschaeftsPartnerRequest")
                request.addProperty("suchText", queryString)

                val response: SoapObject? = connector.query(request, "getGeschaeftsPartner")

                // Null signals a failed request, as opposed to a successful search that finds no
                // partners.
                when {
                    response != null -> converter.convert(response)

                    else             -> null
                }
            }
        }
    }

    override fun queryLieferscheine(stoerungsId: String): List<Lieferschein> {
        return LieferscheinTask(context, stoerungsId).sync(connector)
    }

    override fun queryLieferscheinPositionen(lieferscheinId: String): List<LieferscheinPosition> {
        return LieferscheinPositionenTask(context, lieferscheinId).sync(connector)
    }

    /**
     * Searches partners by name, picks the entry whose id equals partner.serverId, inserts it
     * locally, loads its structure, and returns the new local id. Every failure raises
     * EnsurePartnerError with a distinct code.
     */
    @Throws(EnsurePartnerError::class)
    override fun ensurePartnerAndStructure(partner: PlainPartner): Long {
        // We need to find the partner first, so it can be inserted together
        // with its structure.
        val partnerParams = RequestBuilder.buildRequestWithHeader(context, "getGeschaeftsPartnerRequest")
        partnerParams.addProperty("suchText", partner.name)

        val partnerResult = connector
            .query(partnerParams, "getGeschaeftsPartner")
            ?: throw EnsurePartnerError(EnsurePartnerError.PARTNER_SEARCH_FAILED)

        for (i in 0..<partnerResult.getPropertyCount()) {
            val partnerData = partnerResult.getProperty(i)

            // A name search can return several partners, so the match is made on the server id,
            // not on the name.
            if (partnerData is SoapObject && partnerData.hasProperty("id") && partner.serverId == partnerData.getPrimitivePropertySafelyAsString(
                    "id"
                )
            ) {
                // The insert happens before the structure sync because the structure calls below
                // need the new local id.
                val id = InsertUtil(context).insertPartner(partnerData)

                when {
                    Capabilities.STRUKTUR_VIA_REST.isSupported -> with(Trampolin.getAppScope().getInstance(StrukturService::class.java)) {
                        if (!syncDetailsForPartner(partner.serverId, id).isSuccess()) {
                            throw EnsurePartnerError(EnsurePartnerError.QUERY_PARTNER_FAILED)
                        }

                        // Only object results need their unit path ensured; partner-level results
                        // stop after the detail sync.
                        if (partner.resultType == SuchTyp.OBJEKT && !ensurePath(partner.unitPath)) {
                            throw EnsurePartnerError(EnsurePartnerError.ENSURE_PATH_FAILED)
                        }
                    }

                    else                                       -> {
                        // SKELETON_ONLY limits this refresh to the partner's structure skeleton.
                        val task = RefreshStructureTask(
                            context,
                            id,
                            RefreshStructureTask.RefreshType.SKELETON_ONLY
                        )

                        if (!task.sync(connector)) {
                            throw EnsurePartnerError(EnsurePartnerError.QUERY_PARTNER_FAILED)
                        }
                    }
                }

                return id
            }
        }

        // Reached when the search succeeded but no entry matched the server id, including an empty
        // result.
        throw (EnsurePartnerError(EnsurePartnerError.NO_PARTNER_OBJ_FOUND))
    }

    /**
     * Copies the fields of "firmenDaten" into the App.CompanyHeader.* preferences. A missing field
     * is stored as an empty string, and a reply without "firmenDaten" returns false and leaves the
     * old values in place.
     */
    override fun queryCompanyHeader(): Boolean {
        val request = RequestBuilder.buildRequestWithHeader(context, "getFirmenDatenRequest")
        val response = connector.query(request, "getFirmenDaten") ?: return false

        if (response.hasProperty("firmenDaten")) {
            // The cast expects "firmenDaten" to be a nested object; a primitive value there would
            // throw ClassCastException.
            val companyData = response.getProperty("firmenDaten") as SoapObject
            val fields = prefs.edit()

            fields.putString("App.CompanyHeader.Name", getStringPropSafely(companyData, "Name"))
            fields.putString(
                "App.CompanyHeader.Strasse", getStringPropSafely(
                    companyData,
                    "Strasse"
                )
            )
            fields.putString("App.CompanyHeader.Plz", getStringPropSafely(companyData, "Plz"))
            fields.putString("App.CompanyHeader.Ort", getStringPropSafely(companyData, "Ort"))
            fields.putString(
                "App.CompanyHeader.Telefon", getStringPropSafely(
                    companyData,
                    "Telefon"
                )
            )
            fields.putString(
                "App.CompanyHeader.EMail", getStringPropSafely(
                    companyData,
                    "EMail"
                )
            )
            fields.putString(
                "App.CompanyHeader.UstId", getStringPropSafely(
                    companyData,
                    "UstId"
                )
            )
            fields.putString("App.CompanyHeader.Land", getStringPropSafely(companyData, "Land"))
            fields.putString("App.CompanyHeader.Fax", getStringPropSafely(companyData, "Fax"))

            // commit writes synchronously, so the new header values are stored by the time true is
            // returned.
            fields.commit()

            return true
        }

        return false
    }

    /**
     * Returns null when the request fails, and otherwise parsed metadata even if some fields are
     * absent.
     */
    override fun queryCatalogInfo(): CatalogInfo? {
        val request = RequestBuilder.buildRequestWithHeader(context, "getKatalogDatenRequest")
        val response = connector.query(request, "getKatalogDaten") ?: return null

        return parseCatalogInfoFromSOAP(response)
    }

    /**
     * Absent or unparseable numbers become 0, and currentBlock starts at 0 so that a download
     * begins at the first block.
     */
    private fun parseCatalogInfoFromSOAP(obj: SoapObject): CatalogInfo {
        val info = CatalogInfo()

        info.serverId = getStringPropSafely(obj, "catalogId")
        info.unpackedSize = getLongPropSafely(obj, "ungepackedLength")
        info.packedSize = getLongPropSafely(obj, "packedlength")
        info.blockSize = getLongPropSafely(obj, "blockLength")
        info.blockCount = getIntPropSafely(obj, "blockCount")
        info.currentBlock = 0

        return info
    }

    /**
     * Fetches one block of the catalog and returns its Base64-decoded bytes. A failed request
     * returns null, while a reply without "content" throws InvalidCatalogException, so callers can
     * tell a transport failure from a bad catalog.
     */
    @Throws(BaseCatalogDownloadService.InvalidCatalogException::class)
    override fun queryCatalogBlock(id: String, block: Int): ByteArray? {
        val request = RequestBuilder.buildRequestWithHeader(context, "getKatalogDatenBlockRequest")
        request.addProperty("catalogId", id)
        // The block number is sent as its decimal string, for example 3 becomes "3".
        request.addProperty("blockNumber", block.toString())

        val response = connector.query(request, "getKatalogDatenBlock") ?: return null

        if (!response.hasProperty("content")) {
            throw BaseCatalogDownloadService.InvalidCatalogException()
        }

        return Base64.decode(response.getPrimitivePropertySafelyAsString("content"), Base64.DEFAULT)
    }

    /**
     * Collects the push events the server reports as pending. Null means the request failed, and
     * an empty set means nothing is pending.
     */
    override fun queryPendingPushEvents(): Set<PushEvent>? {
        val events = HashSet<PushEvent>()
        val request = RequestBuilder.buildRequestWithHeader(context, "getPushEventsRequest")
        val response = connector.query(request, "getPushEvents")

        if (response != null) {
            for (i in 0..<response.getPropertyCount()) {
                val event = response.getProperty(i)

                // Only primitive children are read; nested objects are skipped.
                if (event is SoapPrimitive) {
                    try {
                        val stringRepr = event.toString()

                        // valueOf needs an exact, case-sensitive enum name. Unknown names throw
                        // IllegalArgumentException and are dropped, and repeated names collapse
                        // into one entry of the set.
                        events.add(PushEvent.valueOf(stringRepr))
                    } catch (ignored: IllegalArgumentException) {
                    }
                }
            }

            return events
        }

        return null
    }

    override fun queryPool(scancode: String?): List<JobPreview> {
        return QueryPoolTask(context).sync(connector)
    }

    /**
     * The sync runs only when the task reports pending work; otherwise the method succeeds without
     * a request.
     */
    override fun syncDates(): Boolean {
        val task = SyncDatesTask(context)

        if (task.needsToSync()) {
            return task.sync(connector)
        }

        return true
    }

    override fun sendChangedDates(): Boolean {
        return SendAllChangedDatesTask(context).sync(connector)
    }

    /**
     * Returns the local id of the created job, or -1. On the SOAP path the task must succeed and
     * have handled exactly one job; with zero or two handled jobs the result is -1.
     */
    override fun createEmergencyJob(jobRequest: JobRequest): Long {
        when {
            Capabilities.STRUKTUR_VIA_REST.isSupported -> return Trampolin.getAppScope().getInstance(LegacyAuftragSyncService::class.java)
                .syncEmergencyJob(jobRequest)

            else -> {
                val task = CreateEmergencyJobTask(context, jobRequest)
                return when {
                    task.sync(connector)
                            && task.handledJobs.size == 1 -> task.handledJobs.keys.iterator()
                        .next()

                    else -> -1
                }
            }
        }
    }

    override fun syncAenderungen(): Boolean {
        return true
    }

    override fun updatePositions(): Boolean {
        return true
    }

    override fun getLagerorte(): Boolean {
        return true
    }

    /**
     * Returns null for every input, as does the list overload of getLagerzuordnungen below.
     */
    override fun getKatalogEintraege(
        isFromScan: Boolean,
        query: String,
        cancellationSignal: CancellationSignal?
    ): List<KatalogEintragRESTModel>? {
        return null
    }

    override fun getLagerzuordnungen(
        katalogIds: List<String>,
        cancellationSignal: CancellationSignal?
    ): List<Lagerortzuordnung>? {
        return null
    }

    override fun getLagerzuordnungen(): Boolean {
        return true
    }

    override fun getLohnartpositionen(uuids: List<String>): Boolean {
        return true
    }

    /**
     * Reads primitive properties of a SoapObject and falls back to a default when the key is
     * absent.
     */
    companion object {
        @Deprecated("Zombie")
        private fun getStringPropSafely(obj: SoapObject, key: String): String {
            // The hasProperty check comes first, so an absent key yields "" instead of reaching
            // the getter.
            if (obj.hasProperty(key)) {
                return obj.getPrimitivePropertySafelyAsString(key)
            }

            return ""
        }

        @Deprecated("Zombie")
        private fun getIntPropSafely(obj: SoapObject, key: String): Int {
            if (obj.hasProperty(key)) {
                // Absent keys and text that is not an Int both give 0. For example "12" gives 12
                // and "abc" gives 0, so a real 0 cannot be told apart from a missing value.
                try {
                    return obj.getPrimitivePropertySafelyAsString(key).toInt()
                } catch (ignored: NumberFormatException) {
                }
            }

            return 0
        }

        @Deprecated("Zombie")
        private fun getLongPropSafely(obj: SoapObject, key: String): Long {
            // Same rule for Long. A value such as "3000000000" parses here, but the Int helper
            // would return 0 for it.
            if (obj.hasProperty(key)) {
                try {
                    return obj.getPrimitivePropertySafelyAsString(key).toLong()
                } catch (ignored: NumberFormatException) {
                }
            }

            return 0
        }
    }
}
