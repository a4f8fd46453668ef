/*
 * Builds a failure message from a fixed text, optional DMS entry and upload-state details, and the
 * cause, then hands the exception to CrashManager as a managed exception.
 */
package de.bradetor.mobil.commons.sync.dimex

import de.bradetor.mobil.commons.database.model.DMSEntry
import de.bradetor.mobil.commons.utils.CrashManager

/**
 * Exception für fehlgeschlagene Uploads, die für den Crash-Report um den DMS-Eintrag und den
 * Upload-Status ergänzt wird.
 */
class UploadException @JvmOverloads constructor(
    private val text: String,
    cause: Throwable? = null
) : Exception(text, cause) {

    /**
     * Grows with each append call in call order; calling an append twice repeats its details.
     */
    private val details = StringBuilder()

    fun appendDMSEntry(dmsEntry: DMSEntry) {
        details.append(" DMS-Eintrag ").append(dmsEntry.uuid)
            .append(" (dmsUUID ").append(dmsEntry.dmsUUID)
            .append(", filetransferUuid ").append(dmsEntry.filetransferUuid)
            .append(", Status ").append(dmsEntry.syncData.state).append(")")
    }

    fun appendState(state: DMSUploadState) {
        details.append(" Upload ").append(state.filetransferUuid)
            .append(" Chunk ").append(state.chunk).append("|").append(state.totalChunks)
    }

    fun saveManaged(crashManager: CrashManager) {
        crashManager.saveManagedException(this)
    }

    /**
     * Example: with the text "Upload fehlgeschlagen" and appendState at chunk 3 of 10, the message
     * reads "Upload fehlgeschlagen Upload <filetransferUuid> Chunk 3|10", followed by the cause's
     * simple class name and localized message if there is a cause.
     */
    override val message: String
        get() = text + details + (cause?.let { " ${it.javaClass.simpleName}: ${it.localizedMessage}" } ?: "")
}
