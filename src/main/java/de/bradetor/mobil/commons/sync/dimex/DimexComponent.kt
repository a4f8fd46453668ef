package de.bradetor.mobil.commons.sync.dimex

import de.bradetor.mobil.commons.database.model.DMSEntry

import retrofit2.Call

/**
 * Beschreibung aller notwendigen Methoden bzw. Datenzugriff auf Informationen
 * für App-eigene Dimex Klassen.
 */
interface DimexComponent {
    /**
     * REST API Endpunkt für den monteurToken der jeweiligen App.
     */
    fun getDimexUrl(): String

    /**
     * Gibt die jeweilige PDS-Id des eingeloggten Monteurs.
     */
    fun getMonteurId(): String

    /**
     * Optionales Flag, ob bei Erfolg die Fotodatei des DMSEntry genutzt wird. Standard: `false`.
     */
    fun useDmsPhotoFileOnSuccess(dmsEntry: DMSEntry): Boolean {
        // Implementations that don't override this never use the entry's photo file on success.
        return false
    }

    /**
     * Zugriff auf internen Speicher des Download Status von DMSEntrys.
     */
    fun getDmsDownloadState(): DMSDownloadState?

    fun setDmsDownloadState(downloadState: DMSDownloadState)

    /**
     * Löscht die DMS Download Status.
     */
    fun removeDmsDownloadState()

    /**
     * Zugriff auf internen Speicher des Upload Status von DMSEntrys.
     */
    fun getDmsUploadState(): DMSUploadState?

    fun setDmsUploadState(uploadState: DMSUploadState)

    /**
     * Löscht die DMS Upload Status.
     */
    fun removeDmsUploadState()

    /**
     * Gibt an, ob ein DMSEntry erneut gesendet werden kann.
     */
    fun canResendDMSEntry(): Boolean

    /**
     * Returns a Retrofit Call; nothing is sent until the caller executes or enqueues it.
     */
    fun resendDMSEntry(dmsEntry: DMSEntry): Call<Void>?

    fun notifySyncSuccess(dmsEntry: DMSEntry)

    fun notifySyncFailure(dmsEntry: DMSEntry)
}
