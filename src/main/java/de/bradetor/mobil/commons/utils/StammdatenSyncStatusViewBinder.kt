/*
 * Data binding adapters that show the sync state of one master data item on text, icon, indicator
 * background and separator views. Each adapter does nothing when the item or the status list is
 * null. Otherwise it maps the item and list to one of four display states, using the latest list
 * entry with the same class and title. It then hands the view to that state to apply text,
 * drawable or alpha. An item with no matching entry shows as PENDING, and a matching entry still
 * in State.PENDING shows as RUNNING.
 */
package de.bradetor.mobil.commons.utils

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import de.bradetor.mobil.commons.R
import de.bradetor.mobil.commons.ui.init.StammdatenSyncStatus
import de.bradetor.mobil.commons.ui.init.State
import de.bradetor.mobil.commons.ui.init.SuccessStatus

object StammdatenSyncStatusViewBinder {

    /**
     * With requireAll = true, data binding calls this only when both attributes are set in the
     * layout. Null values still leave the view unchanged.
     */
    @JvmStatic
    @BindingAdapter("sync_item", "sync_status", requireAll = true)
    fun bindSyncStatusAsText(textView: TextView, item: StammdatenSyncStatus?, syncStatus: List<StammdatenSyncStatus>?) {
        if (item == null || syncStatus == null) return
        val displayState = SyncDisplayState.getDisplayStateForCurrentSyncStatus(item, syncStatus)

        displayState.setText(textView, item)
    }

    @JvmStatic
    @BindingAdapter("sync_item", "sync_status", requireAll = true)
    fun bindSyncStatusToIndicator(imageView: ImageView, item: StammdatenSyncStatus?, syncStatus: List<StammdatenSyncStatus>?) {
        if (item == null || syncStatus == null) return
        // The animated sync icon is created and started on every binding, even when the resulting
        // state shows another icon. If create returns null, the method returns and the image view
        // keeps its old drawable.
        val animatedSyncDrawable = AnimatedVectorDrawableCompat
                .create(imageView.context, R.drawable.commons_animated_ic_sync)
                ?.also {
                    it.start()
                } ?: return

        val displayState = SyncDisplayState.getDisplayStateForCurrentSyncStatus(item, syncStatus)

        displayState.setImageDrawable(imageView, item, animatedSyncDrawable)
    }

    /**
     * The separate attribute name "sync_item_background" lets a layout pick this adapter instead
     * of the icon adapter, which also targets ImageView.
     */
    @JvmStatic
    @BindingAdapter("sync_item_background", "sync_status", requireAll = true)
    fun bindSyncStatusToIndicatorBackground(imageView: ImageView, item: StammdatenSyncStatus?, syncStatus: List<StammdatenSyncStatus>?) {
        if (item == null || syncStatus == null) return
        val displayState = SyncDisplayState.getDisplayStateForCurrentSyncStatus(item, syncStatus)

        displayState.setIndicatorBackground(imageView)
    }

    /**
     * The view id decides the result: the top separator line follows the state alpha, and any
     * other separator uses its own rule.
     */
    @JvmStatic
    @BindingAdapter("sync_item_separator", "sync_status", requireAll = true)
    fun bindSyncStatusToSeparatorLines(view: View, item: StammdatenSyncStatus?, syncStatus: List<StammdatenSyncStatus>?) {

        if (item == null || syncStatus == null) return
        val displayState = SyncDisplayState.getDisplayStateForCurrentSyncStatus(item, syncStatus)

        displayState.setSeparatorAlpha(view)
    }

    private enum class SyncDisplayState {
        RUNNING,
        PENDING,
        FINISHED,
        FAILED;

        fun setText(textView: TextView, status: StammdatenSyncStatus) {
            // Only RUNNING wraps the title in the formatted loading string; every other state
            // shows the bare title.
            val text = if (this == RUNNING)
                textView.resources.getString(R.string.commons_formatted_loading, status.getTitle())
            else
                status.getTitle()

            textView.text = text
            textView.alpha = alpha
        }

