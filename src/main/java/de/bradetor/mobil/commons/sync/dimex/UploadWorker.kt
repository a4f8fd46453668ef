/*
 * Uploads one stored document file to the Dimex endpoint as a foreground worker, in 256 KiB chunks
 * that each carry an MD5 chunk checksum, the whole-file checksum and chunk indices as headers.
 * Progress lives in a DMSUploadState held by DimexComponent. ensureUploadState reuses it when its
 * filetransferUuid matches the work input and otherwise builds a fresh one. Each acknowledged
 * chunk is saved, so a retried run resumes at the next chunk. doWork drives the loop, keeps the
 * DMSEntry's sync data up to date, and maps failures either to Result.retry, which keeps the saved
 * state, or to a final failure that clears it.
 */
package de.bradetor.mobil.commons.sync.dimex

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import androidx.work.WorkerParameters

import de.velvorio.ms.util.schnipsel.database.DocumentRepository
import de.velvorio.ms.util.trampolin.Trampolin
import de.bradetor.mobil.commons.database.model.DMSEntry
import de.bradetor.mobil.commons.sync.SyncState
import de.bradetor.mobil.commons.utils.ApiError
import de.bradetor.mobil.commons.utils.ApiSuccess
import de.bradetor.mobil.commons.utils.PDSCrashManager
import de.bradetor.mobil.commons.utils.executeApiCall
import de.bradetor.mobil.commons.workers.ForegroundWorker

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.net.SocketException
import java.security.DigestInputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.math.ceil
import kotlin.math.roundToInt

import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

import toothpick.Toothpick

/**
 * Most outcomes, final failures included, return Result.success so WorkManager does not schedule
 * the work again; only the branches that return Result.retry run it again.
 */
