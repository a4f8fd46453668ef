/*
 * Downloads one document entry in numbered chunks from the URL given by dimexComponent, as a
 * foreground worker that shows progress in a notification. doWork takes a DMSDownloadState, which
 * is either resumed from dimexComponent or newly created. It fetches each chunk, checks the
 * chunk's MD5 against a response header and appends it to a temp file, then saves the state so a
 * later run can keep appending. Once all chunks are in, it hashes the whole file, compares that
 * with the header checksum and moves the file to its target path. IOExceptions requeue the entry
 * for a WorkManager retry and keep the state; other exceptions mark the entry failed and clear
 * temp files and state.
 */
package de.bradetor.mobil.commons.sync.dimex

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.WorkerParameters
import de.velvorio.ms.util.schnipsel.database.DocumentRepository
import de.velvorio.ms.util.trampolin.Trampolin
import de.bradetor.mobil.commons.R
import de.bradetor.mobil.commons.database.dao.DMSEntryDao
import de.bradetor.mobil.commons.database.model.DMSEntry
import de.bradetor.mobil.commons.sync.SyncState
import de.bradetor.mobil.commons.workers.ForegroundWorker
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.SocketException
import java.security.DigestInputStream
import java.security.MessageDigest
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.roundToInt
import okhttp3.OkHttpClient
import okhttp3.Request
import toothpick.Toothpick