        fun setImageDrawable(imageView: ImageView, status: StammdatenSyncStatus,
                             animatedSyncDrawable: AnimatedVectorDrawableCompat) {
            val drawable = when (this) {
                // A SuccessStatus item shows the login icon instead of a sync icon while it is
                // RUNNING or PENDING. Only RUNNING non-success items get the spinning animated
                // drawable.
                RUNNING -> if (status !is SuccessStatus)
                    animatedSyncDrawable
                else
                    ContextCompat.getDrawable(imageView.context, R.drawable.commons_ic_login)
                PENDING -> if (status !is SuccessStatus)
                    ContextCompat.getDrawable(imageView.context, R.drawable.commons_ic_sync)
                else
                    ContextCompat.getDrawable(imageView.context, R.drawable.commons_ic_login)
                FINISHED -> ContextCompat.getDrawable(imageView.context, R.drawable.commons_ic_cloud_done)
                FAILED -> ContextCompat.getDrawable(imageView.context, R.drawable.commons_ic_cloud_failed)
            }
            imageView.setImageDrawable(drawable)
            imageView.alpha = alpha
        }

        fun setIndicatorBackground(imageView: ImageView) {
            val drawable = when (this) {
                RUNNING -> ContextCompat.getDrawable(imageView.context, R.drawable.commons_indicator_background_pending_running)
                PENDING -> ContextCompat.getDrawable(imageView.context, R.drawable.commons_indicator_background_pending_running)
                FINISHED -> ContextCompat.getDrawable(imageView.context, R.drawable.commons_indicator_background_finished)
                FAILED -> ContextCompat.getDrawable(imageView.context, R.drawable.commons_indicator_background_failed)
            }
            imageView.setImageDrawable(drawable)
            // The background is started only when the loaded drawable is an
            // AnimatedVectorDrawableCompat; any other drawable is just set.
            if (drawable is AnimatedVectorDrawableCompat)
                drawable.start()
            imageView.alpha = alpha
        }

        fun setSeparatorAlpha(view: View) {
            // Example: for PENDING, the top line gets 0.5 from alpha and the other lines also get
            // 0.5. For FINISHED, both get 1.
            view.alpha = if (view.id == R.id.separator_line_top)
                alpha
            else
                when (this) {
                    RUNNING, PENDING, FAILED -> 0.5f
                    FINISHED -> 1f
                }
        }

        /**
         * Only PENDING is dimmed to 0.5; the text, icon, background and top separator all share
         * this value.
         */
        private val alpha: Float
            get() = when (this) {
                RUNNING -> 1f
                PENDING -> 0.5f
                FINISHED -> 1f
                FAILED -> 1f
            }

        companion object {

            /**
             * Example: with list [A SUCCESS, A PENDING] for item A of the same class, the last
             * match is A PENDING, so the result is RUNNING. An empty list, or one with no match,
             * gives PENDING.
             */
            fun getDisplayStateForCurrentSyncStatus(status: StammdatenSyncStatus, syncStatus: List<StammdatenSyncStatus>): SyncDisplayState {
                val latestStatus = getLatestStatusForItem(status, syncStatus) ?: return PENDING
                return when (latestStatus.state) {
                    State.PENDING -> RUNNING
                    State.SUCCESS -> FINISHED
                    State.FAILED -> FAILED
                }
            }

            // Searches from the end of the list so the most recent matching status wins.
            private fun getLatestStatusForItem(item: StammdatenSyncStatus, syncStatus: List<StammdatenSyncStatus>): StammdatenSyncStatus? {
                val iterator = syncStatus.listIterator(syncStatus.size)
                while (iterator.hasPrevious()) {
                    val status = iterator.previous()
                    if (item.hasSameType(status) && item.hasSameSubject(status)) {
                        return status
                    }
                }

                return null
            }

            /**
             * Compares exact runtime classes, so a subclass instance never matches its parent's
             * type.
             */
            private fun StammdatenSyncStatus.hasSameType(another: StammdatenSyncStatus) = this.javaClass == another.javaClass

            private fun StammdatenSyncStatus.hasSameSubject(another: StammdatenSyncStatus) = this.getTitle() == another.getTitle()
        }
    }
}
