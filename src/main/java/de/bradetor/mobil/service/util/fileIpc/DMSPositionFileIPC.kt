/*
 * Imports user-picked documents and images (file picker, gallery or camera) into the DMS storage
 * of one position. Activity results enter through handleActivityResult or
 * handleActivityResultForImage. These hand over to handleImage or handleDocument, which copy the
 * content into a file named by a fresh UUID. registerFile then calls the inherited registerFile
 * and linkIdToFile and commits a DMSEditor entry for the workflow and position. Camera captures go
 * through the shared cacheFile, which handleImage reads as a fallback and then deletes.
 * takePictureFromGallery or takePictureWithCamera must start the flow with the request codes the
 * handlers check.
 */
package de.bradetor.mobil.service.util.fileIpc

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap

import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment

import de.bradetor.mobil.commons.utils.FileResolver
import de.bradetor.mobil.commons.utils.FileUtil
import de.bradetor.mobil.service.PDSBaseApplication
import de.bradetor.mobil.service.R
import de.bradetor.mobil.service.data.editor.DMSEditor
import de.bradetor.mobil.service.util.pictureIpc.PictureIPC

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID

/**
 * basePath and MIMETYPE_AND_FILE_DB are passed to the base class, so every instance stores under
 * the Position subfolder of scopedStorage.
 */
class DMSPositionFileIPC(context: Context?, positionServerId: String) : IdBasedDMSFileIPC(context, basePath, positionServerId, MIMETYPE_AND_FILE_DB) {

    /**
     * Creates the target, then streams the bytes across in 1 KiB chunks. Any IOException,
     * including a missing source file, returns false instead of throwing.
     */
    fun copy(from: File?, to: File): Boolean {
        try {
            FileInputStream(from).use { input ->
                to.createNewFile()
                FileOutputStream(to).use { out ->
                    val buf = ByteArray(1024)
                    var len: Int
                    // read returns -1 only at end of stream. len holds the byte count of the last
                    // read, which can be below 1024 for the final chunk.
                    while (input.read(buf).also { len = it } != -1) {
                        out.write(buf, 0, len)
                    }
                }
            }
        } catch (e: IOException) {
            return false
        }

        return true
    }

    /**
     * Returns true only when the picked document was both copied and registered. Any other request
     * code, or a cancelled result, returns false and does nothing.
     */
    fun handleActivityResult(ctx: Context, jobId: Long, requestCode: Int, resultCode: Int, data: Intent?, positionServerId: String): Boolean {
        // Only a successful result for request code PICKFILE_REQUEST_CODE is treated as a picked document.
        return if (resultCode == Activity.RESULT_OK && requestCode == DMSFileIPC.PICKFILE_REQUEST_CODE) {
            handleDocument(data, ctx, jobId, positionServerId)
        } else {
            false
        }
    }

    /**
     * Returns the content UUID paired with the value from DMSEditor.commit. Returns null for a
     * non-OK or non-photo result, and also when the content fell through to document handling.
     */
    fun handleActivityResultForImage(ctx: Context, jobId: Long, requestCode: Int, resultCode: Int, data: Intent?, positionServerId: String): Pair<String, Long>? {
        // SELECT_PHOTO and TAKE_PHOTO are the codes used by takePictureFromGallery and takePictureWithCamera.
        return if (resultCode == Activity.RESULT_OK && (requestCode == PictureIPC.SELECT_PHOTO || requestCode == PictureIPC.TAKE_PHOTO)) {
            handleImage(data, ctx, jobId, positionServerId)
        } else null
    }