@Suppress("MagicNumber", "ReturnCount", "LargeClass")
class DownloadWorker(context: Context, private val workerParams: WorkerParameters) :
    ForegroundWorker(context, workerParams) {
    override fun getChannelId(): String =
        DOWNLOAD_WORKER_CHANNEL

    override fun getNotificationId(): Int =
        NOTIFICATION_ID

    override fun getNotificationTitleRes(): Int =
        R.string.commons_dimex_download

    override fun getNotificationMessageRes(): Int =
        R.string.commons_dimex_download_init

    /**
     * All lateinit fields are filled by Toothpick.inject at the start of doWork; reading one
     * before that throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var client: OkHttpClient

    @Inject
    lateinit var dimexComponent: DimexComponent

    @Inject
    lateinit var dmsEntryDao: DMSEntryDao

    @Inject
    lateinit var dmsHelper: DMSHelper

    @Inject
    lateinit var fotoRepository: DocumentRepository<DMSEntry, String>

    /**
     * Low importance keeps the channel from making sound.
     */
    override fun createChannel(): NotificationChannel =
        NotificationChannel(
            getChannelId(),
            applicationContext.getString(R.string.commons_dimex_download_channel_name),
            NotificationManager.IMPORTANCE_LOW,
        ).apply {
            description =
                applicationContext.getString(
                    R.string.commons_dimex_download_channel_descp,
                )
        }

    @Suppress("CyclomaticComplexMethod", "LongMethod", "ComplexCondition")
    override suspend fun doWork(): Result {
        // Must run first, because every later step uses the injected fields.
        Toothpick.inject(this, Trampolin.getAppScope())
        setForegroundNotification {
            setContentTitle(applicationContext.getString(R.string.commons_dimex_download))
            setOngoing(true)
            buildTextNotification(applicationContext, R.string.commons_dimex_download_init)
        }
        val dimexUrl = dimexComponent.getDimexUrl()
        // Null only when no stored state matches and the input has no dmsUuid.
        val state = ensureDownloadState()

        var checksum: String? = null
        var checkStream: DigestInputStream? = null
        var enStream: FileOutputStream? = null
        var dokumentTempFile: File? = null
        // If the repository finds no entry, the worker ends as successful without recording
        // anything.
        val data =
            fotoRepository.getDocumentForIdBlocking(state?.storageUuid)
                ?: return Result.success()

        if (state == null) {
            data.syncData.forceFail("Download initialisierung Fehlgeschlagen")
            dmsEntryDao.updateDocumentBlocking(data)
            return Result.success()
        }
        // Marks the entry as syncing only once, so a resumed run does not write it again.
        if (data.syncData.state != SyncState.SYNCING) {
            data.syncData.sync()
            dmsEntryDao.updateDocumentBlocking(data)
        }
        val tempDir = dmsHelper.getDokumentTempDir(data)
        var fotoStream: FileOutputStream? = null
        try {
            // Past 15 WorkManager attempts, the RetryLimitReachedException goes to the non-IO
            // catch branch, which fails the entry for good.
            if (workerParams.runAttemptCount > RETRY_LIMIT) {
                throw RetryLimitReachedException(
                    RETRY_LIMIT,
                    "WorkManager tried $RETRY_LIMIT" + "x. State: Chunkinfo ${state.chunk}" +
                        "|${state.totalChunks}",
                )
            }
            val baseUrl = "$dimexUrl?dmsUUID=${state.dmsUuid}&monteurID=${dimexComponent.getMonteurId()}"
            if (!tempDir.exists() && !tempDir.mkdirs()) {
                throw CreateDirException(tempDir.absolutePath)
            }
            dokumentTempFile = dmsHelper.getDokumentTempFile(data)
            // Appends when resuming (chunk != 0), so chunks accepted in earlier runs stay; a fresh
            // download truncates the file.
            enStream = FileOutputStream(dokumentTempFile, state.chunk != 0)

            while (state.chunk < state.totalChunks) {
                // The inclusive range 0..3 gives up to four requests per chunk.
                for (i in 0..CHUNK_RETRY_LIMIT) {
                    setProgressNotification(state)
                    val url = "$baseUrl&chunk=${state.chunk}"
                    val response =
                        client
                            .newCall(
                                Request
                                    .Builder()
                                    .get()
                                    .url(url)
                                    .build(),
                            ).execute()
                    val dokumentInfo = DownloadResponseHeader(response.headers)
                    val body = response.body
                    val chunkFileName = getChunkName(state.chunk, state.totalChunks)
                    val chunkFile = File(tempDir, chunkFileName)
                    if (response.isSuccessful && body != null) {
                        // metainfo wird mit dem ersten erhaltenen chunk geupdated
                        if (state.totalChunks == 1 && dokumentInfo.totalchunks > 1) {
                            state.totalChunks = dokumentInfo.totalchunks
                        }
                        // Keeps the whole-file checksum from the latest successful response; it is
                        // compared with the finished file after the loop.
                        checksum = dokumentInfo.checksum

                        // nur chunks in richtiger reihenfolge akzeptieren
                        if (dokumentInfo.chunk == state.chunk) {
                            checkStream =
                                DigestInputStream(body.byteStream(), MessageDigest.getInstance(CHECKSUM_TYPE))
                            fotoStream = chunkFile.outputStream()
                            // copyTo returns the number of bytes copied; that per-chunk size later
                            // drives the byte estimate in the progress text.
                            state.chunkSize = checkStream.copyTo(fotoStream, CHECKSUM_BUFFER_LENGTH)
                            checkStream.close()
                            fotoStream.close()

                            // sobald chunk vollständig durch outputstream, check md5 ob richtig und close
                            val chunkChecksum = getChecksum(checkStream.messageDigest.digest())
                            if (chunkChecksum == dokumentInfo.chunkchecksum) {
                                val chunkInput = chunkFile.inputStream()
                                // The chunk goes into the temp file only after its checksum
                                // matches; the index is then raised and saved, so the stored index
                                // counts the appended chunks.
                                chunkInput.copyTo(enStream, CHECKSUM_BUFFER_LENGTH)
                                chunkInput.close()
                                chunkFile.delete()
                                state.chunk++
                                save(state)
                                break
                            }
                        }
                    }
                    response.close()
                    chunkFile.delete()
                    // After the fourth failed attempt, the code and message of the last response
                    // become the exception text.
                    if (i == CHUNK_RETRY_LIMIT) {
                        throw RetryLimitReachedException(response.code, response.message)
                    }
                    // Backoff grows by attempt: 2, 4, then 6 seconds; the fourth failure throws
                    // before sleeping.
                    TimeUnit.SECONDS.sleep((i + 1) * 2.toLong())
                }
            }
            // Closed before hashing, so all written bytes are in the file.
            enStream?.close()
            val dokumentTempChecksum = getChecksumForFile(dokumentTempFile)
            if (dokumentTempChecksum != checksum) {
                throw ResultChecksumInvalidException(dokumentTempChecksum, checksum.orEmpty())
            }
            val targetFile =
                if (dimexComponent.useDmsPhotoFileOnSuccess(data)) {
                    val dmsFile = data.safelyGetPhotoFile(true)
                    val parent = dmsFile?.parentFile
                    if (dmsFile == null || parent == null) {
                        throw CreateDirException(
                            "useDmsPhotoFileOnSuccess == true," +
                                "baseDir: ${data.baseDir}, typeDir: ${data.typeDir}," +
                                " entityDir: ${data.entityDir}, fileName: ${data.fileName}",
                        )
                    }

                    if (!(parent.exists() || parent.mkdirs())) {
                        throw CreateDirException(parent.absolutePath)
                    }

                    dmsFile
                } else {
                    val dmsTargetDir = dmsHelper.getDokumentDir(data)
                    if (!dmsTargetDir.exists() && !dmsTargetDir.mkdirs()) {
                        throw CreateDirException(dmsTargetDir.absolutePath)
                    }
                    // Sets the path fields on the entry so getDokumentFile resolves to the new
                    // file under "dokumente"/storageUuid.
                    data.baseDir = dmsHelper.rootPath
                    data.typeDir = "dokumente"
                    data.entityDir = data.storageUuid
                    data.fileName =
                        dmsHelper.getFileNameWithExtension(state.dmsUuid, data.serverFilename)
                    dmsHelper.getDokumentFile(data)
                }

            // renameTo can fail, for example across file systems; copying and then deleting gives
            // the same result.
            if (!dokumentTempFile.renameTo(targetFile)) {
                dokumentTempFile.copyTo(targetFile, overwrite = true)
                dokumentTempFile.delete()
            }
            // delete only removes the directory if it is empty.
            tempDir.delete()

            data.updateAvailable = false
            data.syncData.success()
            fotoRepository.updateDocumentBlocking(data)
            // Clears the stored state so the next download starts at chunk 0.
            clearState()
            cancelCurrentNotificationIfPresent()
        } catch (ex: Exception) {
            // SocketException is a subclass of IOException. This branch keeps the temp file and
            // the saved state, so the retried run resumes from the saved chunk.
            if (ex is SocketException || ex is IOException) {
                data.syncData.log("${ex.javaClass.simpleName}:${ex.localizedMessage}")
                data.syncData.enqueue()
                dmsEntryDao.updateDocumentBlocking(data)
                return Result.retry()
            } else if (ex is RetryLimitReachedException) {
                data.syncData.forceFail("${ex.localizedMessage}")
            } else {
                data.syncData.forceFail("${ex.javaClass.simpleName}:${ex.localizedMessage}")
            }
            dmsEntryDao.updateDocumentBlocking(data)
            // Non-IO failures drop the partial file and the state, so any later run starts over.
            dokumentTempFile?.delete()
            tempDir.delete()
            clearState()
            setSingleNotification {
                setContentTitle(applicationContext.getString(R.string.commons_dimex_download))
                setAutoCancel(true)
                setBigTextRes(R.string.commons_dimex_download_error)
            }
        } finally {
            // Closes any stream that is still open, including when an exception hits in the middle
            // of a copy.
            checkStream?.close()
            fotoStream?.close()
            enStream?.close()
        }
        // Also returned after recorded failures, so WorkManager does not rerun them; the failure
        // is kept on the entry.
        return Result.success()
    }

    private fun save(state: DMSDownloadState) {
        dimexComponent.setDmsDownloadState(state)
    }

    private fun clearState() {
        dimexComponent.removeDmsDownloadState()
    }

    /**
     * Reuses the stored state only if it belongs to the requested dmsUuid; a stored state for
     * another id is ignored here, not removed.
     */
    private fun ensureDownloadState(): DMSDownloadState? {
        val state = dimexComponent.getDmsDownloadState()
        val dmsUuid = inputData.getString("dmsUuid").orEmpty()
        val storageUuid = inputData.getString("storageUuid").orEmpty()
        if (state != null && state.dmsUuid == dmsUuid) {
            return state
        }
        if (dmsUuid.isEmpty()) {
            return null
        }
        // A fresh state holds the input ids with the counters 0, 1 and 0L.
        return DMSDownloadState(dmsUuid, storageUuid, 0, 1, 0L)
    }

    private fun getChunkName(
        chunk: Int,
        totalchunks: Int,
    ): String {
        // Pads with one zero more than the digit difference, e.g. chunk 7 of 120 gives 3 - 1 + 1 =
        // 3 zeros, so "0007._tmp".
        val toFill = totalchunks.toString().length - chunk.toString().length + 1
        val str = with(StringBuilder()) {
            for (i in 0 until toFill) {
                append("0")
            }
            append(chunk)
            toString()
        }
        return "$str._tmp"
    }

    /**
     * Starts at -1, so the first progress call always updates the notification.
     */
    private var lastProgress: Int = -1

    private fun NotificationCompat.Builder.buildTextNotification(
        ctx: Context,
        textRes: Int,
    ) {
        setContentText(ctx.getString(textRes))
    }

    private fun setProgressNotification(state: DMSDownloadState) {
        setForegroundNotification {
            val intent = Intent()
            val pendingIntent: PendingIntent =
                PendingIntent.getActivity(
                    applicationContext,
                    0,
                    intent,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        PendingIntent.FLAG_IMMUTABLE
                    } else {
                        PendingIntent.FLAG_UPDATE_CURRENT
                    },
                )

            setContentIntent(pendingIntent)
            val percent =
                ((state.chunk * 100f) / state.totalChunks).roundToInt()
            // Skips the title, text and bar update when the rounded percent has not changed.
            if (lastProgress == percent) return@setForegroundNotification
            lastProgress = percent
            setTitleRes(R.string.commons_dimex_download_percent, percent)

            setContentText(getProgressString(state))

            setProgress(100, percent, false)
            priority = NotificationCompat.PRIORITY_MAX
        }
    }

    private fun getProgressString(state: DMSDownloadState): String {
        // An estimate: both values multiply a chunk count by the size of the last accepted chunk.
        val loadedbytes = state.chunk * state.chunkSize
        val totalBytes = state.totalChunks * state.chunkSize

        // Loaded and total choose units separately, and integer division truncates, e.g. 3 ×
        // 500000 = 1500000 gives "1 MB".
        val byteUnit = if (loadedbytes > (BYTE_UNIT * BYTE_UNIT)) "MB" else "KB"
        val byteDiv = if (loadedbytes > (BYTE_UNIT * BYTE_UNIT)) BYTE_UNIT * BYTE_UNIT else BYTE_UNIT
        val totalByteUnit = if (totalBytes > (BYTE_UNIT * BYTE_UNIT)) "MB" else "KB"
        val totalByteDiv = if (totalBytes > (BYTE_UNIT * BYTE_UNIT)) BYTE_UNIT * BYTE_UNIT else BYTE_UNIT
        return applicationContext.getString(
            R.string.commons_download_byteunit,
            loadedbytes / byteDiv,
            byteUnit,
            totalBytes / totalByteDiv,
            totalByteUnit,
        )
    }

    companion object {
        /**
         * Limit on WorkManager run attempts; CHUNK_RETRY_LIMIT limits requests per chunk within
         * one run.
         */
        private const val RETRY_LIMIT = 15
        private const val CHUNK_RETRY_LIMIT = 3
        private const val NOTIFICATION_ID = 2136
        private const val CHECKSUM_TYPE = "MD5"
        private const val CHECKSUM_BUFFER_LENGTH = 4096
        /**
         * Decimal unit: 1000 bytes per KB, 1000 × 1000 per MB.
         */
        private const val BYTE_UNIT = 1000
        const val DOWNLOAD_WORKER_CHANNEL: String = "DOWNLOAD_WORKER_CHANNEL"
    }
}
