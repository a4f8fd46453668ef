/*
 * Schedules document downloads and uploads as one-time WorkManager jobs. Each request is appended
 * to one unique work chain per direction, dokument_dl or dokument_ul, and tagged with the entry's
 * storageUuid. Before enqueuing, the service waits for the chain's WorkInfo list and skips
 * scheduling when a job for that storageUuid is still enqueued, running or blocked. The workers
 * get their parameters only through the input Data built here.
 */
package de.bradetor.mobil.commons.sync.dimex

import android.content.Context

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkInfo
import androidx.work.WorkManager

import de.bradetor.mobil.commons.database.model.DMSEntry

import java.util.concurrent.TimeUnit

import javax.inject.Inject

/**
 * Service zur Synchronisation von Dokumenten bzw. DMSEntry Objekten.
 * Hier können Dokumente worker-basiert hoch oder herunter geladen werden.
 * Stellt Methoden bereit um die Worker zu prüfen und ggf. neu zu enqueuen.
 *
 * Für Apps die eigene Implementierungen zum Synchronisieren von Dokumenten
 * erfordern, sollte die `DimexComponent` Schnittstelle implementiert werden.
 *
 */
class DokumentService @Inject constructor() {

    /**
     * Unpacks dmsUUID and storageUuid from the entry and passes on the result, which is always
     * true.
     */
    fun downloadDokument(context: Context, dmsEntry: DMSEntry): Boolean {
        return downloadDokument(
            context,
            dmsEntry.dmsUUID,
            dmsEntry.storageUuid
        )
    }

    private fun downloadDokument(
        context: Context,
        dmsUuid: String,
        storageUuid: String
    ): Boolean {
        val workManager = WorkManager.getInstance(context)
        // Waits synchronously on the WorkInfo future. If no download for this storageUuid is
        // pending, the request is appended to the dokument_dl chain. It waits for a connected
        // network and is retried linearly, starting at 10 seconds.
        if (downloadWorkerIsNotRunning(storageUuid, workManager)) {
            // single worker with custom tag
            val downloadRequest = OneTimeWorkRequestBuilder<DownloadWorker>()
                .setBackoffCriteria(
                    BackoffPolicy.LINEAR,
                    10000L,
                    TimeUnit.MILLISECONDS
                )
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .setInputData(
                    Data.Builder()
                        .putString("dmsUuid", dmsUuid)
                        .putString("storageUuid", storageUuid)
                        .build()
                )
                .addTag(storageUuid)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .build()
            // beginning work
            workManager.beginUniqueWork(DOWNLOAD_WORKER_NAME, ExistingWorkPolicy.APPEND, downloadRequest).enqueue()
        }
        // Returns true in every case, so callers cannot tell a skipped request from an enqueued
        // one.
        return true
    }

    /**
     * Zum Hochladen müssen zusätzliche Parameter extrahiert werden aus den nicht empty eingehenden DMSEntry
     */
    fun uploadDokument(context: Context, dmsEntry: DMSEntry): Boolean {
        val uuid = dmsEntry.uuid
        val storageUuid = dmsEntry.storageUuid
        val filetransferUuid = dmsEntry.filetransferUuid
        // The photo file may be null, in which case the worker receives a null filePath.
        val file = dmsEntry.safelyGetPhotoFile(true)

        return uploadDokument(
            context,
            uuid,
            storageUuid,
            filetransferUuid,
            file?.absolutePath
        )
    }

    fun uploadDokument(
        context: Context,
        uuid: String,
        storageUuid: String,
        fileTransferUuid: String,
        filePath: String?
    ): Boolean {
        val workManager = WorkManager.getInstance(context)
        // Same deduplication and scheduling as for downloads, but on the dokument_ul chain. The
        // worker receives uuid, storageUuid, filetransferUuid and filePath as input.
        if (uploadWorkerIsNotRunning(storageUuid, workManager)) {
            // single worker with custom tag
            val uploadRequest = OneTimeWorkRequestBuilder<UploadWorker>()
                .setBackoffCriteria(
                    BackoffPolicy.LINEAR,
                    10000L,
                    TimeUnit.MILLISECONDS
                )
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .setInputData(
                    Data.Builder()
                        .putString("uuid", uuid)
                        .putString("storageUuid", storageUuid)
                        .putString("filetransferUuid", fileTransferUuid)
                        .putString("filePath", filePath)
                        .build()
                )
                .addTag(storageUuid)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .build()
            // beginning work
            workManager
                .beginUniqueWork(UPLOAD_WORKER_NAME, ExistingWorkPolicy.APPEND, uploadRequest)
                .enqueue()
        }
        return true
    }

    // region DOWNLOADS

    private fun downloadWorkerIsNotRunning(
        tag: String,
        workManager: WorkManager
    ): Boolean {
        val statusList: List<WorkInfo> =
            workManager.getWorkInfosForUniqueWork(DOWNLOAD_WORKER_NAME).get()
        // Only jobs carrying the storageUuid tag count, and succeeded, failed or cancelled jobs
        // are ignored, so a new request can be scheduled once an earlier one has ended.
        val filtered = getFilteredList(tag, statusList)
        return filtered.isEmpty()
    }
    // endregion

    // region UPLOADS

    private fun uploadWorkerIsNotRunning(
        tag: String,
        workManager: WorkManager
    ): Boolean {
        val statusList: List<WorkInfo> =
            workManager.getWorkInfosForUniqueWork(UPLOAD_WORKER_NAME).get()
        val filtered = getFilteredList(tag, statusList)
        return filtered.isEmpty()
    }
    // endregion

    private fun getFilteredList(
        tag: String,
        statusList: List<WorkInfo>
    ) = statusList.filter {
        (it.state == WorkInfo.State.ENQUEUED || it.state == WorkInfo.State.RUNNING || it.state == WorkInfo.State.BLOCKED)
                && it.tags.contains(tag)
    }

    companion object {
        /**
         * Names of the two unique work chains; every download or upload request is appended to one
         * of them.
         */
        const val DOWNLOAD_WORKER_NAME: String = "dokument_dl"
        const val UPLOAD_WORKER_NAME: String = "dokument_ul"
    }
}
