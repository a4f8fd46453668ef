package de.bradetor.mobil.service.gears.struktur

import android.app.Application
import android.content.ContentResolver
import android.database.sqlite.SQLiteDatabase
import android.util.Log

import de.bradetor.mobil.commons.utils.ApiError
import de.bradetor.mobil.commons.utils.ApiSuccess
import de.bradetor.mobil.commons.utils.PDSCrashManager
import de.bradetor.mobil.commons.utils.executeApiCall
import de.bradetor.mobil.service.data.DataContract
import de.bradetor.mobil.service.data.DatabaseProvider
import de.bradetor.mobil.service.data.QueryBuilder
import de.bradetor.mobil.service.data.editor.UnitEditor
import de.bradetor.mobil.service.data.wrapper.UnitWrapper
import de.bradetor.mobil.service.data.wrapper.use
import de.bradetor.mobil.service.data.wrapper.useFirstOrNull
import de.bradetor.mobil.service.gears.struktur.extras.WartbareEinheitExtras
import de.bradetor.mobil.service.gears.struktur.writers.PartnerWriter
import de.bradetor.mobil.service.gears.struktur.writers.ReducedWartbareEinheitWriter
import de.bradetor.mobil.service.gears.struktur.writers.WartbareEinheitWriter
import de.bradetor.mobil.service.gears.struktur.writers.base.AbstractWriter
import de.bradetor.mobil.service.gears.struktur.writers.base.WriterTracker
import de.bradetor.mobil.service.network.converters.rest.getContentValues
import de.bradetor.mobil.service.network.dto.AddInfoFeldRESTModel
import de.bradetor.mobil.service.network.dto.AddWartbareEinheitRESTModel
import de.bradetor.mobil.service.network.dto.InfoFeldRESTModel
import de.bradetor.mobil.service.network.dto.MobilServiceDokumentRESTModel
import de.bradetor.mobil.service.network.dto.UpdateWartbareEinheitRestModel
import de.bradetor.mobil.service.network.dto.WartbareEinheitChildRESTModel
import de.bradetor.mobil.service.network.dto.WartbareEinheitDetailRESTModel
import de.bradetor.mobil.service.network.dto.WartbareEinheitReducedRESTModel
import de.bradetor.mobil.service.network.service.WartbareEinheitNetworkService
import de.bradetor.mobil.service.sync.PlainPartner
import de.bradetor.mobil.service.sync.ReducedUnit
import de.bradetor.mobil.service.sync.SyncError
import de.bradetor.mobil.service.sync.SyncResult
import de.bradetor.mobil.service.sync.SyncSuccess
import de.bradetor.mobil.service.sync.asSyncError
import de.bradetor.mobil.service.sync.util.IdUtil
import de.bradetor.mobil.service.sync.util.WartbareEinheitAenderungUtil
import de.bradetor.mobil.service.ui.units.edit.infos.InfoUpdate
import de.bradetor.mobil.service.util.fileIpc.DMSHistoryFileIPC
import de.bradetor.mobil.service.util.fileIpc.InfoFileIPC

import java.io.IOException
import java.util.LinkedList
import java.util.UUID
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import org.joda.time.DateTime

/**
 * requestedUnitId, rootUnitId, owningPartnerId and timestamp hold the state of the running sync.
 * The public sync methods reset them at the start and in finally, so only one sync may run on an
 * instance at a time.
 */
