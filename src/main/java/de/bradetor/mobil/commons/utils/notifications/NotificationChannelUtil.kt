/*
 * Creates Android notification channels from NotificationChannelItem descriptions and reports
 * whether any channel exists. createNotificationChannelsForOreoAndAbove turns each item's string
 * resources into text and passes it to createUpdateOrRestoreChannel. That method either builds a
 * new channel or edits the registered one, then hands it back to the system NotificationManager.
 * No state is kept between calls.
 */
package de.bradetor.mobil.commons.utils.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.net.Uri
import javax.inject.Inject

/**
 * Provides helper methods to create Notification channels.
 * Implements methods to recreate the channels when the settings does not match the updated
 * settings once
 */
class NotificationChannelUtil @Inject constructor() {

    fun createNotificationChannelsForOreoAndAbove(
        ctx: Context,
        notificationChannelItems: List<NotificationChannelItem>,
    ) {
        // If the system returns no NotificationManager, no channel is created and the call returns
        // without error.
        ctx.getSystemService(NotificationManager::class.java)?.also { notificationManager ->
            for (item in notificationChannelItems) {
                createUpdateOrRestoreChannel(
                    notificationManager = notificationManager,
                    id = item.id,
                    name = ctx.getString(item.name),
                    desc = ctx.getString(item.desc),
                    notificationImportance = item.notificationImportance,
                    enableVibration = item.enableVibration,
                    vibrationPattern = item.vibrationPattern,
                    soundUri = item.soundUri,
                    soundAudionAttributes = item.soundAudionAttributes,
                )
            }
        }
    }

    fun createUpdateOrRestoreChannel(
        notificationManager: NotificationManager,
        id: String,
        name: String,
        desc: String,
        notificationImportance: Int,
        enableVibration: Boolean,
        vibrationPattern: LongArray?,
        soundUri: Uri?,
        soundAudionAttributes: AudioAttributes?,
    ) {
        val notificationChannel = notificationManager.getNotificationChannel(id)
        if (notificationChannel != null) {
            // Only name, description, importance and the vibration flag are compared, so a new
            // vibration pattern or sound alone leaves an existing channel as it is.
            if (notificationChannel.name != name ||
                notificationChannel.description != desc ||
                notificationChannel.importance != notificationImportance ||
                notificationChannel.shouldVibrate() != enableVibration
            ) {
                notificationChannel.name = name
                notificationChannel.description = desc
                notificationChannel.importance = notificationImportance
                notificationChannel.enableVibration(enableVibration)
                // A null pattern or sound URI keeps the channel's current value, and the audio
                // attributes are applied only together with a URI.
                vibrationPattern?.also { notificationChannel.vibrationPattern = it }
                soundUri?.also {
                    notificationChannel.setSound(
                        it,
                        soundAudionAttributes,
                    )
                }
                // Registering again under the same id is the step that hands the edited values to
                // the system.
                notificationManager.createNotificationChannel(notificationChannel)
            }
        } else {
            // No channel with this id exists yet, so one is built from the given values, and a
            // null pattern or sound leaves the channel's defaults.
            val channel = NotificationChannel(id, name, notificationImportance).apply {
                description = desc
                this.enableVibration(enableVibration)
                vibrationPattern?.also { this.vibrationPattern = it }
                soundUri?.also { setSound(it, soundAudionAttributes) }
            }
            notificationManager.createNotificationChannel(channel)
        }
    }

    fun notificationChannelsExists(ctx: Context): Boolean {
        val notificationManager = ctx.getSystemService(NotificationManager::class.java)
        val notificationChannelList = notificationManager?.notificationChannels
        // Returns false when the manager is missing or lists no channels, and true once at least
        // one channel exists.
        return !notificationChannelList.isNullOrEmpty()
    }
}
