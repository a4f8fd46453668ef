/*
 * Packs the app's database folder, noBackupFilesDir and any extra files into one zip under
 * filesDir, then returns a chooser for sending it. The public method prepares a fresh temp folder
 * and an empty zip path. It passes them to zipDatabaseFolder, which copies everything into the
 * temp folder and hands it to the recursive zipFolder. Returns null when the database folder
 * cannot be located or any step of the zipping fails.
 */
package de.bradetor.mobil.commons.utils

import android.app.Application
import android.content.Intent

import androidx.core.content.FileProvider

import de.bradetor.mobil.commons.R

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

import kotlin.jvm.JvmStatic

class DatabaseExportUtil {

    companion object {

        @JvmStatic
        @JvmOverloads
        fun getDatabaseExportIntentChooser(
            application: Application,
            additionalExportFiles: List<File>? = null
        ): Intent? {
            // The name "db" is used only to find the databases directory. Everything in that
            // directory is exported.
            val databaseLocation = application.getDatabasePath("db").parentFile
            val baseExportFolder = File(application.filesDir, "db_export")
            if (!baseExportFolder.exists()) {
                baseExportFolder.mkdir()
            }
            val exportTempDir = File(baseExportFolder, "database_export")
            if (!exportTempDir.exists()) {
                exportTempDir.mkdir()
            } else {
                // Cleared and recreated on each call so files from an earlier export never end up
                // in the new zip.
                exportTempDir.deleteRecursively()
                exportTempDir.mkdir()
            }
            val zipFile = File(baseExportFolder, "db_export.zip")
            if (zipFile.exists()) {
                // Removed so the new zip is written from scratch.
                zipFile.delete()
            }

            // toMutableList copies the caller's list, so adding noBackupFilesDir does not change
            // that list.
            val filesToZip = additionalExportFiles?.toMutableList() ?: mutableListOf<File>()
            val excludedFolder = application.noBackupFilesDir
            if (excludedFolder.exists()) {
                filesToZip.add(excludedFolder)
            }

            // parentFile can be null, so this check keeps a null from reaching the zip step.
            if (databaseLocation != null &&
                zipDatabaseFolder(zipFile, exportTempDir, databaseLocation, filesToZip)
            ) {
                // The authority must match a FileProvider declared for this package whose paths
                // cover filesDir/db_export. Otherwise getUriForFile throws
                // IllegalArgumentException.
                val zipUri = FileProvider.getUriForFile(
                    application,
                    application.packageName + ".databaseexportprovider",
                    zipFile
                )
                val emailIntent = Intent(Intent.ACTION_SEND)
                emailIntent.type = "vnd.android.cursor.dir/email"
                // Lets the receiving app read the content URI of the zip.
                emailIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                emailIntent.putExtra(Intent.EXTRA_STREAM, zipUri)
                emailIntent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    application.getString(R.string.commons_export_db_subject)
                )
                val chooser = Intent.createChooser(
                    emailIntent,
                    application.getString(R.string.commons_export_db_mail)
                )
                // Needed so the chooser can be started from a non-activity context such as the
                // Application.
                chooser.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                return chooser
            }
            return null
        }

        /**
         * Copies the sources into exportTempDir and zips that folder into zipFile. Returns true
         * only if zipping succeeds and the stream closes cleanly.
         */
        private fun zipDatabaseFolder(
            zipFile: File,
            exportTempDir: File,
            dbPath: File,
            additionalFiles: List<File>
        ): Boolean {
            var out: ZipOutputStream? = null
            try {
                // Copying a folder merges its contents into exportTempDir. With the default
                // overwrite=false, a name already present there makes copyRecursively throw. That
                // exception is an IOException and ends in a false result.
                dbPath.copyRecursively(exportTempDir)
                additionalFiles.forEach {
                    it.copyRecursively(exportTempDir)
                }
                out = ZipOutputStream(BufferedOutputStream(FileOutputStream(zipFile)))
                // Entry names are relative to the parent of the export folder (path plus separator)
                return zipFolder(out, exportTempDir, exportTempDir.parent?.let { it.length + 1 } ?: 0)
            } catch (e: FileNotFoundException) {
                return false
            } catch (e: IOException) {
                return false
            } finally {
                try {
                    // A failed close returns false from finally. This overrides whatever the try
                    // block returned.
                    out?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                    return false
                }
            }
        }

        /**
         * Walks the folder depth-first and writes one entry per regular file. Empty directories
         * produce no entry. If listFiles returns null, the result is true with nothing added. On
         * the first failure it closes both streams and returns false, which also stops every
         * caller up the recursion.
         */
        private fun zipFolder(
            zipOutput: ZipOutputStream?,
            folder: File,
            basePathLength: Int
        ): Boolean {
            var `in`: BufferedInputStream? = null
            folder.listFiles()?.forEach { file ->
                try {
                    if (file.isDirectory) {
                        if (!zipFolder(zipOutput, file, basePathLength)) {
                            return false
                        }
                    } else {
                        val data = ByteArray(2048)
                        val unmodifiedFilePath = file.path
                        // With parent "/x/db_export" (12 characters), basePathLength is 13. So
                        // "/x/db_export/database_export/a.db" becomes the entry
                        // "database_export/a.db".
                        val relativePath = unmodifiedFilePath.substring(basePathLength)
                        val fi = FileInputStream(unmodifiedFilePath)
                        `in` = BufferedInputStream(fi, 2048)
                        val entry = ZipEntry(relativePath)
                        // Keeps each file's modification time in the archive.
                        entry.time = file.lastModified()
                        zipOutput?.putNextEntry(entry)
                        // read returns -1 at end of file. Each chunk writes exactly count bytes,
                        // so a short final read is not padded.
                        var count = `in`!!.read(data, 0, 2048)
                        while (count != -1) {
                            zipOutput?.write(data, 0, count)
                            count = `in`!!.read(data, 0, 2048)
                        }
                        `in`!!.close()
                    }
                } catch (e: Exception) {
                    // Close failures are ignored here, because the result is false either way.
                    try {
                        `in`?.close()
                    } catch (e: IOException) {
                    }
                    try {
                        zipOutput?.close()
                    } catch (e: IOException) {
                    }
                    return false
                }
            }
            return true
        }
    }
}
