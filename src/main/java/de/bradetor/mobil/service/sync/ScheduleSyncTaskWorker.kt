/*
 * Schedules a one-time WorkManager request that carries subject strings and, when run, hands them
 * to ComService.scheduleActions. It runs as a ForegroundWorker with its own low-importance
 * notification channel. The companion builds the request with a network constraint taken from
 * Settings, linear backoff, and either a delay or expedited execution. All requests share one
 * unique work name, so each call appends to a single chain instead of running in parallel.
 */
package de.bradetor.mobil.service.sync

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import de.bradetor.mobil.commons.workers.ForegroundWorker
import de.bradetor.mobil.service.R
import de.bradetor.mobil.service.util.Settings
import java.util.concurrent.TimeUnit

class ScheduleSyncTaskWorker(
    context: Context,
    parameters: WorkerParameters
) : ForegroundWorker(context, parameters) {
    /**
     * createChannel uses this id, so the channel and the worker's notifications refer to the same
     * channel.
     */
    override fun getChannelId(): String {
        return "COMSERVICE_WORKER_CHANNEL"
    }

    override fun createChannel(): NotificationChannel {
        return NotificationChannel(
            getChannelId(),
            applicationContext.getString(R.string.commons_comservice_channel_title),
            NotificationManager.IMPORTANCE_LOW
        ).apply {
            description = applicationContext.getString(R.string.commons_comservice_channel_descp)
        }
    }

    /**
     * The spread operator passes the stored array as varargs. The worker reports success in every
     * case, including when the subjects array is missing.
     */
    override suspend fun doWork(): Result {
        inputData.getStringArray(PARAM_SUBJECTS)?.let {
            ComService.getInstance().scheduleActions(*it)
        }
        return Result.success()
    }

    override fun getNotificationId(): Int {
        return 1000
    }

    override fun getNotificationMessageRes() = R.string.commons_syncing_data
    override fun getNotificationTitleRes() = R.string.commons_sync_in_progress

    companion object {
        @JvmStatic
        fun scheduleActions(context: Context, delayInMinutes: Long, vararg actions: String) {
            // An empty call enqueues nothing.
            if (actions.isEmpty()) {
                return
            }
            val workManager = WorkManager.getInstance(context)
            // The network requirement is read when the request is built, not when it runs.
            val settings = Settings()
            // With LINEAR backoff at 10,000 ms, WorkManager waits about 10 s, 20 s, 30 s and so on
            // between retries.
            val taskRequestBuilder = OneTimeWorkRequest.Builder(ScheduleSyncTaskWorker::class.java)
                .setInputData(
                    Data.Builder()
                        .putStringArray(PARAM_SUBJECTS, actions)
                        .build()
                )
                .setBackoffCriteria(
                    BackoffPolicy.LINEAR,
                    10_000L,
                    TimeUnit.MILLISECONDS
                )
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(
                            if (settings.isShouldCheckNetworkForSync) {
                                NetworkType.CONNECTED
                            } else {
                                NetworkType.NOT_REQUIRED
                            }
                        )
                        .build()
                )
            // WorkManager rejects expedited requests that have an initial delay, so the two
            // options are exclusive. A positive delay defers the work by whole minutes, while zero
            // or a negative value asks for expedited execution. If the expedited quota is used up,
            // it runs as normal work instead.
            if (delayInMinutes > 0L) {
                taskRequestBuilder.setInitialDelay(delayInMinutes, TimeUnit.MINUTES)
            } else {
                taskRequestBuilder.setExpedited(
                    OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST
                )
            }
            val taskRequest = taskRequestBuilder.build()
            // APPEND_OR_REPLACE queues the new request after any pending work under this name. If
            // that existing chain has failed or been cancelled, a new chain replaces it.
            workManager.beginUniqueWork(
                WORKER_TASK_NAME,
                ExistingWorkPolicy.APPEND_OR_REPLACE,
                taskRequest
            ).enqueue()
        }

        /**
         * This one shared name is what links every call into a single chain.
         */
        private const val WORKER_TASK_NAME = "ScheduleSyncTaskWorkerTask"
        /**
         * This key both stores the subjects in scheduleActions and reads them back in doWork.
         */
        private const val PARAM_SUBJECTS = "subjects"
    }
}
