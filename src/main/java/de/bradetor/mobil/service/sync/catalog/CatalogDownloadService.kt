/*
 * Catalog download worker that plugs this app's storage, settings screen, notification preferences
 * and server queries into BaseCatalogDownloadService. doWork first injects dependencies from the
 * app scope, then runs the base download only when all required permissions are granted. Download
 * progress (server id, sizes, block count, current block) lives in the pds_settings preferences
 * and is read and written through the load and save overrides. installNewCatalog reads that stored
 * state and asks the content resolver to switch to the new catalog database.
 */
package de.bradetor.mobil.service.sync.catalog

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.text.TextUtils

import androidx.work.WorkerParameters

import de.velvorio.ms.util.trampolin.Trampolin
import de.bradetor.mobil.commons.sync.catalog.BaseCatalogDownloadService
import de.bradetor.mobil.commons.sync.catalog.CatalogBroadcastType
import de.bradetor.mobil.commons.sync.catalog.CatalogInfo
import de.bradetor.mobil.commons.utils.PermissionUtil
import de.bradetor.mobil.service.PDSBaseApplication
import de.bradetor.mobil.service.data.DataContract
import de.bradetor.mobil.service.sync.operators.ComServiceOperator
import de.bradetor.mobil.service.ui.settings.SettingsActivity

import java.io.File

import javax.inject.Inject

import toothpick.Toothpick

class CatalogDownloadService
constructor(appContext: Context, workerParams: WorkerParameters) :
    BaseCatalogDownloadService(appContext, workerParams) {

    // These fields are filled by Toothpick.inject in doWork and stay null until then, so the safe
    // calls below yield false or null without it.
    @JvmField
    @Inject
    var permissionUtil: PermissionUtil? = null

    @JvmField
    @Inject
    var resolver: ContentResolver? = null

    @JvmField
    @Inject
    var cso: ComServiceOperator? = null

    override suspend fun doWork(): Result {
        Toothpick.inject(this, Trampolin.getAppScope())

        // A missing PermissionUtil counts as not granted; this run then ends as a success without
        // downloading.
        return if (permissionUtil?.hasAllRequiredPermissions() == true) {
            super.doWork()
        } else {
            Result.success()
        }
    }

    // True only when a server id is stored and the resolver reports exactly one updated row for
    // the CATALOG_NEW_DATABASE URI built from it. An empty id, a null resolver or any other row
    // count gives false.
    override fun installNewCatalog() =
        loadCatalogInfoFromSharedPrefs()
            .let { catalogInfo ->
                !TextUtils.isEmpty(catalogInfo.serverId)
                    && resolver?.update(
                        catalogInfo.serverId.let(DataContract.URI.CATALOG_NEW_DATABASE::toUri),
                        null,
                        null,
                        null
                    ) == 1
            }

    override val catalogDir: File get() = PDSBaseApplication.scopedStorage

    // The four error types open SettingsActivity with the type name as the action, and every other
    // type gets an empty Intent.
    override fun getIntentForNotification(type: CatalogBroadcastType): Intent =
        when (type) {
            CatalogBroadcastType.ABORTED,
            CatalogBroadcastType.BROKEN_DB_FILE,
            CatalogBroadcastType.INSUFFICIENT_MEMORY,
            CatalogBroadcastType.NO_SD_CARD -> SettingsActivity::class.java.let { settingsActivity ->
                Intent(applicationContext, settingsActivity)
                    .apply {
                        action = type.name
                    }
            }
            else -> Intent()
        }

    // Both queries return null when cso was not injected.
    override fun queryCatalogInfo() = cso?.queryCatalogInfo()

    @Throws(InvalidCatalogException::class)
    override fun queryCatalogBlock(catalogInfo: CatalogInfo) =
        catalogInfo?.let {
            // Asks for the block at currentBlock of the stored server id.
            cso?.queryCatalogBlock(it.serverId, it.currentBlock)
        }

    // Both notification settings default to true when the user has never set them.
    override fun shouldNotificationVibrate() =
        applicationContext.getSharedPreferences("pds_settings", Context.MODE_PRIVATE)
            .getBoolean("App.NotifyByVibration", true)

    override fun shouldNotificationPlaySound() =
        applicationContext.getSharedPreferences("pds_settings", Context.MODE_PRIVATE)
            .getBoolean("App.NotifyBySound", true)

    // Missing keys give an empty server id and zeros, and installNewCatalog then returns false.
    override fun loadCatalogInfoFromSharedPrefs() =
        CatalogInfo().also {
            applicationContext.getSharedPreferences("pds_settings", Context.MODE_PRIVATE).apply {
                it.serverId = getString(SERVER_ID, "") ?: ""
                it.unpackedSize = getLong(UNPACKED_SIZE, 0)
                it.packedSize = getLong(PACKED_SIZE, 0)
                it.blockSize = getLong(BLOCK_SIZE, 0)
                it.blockCount = getInt(BLOCK_COUNT, 0)
                it.currentBlock = getInt(CURRENT_BLOCK, 0)
            }
        }

    // apply() writes to disk asynchronously, but the in-memory preferences hold the new values at
    // once, so a following load already sees them.
    override fun saveCatalogInfoToSharedPrefs(catalogInfo: CatalogInfo) {
        applicationContext.getSharedPreferences("pds_settings", Context.MODE_PRIVATE)
            .edit()
            .putString(SERVER_ID, catalogInfo.serverId)
            .putLong(UNPACKED_SIZE, catalogInfo.unpackedSize)
            .putLong(PACKED_SIZE, catalogInfo.packedSize)
            .putLong(BLOCK_SIZE, catalogInfo.blockSize)
            .putInt(BLOCK_COUNT, catalogInfo.blockCount)
            .putInt(CURRENT_BLOCK, catalogInfo.currentBlock)
            .apply()
    }

    companion object {
        @JvmStatic
        fun registerJob(context: Context) {
            BaseCatalogDownloadService.registerJob(context, CatalogDownloadService::class.java, true)
        }

        /**
         * Load and save must keep the same types per key (Int for counts and block index, Long for
         * sizes), or getInt and getLong throw ClassCastException.
         */
        private const val BLOCK_COUNT = "CatalogInfo.BLOCK_COUNT"
        private const val BLOCK_SIZE = "CatalogInfo.BLOCK_SIZE"
        private const val CURRENT_BLOCK = "CatalogInfo.CURRENT_BLOCK"
        private const val PACKED_SIZE = "CatalogInfo.PACKED_SIZE"
        private const val SERVER_ID = "CatalogInfo.SERVER_ID"
        private const val UNPACKED_SIZE = "CatalogInfo.UNPACKED_SIZE"
    }
}
