package de.bradetor.mobil.commons.utils.notifications

import android.app.NotificationManager
import android.media.AudioAttributes
import android.net.Uri
import androidx.annotation.StringRes

/**
 * One notification channel the app creates (NotificationChannelUtil) and lists on the notification
 * info screen: its id, name and description resources and how it alerts. The defaults are those
 * of a plain Android channel.
 */
data class NotificationChannelItem @JvmOverloads constructor(
    val id: String,
    @StringRes val name: Int,
    @StringRes val desc: Int,
    val notificationImportance: Int = NotificationManager.IMPORTANCE_DEFAULT,
    val enableVibration: Boolean = false,
    val vibrationPattern: LongArray? = null,
    val soundUri: Uri? = null,
    val soundAudionAttributes: AudioAttributes? = null
)
