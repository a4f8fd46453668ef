/*
 * Uploads the file of one DMS entry in 256 KiB chunks to the Dimex URL with OkHttp and records
 * sync state on the entry through DMSEditor. doWork injects the fields, shows a foreground
 * notification and runs uploadDms on the IO dispatcher. uploadDms loads the entry by KEY_ID and
 * takes its upload state from DimexComponent or builds one from the input data. It then sends
 * chunk after chunk, saving the state after each accepted chunk so a retried run resumes there.
 * Network I/O errors yield Result.retry; other exceptions after the entry is loaded mark it
 * failed, clear the stored state and return success.
 */
package de.bradetor.mobil.service.sync

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Build

import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import androidx.work.WorkerParameters

import de.velvorio.ms.util.trampolin.Trampolin
import de.bradetor.mobil.commons.database.model.DMSEntry
import de.bradetor.mobil.commons.sync.SyncData
import de.bradetor.mobil.commons.sync.SyncState
import de.bradetor.mobil.commons.sync.dimex.getChecksum
import de.bradetor.mobil.commons.sync.dimex.getChecksumForFile
import de.bradetor.mobil.commons.sync.dimex.DMSUploadState
import de.bradetor.mobil.commons.sync.dimex.DimexComponent
import de.bradetor.mobil.commons.sync.dimex.RetryLimitReachedException
import de.bradetor.mobil.commons.sync.dimex.UnknownFiletransferUUIDException
import de.bradetor.mobil.commons.sync.dimex.UploadException
import de.bradetor.mobil.commons.utils.PDSCrashManager
import de.bradetor.mobil.commons.workers.ForegroundWorker
import de.bradetor.mobil.service.R.string.commons_dimex_upload
import de.bradetor.mobil.service.R.string.commons_dimex_upload_channel_descp
import de.bradetor.mobil.service.R.string.commons_dimex_upload_channel_name
import de.bradetor.mobil.service.R.string.commons_dimex_upload_init
import de.bradetor.mobil.service.R.string.commons_dimex_upload_percent
import de.bradetor.mobil.service.R.string.commons_download_byteunit
import de.bradetor.mobil.service.data.editor.DMSEditor
import de.bradetor.mobil.service.data.wrapper.DMSWrapper

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.net.SocketException
import java.security.DigestInputStream
import java.security.MessageDigest
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.math.ceil
import kotlin.math.min
import kotlin.math.roundToInt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

import toothpick.Toothpick

/**
 * Wandelt ein DmsWrapper File in einem DMSEntry um
 *
 */
private fun DMSWrapper.toDMSEntry(): DMSEntry {
    // Copies the transfer uuid, description, position id, sync data and new flag into the DMSEntry
    // passed to notifySyncSuccess and notifySyncFailure.
    return DMSEntry().apply {
        dmsUUID = ""
        filetransferUuid = fileTransferUuid
        bemerkung = descp
        dokumentenEintragID = positionId
        syncData = this@toDMSEntry.syncData()
        isNew = this@toDMSEntry.isNew
    }
}

/**
 * The blocking calls below (execute, sleep, file reads) run inside withContext(Dispatchers.IO),
 * which doWork sets up.
 */
@Suppress("BlockingMethodInNonBlockingContext")
class DmsUploadWorker(context: Context, private val workerParams: WorkerParameters) : ForegroundWorker(context, workerParams) {

  /**
   * These are filled by Toothpick.inject at the start of doWork; reading a lateinit field before
   * that throws.
   */
  @Inject
  lateinit var dimexComponent: DimexComponent
  @Inject
  lateinit var client: OkHttpClient
  @Inject
  lateinit var pdsCrashManager: PDSCrashManager

  override fun getChannelId() = UPLOAD_WORKER_CHANNEL
  override fun getNotificationId() = 2137
  override fun getNotificationTitleRes() = commons_dimex_upload
  override fun getNotificationMessageRes() = commons_dimex_upload_init
  override fun createChannel() =
    NotificationChannel(getChannelId(), applicationContext.getString(commons_dimex_upload_channel_name), NotificationManager.IMPORTANCE_LOW).apply {
      description = applicationContext.getString(commons_dimex_upload_channel_descp)
    }


  /**
   * Starts at -1 so the first computed percentage, even 0, differs and gets shown.
   */
  private var lastProgress = -1

