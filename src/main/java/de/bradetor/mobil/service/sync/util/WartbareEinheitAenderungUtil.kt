/*
 * Uploads locally queued edits to units' info fields and communication channels, over either a
 * REST sync service or a SOAP connector. Each public entry point builds a strategy whose sync loop
 * drains a queue held by UnitEditManager. For every edited item, it runs an add task if the queue
 * has no server id for the item's queue id, and an update task otherwise. It then stores any
 * returned server id, removes the item and notifies content observers. A network error ends the
 * loop early; any other failure drops the item and shows a toast.
 */
package de.bradetor.mobil.service.sync.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

import de.bradetor.mobil.commons.sync.SOAPConnectorBase
import de.bradetor.mobil.service.R
import de.bradetor.mobil.service.data.DataContract
import de.bradetor.mobil.service.data.wrapper.UnitWrapper
import de.bradetor.mobil.service.gears.struktur.StrukturService
import de.bradetor.mobil.service.sync.DeltaEditedFilter
import de.bradetor.mobil.service.sync.QueueItem
import de.bradetor.mobil.service.sync.SyncError
import de.bradetor.mobil.service.sync.SyncSuccess
import de.bradetor.mobil.service.sync.UpdateQueueManager
import de.bradetor.mobil.service.sync.commands.structure.AddComChannelTask
import de.bradetor.mobil.service.sync.commands.structure.AddInfoTask
import de.bradetor.mobil.service.sync.commands.structure.UpdateComChannelTask
import de.bradetor.mobil.service.sync.commands.structure.UpdateInfoTask
import de.bradetor.mobil.service.sync.rest.GeschaeftspartnerSyncService
import de.bradetor.mobil.service.ui.units.edit.UnitEditManager
import de.bradetor.mobil.service.ui.units.edit.contacts.ComChannelItem
import de.bradetor.mobil.service.ui.units.edit.infos.InfoUpdate
import de.bradetor.mobil.service.util.fileIpc.InfoFileIPC

import kotlin.jvm.JvmStatic

object WartbareEinheitAenderungUtil {
    /**
     * Returns false only when a network error stopped the queue. True means getTopEditedDelta
     * returned null, even if some items failed along the way and were discarded.
     */
    @JvmStatic
    fun syncComChannels(context: Context, syncService: GeschaeftspartnerSyncService): Boolean {
        return RestComChannelSyncStrategy(context, syncService).sync()
    }

    @JvmStatic
    fun syncInfoFields(context: Context, syncService: StrukturService): Boolean {
        return RestInfoSyncStrategy(context, syncService).sync()
    }

    @JvmStatic
    fun syncComChannelsWithSOAP(context: Context, connector: SOAPConnectorBase): Boolean {
        return SoapComChannelSyncStrategy(context, connector).sync()
    }

    @JvmStatic
    fun syncInfoFieldsWithSOAP(context: Context, connector: SOAPConnectorBase): Boolean {
        return SoapInfoSyncStrategy(context, connector).sync()
    }

    private fun postToastMessage(ctx: Context, message: String) {
        // Posting to the main looper lets a sync running on any thread raise the toast, because
        // Toast needs a looper thread to be created on.
        Handler(Looper.getMainLooper()).post { Toast.makeText(ctx, message, Toast.LENGTH_LONG).show() }
    }

    /**
     * A success built from a server id carries that id. A result built from a Result alone has a
     * null serverId, so even a SUCCESSFUL one built that way stores no id.
     */
    class UpdateResult {
        val result: Result
        val serverId: String?

        constructor(serverId: String) {
            this.serverId = serverId
            result = Result.SUCCESSFUL
        }

        constructor(result: Result) {
            this.result = result
            this.serverId = null
        }
    }

    enum class Result {
        SUCCESSFUL,
        NETWORK_ERROR,
        FAILURE,
    }