    private fun handleImage(data: Intent?, ctx: Context, workflowId: Long, positionServerId: String): Pair<String, Long>? {
        var result: Pair<String, Long>? = null

        // A camera result carries no data uri because the image was written to cacheFile via
        // EXTRA_OUTPUT, so that file is read instead.
        val selectedImage = data?.data ?: Uri.fromFile(cacheFile)
        if (selectedImage != null) {

            val comprOptions = BitmapFactory.Options()
            // Only the header is decoded, into outWidth and outHeight, without allocating pixels.
            // For a non-image stream both stay non-positive, which selects the document path.
            comprOptions.inJustDecodeBounds = true

            val imageStream = ctx.contentResolver.openInputStream(selectedImage)
            BitmapFactory.decodeStream(imageStream, null, comprOptions)
            imageStream?.close()

            val canDecode = comprOptions.outHeight > 0 && comprOptions.outWidth > 0

            if (canDecode) {
                val uuid = UUID.randomUUID().toString()
                // The bytes are copied unchanged, while the stored extension and mime type are
                // fixed to jpg and image/jpeg for any decodable format.
                val extension = "jpg"
                val destFile = getFile(uuid, extension)

                // A fresh stream is opened because the bounds decode consumed and closed the first
                // one.
                val inputStream = ctx.contentResolver.openInputStream(selectedImage)
                val outputStream = FileOutputStream(destFile)

                FileUtil.copy(inputStream, outputStream, true, true)

                if (destFile.exists()) {
                    val filename = destFile.name
                    val mimeType = "image/jpeg"
                    val registerFile = registerFile(ctx, workflowId, positionServerId, uuid, filename, mimeType, destFile)
                    result = Pair(uuid, registerFile)
                }
            } else {
                // The Boolean from the document import is dropped, so the caller still gets null
                // even if the document was registered.
                handleDocument(data, ctx, workflowId, positionServerId)
            }
        }
        // The shared camera file is deleted after every image result. This keeps a stale capture
        // from being reused by a later result that has no data uri.
        if (cacheFile.exists()) {
            cacheFile.delete()
        }
        return result
    }

