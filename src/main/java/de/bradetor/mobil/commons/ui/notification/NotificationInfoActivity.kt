/*
 * Shows the notification info screen, backed by NotificationInfoViewModel, and carries out two
 * requests that the view model posts as events: a runtime permission request and the creation of
 * notification channels. onResume asks the view model to check its progress each time. This lets
 * the flow go on after the permission dialog has been closed and the activity becomes active
 * again.
 */
package de.bradetor.mobil.commons.ui.notification

import androidx.core.app.ActivityCompat

import de.bradetor.mobil.commons.R
import de.bradetor.mobil.commons.databinding.ActivityNotificationInfoBinding
import de.bradetor.mobil.commons.ui.base.BaseInitActivity
import de.bradetor.mobil.commons.ui.permission.OnRequestPermissionEvent
import de.bradetor.mobil.commons.utils.notifications.NotificationChannelUtil

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NotificationInfoActivity :
    BaseInitActivity<ActivityNotificationInfoBinding, NotificationInfoViewModel>() {

    companion object {
        /**
         * Request code passed with the permission request.
         */
        private const val PERMISSION_REQUEST = 1236
    }

    @Inject
    lateinit var notificationChannelUtil: NotificationChannelUtil

    override fun getContentViewId(): Int {
        return R.layout.activity_notification_info
    }

    override fun getClassOfViewModel(): Class<NotificationInfoViewModel> {
        return NotificationInfoViewModel::class.java
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the system permission dialog. On API 33+
        // this lets the view model continue once the user has pressed OK.
        viewModel.checkProgress()
    }

    /**
     * Delivered on the main thread because requestPermissions must run on the UI thread. The
     * outcome is not read from a result callback here; progress is picked up through onResume and
     * checkProgress instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRequestPermissionEvent(requestPermissionEvent: OnRequestPermissionEvent) {
        ActivityCompat.requestPermissions(
            this,
            requestPermissionEvent.missingPermissions,
            PERMISSION_REQUEST
        )
    }

    /**
     * Sticky, so an event posted before this subscriber is registered is still delivered on
     * registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onCreateNotificationChannelsEvent(
        createNotificationChannelsEvent: CreateNotificationChannelsEvent
    ) {
        // Removed before handling so the channels are created once, and a later registration or a
        // recreated activity does not receive the same event again.
        EventBus.getDefault().removeStickyEvent(createNotificationChannelsEvent)
        notificationChannelUtil.createNotificationChannelsForOreoAndAbove(
            application.applicationContext,
            createNotificationChannelsEvent.notificationChannels
        )
    }
}
