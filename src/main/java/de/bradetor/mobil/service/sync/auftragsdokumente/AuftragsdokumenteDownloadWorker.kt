/*
 * Background worker that downloads each not-yet-downloaded document entry of one job, reading the
 * job id from input data and walking the matching rows through a DMSWrapper cursor.
 */
package de.bradetor.mobil.service.sync.auftragsdokumente

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import de.bradetor.mobil.service.data.wrapper.DMSWrapper
import de.bradetor.mobil.service.data.wrapper.use
import de.bradetor.mobil.service.sync.operators.OperatorProvider

class AuftragsdokumenteDownloadWorker(private val appContext: Context, private val params: WorkerParameters) :
    CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        // A missing id gives -1, which is still passed to the query.
        val jobId = params.inputData.getLong(JOB_ID, -1)

        DMSWrapper.prepareJobQuery(appContext, jobId)
            .where("downloadTimestamp = 0")
            .toCursor()
            .use(::DMSWrapper) { dmsEntries ->
                for (dmsEntry in dmsEntries) { // run through all entries and download
                    // Returning from the lambda only ends the loop; doWork still reports success
                    // afterwards.
                    if (!download(dmsEntry.id)) return@use // stop as soon there was an error
                }
            }

        return Result.success()
    }

    /**
     * A false result from the operator stops the loop in doWork.
     */
    private fun download(dmsEntryId: Long): Boolean =
        OperatorProvider.getOperator().downloadDMSContent(dmsEntryId, false, false)

    companion object {
        const val JOB_ID = "jobId"
        // Combined with the job id by the service to name the unique work.
        const val JOB_PREFIX = "auftragsdokumenteDownload"
    }
}
