/*
 * Transfers DMS documents between the server and local storage. getDokument and getInfoFeldInhalt
 * fetch one stored entry's content over REST, decode its Base64 payload into a file registered
 * through a file IPC helper and record the download timestamp. registerDMSEntries walks a job's
 * position documents, announces each new or locally changed one via registerDMSEntry and hands
 * successful announcements to DmsService for upload. All results are reported as SyncResult, with
 * error code "0" for local failures.
 */
package de.bradetor.mobil.service.sync.rest

import android.app.Application
import android.util.Base64

import de.bradetor.mobil.commons.utils.ApiError
import de.bradetor.mobil.commons.utils.ApiResponse
import de.bradetor.mobil.commons.utils.ApiSuccess
import de.bradetor.mobil.commons.utils.executeApiCall
import de.bradetor.mobil.service.data.editor.DMSEditor
import de.bradetor.mobil.service.data.wrapper.DMSWrapper
import de.bradetor.mobil.service.data.wrapper.InfoWrapper
import de.bradetor.mobil.service.data.wrapper.PositionWrapper
import de.bradetor.mobil.service.data.wrapper.useFirstOrNull
import de.bradetor.mobil.service.data.wrapper.use
import de.bradetor.mobil.service.network.dto.AnnounceDMSEntryRequest
import de.bradetor.mobil.service.network.dto.MobilServiceDokumentRESTModel
import de.bradetor.mobil.service.network.dto.ServiceDMSEntryRESTModel
import de.bradetor.mobil.service.network.service.DokumentRestNetworkService
import de.bradetor.mobil.service.network.service.InfoFeldInhaltRestNetworkService
import de.bradetor.mobil.service.sync.SyncError
import de.bradetor.mobil.service.sync.SyncResult
import de.bradetor.mobil.service.sync.SyncSuccess
import de.bradetor.mobil.service.sync.asSyncError
import de.bradetor.mobil.service.sync.dms.DmsService
import de.bradetor.mobil.service.sync.util.DmsUtil
import de.bradetor.mobil.service.util.Capabilities
import de.bradetor.mobil.service.util.fileIpc.DMSFileIPC
import de.bradetor.mobil.service.util.fileIpc.DMSHistoryFileIPC
import de.bradetor.mobil.service.util.fileIpc.DMSPositionFileIPC
import de.bradetor.mobil.service.util.fileIpc.InfoFileIPC

import java.io.IOException
import java.util.UUID

import javax.inject.Inject

