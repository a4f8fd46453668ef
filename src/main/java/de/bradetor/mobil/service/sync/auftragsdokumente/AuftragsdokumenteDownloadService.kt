/*
 * Queues a download of one job's documents in WorkManager, and the download runs only on a
 * connected network.
 */
package de.bradetor.mobil.service.sync.auftragsdokumente

import android.content.Context

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import javax.inject.Inject

class AuftragsdokumenteDownloadService
@Inject
constructor() {

    // The job id goes in as input data. Unique work named JOB_PREFIX plus the id, with KEEP, means
    // a second call for the same job leaves any pending or running request in place.
    fun downloadAuftragsdokumente(context: Context, jobId: Long) {
        val workManager = WorkManager.getInstance(context)

        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val workRequest = OneTimeWorkRequest.Builder(AuftragsdokumenteDownloadWorker::class.java)
            .setInputData(Data.Builder().putLong(AuftragsdokumenteDownloadWorker.JOB_ID, jobId).build())
            .setConstraints(constraints)
            .build()

        workManager.enqueueUniqueWork(
            AuftragsdokumenteDownloadWorker.JOB_PREFIX + jobId,
            ExistingWorkPolicy.KEEP,
            workRequest
        )
    }
}
