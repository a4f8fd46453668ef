package de.bradetor.mobil.commons.workers

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.os.Build
import android.util.Log
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import de.bradetor.mobil.foundation.R
import kotlinx.coroutines.runBlocking

/**
 * Base class helper for workers that use foreground services. Foreground service workers should
 * provide foreground notifications to the caller of the worker, so they call
 * setForeground(foregroundInfo).
 */
abstract class ForegroundWorker(
    context: Context,
    parameters: WorkerParameters,
) : CoroutineWorker(context, parameters) {
    /**
     * Holds the id most recently posted, foreground or regular, so
     * cancelCurrentNotificationIfPresent can remove it.
     */
    private var currentNotificationId: Int? = null

    // Shared builder, so all notifications of this worker reuse the same configuration
    private val notificationBuilder by lazy {
        // Settings made on this builder persist across builds. A later notification therefore
        // keeps the content intent, priority, progress and style of an earlier one unless it sets
        // them again.
        NotificationCompat.Builder(applicationContext, getChannelId())
    }

    /**
     * Override and provide the relevant information for the worker to inform the user of its
     * progress.
     */
    @StringRes
    abstract fun getNotificationTitleRes(): Int

    /**
     * Override and provide the relevant string resource, which informs the user of the progress.
     */
    @StringRes
    abstract fun getNotificationMessageRes(): Int

    /**
     * Override and provide the channel ID, which is required for Android O and above to authorize
     * posting notifications.
     */
    protected abstract fun getChannelId(): String

    /**
     * Override and provide the channel instance. It is created when no channel with [channelId]
     * exists yet.
     */
    protected abstract fun createChannel(): NotificationChannel

    /**
     * Override and provide the notification id. The foreground notification uses id * 10,
     * regular notifications use id * 10 + 1.
     */
    protected abstract fun getNotificationId(): Int

    override suspend fun getForegroundInfo(): ForegroundInfo =
        buildForegroundInfo { setupForegroundInfo(this) }

    protected fun setIndeterminateProgressNotification() {
        setForegroundNotification { setupForegroundInfo(this) }
    }

    /**
     * Prepares the foreground info for the worker. That's a notification that is shown when the
     * worker is running as a foreground service.
     *
     * @param notificationBuilder the notification builder to prepare.
     * @return the prepared notification builder.
     */
    private fun setupForegroundInfo(
        notificationBuilder: NotificationCompat.Builder,
    ): NotificationCompat.Builder {
        // From API 31 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is used
        // there.
        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                applicationContext,
                0,
                Intent(),
                PendingIntent.FLAG_IMMUTABLE,
            )
        } else {
            PendingIntent.getActivity(
                applicationContext,
                0,
                Intent(),
                PendingIntent.FLAG_UPDATE_CURRENT,
            )
        }
        notificationBuilder.apply {
            setContentIntent(pendingIntent)
            setTitleRes(getNotificationTitleRes())
            setContentText(applicationContext.getString(getNotificationMessageRes()))
            setProgress(0, 0, true) // Indeterminate
            setPriority(NotificationCompat.PRIORITY_MAX)
        }
        return notificationBuilder
    }

    protected fun setForegroundNotification(
        configure: NotificationCompat.Builder.() -> Unit,
    ) {
        // This blocks the calling thread until setForeground completes. A failure is only logged,
        // so the worker keeps running without foreground status.
        runBlocking {
            try {
                val foregroundInfo = buildForegroundInfo(configure)
                setForeground(foregroundInfo)
            } catch (exception: Exception) {
                Log.w(
                    "ForegroundWorker",
                    "ForegroundWorker setForeground failed",
                    exception,
                )
            }
        }
    }

    private fun buildForegroundInfo(
        configure: NotificationCompat.Builder.() -> Unit,
    ): ForegroundInfo {
        val notification = buildNotification(
            isOngoing = true,
            configure = configure,
        )
        // The foreground id is recorded before the info is handed out, so a later cancel targets
        // it.
        val notificationId = calcNotificationId(true).also { currentNotificationId = it }
        // The foreground service type parameter exists only from API 29.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            ForegroundInfo(
                /* notificationId = */ notificationId,
                /* notification = */ notification,
            )
        } else {
            ForegroundInfo(
                /* notificationId = */ notificationId,
                /* notification = */ notification,
                /* foregroundServiceType = */ ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC,
            )
        }
    }

    /**
     * Without the POST_NOTIFICATIONS grant, the notification is silently skipped and
     * currentNotificationId stays unchanged.
     */
    protected fun setSingleNotification(configure: NotificationCompat.Builder.() -> Unit) {
        val hasPermission = ContextCompat.checkSelfPermission(
            applicationContext,
            Manifest.permission.POST_NOTIFICATIONS,
        ) == PackageManager.PERMISSION_GRANTED
        if (hasPermission) {
            setSingleNotificationImpl(configure = configure)
        }
    }

    private fun setSingleNotificationImpl(
        configure: NotificationCompat.Builder.() -> Unit,
    ) {
        val notification = buildNotification(
            isOngoing = false,
            configure = configure,
        )
        currentNotificationId = calcNotificationId(false)
        notificationManager.notify(calcNotificationId(false), notification)
    }

    /**
     * For example, id 7 gives 70 for the ongoing notification and 71 for a regular one, so neither
     * replaces the other.
     */
    private fun calcNotificationId(isOngoing: Boolean) = if (isOngoing) {
        getNotificationId() * 10
    } else {
        getNotificationId() * 10 + 1
    }

    private fun buildNotification(
        isOngoing: Boolean,
        configure: NotificationCompat.Builder.() -> Unit,
    ): Notification {
        // Create the notification channel
        if (notificationManager.getNotificationChannel(getChannelId()) == null) {
            notificationManager.createNotificationChannel(createChannel())
        }
        val smallIcon = if (isOngoing) {
            android.R.drawable.stat_notify_sync
        } else {
            R.drawable.commons_ic_notification_logo
        }
        // configure runs last, so a caller can override the icon and the ongoing flag set here.
        return notificationBuilder
            .setSmallIcon(smallIcon)
            .setOngoing(isOngoing)
            .also(configure)
            .build()
    }

    fun cancelCurrentNotificationIfPresent() {
        currentNotificationId?.also {
            notificationManager.cancel(it)
        }
    }

    protected fun NotificationCompat.Builder.setTitleRes(
        @StringRes textRes: Int,
        vararg args: Any,
    ) {
        applicationContext.getString(textRes, *args).also {
            setContentTitle(it)
            setTicker(it)
        }
    }

    protected fun NotificationCompat.Builder.setBigTextRes(
        @StringRes textRes: Int,
        vararg args: Any,
    ) {
        applicationContext.getString(textRes, *args).also {
            setContentText(it)
            // This clears any progress bar, including the indeterminate one set for the foreground
            // notification.
            setProgress(0, 0, false)
            setStyle(NotificationCompat.BigTextStyle().bigText(it))
        }
    }

    private val notificationManager
        get() = NotificationManagerCompat.from(applicationContext)
}
