/*
 * View model for the notification info screen: it lists the notification channels the app uses and
 * drives the OK step. The list starts as a copy of the configured channels. On first attach it
 * adds display-only entries and one entry for each enabled service, in this order: display-only,
 * catalog, upload, download. onOkClicked posts the channel-creation event and, on API 33+, may ask
 * for the notification permission first. checkProgress then continues the flow when the activity
 * resumes.
 */
package de.bradetor.mobil.commons.ui.notification

import android.Manifest.permission
import android.os.Build
import android.view.View

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner

import de.velvorio.ms.util.trampolin.recycler.SimpleItemAdapter
import de.bradetor.mobil.commons.R
import de.bradetor.mobil.commons.ui.base.BaseInitViewModel
import de.bradetor.mobil.commons.ui.permission.OnRequestPermissionEvent
import de.bradetor.mobil.commons.utils.notifications.NotificationChannelItem

import toothpick.Scope

class NotificationInfoViewModel(scope: Scope) : BaseInitViewModel(scope) {

    /**
     * toMutableList makes a copy, so the later additions change only what is displayed and never
     * config's own list.
     */
    private val notificationChannels =
        ObservableField<MutableList<NotificationChannelItem>>(config.notificationChannels().toMutableList())
    val descrptionText = ObservableField<String>()
    /**
     * Bound to the same ObservableField, so the additions made in onFirstAttachToLifecycle show up
     * as rows.
     */
    val adapter = SimpleItemAdapter<NotificationInfoViewModel, NotificationChannelItem>(
        this,
        notificationChannels,
        R.layout.item_notification_info
    )
    /**
     * Set by onOkClicked and read by checkProgress. It marks that the user has already confirmed,
     * so a later resume can continue.
     */
    val continueClicked = ObservableBoolean()

    override fun onFirstAttachToLifecycle() {
        super.onFirstAttachToLifecycle()

        // Display-only channels are shown in the list but are not part of the event posted by
        // onOkClicked.
        val additionalNotificationChannels = config.notificationChannelsDisplayOnly()
        if (additionalNotificationChannels.isNotEmpty()) {
            notificationChannels.get()?.addAll(config.notificationChannelsDisplayOnly())
        }
        if (config.usesCatalogService()) {
            notificationChannels.get()?.add(
                NotificationChannelItem(
                    "CATALOG_DOWNLOAD_CHANNEL",
                    R.string.commons_catalog_download_channel_name,
                    R.string.commons_catalog_download_channel_descp
                )
            )
        }
        if (config.usesDokumentServiceForUploads()) {
            notificationChannels.get()?.add(
                NotificationChannelItem(
                    "UPLOAD_WORKER_CHANNEL",
                    R.string.commons_dimex_upload_channel_name,
                    R.string.commons_dimex_upload_channel_descp
                )
            )
        }
        if (config.usesDokumentServiceForDownloads()) {
            notificationChannels.get()?.add(
                NotificationChannelItem(
                    "DOWNLOAD_WORKER_CHANNEL",
                    R.string.commons_dimex_download_channel_name,
                    R.string.commons_dimex_download_channel_descp
                )
            )
        }
    }

    /**
     * Runs on every attach, so the description is set again each time. On API 33 (TIRAMISU) and
     * above a separate text is used, because notifications there need a runtime permission.
     */
    override fun onAttachedToLifecycle(owner: LifecycleOwner) {
        super.onAttachedToLifecycle(owner)
        descrptionText.set(
            getString(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    R.string.commons_notifications_desc_api_level_greater_32
                } else {
                    R.string.commons_notifications_desc
                }
            )
        )
    }

    fun onOkClicked(v: View) {
        continueClicked.set(true)
        // Only config.notificationChannels() are sent for creation. The catalog, upload, download
        // and display-only rows added for display are not included.
        val notificationChannels = config.notificationChannels()
        // Posted as sticky so the activity's sticky subscriber still receives it if it registers
        // after this call.
        postStickyEvent(CreateNotificationChannelsEvent(notificationChannels))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The permission is requested only when it is both needed and not yet granted.
            // Otherwise the flow falls through to initFork right away.
            if (permissionUtil.needsPostNotificationPermission() && !permissionUtil.hasPostNotificationPermission()) {
                postEvent(
                    OnRequestPermissionEvent(
                        arrayOf(
                            permission.POST_NOTIFICATIONS
                        )
                    )
                )
                // Returns without calling initFork. The flow then continues from checkProgress
                // once the activity resumes after the dialog.
                return
            }
        }
        initFork()
    }

    /**
     * Has no effect below API 33, where onOkClicked has already called initFork. It also has no
     * effect on API 33+ until OK has been pressed.
     */
    fun checkProgress() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (continueClicked.get()) {
                initFork()
            }
        }
    }
}
