/*
 * Posts the sync-failure notification. Both notifySyncFailure overloads load the channel name,
 * description and title from string resources and pass them to showNotification. showNotification
 * cancels the previous notification, creates the channel on first use, wraps the intent in a
 * PendingIntent and posts. All posts share NOTIFICATION_ID, so a new failure replaces the earlier
 * one rather than stacking. The no-argument overload opens UnsyncedDocumentsActivity with fixed
 * German text, while the other takes the message and intent from the caller.
 */
package de.bradetor.mobil.service.util

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import de.bradetor.mobil.service.R
import de.bradetor.mobil.service.ui.positions.unsynced_documents.UnsyncedDocumentsActivity
import javax.inject.Inject

class NotificationService @Inject constructor(private val context: Application) {

    companion object {
        /**
         * Used as the notification channel ID, so changing it registers a new channel and leaves
         * the old one on devices that already created it.
         */
        const val SYNC_FAILURE = "sync_failure_notification_service"
        /**
         * Every notification from this class uses this one ID, so at most one of them is visible
         * at a time.
         */
        const val NOTIFICATION_ID = 1500
    }

    fun notifySyncFailure() {
        val notificationChannelName = context.getString(R.string.sync_failure_channel_name)
        val notificationChannelDescription = context.getString(R.string.sync_failure_channel_description)
        val activityIntent = UnsyncedDocumentsActivity.newInstance()
        // The title reuses the channel-name string rather than a separate resource.
        val notificationTitle = context.getString(R.string.sync_failure_channel_name)
        val notificationContent = "Fehler bei der Synchronisation." +
            "Dokument konnte nicht synchronisiert werden."

        showNotification(
            context,
            SYNC_FAILURE,
            notificationChannelName,
            notificationChannelDescription,
            activityIntent,
            notificationTitle,
            notificationContent,
        )
    }

    fun notifySyncFailure(message: String, intent: Intent) {
        val notificationChannelName = context.getString(R.string.sync_failure_channel_name)
        val notificationChannelDescription = context.getString(R.string.sync_failure_channel_description)
        val notificationTitle = context.getString(R.string.sync_failure_channel_name)

        showNotification(
            context,
            SYNC_FAILURE,
            notificationChannelName,
            notificationChannelDescription,
            intent,
            notificationTitle,
            message,
        )
    }

    private fun createChannelIfNotExists(
        notificationManager: NotificationManager,
        notificationChannelId: String,
        notificationChannelName: String,
        notificationChannelDescription: String,
    ) {
        // An existing channel is left untouched, so a different name or description passed later
        // for the same ID never reaches the device.
        if (notificationManager.getNotificationChannel(notificationChannelId) == null) {
            val notificationChannel = NotificationChannel(
                notificationChannelId,
                notificationChannelName,
                NotificationManager.IMPORTANCE_DEFAULT,
            )
            notificationChannel.description = notificationChannelDescription
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    fun showNotification(
        ctx: Context,
        channelId: String,
        channelName: String,
        channelDescription: String,
        intent: Intent,
        title: String,
        message: String,
    ) {
        // The as? cast yields null when the service is not a NotificationManager, and the whole
        // method then does nothing.
        val notificationManager = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager

        notificationManager?.let {
            // Removes the earlier notification under the shared ID before the new one is posted.
            it.cancel(NOTIFICATION_ID)
            createChannelIfNotExists(it, channelId, channelName, channelDescription)

            // Request code 0 on every call: intents that differ only in extras map to one shared
            // PendingIntent. From Android 12 on, a mutability flag is required, so FLAG_IMMUTABLE
            // is passed there along with FLAG_UPDATE_CURRENT. Older versions get FLAG_UPDATE_CURRENT.
            val pendingIntent = PendingIntent.getActivity(
                ctx,
                0,
                intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT,
            )
            // With auto-cancel, tapping the notification fires the PendingIntent and dismisses the
            // notification.
            val builder = NotificationCompat.Builder(ctx, channelId)
                .setSmallIcon(R.drawable.commons_ic_notification_logo)
                .setContentTitle(title)
                .setContentText(message)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)

            it.notify(NOTIFICATION_ID, builder.build())
        }
    }
}