  override suspend fun doWork(): Result {
    // Must run before uploadDms, which uses all three injected fields.
    Toothpick.inject(this, Trampolin.getAppScope())

    setForegroundNotification { setContentTitle(applicationContext.getString(commons_dimex_upload)).setOngoing(true).buildTextNotification(applicationContext, commons_dimex_upload_init) }

    return withContext(Dispatchers.IO) {
      uploadDms()
    }
  }


  /**
   * Lädt die Datei des DMS-Eintrags (KEY_ID) chunkweise hoch.
   * Der Upload-Stand wird über den DimexComponent gehalten.
   */
  private fun uploadDms(): Result {
    // Declared outside try so the catch and finally blocks can update the entry and close the
    // streams.
    var cursor: Cursor? = null
    var dmsElem: DMSWrapper? = null
    var writer: DMSEditor? = null
    var uploadInfo: DMSUploadState? = null
    var mdStream: DigestInputStream? = null
    var fs: FileInputStream? = null
    var syncData: SyncData?
    try {
      // If this call or the query throws, dmsElem is still null and the catch reports a missing
      // entry without retrying.
      val url = dimexComponent.getDimexUrl()
      cursor =
        DMSWrapper.prepareSingleElementQuery(applicationContext, inputData.getLong(KEY_ID, -1L)).toCursor()

      // A missing entry is logged and ends with success, so WorkManager does not retry it.
      if (cursor == null || cursor.isClosed || !cursor.moveToFirst()) {
        UploadException("Upload fehlgeschlagen. DMS-Eintrag nicht in Datenbank gefunden:").saveManaged(pdsCrashManager)
        return Result.success()
      }
      dmsElem = DMSWrapper(cursor)
      writer = DMSEditor.update(applicationContext, dmsElem.getId())


      // Null means there was no transfer uuid in the input or the file is empty; the entry is then
      // force-failed without a retry.
      uploadInfo = ensureUploadState()
      if (uploadInfo == null) {
        syncData = dmsElem.syncData()
        syncData.forceFail("Upload Initialisierung fehlgeschlagen")
        val ue = UploadException("Upload Initialisierung fehlgeschlagen")

        writer.setSyncState(syncData.state)
        writer.setSyncHistory(syncData.history)

        writer.commit()
        ue.saveManaged(pdsCrashManager)
        return Result.success()
      }
      // Marks the entry SYNCING only when it is not already in that state, so later attempts skip
      // this write.
      if (dmsElem.syncData().state != SyncState.SYNCING) {
        syncData = dmsElem.syncData()
        syncData.sync()
        writer.setSyncState(syncData.state)
        writer.setSyncHistory(syncData.history)
        writer.commit()
      }

      // Past 15 attempts this throw lands in the catch, which force-fails the entry and clears the
      // stored state.
      if (workerParams.runAttemptCount > 15) {
        throw RetryLimitReachedException(
          15,
          "WorkManager tried 15x, Chunkinfo ${uploadInfo.chunk}|${uploadInfo.totalChunks}"
        )
      }

      val file = File(uploadInfo.filePath)
      val md = MessageDigest.getInstance("MD5")

      // Fehlversuche für den aktuellen Chunk
      var retries = 0
      // Resumes at the stored chunk. For a 600,000-byte file, totalChunks is 3 and chunks 0, 1 and
      // 2 carry 262,144, 262,144 and 75,712 bytes.
      while (uploadInfo.chunk < uploadInfo.totalChunks) {
        setProgressNotification(uploadInfo)

        // Each chunk gets its own MD5, because the digest is reset and the file reopened for every
        // chunk.
        md.reset()
        fs = FileInputStream(file)

        // The last chunk shrinks to availableBytes, the bytes not yet sent.
        val buffer = ByteArray(min(chunksize.toInt(), uploadInfo.availableBytes))
        mdStream = DigestInputStream(fs, md)
        // Jumps to the resume offset; FilterInputStream.skip hands the skip to the file stream
        // without reading, so the skipped bytes are not digested.
        mdStream.skip(uploadInfo.readBytes)

        val chunkInput = BufferedInputStream(mdStream, 4096)
        val read = chunkInput.read(buffer, 0, buffer.size)

        fs.close()
        mdStream.close()

        // The digest survives closing the streams; digest() returns this chunk's hash and resets
        // md.
        val partialChecksum = mdStream.messageDigest.digest()
        val checksum = getChecksum(partialChecksum)

        // The server receives the whole-file checksum and this chunk's checksum, plus the chunk
        // index and total.
        val headers = Headers.Builder()
          .add("filetransferUUID", uploadInfo.filetransferUuid)
          .add("checksum", uploadInfo.checksum)
          .add("chunkChecksum", checksum)
          .add("chunk", uploadInfo.chunk.toString())
          .add("totalChunks", uploadInfo.totalChunks.toString())
          .add("monteurID", dimexComponent.getMonteurId())

        val body = buffer.toRequestBody("application/octet-stream".toMediaTypeOrNull(), 0, buffer.size)
        val request = Request.Builder().url(url)
          .headers(headers.build())

        // New entries are posted and existing ones are sent with PUT; isNew is cleared only after
        // the last chunk.
        if (dmsElem.isNew()) {
          request.post(body)
        } else {
          request.put(body)
        }

        // A synchronous call; an IOException thrown here goes to the catch and leads to
        // Result.retry.
        val response = client.newCall(request.build()).execute()
        // Only the status line is used, so the body can be released right away.
        response.close()

        // Advances the offset, index and remaining bytes by the bytes read and persists the state,
        // so a later run continues after this chunk.
        if (response.isSuccessful) {
          uploadInfo.readBytes += read
          uploadInfo.chunk++
          uploadInfo.availableBytes -= read
          save(uploadInfo)
          retries = 0
        } else {
          // Each chunk allows three retries. Failures one to three wait 2, 4 and 6 seconds (10, 20
          // and 30 for a 423), and the fourth failure throws with the response code.
          if (retries == 3) {
            throw RetryLimitReachedException(response.code, response.message)
          }
          retries++
          if (response.code == 409) {
            throw UnknownFiletransferUUIDException()
          }
          if (response.code == 423) {
            TimeUnit.SECONDS.sleep(retries * 10L)
          } else {
            TimeUnit.SECONDS.sleep(retries * 2L)
          }
        }
      }

      // Cleared after all chunks so a later upload of the same entry uses PUT.
      if (dmsElem.isNew())
        writer.setIsNew(false)

      syncData = dmsElem.syncData()
      syncData.success()

      writer.setSyncState(syncData.state)
      writer.setSyncHistory(syncData.history)
      writer.commit()
      // Removes the stored progress so the next upload does not resume this one.
      clearState()

      dimexComponent.notifySyncSuccess(dmsElem.toDMSEntry())
      cancelCurrentNotificationIfPresent()
      return Result.success()
    } catch (exception: Exception) {
      // With no entry loaded there is nothing to mark, so the error is only logged.
      if (dmsElem == null) {
        UploadException("Upload fehlgeschlagen. DMS-Eintrag nicht in Datenbank gefunden:").saveManaged(pdsCrashManager)
        return Result.success()
      }

      // Network I/O errors keep the stored state and re-queue the entry so the retried run
      // resumes. FileNotFoundException is excluded and fails below.
      if (exception is SocketException || (exception is IOException && exception !is FileNotFoundException)) {
        syncData = dmsElem.syncData()
        syncData.log("${exception.javaClass.simpleName}:${exception.localizedMessage}")
        syncData.enqueue()

        writer?.setSyncState(syncData.state)
        writer?.setSyncHistory(syncData.history)
        writer?.commit()
        return Result.retry()
      }

      // Every other error drops the stored state, so its progress is not resumed.
      clearState()
      // Both branches force-fail the entry and notify DimexComponent; they differ only in the
      // logged message.
      if (exception is RetryLimitReachedException) {
        syncData = dmsElem.syncData()
        syncData.forceFail(String.format("%s", exception.localizedMessage))

        writer?.setSyncHistory(syncData.history)
        writer?.setSyncState(syncData.state)
        writer?.commit()

        dimexComponent.notifySyncFailure(dmsElem.toDMSEntry())
      } else {
        syncData = dmsElem.syncData()
        syncData.forceFail("${exception.javaClass.simpleName}:${exception.localizedMessage}")

        writer?.setSyncState(syncData.state)
        writer?.setSyncHistory(syncData.history)
        writer?.commit()

        dimexComponent.notifySyncFailure(dmsElem.toDMSEntry())
      }

      val ue = UploadException("Upload Fehler:", exception)
      if (uploadInfo != null)
        ue.appendState(uploadInfo)
      ue.saveManaged(pdsCrashManager)

      // Success stops WorkManager from retrying the failed upload.
      return Result.success()
    } finally {
      cursor?.close()
      fs?.close()
      mdStream?.close()
    }
  }