class UploadWorker(
    context: Context,
    private val workerParams: WorkerParameters,
) : ForegroundWorker(context, workerParams) {

    override fun getChannelId(): String = UPLOAD_WORKER_CHANNEL
    override fun getNotificationId(): Int = 2137
    override fun getNotificationTitleRes(): Int =
        de.bradetor.mobil.commons.R.string.commons_dimex_upload
    override fun getNotificationMessageRes(): Int =
        de.bradetor.mobil.commons.R.string.commons_dimex_upload_init
    /**
     * Low importance keeps the long-running upload notification from making sound.
     */
    override fun createChannel(): NotificationChannel {
        return NotificationChannel(
            getChannelId(),
            applicationContext.getString(de.bradetor.mobil.commons.R.string.commons_dimex_upload_channel_name),
            NotificationManager.IMPORTANCE_LOW,
        ).apply {
            description =
                applicationContext.getString(de.bradetor.mobil.commons.R.string.commons_dimex_upload_channel_descp)
        }
    }

    @Inject
    lateinit var dimexComponent: DimexComponent

    @Inject
    lateinit var fotoRepository: DocumentRepository<DMSEntry, String>

    @Inject
    lateinit var pdsCrashManager: PDSCrashManager

    @Inject
    lateinit var client: OkHttpClient

    companion object {
        /**
         * Chunk size in bytes (262144), held as a Double so ceil(file.length() / chunksize)
         * divides without integer truncation; callers convert it with toInt or toLong.
         */
        const val chunksize = 256.0 * 1024.0
        const val UPLOAD_WORKER_CHANNEL = "UPLOAD_WORKER_CHANNEL"
    }

    /**
     * Starts at -1 so the first setProgressNotification call always shows a value; later calls
     * with the same rounded percent skip the title and progress update.
     */
    private var lastProgress: Int = -1

    override suspend fun doWork(): Result {
        // Must run before any injected field is touched, otherwise the lateinit properties throw.
        Toothpick.inject(this, Trampolin.getAppScope())
        setForegroundNotification {
            setContentTitle(
                applicationContext.getString(de.bradetor.mobil.commons.R.string.commons_dimex_upload),
            )
            setOngoing(true)
            buildTextNotification(applicationContext, de.bradetor.mobil.commons.R.string.commons_dimex_upload_init)
        }

        // Declared outside try so the catch block can update and report whatever entry and state
        // were loaded before the failure.
        var dmsEntryForId: DMSEntry? = null
        var state: DMSUploadState? = null

        // Held outside try so finally can close the streams of a chunk whose read threw before the
        // explicit close calls.
        var inputStream: FileInputStream? = null
        var digestInputStream: DigestInputStream? = null

        try {
            val endpoint = dimexComponent.getDimexUrl()
            dmsEntryForId = fotoRepository.getDocumentForIdBlocking(inputData.getString("storageUuid"))
            // Can throw FileNotFoundException or FileNotAvailableException; by then the entry is
            // loaded, so the catch block can record the failure on it.
            state = ensureUploadState()

            if (dmsEntryForId != null) {
                // Null comes from an empty filetransferUuid or zero chunks; the entry is failed
                // for good and the work ends without retry.
                if (state == null) { // no upload state could be created
                    dmsEntryForId.syncData.forceFail("Upload Initialisierung fehlgeschlagen")
                    UploadException("Upload Initialisierung fehlgeschlagen").apply {
                        appendDMSEntry(dmsEntryForId)
                        fotoRepository.updateDocumentBlocking(dmsEntryForId)
                    }.saveManaged(pdsCrashManager)
                    return Result.success()
                }

                // Writes only on a state change, so resumed runs do not rewrite an entry that is
                // already syncing.
                if (dmsEntryForId.syncData.state != SyncState.SYNCING) {
                    dmsEntryForId.syncData.sync() // set state to syncing
                    fotoRepository.updateDocumentBlocking(dmsEntryForId)
                }

                // runAttemptCount counts earlier runs of this work request; past 15 the upload
                // goes to the failure handling in catch instead of uploading again.
                if (workerParams.runAttemptCount > 15)
                    throw RetryLimitReachedException(15, "WorkManager tried 15x, Chunkinfo " + state.chunk + "|" + state.totalChunks)

                val file = File(state.filePath)
                val digest: MessageDigest = MessageDigest.getInstance("MD5")

                // failed attempts for the current chunk
                var i = 0

                // state.chunk advances only when the server accepts a chunk, so a failing chunk is
                // sent again inside this loop.
                while (state.chunk < state.totalChunks) {
                    setProgressNotification(state)

                    // The file is reopened and the digest reset for every chunk, so each MD5
                    // covers only that chunk's bytes.
                    digest.reset()
                    inputStream = file.inputStream()

                    //upload bytes
                    val payload: ByteArray?
                    var chunkLength: Int = chunksize.toInt()

                    // Only the last chunk is shorter: a 600000-byte file gives 262144, 262144 and
                    // 75712 bytes, availableBytes being 75712 before the third.
                    if (state.availableBytes < chunkLength)
                        chunkLength = state.availableBytes

                    payload = ByteArray(chunkLength)

                    digestInputStream = DigestInputStream(inputStream, digest)

                    // DigestInputStream does not override skip, so the skipped prefix never
                    // reaches the digest.
                    digestInputStream.skip(state.readBytes) // skip already readed bytes

                    // The returned count, not chunkLength, is what advances readBytes and
                    // availableBytes after a successful upload.
                    val read = digestInputStream.buffered(4096).read(payload, 0, chunkLength)

                    // Closed before the network call, so the file is not held open during the
                    // request or the retry sleeps.
                    inputStream.close()

                    digestInputStream.close()

                    // digest() finishes the hash over the bytes read after the skip.
                    val hash: ByteArray = digestInputStream.messageDigest.digest()

                    val chunkChecksum = getChecksum(hash)
                    val body = payload.toRequestBody(
                        "application/octet-stream".toMediaTypeOrNull(),
                        0,
                        chunkLength
                    )

                    // checksum is the whole-file MD5 from the state, chunkChecksum the MD5 of this
                    // chunk; chunk is zero-based and runs up to totalChunks - 1.
                    val headers = Headers.Builder().add("filetransferUUID", state.filetransferUuid)
                        .add("dmsUUID", dmsEntryForId.dmsUUID)
                        .add("checksum", state.checksum)
                        .add("chunkChecksum", chunkChecksum)
                        .add("chunk", state.chunk.toString())
                        .add("totalChunks", state.totalChunks.toString())
                        .add("monteurID", dimexComponent.getMonteurId())

                    // upload chunk
                    val builder = Request.Builder()
                        .url(endpoint)
                        .headers(headers.build())

                    // isNew turns false only after every chunk succeeds, so a new entry resumed in
                    // a later run still sends POST.
                    if (dmsEntryForId.isNew)
                        builder.post(body)
                    else builder.put(body)

                    val request = builder.build()

                    val response = client.newCall(request).execute()
                    // The body is not read; the status code stays available after close.
                    response.close()

                    if (response.isSuccessful) {
                        // increment chunk
                        state.apply {
                            // Saving after each accepted chunk is what lets a retried run skip the
                            // bytes already sent.
                            this.readBytes += read
                            this.chunk++
                            this.availableBytes -= read
                        }

                        save(state)

                        // The failure counter is per chunk, so each new chunk again gets its full
                        // set of retries.
                        i = 0
                        continue
                    }

                    // Trace: failures one to three set i to 1, 2, 3 and sleep; the fourth sees i
                    // == 3 and throws, failing the upload.
                    if (i == 3)
                        throw RetryLimitReachedException(response.code, response.message)

                    i++

                    if (response.code == 423 /* locked */) {
                        // wait 10-30 seconds
                        TimeUnit.SECONDS.sleep(i * 10L)
                    } else {
                        // A conflict leads to the resend branch in catch instead of another
                        // attempt.
                        if (response.code == 409 /*conflict*/)
                            throw UnknownFiletransferUUIDException() // requeue
                        // 2s * i (2-6s)
                        TimeUnit.SECONDS.sleep(i * 2L)
                    }
                }

                //DONE

                if (dmsEntryForId.isNew)
                    // Later uploads of this entry use PUT.
                    dmsEntryForId.isNew = false

                dmsEntryForId.apply {
                    recentlyUploadedByClient = true
                    syncData.success()
                }

                fotoRepository.updateDocumentBlocking(dmsEntryForId)
                // Cleared after the entry is stored, so a new run with the same filetransferUuid
                // starts again from chunk 0.
                clearState()

                dimexComponent.notifySyncSuccess(dmsEntryForId)

                cancelCurrentNotificationIfPresent()

                return Result.success()
            }

            // Reached only when no entry was found; the error is reported, no state is cleared and
            // the work ends.
            UploadException("Upload fehlgeschlagen. DMS-Eintrag nicht in Datenbank gefunden:").apply {
                if (state != null)
                    this.appendState(state)
            }.saveManaged(pdsCrashManager)
            return Result.success()
        } catch (error: Exception) {
            // Without an entry there is no sync data to update, so the error is only reported.
            if (dmsEntryForId == null) {
                UploadException("Upload fehlgeschlagen. DMS-Eintrag nicht in Datenbank gefunden:").apply {
                    if (state != null)
                        this.appendState(state)
                }.saveManaged(pdsCrashManager)
                return Result.success()
            }

            when (error) {
                is UnknownFiletransferUUIDException -> {
                    // Resend is tried only when the entry has a type UUID and the component allows
                    // it; if the condition fails the error falls through to the final failure
                    // below.
                    if (dmsEntryForId.dokumentenEintragTypUuid != null && dimexComponent.canResendDMSEntry()) {

                        // A missing resend call is handled as an ApiError with code 99.
                        val result = dimexComponent.resendDMSEntry(dmsEntryForId)?.executeApiCall() ?: ApiError(
                            99, "Can not resend DMS-Entry because no call exists", null
                        )

                        when (result) {
                            is ApiSuccess -> {
                                // Upload state is kept, so the retried run resumes from the last
                                // saved chunk.
                                return Result.retry()
                            }
                            is ApiError -> {
                                // The error body is attached to the exception, and the code falls
                                // through to the final failure below.
                                error.additionalMessage = result.errorBody
                            }
                        }
                    }
                }

                is SocketException, is IOException
                -> {
                    // FileNotFoundException is itself an IOException; it is excluded here so a
                    // missing file fails for good instead of being retried.
                    if (error !is FileNotFoundException) {
                        dmsEntryForId.syncData.log("${error.javaClass.simpleName}:${error.localizedMessage}")
                        // The entry is queued again and the upload state kept, so the retry
                        // continues at the next unsent chunk.
                        dmsEntryForId.syncData.enqueue()
                        fotoRepository.updateDocumentBlocking(dmsEntryForId)

                        return Result.retry()
                    }
                }

                is FileNotAvailableException -> {
                    // Below 20 sync retries the worker waits 5 seconds and retries; from 20 on the
                    // entry is failed and the work ends.
                    if (dmsEntryForId.syncData.retryCount >= 20) {
                        dmsEntryForId.syncData.log("FileMaybeEmptyException")
                        dmsEntryForId.syncData.forceFail("Upload fehlgeschlagen. Die Datei ist entweder leer oder noch nicht vollständig erstellt.")

                        UploadException("Upload fehlgeschlagen. Die Datei ist entweder leer oder noch nicht vollständig erstellt.").apply {
                            appendDMSEntry(dmsEntryForId)

                            fotoRepository.updateDocumentBlocking(dmsEntryForId)
                        }.saveManaged(pdsCrashManager)

                        dimexComponent.notifySyncFailure(dmsEntryForId)
                        return Result.success()
                    } else {
                        dmsEntryForId.syncData.log(error.javaClass.simpleName)
                        dmsEntryForId.syncData.failWithRetryIgnoreDefaultMaxRetries("Upload fehlgeschlagen. Die Datei ist entweder leer oder noch nicht vollständig erstellt. Upload wird wiederholt...")
                        fotoRepository.updateDocumentBlocking(dmsEntryForId)

                        TimeUnit.SECONDS.sleep(5)
                    }

                    return Result.retry()
                }
            }

            // Every path that reaches this point is a final failure; clearing the state means any
            // later upload starts over from chunk 0.
            clearState()

            // The retry-limit exception's message already names the cause, so the class name is
            // not prepended.
            if (error is RetryLimitReachedException) {
                dmsEntryForId.syncData.forceFail("${error.localizedMessage}")
            } else {
                dmsEntryForId.syncData.forceFail("${error.javaClass.simpleName}:${error.localizedMessage}")
            }

            // The failure callback fires only if forceFail actually left the state at FAILED.
            if (dmsEntryForId.syncData.state == SyncState.FAILED)
                dimexComponent.notifySyncFailure(dmsEntryForId)

            fotoRepository.updateDocumentBlocking(dmsEntryForId)

            UploadException("Upload Fehler:", error).apply {
                appendDMSEntry(dmsEntryForId)
                if (state != null)
                    appendState(state)
            }.saveManaged(pdsCrashManager)

            // Unlike the ongoing progress notification, this error notice can be dismissed with a
            // tap.
            setSingleNotification {
                setContentTitle(
                    applicationContext.getString(de.bradetor.mobil.commons.R.string.commons_dimex_upload),
                )
                setAutoCancel(true)
                setBigTextRes(de.bradetor.mobil.commons.R.string.commons_dimex_upload_error)
            }

            // The failure is recorded in the entry, so WorkManager is told the work is done.
            return Result.success()
        } finally {
            // Covers a read that threw before the explicit close calls in the loop.
            inputStream?.close()
            digestInputStream?.close()
        }
    }

    /**
     * Called after each accepted chunk.
     */
    private fun save(dmsUploadState: DMSUploadState) {
        dimexComponent.setDmsUploadState(dmsUploadState)
    }

    /**
     * Called on completion and on final failure, not on retry paths.
     */
    private fun clearState() {
        dimexComponent.removeDmsUploadState()
    }

    /**
     * Make sure, an upload-state exists. This is the case, if the return value != null
     */
    @Throws(
        FileNotFoundException::class,
        FileNotAvailableException::class,
        IOException::class,
        NoSuchAlgorithmException::class,
    )
    private fun ensureUploadState(): DMSUploadState? {
        val storedState = dimexComponent.getDmsUploadState()
        val dmsUUID = inputData.getString("uuid") ?: ""
        val storageUUID = inputData.getString("storageUuid") ?: ""
        val filetransferUUID = inputData.getString("filetransferUuid") ?: ""

        // A null stored state never matches, so the first run always builds a fresh state.
        if (!(storedState?.filetransferUuid == filetransferUUID)) {
            val filePath = inputData.getString("filePath") ?: ""
            val file = File(filePath)

            // The missing-file check comes before the empty-UUID check, so a missing file throws
            // even without a filetransferUuid.
            if (!file.exists())
                throw FileNotFoundException()

            if (filetransferUUID.isEmpty()) {
                return null
            }

            if (file.length() == 0L)
                throw FileNotAvailableException()

            // Example: 600000 / 262144 is about 2.29, which ceil turns into 3 chunks.
            val totalChunks = ceil(file.length() / chunksize).toInt()
            val checksum = getChecksumForFile(file)

            val filesize: Int = file.length().toInt()

            if (totalChunks == 0 || filesize == 0)
                return null

            // A fresh state is only persisted once its first chunk is accepted, so a run that
            // fails before that rebuilds it next time.
            return DMSUploadState(
                dmsUUID,
                storageUUID,
                filetransferUUID,
                filePath,
                chunk = 0,
                totalChunks = totalChunks,
                checksum = checksum,
                readBytes = 0,
                availableBytes = filesize
            )
        }

        return storedState
    }

    private fun NotificationCompat.Builder.buildTextNotification(ctx: Context, @StringRes textRes: Int) {
        setContentText(ctx.getString(textRes))
    }

    /**
     * Called before every chunk, so the loop shows the percent of chunks already sent, never 100.
     */
    private fun setProgressNotification(state: DMSUploadState) {
        setForegroundNotification {
            setContentIntent(
                PendingIntent.getActivity(
                    applicationContext,
                    0,
                    Intent(),
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                        PendingIntent.FLAG_IMMUTABLE
                    else
                        PendingIntent.FLAG_UPDATE_CURRENT
                )
            )

            val total = state.totalChunks
            val progress = state.chunk

            // Example: chunk 1 of 3 gives 100 / 3 = 33.33, rounded to 33.
            val percent = ((progress * 100).toFloat() / total).roundToInt()

            if (lastProgress == percent)
                return@setForegroundNotification

            lastProgress = percent

            setTitleRes(de.bradetor.mobil.commons.R.string.commons_dimex_upload_percent, percent)
            setContentText(getProgressString(state))
            setProgress(100, percent, false)
            priority = NotificationCompat.PRIORITY_MAX
        }
    }

    /**
     * Sizes come from chunk counts, not bytes, so the total is rounded up to whole chunks.
     * Example: 3 chunks give 786432 bytes, shown as 786 KB; after one chunk 262144 bytes show as
     * 262 KB. Units are decimal and integer division drops fractions.
     */
    private fun getProgressString(state: DMSUploadState): String {
        val total = state.totalChunks.toLong() * chunksize.toLong()
        val uploaded = state.chunk.toLong() * chunksize.toLong()
        val uploadedIsGreaterThanOneMB = uploaded > 1_000_000

        val uploadedByteUnit = if (uploadedIsGreaterThanOneMB) "MB" else "KB"
        val uploadedAdjustedValue = if (uploadedIsGreaterThanOneMB) uploaded / 1_000_000 else uploaded / 1_000

        val totalIsGreaterThanOneMB = total > 1_000_000
        val totalByteUnit = if (totalIsGreaterThanOneMB) "MB" else "KB"
        val totalAdjustedValue = if (totalIsGreaterThanOneMB) total / 1_000_000 else total / 1_000

        return applicationContext.getString(
            de.bradetor.mobil.commons.R.string.commons_download_byteunit,
            uploadedAdjustedValue,
            uploadedByteUnit,
            totalAdjustedValue,
            totalByteUnit,
        )
    }

}
