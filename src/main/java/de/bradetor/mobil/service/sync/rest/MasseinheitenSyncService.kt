/*
 * Replaces the locally stored measures with the list from MasseinheitenRestNetworkService.
 * syncMasseinheiten fetches the list and, on success, passes the body to writeMasseinheiten. That
 * method inserts each entry through the ContentResolver, collects the ids parsed from the returned
 * URIs, then deletes stored rows whose ids were not collected. API failures come back as sync
 * errors without touching the store.
 */
package de.bradetor.mobil.service.sync.rest

import android.content.ContentResolver

import de.bradetor.mobil.commons.utils.ApiError
import de.bradetor.mobil.commons.utils.ApiSuccess
import de.bradetor.mobil.commons.utils.executeApiCall
import de.bradetor.mobil.service.data.DataContract
import de.bradetor.mobil.service.data.handlers.URIHandler
import de.bradetor.mobil.service.network.converters.rest.getContentValues
import de.bradetor.mobil.service.network.dto.MasseinheitRESTModel
import de.bradetor.mobil.service.network.service.MasseinheitenRestNetworkService
import de.bradetor.mobil.service.sync.SyncResult
import de.bradetor.mobil.service.sync.SyncSuccess
import de.bradetor.mobil.service.sync.asSyncError
import de.bradetor.mobil.service.sync.util.asWhereIdNotIn

import java.util.LinkedList

import javax.inject.Inject

class MasseinheitenSyncService @Inject constructor(
  private val api: MasseinheitenRestNetworkService,
  private val resolver: ContentResolver) {

  fun syncMasseinheiten(): SyncResult {
    val response = api.masseinheiten
    return when (val masseinheitenResult = response.executeApiCall()) {
      is ApiSuccess -> writeMasseinheiten(masseinheitenResult.body)
      is ApiError -> masseinheitenResult.asSyncError()
    }
  }

  private fun writeMasseinheiten(masseinheitenCS: List<MasseinheitRESTModel>?): SyncResult {
    // A missing body counts as success and skips the delete as well, leaving the stored measures
    // as they were.
    if (masseinheitenCS == null) return SyncSuccess()
    val writtenRows = LinkedList<Long>()
    masseinheitenCS.forEach { masseinheit ->
      writtenRows += URIHandler.getIdFromURI(resolver.insert(DataContract.URI.MEASURES.toUri(), masseinheit.getContentValues()))
    }
    // Remove all measures that were not part of this sync
    resolver.delete(DataContract.URI.MEASURES.toUri(), writtenRows.asWhereIdNotIn(), null)
    return SyncSuccess()
  }
}
