/*
 * Queues a background upload of a locally stored DMS object through WorkManager. uploadDmsEntry
 * resolves the object's file path and packs the id, transfer uuid and path into the worker's input
 * data. It then appends the request to one shared unique work chain, so uploads run one after
 * another once a network connection is available.
 */
package de.bradetor.mobil.service.sync.dms

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import de.bradetor.mobil.service.sync.DmsUploadWorker
import de.bradetor.mobil.service.util.fileIpc.DMSPositionFileIPC
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class DmsService @Inject constructor() {

    /**
     * Startet einen Upload des lokalen DMS-Objekts auf den Server.
     * @param dmsId Id des Objekts
     * @param fileTransferUuid Uuid des Objekts
     */
    @Suppress("SameParameterValue")
    fun uploadDmsEntry(context: Context, dmsId: Long, contentId: String, fileTransferUuid: String) {
        val workManager = WorkManager.getInstance(context)
        // Worker input data carries only simple values, so the file is handed over as an absolute
        // path string for the worker to open again.
        val filePath = DMSPositionFileIPC(context, contentId).getFile(contentId).absolutePath
        // On retry the delay grows linearly from 10000 ms, giving about 10 s, then 20 s, then 30 s
        // for later attempts; if the expedited quota is used up, the request runs as normal work
        // instead of being rejected.
        val dmsUploadWorkerRequest = OneTimeWorkRequest.Builder(DmsUploadWorker::class.java)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10000, TimeUnit.MILLISECONDS)
                .setConstraints(Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build())
                .setInputData(Data.Builder()
                        .putLong("KEY_ID", dmsId)
                        .putString("KEY_FILETRANSFER_UUID", fileTransferUuid)
                        .putString("KEY_FILE_PATH", filePath)
                        .build())
                .addTag((dmsId + 6).toString())
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .build()
        // APPEND queues this request behind any unfinished upload with the same unique name
        // instead of replacing it.
        workManager.beginUniqueWork(DmsUploadWorker.Companion::class.java.simpleName,
                ExistingWorkPolicy.APPEND, dmsUploadWorkerRequest).enqueue()
    }
}
