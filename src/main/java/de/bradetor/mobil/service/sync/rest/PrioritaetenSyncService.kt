/*
 * Replaces the local priorities with the list fetched from the REST service. Each record is
 * inserted through the ContentResolver, and then every priority row whose ID was not returned by
 * those inserts is deleted. An API error is mapped to a sync error, while a missing body counts as
 * success and leaves the table untouched.
 */
package de.bradetor.mobil.service.sync.rest

import android.content.ContentResolver
import de.bradetor.mobil.commons.utils.ApiError
import de.bradetor.mobil.commons.utils.ApiSuccess
import de.bradetor.mobil.commons.utils.executeApiCall
import de.bradetor.mobil.service.data.DataContract
import de.bradetor.mobil.service.data.handlers.URIHandler
import de.bradetor.mobil.service.network.converters.rest.getContentValues
import de.bradetor.mobil.service.network.dto.PrioritaetRESTModel
import de.bradetor.mobil.service.network.service.PrioritaetenRestNetworkService
import de.bradetor.mobil.service.sync.SyncResult
import de.bradetor.mobil.service.sync.SyncSuccess
import de.bradetor.mobil.service.sync.asSyncError
import de.bradetor.mobil.service.sync.util.asWhereIdNotIn
import java.util.LinkedList
import javax.inject.Inject

class PrioritaetenSyncService @Inject constructor(private val api: PrioritaetenRestNetworkService,
                                                  private val resolver: ContentResolver) {

    fun syncPrioritaeten(): SyncResult {
        val result = api.prioritaeten.executeApiCall()

        return when (result) {
            is ApiSuccess -> writePrioritaeten(result.body)
            is ApiError -> result.asSyncError()
        }
    }

    private fun writePrioritaeten(prios: List<PrioritaetRESTModel>?): SyncResult {
        if (prios == null) {
            return SyncSuccess()
        }

        // Collects the row IDs parsed from each insert's result URI. They form the keep-list for
        // the delete below, so the delete must run after all inserts.
        val prioIds = LinkedList<Long>()
        for (prioRestModel in prios) {
            val contentValues = prioRestModel.getContentValues()
            prioIds.add(URIHandler.getIdFromURI(resolver.insert(DataContract.URI.PRIORITIES.toUri(), contentValues)))
        }

        resolver.delete(DataContract.URI.PRIORITIES.toUri(), prioIds.asWhereIdNotIn(), null)
        return SyncSuccess()
    }

}
