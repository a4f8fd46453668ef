/*
 * Mirrors the server's department list into the local DEPARTMENTS content URI: syncFachbereiche
 * fetches the list and hands a successful body to writeFachbereiche, while API errors become sync
 * errors.
 */
package de.bradetor.mobil.service.sync.rest

import android.content.ContentResolver

import de.bradetor.mobil.commons.utils.ApiError
import de.bradetor.mobil.commons.utils.ApiSuccess
import de.bradetor.mobil.commons.utils.executeApiCall
import de.bradetor.mobil.service.data.DataContract
import de.bradetor.mobil.service.data.handlers.URIHandler
import de.bradetor.mobil.service.network.converters.rest.getContentValues
import de.bradetor.mobil.service.network.dto.FachbereichRESTModel
import de.bradetor.mobil.service.network.service.FachbereichRestNetworkService
import de.bradetor.mobil.service.sync.SyncResult
import de.bradetor.mobil.service.sync.SyncSuccess
import de.bradetor.mobil.service.sync.asSyncError
import de.bradetor.mobil.service.sync.util.asWhereIdNotIn

import javax.inject.Inject

class FachbereichSyncService @Inject constructor(
    private val api: FachbereichRestNetworkService,
    private val resolver: ContentResolver,
) {

    fun syncFachbereiche(): SyncResult {
        val response = api.getFachbereiche().executeApiCall()
        return when (response) {
            is ApiSuccess -> writeFachbereiche(response.body)
            is ApiError -> response.asSyncError()
        }
    }

    private fun writeFachbereiche(fachbereiche: List<FachbereichRESTModel>?): SyncResult {
        // A null body counts as success and leaves the table untouched, so no rows are removed.
        if (fachbereiche == null) return SyncSuccess()

        val importedIds = mutableListOf<Long>()

        fachbereiche.forEach { fachbereich ->
            val values = fachbereich.getContentValues()
            val uri = resolver.insert(DataContract.URI.DEPARTMENTS.toUri(), values)
            // The URI returned by each insert yields the row id that is kept for the cleanup
            // below.
            importedIds.add(URIHandler.getIdFromURI(uri))
        }

        // Runs after all inserts so the newly written rows survive; any row whose id was not
        // returned in this run is deleted, e.g. imported ids 3 and 5 remove a stored row 7.
        resolver.delete(DataContract.URI.DEPARTMENTS.toUri(), importedIds.asWhereIdNotIn(), null)

        return SyncSuccess()
    }

}
