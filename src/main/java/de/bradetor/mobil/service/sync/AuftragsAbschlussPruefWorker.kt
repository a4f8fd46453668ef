/*
 * Schedules a one-time WorkManager check for a job that runs eight hours later. If the job row
 * still has state FINISHED at that point, the check shows a failed-job notification.
 * schedulePruefung and cancelPruefung build the same unique work name from the job id, so a cancel
 * only hits the check for that id. doWork reads the job id from the input data and queries the
 * job. It returns success both after a normal run and after a caught exception, so WorkManager
 * never repeats the check.
 */
package de.bradetor.mobil.service.sync

import android.app.NotificationChannel
import android.app.NotificationManager.IMPORTANCE_LOW
import android.content.Context
import android.os.CancellationSignal
import android.util.Log

import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import de.bradetor.mobil.commons.workers.ForegroundWorker
import de.bradetor.mobil.service.R
import de.bradetor.mobil.service.data.DataContract
import de.bradetor.mobil.service.data.wrapper.JobWrapper
import de.bradetor.mobil.service.data.wrapper.useFirstOrNull
import de.bradetor.mobil.service.sync.commands.Notifcations

import java.util.concurrent.TimeUnit

/**
 * Startet eine Bestätigungsprüfung zu einem Auftragsabschluss, sollte die Bestätigung vom Backend nicht
 * Innerhalb von 8 Stunden ankommen, wird der Benutzer gewarnt.
 * Veranlasst wird das Ganze über [schedulePruefung] und [cancelPruefung]
 */
class AuftragsAbschlussPruefWorker(context: Context, parameters: WorkerParameters) : ForegroundWorker(context, parameters) {

    private val cancellationSignal = CancellationSignal()

    /**
     * Uses the same channel id as ComServiceWorker, so both workers post to one notification
     * channel.
     */
    override fun getChannelId(): String {
        return "COMSERVICE_WORKER_CHANNEL"
    }

    override fun createChannel(): NotificationChannel {
        return NotificationChannel(
                getChannelId(),
                applicationContext.getString(R.string.commons_comservice_channel_title),
                IMPORTANCE_LOW
        ).apply {
            description = applicationContext.getString(R.string.commons_comservice_channel_descp)
        }
    }

    override suspend fun doWork(): Result {
        try {
            // A missing jobId input falls back to DataContract.INVALID_ID.
            val query = JobWrapper.prepareQuery(
                    applicationContext,
                    inputData.getLong(JOB_ID, DataContract.INVALID_ID)
            )

            // When toCursor returns null, no notification is shown.
            query.toCursor()?.useFirstOrNull(::JobWrapper) { job ->
                if (job.state == DataContract.Job.State.FINISHED) {
                    // Uses the job's first logged sync error, or defaultError when the list is
                    // null or empty.
                    Notifcations.showFailedJobNotification(applicationContext, job.id, job, job.loggedSyncErrors?.firstOrNull() ?: defaultError)
                }
            }
        } catch (e: Exception) {
            // A failure removes the foreground notification and signals cancellation, but the
            // result returned below is still success.
            cancelCurrentNotificationIfPresent()
            cancellationSignal.cancel()
        }
        return Result.success()
    }

    companion object {
        private const val JOB_ID = "jobId"
        private const val JOB_PREFIX = "auftragspruefung_"

        /**
         * Fallback error shown when the finished job has no logged sync error.
         */
        private val defaultError = SyncError("408", "Der Auftrag wurde noch nicht synchronisiert.")

        /**
         * Erzeugt einen neuen Prüfworker
         */
        @JvmStatic
        fun schedulePruefung(context: Context, jobId: Long) {
            // The check runs only after an eight-hour initial delay.
            val work = OneTimeWorkRequest.Builder(AuftragsAbschlussPruefWorker::class.java)
                    .setInitialDelay(8, TimeUnit.HOURS)
                    .setInputData(
                            Data.Builder()
                                    .putLong(JOB_ID, jobId)
                                    .build()
                    )
                    .build()

            // The unique name is, for example, auftragspruefung_42 for jobId 42. With KEEP,
            // scheduling again while that check is pending keeps the existing request and its
            // original delay.
            WorkManager
                    .getInstance(context)
                    .enqueueUniqueWork(
                            JOB_PREFIX + jobId,
                            ExistingWorkPolicy.KEEP,
                            work
                    )

            Log.d("AbschlussPruefung", "Prüfung für $jobId erstellt")
        }

        /**
         * Bricht eine Prüfung ab
         */
        @JvmStatic
        fun cancelPruefung(context: Context, jobId: Long) {
            // Uses the same name as schedulePruefung; if no work with that name is pending, the
            // cancel has nothing to stop.
            WorkManager
                .getInstance(context)
                .cancelUniqueWork(JOB_PREFIX + jobId)

            Log.d("AbschlussPruefung", "Prüfung für $jobId gelöscht")
        }
    }

    /**
     * Differs from ComServiceWorker's 1000 and DmsUploadWorker's 2137.
     */
    override fun getNotificationId() = 2000

    override fun getNotificationTitleRes() = R.string.commons_sync_in_progress

    override fun getNotificationMessageRes() = R.string.commons_syncing_data
}