    private abstract class SyncStrategy<DELTA>(
        protected val context: Context
    ) {
        protected abstract val editedFilter: DeltaEditedFilter<DELTA>
        protected abstract val queueManager: UpdateQueueManager<DELTA>

        fun sync(): Boolean {
            // The filter decides which queued deltas count as edited. For infos it skips image and
            // document deltas whose file is unchanged.
            var topEditedDelta = queueManager.getTopEditedDelta(editedFilter)

            while (topEditedDelta != null) {
                // A missing server id means the object was never created remotely. Once an add
                // succeeds and its id is stored under that queue id, later deltas with the same
                // queue id take the update path.
                val result = if (queueManager.getServerId(topEditedDelta.queueId) == null) {
                    runAddTask(topEditedDelta.delta)
                } else {
                    runUpdateTask(topEditedDelta.delta)
                }

                when (result.result) {
                    // Returning before removeTopEditedDelta leaves the item at the top of the
                    // queue, so the next sync retries it first.
                    Result.NETWORK_ERROR -> return false
                    Result.SUCCESSFUL -> result.serverId?.let { queueManager.setServerId(topEditedDelta.queueId, it) }
                    // Non-network failures are not retried: the item is still removed below, and
                    // notifyItemProcessed reports it as unsuccessful.
                    Result.FAILURE -> {
                    }
                }

                // The server id is stored before removal, so it remains available to later deltas
                // that share this queue id.
                queueManager.removeTopEditedDelta(editedFilter)

                // Runs for every processed item, failed or not, so observers refresh either way.
                notifyItemProcessed(topEditedDelta, result.result == Result.SUCCESSFUL)

                // Re-reading the top of the queue, rather than iterating a snapshot, is what
                // advances the loop after each removal.
                topEditedDelta = queueManager.getTopEditedDelta(editedFilter)
            }

            return true
        }

        protected abstract fun runAddTask(delta: DELTA): UpdateResult
        protected abstract fun runUpdateTask(delta: DELTA): UpdateResult
        protected abstract fun notifyItemProcessed(item: QueueItem<DELTA>, wasSuccessful: Boolean)
    }

    private class SoapInfoSyncStrategy(
        context: Context,
        private val connector: SOAPConnectorBase
    ) : InfoSyncStrategy(context) {
        /**
         * The SOAP tasks produce an UpdateResult themselves, so no mapping is needed here, unlike
         * the REST variants.
         */
        override fun runAddTask(delta: InfoUpdate): UpdateResult = AddInfoTask(context, delta).sync(connector)
        override fun runUpdateTask(delta: InfoUpdate): UpdateResult = UpdateInfoTask(context, delta).sync(connector)
    }

    private class SoapComChannelSyncStrategy(
        context: Context,
        private val connector: SOAPConnectorBase
    ) : ComChannelSyncStrategy(context) {
        override fun runAddTask(delta: ComChannelItem): UpdateResult = AddComChannelTask(context, delta).sync(connector)
        override fun runUpdateTask(delta: ComChannelItem): UpdateResult = UpdateComChannelTask(context, delta).sync(connector)
    }

    private class RestInfoSyncStrategy(
        context: Context,
        private val syncService: StrukturService
    ) : InfoSyncStrategy(context) {
        override fun runAddTask(delta: InfoUpdate): UpdateResult {
            // A SyncSuccess whose payload comes back null is treated as FAILURE, so the item is
            // dropped rather than retried.
            val result = syncService.addInfo(delta)
            return when (result) {
                is SyncSuccess -> result.result<UpdateResult?>() ?: UpdateResult(Result.FAILURE)
                is SyncError -> if (result.isNetworkError) {
                    // Only network errors map to NETWORK_ERROR and halt the loop. Any other
                    // SyncError becomes FAILURE.
                    UpdateResult(Result.NETWORK_ERROR)
                } else {
                    UpdateResult(Result.FAILURE)
                }
            }
        }

        override fun runUpdateTask(delta: InfoUpdate): UpdateResult {
            // Uses the same mapping as runAddTask, but calls updateInfo for deltas that already
            // have a server id.
            val result = syncService.updateInfo(delta)
            return when (result) {
                is SyncSuccess -> result.result<UpdateResult?>() ?: UpdateResult(Result.FAILURE)
                is SyncError -> if (result.isNetworkError) {
                    UpdateResult(Result.NETWORK_ERROR)
                } else {
                    UpdateResult(Result.FAILURE)
                }
            }
        }
    }

    private class RestComChannelSyncStrategy(
        context: Context,
        private val syncService: GeschaeftspartnerSyncService
    ) : ComChannelSyncStrategy(context) {
        override fun runAddTask(delta: ComChannelItem): UpdateResult {
            // Maps the result the same way as the info strategy: a null success payload becomes
            // FAILURE, and a network SyncError becomes NETWORK_ERROR.
            val result = syncService.addTeleKommunikationsWeg(delta)
            return when (result) {
                is SyncSuccess -> result.result<UpdateResult?>() ?: UpdateResult(Result.FAILURE)
                is SyncError -> if (result.isNetworkError) {
                    UpdateResult(Result.NETWORK_ERROR)
                } else {
                    UpdateResult(Result.FAILURE)
                }
            }
        }

        override fun runUpdateTask(delta: ComChannelItem): UpdateResult {
            // This is the update counterpart for channels whose queue id already has a server id.
            val result = syncService.updateTeleKommunikationsWeg(delta)
            return when (result) {
                is SyncSuccess -> result.result<UpdateResult?>() ?: UpdateResult(Result.FAILURE)
                is SyncError -> if (result.isNetworkError) {
                    UpdateResult(Result.NETWORK_ERROR)
                } else {
                    UpdateResult(Result.FAILURE)
                }
            }
        }
    }