  private fun save(state: DMSUploadState) {
    dimexComponent.setDmsUploadState(state)
  }

  private fun clearState() {
    dimexComponent.removeDmsUploadState()
  }

  /**
   * Returns the stored state only if its transfer uuid matches the input. Otherwise it builds a
   * fresh state, which is not saved until the first accepted chunk.
   */
  private fun ensureUploadState(): DMSUploadState? {
    var current = dimexComponent.getDmsUploadState()
    val uuid = inputData.getString(KEY_FILETRANSFER_UUID) ?: ""

    if (current != null && uuid == current.filetransferUuid) {
      return current
    }

    // Without an input uuid no state can be built, and uploadDms treats null as an init failure.
    if (uuid.isEmpty()) {
      return null
    }

    // A missing path or file throws FileNotFoundException, which uploadDms force-fails instead of
    // retrying.
    val filePath = inputData.getString(KEY_FILE_PATH) ?: throw FileNotFoundException()
    val file = File(filePath)

    if (!file.exists()) {
      throw FileNotFoundException()
    }

    // Double division rounded up, so 600,000 / 262,144 = 2.29 gives 3 chunks.
    val totalChunks = ceil(file.length() / chunksize).toInt()
    val checksum = getChecksumForFile(file)
    val availableBytes = file.length().toInt()
    // A zero-length file gives 0 chunks and returns null.
    if (totalChunks == 0 || availableBytes == 0) {
      return null
    }
    current = DMSUploadState("", "", uuid, filePath, 0, totalChunks, checksum, 0, availableBytes)
    return current
  }