class DokumentSyncService @Inject constructor(
    private val dokumentApi: DokumentRestNetworkService,
    private val infoFeldInhaltApi: InfoFeldInhaltRestNetworkService,
    private val dmsService: DmsService,
    private val context: Application,
) {

    /**
     * Looks up the DMS row by id, and when useFirstOrNull yields null the method returns the
     * not-in-database error. The payload goes to the history store if isHistoryEntry is set, else
     * to the position store if isPositionEntry is set, else to the job store, so history wins when
     * both flags are true.
     */
    fun getDokument(id: Long, isHistoryEntry: Boolean, isPositionEntry: Boolean): SyncResult {

        return DMSWrapper
            .prepareSingleElementQuery(
                context,
                id
            ).toCursor()
            .useFirstOrNull(::DMSWrapper) { dmsEntry ->
                when (val response = dokumentApi.getDokument(dmsEntry.contentId).executeApiCall()) {
                    is ApiSuccess -> {
                        val document = response.body

                        document?.let { doc ->
                            try {
                                val file = if (isHistoryEntry) {
                                    // The file is registered with content type "unknown" when the
                                    // capability is unsupported, but the row update below still
                                    // stores the server's content type.
                                    val contentType =
                                        (if (Capabilities.DMS_CONTENT_TYPE.isSupported) doc.contentType else "unknown")
                                    DMSHistoryFileIPC(
                                        context,
                                        dmsEntry.historyEntryId
                                    ).registerFile(dmsEntry, contentType)
                                } else if (isPositionEntry) {
                                    val contentType =
                                        (if (Capabilities.DMS_CONTENT_TYPE.isSupported) doc.contentType else "unknown")
                                    DMSPositionFileIPC(
                                        context,
                                        dmsEntry.positionId
                                    ).registerFile(dmsEntry, contentType)
                                } else {
                                    val contentType =
                                        (if (Capabilities.DMS_CONTENT_TYPE.isSupported) doc.contentType else "unknown")
                                    DMSFileIPC(context, dmsEntry.jobId).registerFile(
                                        dmsEntry, contentType
                                    )
                                }

                                // Only IOException is caught, and in that case the row keeps its
                                // previous content type and timestamp.
                                file.writeBytes(Base64.decode(doc.content, Base64.DEFAULT))

                                DMSEditor.update(context, id).apply {
                                    setContentType(doc.contentType)
                                    // Stores the file's own modification time, so
                                    // registerDMSEntries sees the file as modified only once it is
                                    // written again after this download.
                                    setDownloadTimestamp(file.lastModified())
                                }.commit()

                                SyncSuccess()
                            } catch (e: IOException) {
                                SyncError("0", "Fehler beim Schreiben der DMS-Daten")
                            }

                        } ?: SyncError("0", "Server Antwort enthält keinen DMS Eintrag")
                    }
                    is ApiError -> response.asSyncError()
                }
            } ?: SyncError("0", "DMS-Eintrag nicht in Datenbank vorhanden")
    }

    /**
     * Follows the same flow as getDokument for an info field: the row supplies the contentId,
     * which serves both for the request and as the file key.
     */
    fun getInfoFeldInhalt(id: Long): SyncResult {
        return InfoWrapper
            .prepareSingleElementQuery(context, id)
            .toCursor()
            .useFirstOrNull(::InfoWrapper) { info ->
                val contentId = info.contentId
                val infoFileIPC = InfoFileIPC(context)

                when (val response = infoFeldInhaltApi.getInfofeldInhalt(contentId).executeApiCall()) {
                    is ApiSuccess -> response.body?.let { doc ->
                        try {
                            infoFileIPC.registerFile(
                                contentId,
                                if (Capabilities.DMS_CONTENT_TYPE.isSupported) doc.contentType else "unknown",
                            ).also {
                                it.writeBytes(Base64.decode(doc.content, Base64.DEFAULT))
                                // The timestamp is stored through the same helper, keyed by
                                // contentId rather than by a database row.
                                infoFileIPC.setDownloadTimestamp(contentId, it.lastModified())
                            }
                            SyncSuccess()
                        } catch (e: IOException) {
                            // A failed write removes the registration and the file again, so no
                            // half-written content stays registered under this contentId.
                            infoFileIPC.unregisterAndDeleteFile(contentId)

                            SyncError("0", "Fehler beim Schreiben der DMS-Daten")
                        }
                    } ?: SyncError("0", "Server Antwort enthält keinen DMS Eintrag")
                    is ApiError -> response.asSyncError()
                }
            }
            ?: SyncError("0", "InfoFeld nicht in Datenbank vorhanden")
    }

    /**
     * Checks every document of the job's positions and processes each one that is new or whose
     * position file was modified after downloadTimestamp, e.g. a file time of 1500 against a
     * stored 1000. Entries are handled independently: one failure does not stop the loop, it only
     * turns the final result into an error.
     */
    fun registerDMSEntries(jobId: Long): SyncResult {
        var allSuccessful = true

        DMSWrapper
            .prepareJobPositionDocumentsQuery(
                context,
                jobId,
            )
            .toCursor()
            .use(::DMSWrapper) { dmsEntries ->
                dmsEntries.forEach { entry ->
                    val modifiedDMSFileExists = entry.positionId?.let { positionId ->
                        DMSPositionFileIPC(
                            context,
                            positionId,
                        ).getLastModified(entry.contentId) > entry.downloadTimestamp
                    } ?: false

                    // Entries without a positionId never count as modified, and a new one without
                    // a positionId only marks the run as failed.
                    if (entry.isNew || modifiedDMSFileExists) {
                        val positionServerId = entry.positionId

                        if (positionServerId != null) {
                            val uuid = getTempPositionUuidAndUpdateIfSupported(
                                positionServerId,
                                entry
                            )

                            // A fresh transfer id is made for each attempt and written to the row
                            // before the announcement, so the same id reaches both the server
                            // request and DmsService.
                            val fileTransferUuid = UUID.randomUUID().toString()

                            DMSEditor.update(
                                context,
                                entry.id
                            ).apply {
                                // A modified entry is flagged new again, matching the isNew branch
                                // of the check above.
                                if (!entry.isNew) {
                                    setIsNew(true)
                                }
                                setFileTransferUuid(fileTransferUuid)
                                setTempPositionUuid(uuid)
                            }.commit()

                            // The server gets the temporary position uuid when one exists,
                            // otherwise the position's server id.
                            if (registerDMSEntry(
                                    uuid ?: positionServerId,
                                    entry.contentId,
                                    entry.contentType,
                                    entry.title,
                                    entry.descp,
                                    fileTransferUuid
                                ) is ApiSuccess
                            ) {
                                dmsService.uploadDmsEntry(
                                    context,
                                    entry.id,
                                    entry.contentId,
                                    fileTransferUuid
                                )
                            } else {
                                // Marks the row so the failed announcement is recorded, and no
                                // upload is attempted.
                                DMSEditor.update(context, entry.id)
                                    .setRegisterDmsEntryFailed(true)
                                    .commit()
                                allSuccessful = false
                            }
                        } else {
                            allSuccessful = false
                        }
                    }
                }
            }

        return if (allSuccessful) {
            SyncSuccess()
        } else {
            SyncError("0", "Mindestens ein DMS Eintrag konnte nicht registriert werden.")
        }
    }

    /**
     * Keeps a tempPositionUuid that is already on the entry. Only when it is null and the
     * capability is supported does it read the tempUuid column of the matching position row and
     * write that value back through DmsUtil; otherwise the result may be null.
     * getColumnIndexOrThrow throws if that column is absent.
     */
    private fun getTempPositionUuidAndUpdateIfSupported(
        positionServerId: String,
        dmsWrapper: DMSWrapper
    ): String? {
        var uuid: String? = dmsWrapper.tempPositionUuid

        if (uuid == null && Capabilities.DMS_ENTRIES_AN_MANUELLEN_POSITIONEN_BEARBEITEN.isSupported) {
            PositionWrapper.prepareSingleElementQuery(context, positionServerId)
                .toCursor().use {
                    if (it.moveToFirst()) {
                        uuid = it.getString(it.getColumnIndexOrThrow("tempUuid"))
                    }
                }

            uuid?.let {
                DmsUtil.updateTempPositionUuidIfIsNull(context, it, positionServerId)
            }
        }

        return uuid
    }

    /**
     * Announces one document to the server under documentHolderUuid positionId and the given
     * transfer id, and returns the raw API response rather than a SyncResult.
     */
    fun registerDMSEntry(
        positionId: String,
        contentId: String,
        contentType: String,
        title: String?,
        descp: String?,
        fileTransferUuid: String,
    ): ApiResponse<Void> {
        return dokumentApi.registerDMSEntry(
            AnnounceDMSEntryRequest().apply {
                this.documentHolderUuid = positionId
                this.filetransferUuid = fileTransferUuid
                this.dmsEntry = ServiceDMSEntryRESTModel().apply {
                    // Each call generates a new entry uuid, so a repeated announcement carries a
                    // different one.
                    uuid = UUID.randomUUID().toString()
                    art = MobilServiceDokumentRESTModel.ArtEnum.DOKUMENTATION.toString()
                    this.contentType = contentType
                    this.title = title
                    bemerkung = descp
                    // The file name comes from the position file store keyed by positionId, which
                    // in registerDMSEntries can be the temporary uuid rather than the server id.
                    name = DMSPositionFileIPC(context, positionId).getFile(contentId).name
                }
            }
        ).executeApiCall()
    }

}
