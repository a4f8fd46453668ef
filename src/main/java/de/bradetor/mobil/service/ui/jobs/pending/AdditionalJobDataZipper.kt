/*
 * Packs a job's PDF together with its extra files into one temporary zip archive. It queries the
 * job's DMS entries and its documents, collects the files to ship, and writes the notes of image
 * documents into a temporary text file. It then streams every collected file that exists into the
 * archive and deletes only the notes file afterwards.
 */
package de.bradetor.mobil.service.ui.jobs.pending

import android.content.Context
import de.bradetor.mobil.service.data.DataContract
import de.bradetor.mobil.service.data.wrapper.DMSWrapper
import de.bradetor.mobil.service.data.wrapper.DocumentWrapper
import de.bradetor.mobil.service.data.wrapper.use
import de.bradetor.mobil.service.util.fileIpc.DMSFileIPC
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.PrintWriter
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.jvm.JvmStatic

object AdditionalJobDataZipper {

    @JvmStatic
    fun jobDataWithAddtionalFiles(context: Context, id: Long, pdf: File): File {

        // The PDF is added first, so it becomes the first archive entry; later files follow in
        // query order.
        val list = mutableListOf(pdf)
        val additionalInfoBuilder = StringBuffer()

        DMSWrapper.prepareJobQuery(context, id).toCursor()?.use(::DMSWrapper) { dmsEntries ->
            val dmsIpc = DMSFileIPC(context, id)
            for (dms in dmsEntries) {
                if (dms.isClientside() || dms.isModified(dmsIpc)) {
                    list.add(dmsIpc.getFile(dms.contentId))
                }
            }
        }

        DocumentWrapper.prepareQuery(context, id).toCursor()?.use(::DocumentWrapper) { documents ->
            for (document in documents) {
                // Only image documents are zipped; a note "dent left" on photo.jpg adds the block
                // "photo.jpg:", "dent left" and a blank line.
                if (document.type != DataContract.Document.Type.IMAGE) {
                    continue
                }
                val file = document.contentAsFile
                list.add(file)

                val notes = document.note

                if (notes.isNullOrEmpty()) {
                    continue
                }

                additionalInfoBuilder.append("${file.name}:\n${document.note}\n\n")
            }
        }

        var notesFile: File? = null
        // A notes file is created only when at least one image has a non-empty note.
        if (additionalInfoBuilder.isNotEmpty()) {
            val file = File.createTempFile("bemerkungen_", ".txt").also {
                PrintWriter(it).use {
                    it.write(additionalInfoBuilder.toString())
                }
            }

            list.add(file)
            notesFile = file
        }

        // The zip is left on disk for the caller, who owns and must remove it.
        val resultFile: File = File.createTempFile("auftragsdaten_${id}_", ".zip")
        ZipOutputStream(BufferedOutputStream(FileOutputStream(resultFile))).use {
            list.forEach { file ->
                if (file.exists()) {
                    FileInputStream(file).use { fileInput ->
                        BufferedInputStream(fileInput).use { input ->
                            it.putNextEntry(ZipEntry(file.name))
                            input.copyTo(it, 1024)
                        }
                    }
                }
            }

        }

        // Only the notes file is removed; the PDF and the other collected files stay untouched.
        notesFile?.delete()

        return resultFile
    }
}