    /**
     * Tries three routes. First, a plain file outside the app data directory is copied directly.
     * Second, on API level Q and below, the path from FileResolver is used. Third, the content is
     * streamed through the ContentResolver. Files inside the app data directory are refused. An
     * alert is shown when nothing succeeds.
     */
    private fun handleDocument(data: Intent?, ctx: Context, workflowId: Long, positionServerId: String): Boolean {
        var result = false
        val dataUri = data?.data
        if (dataUri != null) {
            val uuid = UUID.randomUUID().toString()

            // For content uris this is only the provider's path segment, and a null path becomes
            // the string "null". src is meaningful only when isFileUri holds.
            val src = File(dataUri.path.toString())
            val isFileUri = dataUri.scheme == null || dataUri.scheme == ContentResolver.SCHEME_FILE
            if (isFileUri && src.exists() && !isInAppDataDir(ctx, src)) {
                result = handleFile(ctx, workflowId, positionServerId, uuid, src)
            } else {
                // The uri is no plain file path: resolve the real path or copy the content via the resolver
                try {
                    // A file uri that points inside the app data directory fails this check, so it
                    // skips every route and ends in the alert.
                    if (!isFileUri || !isInAppDataDir(ctx, src)) {
                        val realPath = FileResolver.getPath(ctx, dataUri)
                        // Above Android Q the resolved path is ignored and the content is always
                        // streamed, just as when no path could be resolved.
                        if (realPath == null || Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                            // The method returns the committed id or -1, so any value above -1
                            // counts as success.
                            if (handleFileIfResolverFails(ctx, workflowId, positionServerId, dataUri, uuid) > -1L) {
                                result = true
                            }
                        } else {
                            val srcAdnroid = File(realPath)
                            if (srcAdnroid.exists() && !isInAppDataDir(ctx, srcAdnroid)) {
                                if (handleFile(ctx, workflowId, positionServerId, uuid, srcAdnroid)) {
                                    result = true
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                }
                // This is also reached after an exception was caught above, since the catch leaves
                // result false.
                if (!result) {
                    val alertDialog = AlertDialog.Builder(ctx)
                    alertDialog.setTitle(R.string.documents_unhandled_title)
                    alertDialog.setMessage(R.string.documents_unhandled_message)
                    alertDialog.setNeutralButton(R.string.ok, null)
                    alertDialog.create().show()
                }
            }
        }

        return result
    }

    /**
     * Takes the file name from the provider's DISPLAY_NAME column, derives the extension and mime
     * type from it, then copies the stream into the UUID file and registers it. Without a cursor
     * or a name column, filename stays empty and the stored name becomes "_" plus the timestamp.
     * Returns the committed id, or -1 if no file was written.
     */
    private fun handleFileIfResolverFails(ctx: Context, workflowId: Long, positionServerId: String, dataUri: Uri, uuid: String): Long {
        val contentResolver = ctx.contentResolver
        var filename = ""
        val fileCursor = contentResolver.query(dataUri, null, null, null, null)
        if (null != fileCursor && fileCursor.moveToFirst()) {
            val nameIndex = if (fileCursor.moveToFirst()) {
                fileCursor.getColumnIndex(
                        OpenableColumns.DISPLAY_NAME)
            } else {
                -1
            }

            if (nameIndex != -1) {
                filename = fileCursor.getString(nameIndex)
            }
        }
        fileCursor?.close()

        val extension = getExtensionFromFilename(filename)
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: ""

        val filenameWithTimeStamp = getFilenameWithTimeStamp(filename)

        val destFile = getFile(uuid, extension)
        // use closes the input stream even when the copy throws.
        contentResolver.openInputStream(dataUri).use { FileUtil.copy(it, FileOutputStream(destFile), true, true) }

        return if (destFile.exists()) {
            registerFile(ctx, workflowId, positionServerId, uuid, filenameWithTimeStamp, mimeType, destFile)
        } else {
            -1L
        }
    }

    /**
     * Returns true only if the copy and the registration both succeed. Because && short-circuits,
     * registration is skipped when copying fails.
     */
    private fun handleFile(ctx: Context, workflowId: Long, positionServerId: String, uuid: String, src: File): Boolean {
        val srcFilename = src.name

        val extension = getExtensionFromFilename(srcFilename)
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: ""

        val filenameWithTimeStamp = getFilenameWithTimeStamp(srcFilename)

        val destFile = getFile(uuid, extension)
        return copy(src, destFile) && registerFile(ctx, workflowId, positionServerId, uuid, filenameWithTimeStamp, mimeType, destFile) > -1L
    }

    /**
     * The DMS entry is marked new and stores the UUID as content id and the copied file's
     * modification time as download timestamp. Callers treat a commit result of -1 as failure.
     */
    private fun registerFile(ctx: Context, workflowId: Long, positionServerId: String, uuid: String, filename: String, mimeType: String, destFile: File): Long {
        registerFile(uuid, mimeType, filename)
        linkIdToFile(uuid)
        return DMSEditor.create(ctx, workflowId)
                .setIsNew(true)
                .setFilename(filename)
                .setContentType(mimeType)
                .setDescp("")
                .setType("\$\$CLIENTSIDE\$\$")
                .setContentId(uuid)
                .setDownloadTimestamp(destFile.lastModified())
                .setPositionId(positionServerId)
                .commit()
    }

    /**
     * Walks up from the file's canonical path through its parents until it meets the canonical
     * data directory, and reaching null means outside. Canonical paths resolve ".." and symlinks,
     * so dataDir/../x counts as outside. If canonicalisation fails, the file is treated as inside
     * and is not imported directly.
     */
    private fun isInAppDataDir(ctx: Context, file: File): Boolean {
        return try {
            val dataDir = File(ctx.applicationInfo.dataDir).canonicalFile
            var current: File? = file.canonicalFile
            while (current != null && current != dataDir) {
                current = current.parentFile
            }
            current != null
        } catch (e: IOException) {
            true
        }
    }

    /**
     * Inserts "_" plus the current millis before the last dot. With the clock at 123, report.pdf
     * becomes report_123.pdf and scan becomes scan_123.
     */
    private fun getFilenameWithTimeStamp(filename: String): String {
        val index = filename.lastIndexOf('.')
        val ts = "_" + System.currentTimeMillis()

        return if (index < 0) {
            filename + ts
        } else {
            val filenameBase = filename.substring(0, index)
            val extention = filename.substring(index)
            filenameBase + ts + extention
        }
    }

    companion object {

        @JvmField
        val MIMETYPE_AND_FILE_DB = "pds_position_dms_mime_types"

        /**
         * This is a computed getter, so scopedStorage is read again on each access.
         */
        private val basePath: File
            get() = File(PDSBaseApplication.scopedStorage, "Position")

        /**
         * The picked image must be routed to handleActivityResultForImage, which accepts
         * SELECT_PHOTO.
         */
        fun takePictureFromGallery(fragment: Fragment) {
            val photoPickerIntent = Intent(Intent.ACTION_GET_CONTENT)
            photoPickerIntent.type = "image/*"
            fragment.startActivityForResult(photoPickerIntent, PictureIPC.SELECT_PHOTO)
        }

        /**
         * The camera app writes to cacheFile through a FileProvider uri with authority
         * "<package>.provider", and the grant flags give it read and write access. The result
         * therefore has no data uri, which handleImage handles.
         */
        fun takePictureWithCamera(context: Context, fragment: Fragment) {
            val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            val cameraFile = cacheFile
            val photoURI = FileProvider.getUriForFile(context, context.applicationContext.packageName + ".provider", cameraFile)
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            fragment.startActivityForResult(captureIntent, PictureIPC.TAKE_PHOTO)
        }

        /**
         * A single fixed path shared by the camera intent and handleImage, so each capture
         * overwrites the previous one.
         */
        val cacheFile: File
            get() {
                val tempDir = PDSBaseApplication.scopedStorageCache
                return File(tempDir, "pds_mobile_temp.jpg")
            }
    }
}
