/*
 * Downloads a catalog from a server in numbered blocks as a WorkManager foreground worker, then
 * unpacks and installs it. doWork calls download. download checks whether a fetch is needed and
 * possible, appends blocks to a ".part" file, then unzips it into a ".db" file and hands over to
 * the subclass's installNewCatalog. After every block, the block counter in CatalogInfo is saved
 * through the subclass, so a later run resumes where the last one stopped. Each outcome is shown
 * as a notification, and registerJob enqueues the worker as unique work.
 */
package de.bradetor.mobil.commons.sync.catalog

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import de.bradetor.mobil.commons.R
import de.bradetor.mobil.commons.sync.catalog.CatalogBroadcastType.*
import de.bradetor.mobil.commons.utils.FileUtil
import de.bradetor.mobil.commons.workers.ForegroundWorker
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit
import java.util.zip.ZipInputStream
import kotlin.math.roundToInt

abstract class BaseCatalogDownloadService(context: Context, workerParams: WorkerParameters) :
    ForegroundWorker(context, workerParams) {
    /**
     * Thrown when a block query returns no data; downloadCatalog turns it into a retry instead of
     * a failure.
     */
    class InvalidCatalogException : Exception()

    /**
     * Cached copy used only to build the byte progress text; updateNotification loads it lazily on
     * the first changed percentage.
     */
    private var catalogInfo: CatalogInfo? = null
    private val notificationId = 2135
    private val channelId = CATALOG_DOWNLOAD_CHANNEL
    /**
     * Starts at -1 so that the first progress update, even at 0 percent, differs and gets drawn.
     */
    private var lastProgress = -1

    override fun getNotificationId(): Int {
        return notificationId
    }

    override fun getChannelId(): String {
        return channelId
    }

    override fun createChannel(): NotificationChannel {
        val channel = NotificationChannel(
            getChannelId(),
            applicationContext.getString(R.string.commons_catalog_download_channel_name),
            NotificationManager.IMPORTANCE_LOW
        )
        channel.description =
            applicationContext.getString(R.string.commons_catalog_download_channel_descp)
        return channel
    }

    /**
     * Any exception not handled inside download, for example from queryCatalogInfo or
     * installNewCatalog, ends the work as failed with an error notification.
     */
    override suspend fun doWork(): Result {
        return try {
            download()
        } catch (ex: Exception) {
            updateNotification(ERROR_DOWNLOAD)
            Result.failure()
        }
    }

    private fun download(): Result {
        return if (isDownloadRequiredAndPossible()) {
            // Reloaded here because isDownloadRequiredAndPossible may just have saved fresh info
            // for a new server id.
            val catalogInfo = loadCatalogInfoFromSharedPrefs()
            val result = downloadCatalog(catalogInfo)
            // Retry or failure from the block loop is passed through unchanged; unzipping only
            // follows a successful loop.
            if (result == Result.success()) {
                unzipCatalog(catalogInfo)
                Result.success()
            } else {
                result
            }
        } else {
            Result.success()
        }
    }

    private fun downloadCatalog(catalogInfo: CatalogInfo): Result {
        // Delay 0 skips the sleep that non-progress notifications get.
        updateNotification(PROGRESS, 0, catalogInfo.blockCount, 0L)

        // Resumes at the persisted currentBlock, for example with blockCount 10 and currentBlock 4
        // it fetches the remaining six blocks; a stop request ends the loop between blocks.
        while (!isStopped && (catalogInfo.currentBlock < catalogInfo.blockCount)) {
            try {
                val data = queryCatalogBlock(catalogInfo) ?: throw InvalidCatalogException()
                val file = getCatalogFile(catalogInfo.serverId, true)
                // Opened in append mode, so blocks land in the part file in the order they are
                // fetched.
                BufferedOutputStream(FileOutputStream(file, true)).use { stream ->
                    stream.write(data)
                }
                // The counter is raised and saved only after the block is written, so a resumed
                // run continues with the next block.
                catalogInfo.currentBlock++
                saveCatalogInfoToSharedPrefs(catalogInfo)
                updateNotification(PROGRESS, catalogInfo.currentBlock, catalogInfo.blockCount, 0L)
            } catch (e: InvalidCatalogException) {
                updateNotification(ERROR_DOWNLOAD)
                return Result.retry()
            } catch (e: Exception) {
                e.printStackTrace()
                updateNotification(ABORTED)
                return Result.failure()
            }
        }
        // Also reached when the worker was stopped mid-loop, which is why unzipCatalog checks
        // isStopped again.
        return Result.success()
    }

    private fun unzipCatalog(catalogInfo: CatalogInfo) {
        // On stop or a failed unzip, the part file is kept and the broken-file notice is shown.
        if (!isStopped && decompressFile(catalogInfo.serverId)) {
            getCatalogFile(catalogInfo.serverId, true).delete()
            if (installNewCatalog()) {
                updateNotification(FINISHED)
            } else {
                updateNotification(BROKEN_DB_FILE)
            }
        } else {
            updateNotification(BROKEN_DB_FILE)
        }
    }

    /**
     * Returns true only when the local catalog is incomplete or the server reports a different id,
     * and both the space and storage checks pass. If queryCatalogInfo returns null, no server
     * change is assumed and the saved info is used.
     */
    private fun isDownloadRequiredAndPossible(): Boolean {
        val qci = queryCatalogInfo()
        var ci = loadCatalogInfoFromSharedPrefs()
        val serverChanged = qci != null && qci.serverId != ci.serverId
        if (!ci.isComplete || serverChanged) {
            if (serverChanged) {
                // The old server id's part file is dropped and the server's info replaces the
                // saved one, so progress restarts from that info's currentBlock.
                getCatalogFile(ci.serverId, true).delete()
                ci = qci!!
                saveCatalogInfoToSharedPrefs(ci)
            }
            if (!isEnoughSpaceAvailable(getCatalogFile(ci.serverId, true), ci.unpackedSize)) {
                updateNotification(INSUFFICIENT_MEMORY)
                return false
            }
            if (!isSDAvailable) {
                updateNotification(NO_SD_CARD)
                return false
            }
            return true
        }
        return false
    }

    @Throws(InvalidCatalogException::class)
    protected abstract fun queryCatalogBlock(catalogInfo: CatalogInfo): ByteArray?

    protected abstract fun queryCatalogInfo(): CatalogInfo?

    protected abstract fun loadCatalogInfoFromSharedPrefs(): CatalogInfo
    protected abstract fun saveCatalogInfoToSharedPrefs(catalogInfo: CatalogInfo)

    protected abstract val catalogDir: File
    protected abstract fun installNewCatalog(): Boolean
    protected abstract fun shouldNotificationVibrate(): Boolean
    protected abstract fun shouldNotificationPlaySound(): Boolean
    protected abstract fun getIntentForNotification(type: CatalogBroadcastType): Intent
    /**
     * Semicolons are removed from the id before it goes into the file name.
     */
    protected fun getCatalogFile(serverId: String, isPart: Boolean): File {
        val cleanId = serverId.replace(";", "")
        return getCatalogFile(catalogDir, cleanId, isPart)
    }

    /**
     * Only the first zip entry is extracted; an archive with no entries still returns true without
     * writing a ".db" file. Any exception, such as a missing part file, yields false.
     */
    private fun decompressFile(serverId: String): Boolean {
        return try {
            val fin = FileInputStream(getCatalogFile(serverId, true))
            val zin = ZipInputStream(fin)
            zin.use {
                val ze = zin.nextEntry
                if (ze != null) {
                    val out = FileOutputStream(getCatalogFile(serverId, false))
                    FileUtil.copy(zin, out, closeSource = false, closeSink = true)
                }
            }
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Free bytes are the available block count times the block size, measured on the external
     * storage root.
     */
    private val availableSpaceInBytes: Long
        get() {
            val stat = StatFs(Environment.getExternalStorageDirectory().path)
            val freeSpace = stat.availableBlocksLong
            val blockSize = stat.blockSizeLong
            return freeSpace * blockSize
        }

    /**
     * Room is needed for both the packed part and the unpacked database. For example, with
     * sizeNeeded 100 MB and a 30 MB part, more than 170 MB must be free, since free plus 30 must
     * exceed 200.
     */
    private fun isEnoughSpaceAvailable(currentPart: File, sizeNeeded: Long): Boolean {
        return availableSpaceInBytes + currentPart.length() > sizeNeeded * 2
    }

    private val isSDAvailable: Boolean
        get() = Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()

    /**
     * Non-progress calls use the default 50 ms delay, which sleeps the worker thread before
     * posting.
     */
    private fun updateNotification(
        type: CatalogBroadcastType,
        progress: Int = 0,
        max: Int = 0,
        delay: Long = 50L
    ) {
        if (delay != 0L) {
            Thread.sleep(delay)
        }
        Log.d("CATALOG", "Updating notification: $type")
        // Outcome messages go to a separate auto-cancelling notification, while progress updates
        // the foreground notification.
        if (type != PROGRESS) {
            setSingleNotification {
                val builder: NotificationCompat.Builder = this
                builder.setContentTitle(applicationContext.getString(R.string.commons_katalog_download))
                builder.setAutoCancel(true)
                builder.setContentIntent(
                    PendingIntent.getActivity(
                        applicationContext,
                        0,
                        getIntentForNotification(type),
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            PendingIntent.FLAG_IMMUTABLE
                        } else {
                            PendingIntent.FLAG_UPDATE_CURRENT
                        }
                    )
                )
                if (shouldNotificationPlaySound()) {
                    builder.setSound(
                        RingtoneManager.getDefaultUri(
                            RingtoneManager.TYPE_NOTIFICATION
                        )
                    )
                }
                if (shouldNotificationVibrate()) {
                    builder.setVibrate(VIB_PATTERN)
                }
                when (type) {
                    ERROR_DOWNLOAD -> builder.setBigTextRes(R.string.commons_katalog_download_error)
                    ABORTED -> builder.setBigTextRes(R.string.commons_download_canceled)
                    FINISHED -> builder.setBigTextRes(R.string.commons_katalog_download_complete)
                    BROKEN_DB_FILE -> builder.setBigTextRes(R.string.commons_katalog_download_failure)
                    INSUFFICIENT_MEMORY -> builder.setBigTextRes(R.string.commons_download_insufficentMemory)
                    NO_SD_CARD -> builder.setBigTextRes(R.string.commons_download_no_sd_card)
                    // PROGRESS cannot reach this branch, since it is handled in the foreground
                    // path below.
                    PROGRESS -> {}
                }
            }
        } else {
            setForegroundNotification {
                val builder: NotificationCompat.Builder = this
                builder.setContentIntent(
                    PendingIntent.getActivity(
                        applicationContext,
                        0,
                        getIntentForNotification(type),
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            PendingIntent.FLAG_IMMUTABLE
                        } else {
                            PendingIntent.FLAG_UPDATE_CURRENT
                        }
                    )
                )
                // For example, progress 3 of 8 blocks gives 37.5, which rounds to 38 percent.
                val percent = (progress * 100).toFloat() / max
                val percentInt = percent.roundToInt()
                // The builder is only changed when the rounded percentage moves, so repeated
                // values leave the notification as it was.
                if (lastProgress != percentInt) {
                    if (catalogInfo == null) {
                        catalogInfo = loadCatalogInfoFromSharedPrefs()
                    }
                    lastProgress = percentInt
                    builder.setTitleRes(
                        R.string.commons_katalog_download_percent,
                        percentInt
                    )
                    builder.setContentText(getProgressString(applicationContext, progress))
                    builder.setProgress(100, percentInt, false)
                    builder.setPriority(NotificationCompat.PRIORITY_MAX)
                }
            }
        }
    }

    private fun getProgressString(ctx: Context, progress: Int): String {
        // Without loaded catalog info, the content text stays empty.
        if (catalogInfo == null) {
            return ""
        }
        val ci = catalogInfo!!

        // Byte counts are block counts times blockSize, for example 20 blocks of 65536 bytes give
        // 1310720 bytes.
        val myProgress = progress * ci.blockSize
        val myMax = ci.blockCount * ci.blockSize
        // Decimal thresholds: above 1000000 bytes the value is shown in MB, otherwise in KB, so
        // 1310720 bytes displays in MB.
        val progUnit = if (myProgress > 1000000L) "MB" else "KB"
        val progDiv = if (myProgress > (1000000L)) 1000000 else 1000
        val maxUnit = if (myMax > 1000000L) "MB" else "KB"
        val maxDiv = if (myMax > (1000000L)) 1000000 else 1000

        return ctx.getString(
            R.string.commons_download_byteunit,
            myProgress / progDiv,
            progUnit,
            myMax / maxDiv,
            maxUnit
        )
    }

    override fun getNotificationTitleRes(): Int {
        return R.string.commons_katalog_download
    }

    override fun getNotificationMessageRes(): Int {
        return R.string.commons_katalog_download_init
    }

    companion object {
        const val CATALOG_DOWNLOAD_CHANNEL = "CATALOG_DOWNLOAD_CHANNEL"
        /**
         * Vibration timing in milliseconds: no initial wait, vibrate 250, pause 250, vibrate 350.
         */
        private val VIB_PATTERN = longArrayOf(0, 250, 250, 350)

        /**
         * Runs under one fixed unique name with REPLACE, so a new registration cancels and
         * replaces any pending or running catalog download. Wi-Fi enforcement requires an
         * unmetered network, and otherwise any connection is enough. The request asks to be
         * expedited but runs as normal work when the expedited quota is used up.
         */
        @JvmStatic
        fun registerJob(
            context: Context,
            serviceClass: Class<out BaseCatalogDownloadService>,
            enforceWifi: Boolean
        ) {
            val workManager = WorkManager.getInstance(context)
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(if (enforceWifi) NetworkType.UNMETERED else NetworkType.CONNECTED)
                .build()
            val work = OneTimeWorkRequest
                .Builder(serviceClass)
                .setBackoffCriteria(
                    BackoffPolicy.LINEAR,
                    10000L,
                    TimeUnit.MILLISECONDS
                )
                .setConstraints(constraints)
                .addTag(serviceClass.simpleName)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .build()
            workManager
                .beginUniqueWork("CatalogDownloadService", ExistingWorkPolicy.REPLACE, work)
                .enqueue()
        }

        /**
         * Creates the directory if needed and names the file by id and stage, for example
         * "catalog_abc.part" or "catalog_abc.db".
         */
        @JvmStatic
        fun getCatalogFile(catalogDir: File, serverId: String, isPart: Boolean): File {
            catalogDir.mkdirs()
            return File(catalogDir, "catalog_" + serverId + if (isPart) ".part" else ".db")
        }
    }
}