class StrukturService @Inject constructor(
        private val context: Application,
        private val resolver: ContentResolver,
        private val api: WartbareEinheitNetworkService,
        private val reducedWriter: ReducedWartbareEinheitWriter,
        private val detailWriter: WartbareEinheitWriter,
        private val partnerWriter: PartnerWriter,
        private val pdsCrashManager: PDSCrashManager
) {

    enum class ResultCase {
        SUCCESS,
        UNIT_HAS_BEEN_DELETED,
        IO_ERROR,
        UNKNOWN_ERROR
    }

    /**
     * Only the id constructor sets requestedUnitId. Error results keep INVALID_ID.
     */
    open class SingleDetailResult(val resultCase: ResultCase) {
        var requestedUnitId: Long = DataContract.INVALID_ID

        fun isSuccess() : Boolean {
            return resultCase == ResultCase.SUCCESS
        }

        constructor(requestedUnitId: Long) : this(ResultCase.SUCCESS) {
            this.requestedUnitId = requestedUnitId
        }
    }

    class Result : SingleDetailResult {
        val rootUnitId: Long

        constructor(resultCase: ResultCase) : super(resultCase) {
            rootUnitId = DataContract.INVALID_ID
        }

        constructor(requestedUnitId: Long) : super(requestedUnitId){
            rootUnitId = DataContract.INVALID_ID
        }

        constructor(requestedUnitId: Long, rootUnitId: Long) : super(requestedUnitId) {
            this.rootUnitId = rootUnitId
        }
    }

    private val database: SQLiteDatabase = DatabaseProvider.getInstance(context).writableDatabase
    private val tracker: WriterTracker = WriterTracker()

    private var requestedUnitId: Long = 0L
    private var rootUnitId: Long = 0L
    private var owningPartnerId: Long = 0L
    private var timestamp: Long = 0

    /**
     * Carries a 404 from syncDetails up through the call stack to syncSingleDetails.
     */
    private class UnitHasBeenDeletedException : RuntimeException()

    /**
     * All writers share this database and tracker, and they must be initialised before any sync
     * uses them.
     */
    init {
        init(reducedWriter)
        init(detailWriter)
        init(partnerWriter)
    }

    fun init(writer: AbstractWriter<*>) {
        writer.init(database, tracker)
    }

    fun syncTree(einheitUuid: String, owningPartnerId: Long, mustSyncChildren: Boolean): StrukturService.Result {
        requestedUnitId = DataContract.INVALID_ID
        rootUnitId = DataContract.INVALID_ID
        timestamp = DateTime.now().millis
        this.owningPartnerId = owningPartnerId

        try {

            // Sync the initial unit
            val model = syncReducedWartbareEinheit(einheitUuid, true)

            // Abort when we could not get the unit
            if (model == null) {
                return Result(ResultCase.UNKNOWN_ERROR)
            }

            // No parent? We are done when we got details
            if (isRoot(model)) {
                // If the root's details fail, the result keeps SUCCESS with only the requested id,
                // and rootUnitId stays INVALID_ID.
                val rootResult = syncDetails(model) ?: return Result(requestedUnitId) // Failed
                return Result(requestedUnitId, rootUnitId) // Complete success
            }

            // Sync the details for all parents
            val rootResult = syncParentsAndReturnRootObjectWithDetails(model) ?: return Result(requestedUnitId) // Failed

            // Do not sync children when it is not needed
            if (!mustSyncChildren) {
                // Sync the reduced initial unit once more
                syncReducedWartbareEinheit(einheitUuid, mustSyncChildren)
                // The second reduced sync above passes false, so requestedUnitId keeps the value
                // from the first call.
                return Result(requestedUnitId, rootUnitId)
            }

            // Otherwise we need to sync all other children
            // down the path list to the end
            syncChildrenWithDetails(rootResult)

            // Complete success
            return Result(requestedUnitId, rootUnitId)
        } catch (e: IOException) {
            // Only IOException is mapped here. UnitHasBeenDeletedException cannot occur, because
            // syncDetails is called without failOnUnitNotFound, and other runtime exceptions
            // propagate.
            return Result(ResultCase.IO_ERROR)
        } finally {
            // The writers are released and the run state is cleared on every exit path, so the
            // next sync starts from INVALID_ID and a timestamp of -1.
            reducedWriter.release()
            detailWriter.release()
            partnerWriter.release()
            timestamp = -1
            requestedUnitId = DataContract.INVALID_ID
            rootUnitId = DataContract.INVALID_ID
        }
    }

    fun syncDetailsForPartner(partnerServerId: String, partnerId: Long): StrukturService.SingleDetailResult {
        try {
            val rootResponse = api.getWartbareEinheitByGeschaeftspartner(partnerServerId).execute()
            val root = rootResponse.body()
            if (rootResponse.isSuccessful && root != null) {
                // failIfNotFound is false, so a root missing on the server yields UNKNOWN_ERROR
                // instead of UNIT_HAS_BEEN_DELETED.
                val result = syncSingleDetails(root.uuid, partnerId, false)
                if (result.isSuccess()) {
                    // The partner is linked to its root unit only after the unit was written
                    // locally.
                    partnerWriter.updateRootUnitId(partnerId, result.requestedUnitId)
                }
                return result
            } else if (rootResponse.code() == 204) {
                // 204 means the partner has no unit. The result is a success whose requestedUnitId
                // holds the partner id.
                return StrukturService.SingleDetailResult(partnerId)
            } else {
                return StrukturService.SingleDetailResult(ResultCase.UNKNOWN_ERROR)
            }
        } catch (e: IOException) {
            return StrukturService.SingleDetailResult(ResultCase.IO_ERROR)
        } finally {
            partnerWriter.release()
        }
    }

    fun getWartbareEinheitByScancode(scancode: String, partnerId: Long): UnitWrapper? {
        try {
            val rootResponse = api.getWartbareEinheitByScancode(scancode).execute()
            if (!rootResponse.isSuccessful) {
                return null
            }
            val reduced = rootResponse.body() ?: return null
            val uuid = reduced.uuid

            // A unit already stored locally only gets the scancode set. Otherwise the reduced unit
            // is inserted and read back.
            val unitWrapper = UnitWrapper.prepareSingleElementByUuidQuery(context, uuid).toCursor()
                    .useFirstOrNull(::UnitWrapper) { unit -> unit }
            if (unitWrapper != null) {
                UnitEditor.update(context, unitWrapper.id, false).setScancode(scancode).commit()
                return unitWrapper
            }

            reducedWriter.insertUnit(reduced, partnerId)

            return UnitWrapper.prepareSingleElementByUuidQuery(context, uuid).toCursor()
                    .useFirstOrNull(::UnitWrapper) { unit -> unit }
        } catch (e: Exception) {
            // Every exception, including database errors, ends in null.
            return null
        } finally {
            reducedWriter.release()
        }
    }

    /**
     * Returns false if any unit failed. A unit flagged for sync with a null scancode also counts
     * as a failure.
     */
    fun syncAddedScancodes(): Boolean {
        var error = false
        UnitWrapper.prepareAllUnitsWithScancodeToSyncQuery(context).toCursor().use(::UnitWrapper) { unitsToSync ->
            for (unit in unitsToSync) {
                val scancode = unit.scancodeToSync
                if (scancode != null) {
                    if (addScancode(unit.serverUuid, scancode)) {
                        // The pending scancode is cleared only after the server accepted it and
                        // the local row was updated.
                        UnitEditor.update(context, unit.id, false).setScancodeToSync(null).commit()
                    } else {
                        error = true
                    }
                } else {
                    error = true
                }
            }
        }

        return !error
    }

    /**
     * A rejected scancode is dropped locally so it is not sent again, yet the call still returns
     * false. A successful response without a body also returns false.
     */
    private fun addScancode(wartbareEinheitUuid: String, scancode: String): Boolean {
        try {
            val scancodeUpdate = UpdateWartbareEinheitRestModel()
            scancodeUpdate.uuid = wartbareEinheitUuid
            scancodeUpdate.scancode = scancode
            val response = api.addScancode(scancodeUpdate).execute()
            if (response.isSuccessful) {
                // If the response is successful there is an updates status

                val body = response.body()
                if (body != null) {
                    return detailWriter.updateUnit(body) > 0
                }
            } else {
                // The server did not accept the scancode,
                // so remove the sync request
                UnitWrapper.prepareSingleElementByUuidQuery(context, wartbareEinheitUuid).toCursor().useFirstOrNull(::UnitWrapper) { unit ->
                    UnitEditor.update(context, unit.id, false).setScancodeToSync(null).commit()
                }
            }
        } catch (e: Exception) {
            return false
        }
        return false
    }

    fun getGeschaeftspartnerByScancode(scancode: String): PlainPartner? {
        try {
            val rootResponse = api.getGeschaeftspartnerByScancode(scancode).execute()
            if (!rootResponse.isSuccessful) {
                return null
            }
            val reduced = rootResponse.body() ?: return null
            // insertOrUpdate runs first so the returned PlainPartner carries the local row id.
            // Missing address parts become empty strings.
            val id = partnerWriter.insertOrUpdate(reduced)

            val uuid = reduced.uuid
            val name = reduced.name
            val locked = reduced.isGesperrt
            val lockDate = reduced.sperrDatum?.toDate()
            val anschrift = reduced.anschrift
            val addition = anschrift?.zusatz ?: ""
            val street = anschrift?.strasse ?: ""
            val city = anschrift?.ort ?: ""
            val postalCode = anschrift?.plz ?: ""
            val country = anschrift?.land ?: ""

            return PlainPartner(id, uuid, name, addition, street, city, postalCode, country, locked, reduced.sperrBemerkung
                    ?: "", lockDate, null)
        } catch (e: Exception) {
            return null
        } finally {
            partnerWriter.release()
        }
    }

    /**
     * Gets the path for the given unitUUid from the server. Calling returns only when either the complete
     * path and details were loaded successfully and saved to the database or when an error occurred.
     *
     * @param path The complete path generated from the network
     * @return <tt>true</tt> when the complete path and details were loaded. <tt>false</tt> if anything
     * went wrong.
     */
    fun ensurePath(path: List<ReducedUnit>?): Boolean {
        timestamp = DateTime.now().millis

        try {
            // No path, then no path
            if (path == null) {
                return true
            }

            // ensurePath does not set owningPartnerId. Its writes use the value left by the last
            // syncTree or syncSingleDetails call. path must not be empty, because first() throws
            // on an empty list and only IOException is caught.
            val requestedId = path.first()?.uuid ?: return true

            // Filter for missing units
            val missingUnits = ArrayList<ReducedUnit>(path.size)
            for (unit in path) {
                if (!isUnitAlreadyInsertedWithDetails(unit.uuid)) {
                    missingUnits.add(unit)
                }
            }

            // No need to sync when we have all units locally
            if (missingUnits.isEmpty()) {
                return true
            }

            // Sync the initial unit. This will return the reduced unit right away
            // or null if we could not sync with the server
            val synced = syncReducedWartbareEinheit(requestedId) ?: return false

            // Sync all parents. This will return null if it failed
            syncParentsAndReturnRootObjectWithDetails(synced) ?: return false

            // The missing units are missing because they are without details so get all the needed details
            for ((unitUuid) in missingUnits) {
                if (syncDetails(unitUuid) == null) {
                    return false
                }
            }

            // Complete success
            return true
        } catch (e: IOException) {
            return false
        } finally {
            reducedWriter.release()
            detailWriter.release()
            partnerWriter.release()
            timestamp = -1
        }
    }

    fun createUnit(parentUuid: String, name: String, type: DataContract.Unit.Type): SyncResult {
        val unit = AddWartbareEinheitRESTModel()
        unit.bezeichnung = name
        // Any type other than TECHNICAL_UNIT is created as OBJEKT.
        unit.typ = if (type == DataContract.Unit.Type.TECHNICAL_UNIT) AddWartbareEinheitRESTModel.TypEnum.TECHNISCHE_EINHEIT else AddWartbareEinheitRESTModel.TypEnum.OBJEKT

        val creationResult = api.addWartbareEinheit(parentUuid, unit).executeApiCall()
        val syncResult: SyncResult
        when (creationResult) {
            is ApiSuccess -> {
                val newWartbareEinheitModel = creationResult.body
                if (newWartbareEinheitModel != null) {
                    var success = false
                    // The new unit inherits the owning partner of its parent. A parent with no
                    // local row makes the call fail after the server already created the unit.
                    val partnerId = getPartnerIdOrNull(parentUuid)
                    if (partnerId != null) {
                        val extras = WartbareEinheitExtras(partnerId, DateTime.now().millis, true)
                        val wartbareEinheitId = detailWriter.insertUnit(newWartbareEinheitModel, extras)
                        if (wartbareEinheitId != DataContract.INVALID_ID) {
                            success = true
                            // These notifications make observers of these URIs reload the new
                            // unit's data.
                            resolver.notifyChange(DataContract.URI.HISTORY.toUri(wartbareEinheitId), null)
                            resolver.notifyChange(DataContract.URI.INFO.toUri(wartbareEinheitId), null)
                            resolver.notifyChange(DataContract.URI.CONTRACTS.toUri(), null)
                            resolver.notifyChange(DataContract.URI.UNITS.toUri(), null)
                        }
                    }
                    syncResult = if (success) SyncSuccess() else SyncError("0", "WartbareEinheit konnte nicht geschrieben werden")
                } else {
                    // An empty response body counts as success, with nothing written locally.
                    syncResult = SyncSuccess()
                }
            }
            is ApiError -> {
                syncResult = creationResult.asSyncError()
            }
        }

        return syncResult
    }

    fun updateSingleUnit(unitUuid: String): SingleDetailResult {
        // A unit unknown locally is reported as deleted without any network call.
        val partnerId = getPartnerIdOrNull(unitUuid) ?: return SingleDetailResult(ResultCase.UNIT_HAS_BEEN_DELETED)
        return syncSingleDetails(unitUuid, partnerId) ?: return SingleDetailResult(ResultCase.UNIT_HAS_BEEN_DELETED)
    }

    private fun getPartnerIdOrNull(unitUuid: String): Long? {
        return IdUtil.getId(context, DataContract.URI.UNIT_BY_SID, "owningPartnerId", unitUuid)
    }

    fun addInfo(info: InfoUpdate): SyncResult {
        // Without a server id for the local unit the call fails before anything is sent.
        val unitSid = IdUtil.getServerId(context, DataContract.URI.UNIT, "unitId", info.unitId) ?: return SyncError("0", "Unbekannte Wartbare Einheit")

        val infoFileIPC = InfoFileIPC(context)
        val infoAndType: Pair<AddInfoFeldRESTModel, DataContract.Info.Type>
        try {
            // Unreadable or empty files surface here and are reported as an invalid file.
            infoAndType = buildInfoFromUpdate(info, infoFileIPC)
        } catch (e: Exception) {
            pdsCrashManager.saveManagedException(Throwable("addInfo build from update failed: ${e.message}"))
            return SyncError("0", "Fehler bei der Übertragung des Infofelds (ungültige Datei)")
        }

        val infoFeld = infoAndType.first
        val infoType = infoAndType.second

        val infoFeldCallResult = api.addInfo(unitSid, info.typeDefinition.serverId, infoFeld).executeApiCall()
        when (infoFeldCallResult) {
            is ApiSuccess -> {
                val responseInfoFeld: InfoFeldRESTModel? = infoFeldCallResult.body

                if (responseInfoFeld != null) {
                    val contentValues = responseInfoFeld.getContentValues()
                    // A response without infoId is stored with an empty infoId, and no file is
                    // moved.
                    if (!contentValues.containsKey("infoId")) {
                        contentValues.put("infoId", "")
                    } else if (infoType == DataContract.Info.Type.DOCUMENT || infoType == DataContract.Info.Type.IMAGE) {
                        // The file stored under info.value is moved to the server's infoId so
                        // later lookups by infoId find it.
                        infoFileIPC.move(info.value, contentValues.getAsString("infoId"))
                        infoFileIPC.setDownloadTimestamp(contentValues.getAsString("infoId"), System.currentTimeMillis())
                    }

                    resolver.insert(DataContract.URI.INFO.toUri(info.unitId), contentValues)
                    // The result key joins the local unit id and the type server id. Example: unit
                    // 12 with type "abc" gives "12_abc".
                    return SyncSuccess(WartbareEinheitAenderungUtil.UpdateResult("${info.unitId}_${info.typeDefinition.serverId}"))
                } else {
                    pdsCrashManager.saveManagedException(Throwable("addInfo: Response body is null"))
                    return SyncError("0", "Fehler bei der Übertragung des Infofelds")
                }
            }
            is ApiError -> {
                pdsCrashManager.saveManagedException(Throwable("addInfo: ${infoFeldCallResult.errorBody}"))
                return infoFeldCallResult.asSyncError()
            }
        }
    }

    fun updateInfo(info: InfoUpdate): SyncResult {
        val unitSid = IdUtil.getServerId(context, DataContract.URI.UNIT, "unitId", info.unitId) ?: return SyncError("0", "Unbekannte Wartbare Einheit")
        val infoFileIPC = InfoFileIPC(context)
        val infoAndType: Pair<AddInfoFeldRESTModel, DataContract.Info.Type>
        try {
            infoAndType = buildInfoFromUpdate(info, infoFileIPC)
        } catch (e: Exception) {
            return SyncError("0", "Fehler bei der Übertragung des Infofelds (ungültige Datei)")
        }

        val infoFeld = infoAndType.first
        val infoType = infoAndType.second

        val infoFeldCallResult = api.updateInfo(unitSid, info.typeDefinition.serverId, infoFeld).executeApiCall()
        when (infoFeldCallResult) {
            is ApiSuccess -> {
                val responseInfoFeld = infoFeldCallResult.body

                if (responseInfoFeld != null) {
                    val contentValues = responseInfoFeld.getContentValues()

                    // If no local row matches, INVALID_ID is used and the update targets that id's
                    // URI.
                    val entryId = QueryBuilder(context)
                            .from(DataContract.URI.ALLINFOS)
                            .select("_id")
                            .where("unitId = ? AND typeServerId = ?", info.unitId.toString(), info.typeDefinition.serverId)
                            .toCursor()
                            .useFirstOrNull { cursor ->
                                cursor.getLong(0)
                            } ?: DataContract.INVALID_ID

                    resolver.update(DataContract.URI.INFO_ENTRY.toUri(entryId), contentValues, null, null)

                    // Unlike addInfo, the infoId is not checked for presence before the file is
                    // moved.
                    if (infoType == DataContract.Info.Type.DOCUMENT || infoType == DataContract.Info.Type.IMAGE) {
                        val infoId = contentValues.getAsString("infoId")
                        infoFileIPC.move(info.value, infoId)
                        infoFileIPC.setDownloadTimestamp(infoId, System.currentTimeMillis())
                    }

                    return SyncSuccess(WartbareEinheitAenderungUtil.UpdateResult(WartbareEinheitAenderungUtil.Result.SUCCESSFUL))
                } else {
                    return SyncError("0", "Fehler bei der Übertragung des Infofelds")
                }
            }
            is ApiError -> {
                return infoFeldCallResult.asSyncError()
            }
        }
    }

    private fun buildInfoFromUpdate(info: InfoUpdate, fipc: InfoFileIPC): Pair<AddInfoFeldRESTModel, DataContract.Info.Type> {
        val infoFeld = AddInfoFeldRESTModel()

        // A type without a server id gets a new random UUID. Otherwise the server id is reused.
        val uuid = if (info.typeDefinition.serverId == null)
            UUID.randomUUID().toString()
        else
            info.typeDefinition.serverId

        infoFeld.uuid = uuid

        // For file type infos we send the file content as a document instead
        val infoType = info.typeDefinition.type
        // For file types, info.value is the key of the stored file, and its base64 content and
        // MIME type must both be non-empty or the build throws.
        if (infoType == DataContract.Info.Type.DOCUMENT || infoType == DataContract.Info.Type.IMAGE) {
            val documentName = info.typeDefinition.title
            val documentArt = if (infoType == DataContract.Info.Type.IMAGE) MobilServiceDokumentRESTModel.ArtEnum.BILD else MobilServiceDokumentRESTModel.ArtEnum.DOKUMENTATION

            val serviceDokument = MobilServiceDokumentRESTModel()
            val contentUuid = info.value
            serviceDokument.uuid = contentUuid
            serviceDokument.name = documentName
            serviceDokument.art = documentArt
            serviceDokument.content = fipc.getContentAsBase64(contentUuid)
            serviceDokument.contentType = fipc.getMimeType(contentUuid)

            val content = serviceDokument.content
            val contentType = serviceDokument.contentType
            if (content == null || content.isEmpty() || contentType == null || contentType.isEmpty()) {
                throw Exception("Invalid file")
            }

            infoFeld.mobilServiceDokument = serviceDokument
        } else {
            infoFeld.inhalt = info.value
        }

        return Pair(infoFeld, infoType)
    }

    /**
     * Checks if a unit already exists in the database
     * and is already synced with details
     *
     * @param einheitUuid The wartbare einheit uuid
     * @return `true` when the unit lastUpdate field is > 0 otherwise false
     */
    private fun isUnitAlreadyInsertedWithDetails(einheitUuid: String): Boolean {
        // COUNT(*) always yields one row. The check is true only when exactly one row matches, so
        // duplicate rows for the same unitId give false.
        val statement = database.compileStatement("SELECT COUNT(*) From units WHERE unitId = ? AND lastUpdate > 0 LIMIT 1")
        try {
            statement.bindString(1, einheitUuid)
            return statement.simpleQueryForLong() == 1L
        } finally {
            statement.close()
        }
    }

    /**
     * Syncs the details of a single wartbare einheit together with its direct children.
     *
     * @param einheitUuid    The Wartbare einheit uuid to sync
     * @param owningPartnerId The owning Geschaeftspartner id of the unit
     * @param failIfNotFound Whether to report the unit as deleted when it is not found on the server
     * @return The result holding the local id of the requested unit
     */
    @JvmOverloads
    fun syncSingleDetails(einheitUuid: String, owningPartnerId: Long, failIfNotFound: Boolean = true): SingleDetailResult {
        timestamp = DateTime.now().millis
        requestedUnitId = DataContract.INVALID_ID
        rootUnitId = DataContract.INVALID_ID
        this.owningPartnerId = owningPartnerId

        try {
            // Sync the initial unit
            val detail = syncDetails(einheitUuid, true, true, failIfNotFound)
            if (detail == null) {
                return SingleDetailResult(ResultCase.UNKNOWN_ERROR)
            }

            // Notify listeners about new data
            resolver.notifyChange(DataContract.URI.SUBUNITS.toUri(requestedUnitId), null)
            resolver.notifyChange(DataContract.URI.HISTORY.toUri(requestedUnitId), null)
            resolver.notifyChange(DataContract.URI.INFO.toUri(requestedUnitId), null)
            resolver.notifyChange(DataContract.URI.CONTRACTS.toUri(), null)
            resolver.notifyChange(DataContract.URI.COM_CHAN.toUri(), null)

            return SingleDetailResult(requestedUnitId)
        } catch (e: UnitHasBeenDeletedException) {
            return SingleDetailResult(ResultCase.UNIT_HAS_BEEN_DELETED)
        } catch (e: IOException) {
            return SingleDetailResult(ResultCase.IO_ERROR)
        } finally {
            reducedWriter.release()
            detailWriter.release()
            partnerWriter.release()
            timestamp = -1
            requestedUnitId = DataContract.INVALID_ID
            rootUnitId = DataContract.INVALID_ID
        }
    }

    private fun isRoot(model: WartbareEinheitReducedRESTModel): Boolean {
        return model.parentUUID == null
    }

    /**
     * Walks up from the parent and returns the details of the topmost unit below the root. For a
     * chain A -> B -> C (root), details are synced for C and then B, and B is returned. If the
     * first parent cannot be fetched, the loop is skipped and the initial unit's details are
     * returned.
     */
    private fun syncParentsAndReturnRootObjectWithDetails(initalEinheit: WartbareEinheitReducedRESTModel): WartbareEinheitReducedRESTModel? {
        var current: WartbareEinheitReducedRESTModel = initalEinheit
        // When the parent is already the root, syncReducedWartbareEinheit sets rootUnitId, and the
        // root's details are not synced here.
        var next = syncReducedWartbareEinheit(initalEinheit.parentUUID)

        while (next != null && next.parentUUID != null) {
            current = next

            val response = api.getWartbareEinheit(next.parentUUID).execute()
            if (!response.isSuccessful) {
                return null
            }
            next = response.body() ?: return null

            val writedId = reducedWriter.insertOrUpdate(next, owningPartnerId)
            // A write result of zero or less aborts the walk with null.
            if (writedId <= 0) {
                return null
            }

            if (isRoot(next)) {
                // Set the root unit id
                rootUnitId = writedId

                // But still sync the details
                syncDetails(next.uuid)
            }
        }

        // Sync the complete details of the topmost unit below the root
        return syncDetails(current)
    }

    /**
     * requestedUnitId is set even when the write failed. A failed write returns null.
     */
    private fun syncReducedWartbareEinheit(uuid: String, setRequestedId: Boolean = false): WartbareEinheitReducedRESTModel? {
        val response = api.getWartbareEinheit(uuid).execute()
        if (!response.isSuccessful) {
            return null
        }
        val synced = response.body() ?: return null
        val unitId = reducedWriter.insertOrUpdate(synced, owningPartnerId)

        if (setRequestedId) {
            requestedUnitId = unitId
        }

        if (isRoot(synced)) {
            rootUnitId = unitId
        }

        return if (unitId > 0) {
            synced
        } else null
    }

    private fun syncDetails(einheit: WartbareEinheitReducedRESTModel): WartbareEinheitReducedRESTModel? {
        return syncDetails(einheit.uuid)
    }

    private fun syncDetails(uuid: String, forceSync: Boolean = false, setRequestedUnitId: Boolean = false, failOnUnitNotFound: Boolean = false): WartbareEinheitReducedRESTModel? {

        // Use the local data when it is fresh enough and no sync is forced
        if (!forceSync && isFreshEnough(uuid)) {
            return buildFromDatabase(uuid)
        }

        // Get the details
        val response = api.getWartbareEinheitDetails(uuid).execute()
        if (response.isSuccessful) {

            // If we failed gracefully we do not have details. Abort
            val detail = response.body() ?: return null

            // Insert to database and also write children to find them in db later
            val unitId = detailWriter.insertOrUpdate(detail, WartbareEinheitExtras(owningPartnerId, timestamp, forceSync))

            if (setRequestedUnitId) {
                requestedUnitId = unitId
            }

            // Write the children in one transaction, yielding to other threads when contended
            try {
                database.beginTransaction()

                if (detail.childs != null) {
                    for (child in detail.childs) {
                        database.yieldIfContendedSafely()
                        reducedWriter.insertOrUpdate(createReduced(child, uuid), owningPartnerId)
                    }
                }

                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }

            // Abort if we could not write
            if (unitId <= 0) {
                return null
            }

            // Clean up the subtress
            return if (cleanupSubunits(createReduced(detail))) {
                createReduced(detail)
            } else null
        } else if (response.code() == 404) {
            deleteSubunits(uuid)
            detailWriter.deleteUnit(uuid)

            if (failOnUnitNotFound) {
                throw UnitHasBeenDeletedException()
            }
            return null
        } else {
            // Something went wrong and nothing happened
            return null
        }
    }

    /**
     * A null uuid is queried as "", which matches units whose parentUuid is the empty string.
     */
    private fun buildFromDatabase(uuid: String?): WartbareEinheitReducedRESTModel {
        val databaseReducedEinheit = WartbareEinheitReducedRESTModel().childs(LinkedList()).uuid(uuid).parentUUID(getParentUuidForServerId(uuid))

        if (uuid == null) {
            Log.e("Struktur", "Hey, we need to think about this case :O")
        }

        // child ids
        val childCursor = database.query("units", arrayOf("unitId"),
                "parentUuid = ? ", arrayOf(uuid ?: ""), null, null, null)
        while (childCursor.moveToNext()) {
            databaseReducedEinheit.addChildsItem(WartbareEinheitChildRESTModel().uuid(childCursor.getString(0)))
        }
        childCursor.close()

        return databaseReducedEinheit
    }

    /**
     * Depth first. The walk stops at the first failed unit, leaving later siblings unsynced.
     */
    private fun syncChildrenWithDetails(einheit: WartbareEinheitReducedRESTModel): Boolean {
        // Sync all children and their children
        if (einheit.childs != null) {
            for (child in einheit.childs) {
                val uuid = child.uuid
                val reduced = syncDetails(uuid) ?: return false
                if (!syncChildrenTree(reduced)) {
                    return false
                }
            }
        }

        return true
    }

    private fun deleteSubunits(uuid: String): Boolean {
        val orphans = LinkedList<String>()
        orphans.addAll(buildFlatDatabaseTreeForUnit(uuid, false))

        if (!orphans.isEmpty()) {
            return deleteUnits(orphans)
        }
        return true
    }

    /**
     * Cleans a wartbare eishiet tree or a sub tree starting with the given root unit.
     *
     * @param einheit The root unit from which to clean
     * @return <tt>true</tt> when all orphaned subunits were deleted or there were none
     */
    private fun cleanupSubunits(einheit: WartbareEinheitReducedRESTModel): Boolean {
        // Get root
        val databaseEinheit = buildFromDatabase(einheit.uuid)

        // Iterate over all children and check if they exist on the remote side
        // When the remote unit has no children, we will delete the tree completely
        // When it does have children, the local children missing on the remote side
        // are deleted together with their subtrees
        val orphanedUnitsToDelete: MutableList<String>
        if (einheit.childs != null && !einheit.childs.isEmpty()) {
            orphanedUnitsToDelete = LinkedList()

            // Build a lookup list of children
            val knownUuid = LinkedList<String>()
            for (child in einheit.childs) {
                knownUuid.add(child.uuid)
            }

            // Check all children of the database if they exist
            for (databaseChild in databaseEinheit.childs) {
                if (!knownUuid.contains(databaseChild.uuid)) {
                    // Got not found. Add to the orphaned list
                    val uuid = databaseChild.uuid
                    orphanedUnitsToDelete.addAll(buildFlatDatabaseTreeForUnit(uuid, true))
                }
            }
        } else {
            val uuid = einheit.uuid
            orphanedUnitsToDelete = LinkedList()
            orphanedUnitsToDelete.addAll(buildFlatDatabaseTreeForUnit(uuid, false))
        }

        if (!orphanedUnitsToDelete.isEmpty()) {
            return deleteUnits(orphanedUnitsToDelete)
        }

        return true
    }

    /**
     * Delete a bunch of wartbare einheits from it and also deletes history entries.
     *
     * @param einheitSids List of wartbare einheit server ids which should be deleted
     * @return `true` when all units were deleted
     */
    private fun deleteUnits(einheitSids: List<String>): Boolean {
        try {
            database.beginTransaction()
            for (einheitSid in einheitSids) {
                // yieldIfContendedSafely commits the work done so far and opens a new transaction,
                // so a batch that fails midway keeps the rows already removed.
                database.yieldIfContendedSafely()
                val unitId = getLocalIdForServerId(einheitSid)
                if (unitId != DataContract.INVALID_ID) {

                    // Remove all connected data local
                    removeAllExistingForParent("unit_contact_map", "contactUnitId", unitId)

                    // First remove files
                    val historyCursor = database.query("history", arrayOf("_id"), "unitId = ? ", arrayOf(unitId.toString()), null, null, null)
                    while (historyCursor.moveToNext()) {
                        val historyId = historyCursor.getLong(0)
                        // Rows whose id equals INVALID_ID are skipped.
                        if (historyId != DataContract.INVALID_ID) {
                            removeHistoryFiles(historyId)
                            removeAllExistingForParent("dms", "historyEntryId", historyId)
                        }
                    }
                    historyCursor.close()

                    // Now remove normal sqlite data
                    removeAllExistingForParent("history", "unitId", unitId)
                    removeAllExistingForParent("infos", "unitId", unitId)
                }
            }

            database.yieldIfContendedSafely()

            // Then remove the units in chunks of 500 to limit the statement length.
            // After the first failed chunk the remaining ones are skipped
            var success = true
            // Ids are bound in chunks of 500 to stay below SQLite's limit on bound parameters per
            // statement. For example, 1200 ids give chunks of 500, 500 and 200.
            for (idList in einheitSids.chunked(500)) {
                val sqlWhereStatementBuilder = StringBuilder()
                sqlWhereStatementBuilder.append(" IN (")
                val iterator = idList.iterator()
                while (iterator.hasNext()) {
                    iterator.next()
                    sqlWhereStatementBuilder.append("?")
                    if (iterator.hasNext()) {
                        sqlWhereStatementBuilder.append(",")
                    } else {
                        sqlWhereStatementBuilder.append(") ")
                    }
                }
                val sqlWhereStatement = sqlWhereStatementBuilder.toString()
                database.yieldIfContendedSafely()

                // A chunk counts only if it deletes exactly as many rows as it has ids. Duplicate
                // ids or ids with no local row make the result false.
                success = success && database.delete("units", "unitId" + sqlWhereStatement, idList.toTypedArray()) == idList.size
            }

            // The transaction is committed even when success is false, so deletions made before
            // the failing chunk stay.
            database.setTransactionSuccessful()

            return success
        } finally {
            database.endTransaction()
        }
    }

    private fun removeAllExistingForParent(table: String, parentColumn: String, parentId: Long) {
        val binding = LinkedList<String>()
        binding.add(parentId.toString())
        database.delete(table, "$parentColumn = ?", binding.toTypedArray())
    }

    private fun removeHistoryFiles(historyId: Long) {
        val historyIPC = DMSHistoryFileIPC(context, historyId)

        // Get all document ids from the db to cleanup the files
        val binding = LinkedList<String>()
        binding.add(historyId.toString())
        val documentCursor = database.query("dms", arrayOf("dmsId"), "historyEntryId = ?", binding.toTypedArray(), null, null, null)
        while (documentCursor.moveToNext()) {
            historyIPC.unregisterAndDeleteFile(documentCursor.getString(0))
        }
        documentCursor.close()
    }

    /**
     * Builds a flat string list of all database childs which are connected to the requested einheit
     *
     * @param einheitUuid    A base einheit to start with
     * @param includeSelf True when the base einheit should be part of the result
     * @return A List of server ids of einheits
     */
    @JvmOverloads
    fun buildFlatDatabaseTreeForUnit(einheitUuid: String, includeSelf: Boolean = false): List<String> {
        // With includeSelf the start uuid is the first list entry. Otherwise only its descendants
        // are listed.
        return buildFlatDatabaseTreeForUnit(einheitUuid, if (includeSelf) LinkedList(setOf(einheitUuid)) else LinkedList())
    }

    /**
     * Builds a flat string list of all database childs which are connected to the requested einheit
     *
     * @param einheitUuid         A base einheit to start with
     * @param flatSubunitUuidTree The list object in which to store the child ids
     * @return A List of server ids of einheits
     */
    private fun buildFlatDatabaseTreeForUnit(einheitUuid: String, flatSubunitUuidTree: MutableList<String>): List<String> {
        // Children are collected depth first, each before its own descendants.
        val databaseEinheit = buildFromDatabase(einheitUuid)

        if (databaseEinheit.childs != null) {
            for (databaseChild in databaseEinheit.childs) {
                val tree = buildFromDatabase(databaseChild.uuid)

                flatSubunitUuidTree.add(tree.uuid)
                buildFlatDatabaseTreeForUnit(tree.uuid, flatSubunitUuidTree)
            }
        }

        return flatSubunitUuidTree
    }

    private fun syncChildrenTree(child: WartbareEinheitReducedRESTModel): Boolean {
        return syncChildrenWithDetails(child)
    }


    /**
     * Checks if the data of a unit was updated within the last day.
     *
     * @param einheitUuid The wartbare einheit uuid
     * @return `true` if the unit was updated less than a day ago
     */
    private fun isFreshEnough(einheitUuid: String): Boolean {
        val lastUpdate = getLastUpdateTimeStampForServerId(einheitUuid)
        // A missing row or a lastUpdate of 0 means not fresh. A unit updated 23 hours ago is
        // fresh, one updated 25 hours ago is synced again.
        return if (lastUpdate > 0) DateTime.now().millis - lastUpdate < TimeUnit.DAYS.toMillis(1L) else false
    }

    private fun getLastUpdateTimeStampForServerId(einheitUuid: String): Long {
        var timestamp = 0L

        val cursor = database.query("units", arrayOf("lastUpdate"),
                "unitId = ? ", arrayOf(einheitUuid), null, null, null, "1")
        if (cursor.moveToFirst()) {
            timestamp = cursor.getLong(0)
        }

        cursor.close()

        return timestamp
    }

    /**
     * A unit with no local row gets a null parent, which isRoot treats as a root.
     */
    private fun getParentUuidForServerId(einheitUuid: String?): String? {
        var parentUuid: String? = null

        val cursor = database.query("units", arrayOf("parentUuid"),
                "unitId = ? ", arrayOf(einheitUuid ?: ""), null, null, null, "1")
        if (cursor.moveToFirst()) {
            parentUuid = cursor.getString(0)
        }

        cursor.close()

        return parentUuid
    }

    private fun getLocalIdForServerId(einheitUuid: String): Long {
        var id = DataContract.INVALID_ID

        val cursor = database.query("units", arrayOf("_id"), "unitId = ? ",
                arrayOf(einheitUuid), null, null, null, "1")
        if (cursor.moveToFirst()) {
            id = cursor.getLong(0)
        }

        cursor.close()

        return id
    }

    /**
     * The parent uuid links the child row to its parent, and sortIdx and bezeichnung come from the
     * child entry.
     */
    private fun createReduced(child: WartbareEinheitChildRESTModel, parentUuid: String): WartbareEinheitReducedRESTModel {
        return WartbareEinheitReducedRESTModel().childs(LinkedList())
                .uuid(child.uuid)
                .parentUUID(parentUuid)
                .sortIdx(child.sortIdx)
                .bezeichnung(child.bezeichnung)
    }

    /**
     * Only the uuid, the parent and the children are kept, which is all cleanupSubunits needs.
     */
    private fun createReduced(einheit: WartbareEinheitDetailRESTModel): WartbareEinheitReducedRESTModel {
        val reducedEinheit = WartbareEinheitReducedRESTModel().childs(LinkedList())
                .uuid(einheit.uuid)
                .parentUUID(einheit.parentUUID)
        if (einheit.childs != null) {
            for (child in einheit.childs) {
                reducedEinheit.addChildsItem(child)
            }
        }

        return reducedEinheit
    }

}