  private fun setProgressNotification(state: DMSUploadState) {
    setForegroundNotification {
      // From Android 12 a PendingIntent must declare its mutability, hence FLAG_IMMUTABLE there.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        setContentIntent(PendingIntent.getActivity(applicationContext, 0, Intent(), PendingIntent.FLAG_IMMUTABLE))
      } else {
        setContentIntent(PendingIntent.getActivity(applicationContext, 0, Intent(), PendingIntent.FLAG_UPDATE_CURRENT))
      }
      // Chunk 1 of 3 gives 33.3, rounded to 33.
      val progress = ((state.chunk * 100) / state.totalChunks.toFloat()).roundToInt()
      if (lastProgress == progress) return@setForegroundNotification //Damit wir nicht jedes mal neu setzen

      lastProgress = progress
      setTitleRes(commons_dimex_upload_percent, progress)
      setContentText(getProgressString(state))
      setProgress(100, progress, false)
      priority = NotificationCompat.PRIORITY_MAX
    }
  }

  private fun NotificationCompat.Builder.buildTextNotification(ctx: Context, @StringRes textRes: Int) {
    setContentText(ctx.getString(textRes))
  }


  /**
   * Sizes come from chunk counts times chunksize, so the total is rounded up to whole chunks. With
   * 3 chunks the total shows 786 KB, and after 1 chunk the progress shows 262 KB; values above
   * 1,000,000 bytes switch to MB.
   */
  private fun getProgressString(state: DMSUploadState): String {
    val rawProgress = (chunksize * state.chunk).toLong()
    val rawTotal = (chunksize * state.totalChunks).toLong()
    val unitMissingProgress = if (rawProgress > 1000000) "MB" else "KB"
    val missingProgressDivisor = if (rawProgress > 1000000) 1000000 else 1000
    val unitTotal = if (rawTotal > 1000000) "MB" else "KB"
    val totalDivisor = if (rawTotal > 1000000) 1000000 else 1000
    return applicationContext.getString(commons_download_byteunit, rawProgress / missingProgressDivisor, unitMissingProgress, rawTotal / totalDivisor, unitTotal)
  }

  companion object {
    const val KEY_FILETRANSFER_UUID = "KEY_FILETRANSFER_UUID"
    const val KEY_FILE_PATH = "KEY_FILE_PATH"
    const val KEY_ID = "KEY_ID"
    const val UPLOAD_WORKER_CHANNEL = "UPLOAD_WORKER_CHANNEL"
    /**
     * 256 KiB held as a Double, so the chunk-count division in ensureUploadState is not integer
     * division.
     */
    const val chunksize = 256 * 1024.0
  }
}
