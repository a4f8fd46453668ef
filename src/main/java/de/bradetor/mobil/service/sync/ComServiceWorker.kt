/*
 * Runs pending ComService actions as a foreground WorkManager worker and lets WorkManager retry
 * until processAction reports it is finished or the attempt cap is reached.
 */
package de.bradetor.mobil.service.sync

import android.app.NotificationChannel
import android.app.NotificationManager.IMPORTANCE_LOW
import android.content.Context
import android.os.CancellationSignal
import android.util.Log

import androidx.work.WorkerParameters

import de.bradetor.mobil.commons.workers.ForegroundWorker
import de.bradetor.mobil.service.R
import de.bradetor.mobil.service.util.Settings

/**
 * Workmanager Worker, der die Aktionen des ComService ausführt.
 */
class ComServiceWorker(context: Context, parameters: WorkerParameters) : ForegroundWorker(context, parameters) {
    private val cancellationSignal = CancellationSignal()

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
        // The cap is 3 when the network-check setting is on, else 10. With a cap of 3, attempts
        // with runAttemptCount 0 to 2 may retry and attempt 3 ends with success.
        val maxTries = if (Settings().isShouldCheckNetworkForSync) 3 else 10
        try {
            // ComService is initialised with the application context before getInstance is called.
            ComService.init(applicationContext)

            val finished = ComService.getInstance().processAction(cancellationSignal)

            // Unfinished work retries only below the cap; past it the worker reports success so
            // WorkManager stops.
            return if (!finished && runAttemptCount < maxTries) {
                Result.retry()
            } else {
                Result.success()
            }
        } catch (e: Exception) {
            // An exception is logged and the notification removed; the outcome then follows the
            // same cap as the return below.
            Log.e("ComServiceWorker", "Sync action failed", e)
            cancelCurrentNotificationIfPresent()
            cancellationSignal.cancel()
        }

        // A failed run is retried within the same limit as unfinished work.
        return if (runAttemptCount < maxTries) Result.retry() else Result.success()
    }

    override fun getNotificationId() = 1000

    override fun getNotificationTitleRes() = R.string.commons_sync_in_progress

    override fun getNotificationMessageRes() = R.string.commons_syncing_data

}
