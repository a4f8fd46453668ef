/*
 * Builds the file locations for DMS documents under the app's files directory. Final files go to
 * dokumente/<storageUuid>/<dmsUuid><ext>, and temporary downloads go to
 * dokumente_temp/<storageUuid>/<cleaned server name>. The public DMSEntry overloads unpack
 * storageUuid, dmsUUID and serverFilename and delegate to the string variants, which use
 * cleanedFilename and getFileNameWithExtension. It also keeps a placeholder image in the root,
 * created on first use, for replacing photo files.
 */
package de.bradetor.mobil.commons.sync.dimex

import android.app.Application
import android.content.Context
import android.graphics.BitmapFactory

import de.bradetor.mobil.commons.R
import de.bradetor.mobil.commons.database.model.DMSEntry

import java.io.File

import javax.inject.Inject

/**
 * Helferklasse zur Verwaltung von Pfaden und Ordnern.
 * Ordner Struktur:
 * - dokumente
 *   - storageUuid
 *     - dmsUuid.ext
 * - dokumente_temp
 *   - storageUuid
 *     - serverFilename
 */
class DMSHelper @Inject constructor(private val context: Application) {

    /**
     * Lets callers holding any Context use the helper; its application context is cast to
     * Application.
     */
    constructor(c: Context) : this(c.applicationContext as Application)

    val rootPath: String
        get() = context.filesDir.absolutePath


    fun getDokumentTempDir(dmsEntry: DMSEntry): File {
        return getDokumentTempDir(dmsEntry.storageUuid)
    }

    fun getDokumentTempFile(dmsEntry: DMSEntry): File {
        return getDokumentTempFile(dmsEntry.storageUuid, dmsEntry.serverFilename)
    }

    fun getDokumentDir(dmsEntry: DMSEntry): File {
        return getDokumentDir(dmsEntry.storageUuid);
    }

    fun getDokumentFile(dmsEntry: DMSEntry): File {
        return getDokumentFile(dmsEntry.storageUuid, dmsEntry.dmsUUID, dmsEntry.serverFilename)
    }

    private val placeHolderFile: File
        get() = File(rootPath, "missing_image.png")

    private fun getDokumentDir(storageUuid: String): File {
        return File(rootPath, File(dokumenteDir, storageUuid).absolutePath);
    }

    private fun getDokumentTempDir(storageUuid: String): File {
        return File(rootPath, File(dokumenteTempDir, storageUuid).absolutePath)
    }

    private fun getDokumentTempFile(storageUuid: String, dokumentTitle: String): File {
        return File(getDokumentTempDir(storageUuid), cleanedFilename(dokumentTitle))
    }

    /**
     * The server name is cleaned before its extension is taken, so on disk the name is only the
     * uuid plus a lowercase extension.
     */
    fun getDokumentFile(storageUuid: String, dmsUuid: String, serverFilename: String): File {
        return File(
            getDokumentDir(storageUuid),
            getFileNameWithExtension(dmsUuid, cleanedFilename(serverFilename))
        )
    }

    fun getFileNameWithExtension(dmsUuid: String, serverFilename: String): String {
        var extension = ""
        val last = serverFilename.lastIndexOf(".")
        // last > 0 skips names without a dot and names whose only dot is the first character;
        // "Bericht.PDF" with uuid "abc" gives "abc.pdf", and "a.tar.gz" keeps only ".gz".
        if (last > 0) {
            extension = serverFilename.substring(last).lowercase()
        }
        return "$dmsUuid$extension"
    }

    fun getNewDokumentTempFile(): File {
        // Lives under dokumente/temp and always returns the same temp.jpg path, so each new temp
        // file replaces the previous one.
        val tempDir = getDokumentDir("temp")
        tempDir.mkdirs()
        return File(tempDir, "temp.jpg")
    }

    fun cleanedFilename(filename: String): String {
        // Strips slash, colon, asterisk, question mark, double quote, angle brackets, pipe and
        // backslash; for example "a/b:c.jpg" becomes "abc.jpg".
        return filename.replace(suspiciousFilenameCharactersRegex, "")
    }

    fun replaceWithPlaceholder(photoFile: File?): Boolean {
        if (photoFile == null) return false
        // Any failure while creating or copying the placeholder is reported as false instead of
        // being thrown.
        return try {
            ensurePlaceHolder()
            placeHolderFile.copyTo(photoFile, overwrite = true, bufferSize = buffersize)
            true
        } catch (e: Exception) {
            false
        }
    }

    private fun ensurePlaceHolder() {
        if(!placeHolderFile.exists()) {
            val icon = BitmapFactory.decodeResource(context.resources, R.drawable.ic_placeholder)
            saveBitmap(icon, placeHolderFile)
        }
    }

    companion object {
        const val dokumenteDir = "dokumente"
        const val dokumenteTempDir = "dokumente_temp"
        val suspiciousFilenameCharactersRegex: Regex = "[/:*?\"<>|\\\\]".toRegex()
        const val buffersize = 4096
    }
}