    private abstract class InfoSyncStrategy(
        context: Context
    ) : SyncStrategy<InfoUpdate>(context) {
        // Image and document infos only count as edited if their file is missing or has been modified
        override val editedFilter: DeltaEditedFilter<InfoUpdate> = DeltaEditedFilter {
            if (it.typeDefinition.type == DataContract.Info.Type.IMAGE || it.typeDefinition.type == DataContract.Info.Type.DOCUMENT) {
                // A new InfoFileIPC is created on each check. The info's value serves as the file
                // key for both the existence and the modification test.
                val ipc = InfoFileIPC(context)
                return@DeltaEditedFilter !ipc.exists(it.value) || ipc.hasBeenModified(it.value)
            }

            true
        }

        /**
         * REST and SOAP info strategies both read this same singleton queue, so whichever one runs
         * drains the shared pending info edits.
         */
        override val queueManager: UpdateQueueManager<InfoUpdate> = UnitEditManager.getInstance().infoQueue

        override fun notifyItemProcessed(item: QueueItem<InfoUpdate>, wasSuccessful: Boolean) {
            if (!wasSuccessful) {
                onFailure(item.delta)
            }

            // Notifying the info URI after each item lets observing cursors reload, including
            // after a failure.
            context.contentResolver.notifyChange(DataContract.URI.INFO.toUri(), null)
        }

        /**
         * Picks the message by what is known. With both field title and unit name,
         * sync_error_info_field_unit is formatted with the title and then the name. With only one
         * of them, the matching single-argument string is used. With neither, or a null update,
         * the generic sync_error_info is shown.
         */
        private fun onFailure(infoUpdate: InfoUpdate?) {
            if (infoUpdate != null) {
                // Only the first row is read. If the query returns no row, einheitsName stays null
                // and the unit-less messages are used.
                val cursor = UnitWrapper.prepareSingleElementQuery(context, infoUpdate.unitId).toCursor()
                var einheitsName: String? = null
                if (cursor.moveToFirst()) {
                    einheitsName = UnitWrapper(cursor).title
                }
                cursor.close()

                if (infoUpdate.typeDefinition?.title != null) {
                    if (einheitsName != null) {
                        val string = context.getString(R.string.sync_error_info_field_unit)
                        val s = String.format(string, infoUpdate.typeDefinition?.title, einheitsName)
                        postToastMessage(context, s)
                    } else {
                        val string = context.getString(R.string.sync_error_info_field)
                        val s = String.format(string, infoUpdate.typeDefinition?.title)
                        postToastMessage(context, s)
                    }
                } else {
                    if (einheitsName != null) {
                        val string = context.getString(R.string.sync_error_info_unit)
                        val s = String.format(string, einheitsName)
                        postToastMessage(context, s)
                    } else {
                        postToastMessage(context, context.getString(R.string.sync_error_info))
                    }
                }
            } else {
                postToastMessage(context, context.getString(R.string.sync_error_info))
            }
        }
    }

    private abstract class ComChannelSyncStrategy(
        context: Context
    ) : SyncStrategy<ComChannelItem>(context) {
        /**
         * Every channel delta counts as edited, so the whole channel queue is sent.
         */
        override val editedFilter: DeltaEditedFilter<ComChannelItem> = DeltaEditedFilter { true }
        override val queueManager: UpdateQueueManager<ComChannelItem> = UnitEditManager.getInstance().comChannelQueue

        override fun notifyItemProcessed(item: QueueItem<ComChannelItem>, wasSuccessful: Boolean) {
            if (!wasSuccessful) {
                onFailure(item.delta)
            }

            // Observers of the channel URI are told after each processed item, successful or not.
            context.contentResolver.notifyChange(DataContract.URI.COM_CHAN.toUri(), null)
        }

        private fun onFailure(item: ComChannelItem?) {
            // When the channel's data is known it is formatted into sync_error_com_channel.
            // Otherwise the generic sync_error_com is shown.
            if (item != null && item.data != null) {
                val string = context.getString(R.string.sync_error_com_channel)
                val s = String.format(string, item.data)
                postToastMessage(context, s)
            } else {
                val string = context.getString(R.string.sync_error_com)
                postToastMessage(context, string)
            }
        }
    }
}
