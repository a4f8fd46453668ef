/*
 * Loads the Lieferschein list for a stoerungsId and the positions of one lieferscheinId from
 * AuftragRestNetworkService. Each REST item is converted to a domain object. Both methods return
 * SyncSuccess with a list, which is empty when the response has no body, and turn API failures
 * into sync errors.
 */
package de.bradetor.mobil.service.sync.rest

import android.app.Application

import de.bradetor.mobil.commons.utils.ApiError
import de.bradetor.mobil.commons.utils.ApiSuccess
import de.bradetor.mobil.commons.utils.executeApiCall
import de.bradetor.mobil.service.data.lieferschein.Lieferschein
import de.bradetor.mobil.service.data.lieferschein.LieferscheinPosition
import de.bradetor.mobil.service.network.converters.rest.asLieferschein
import de.bradetor.mobil.service.network.converters.rest.asLieferscheinPosition
import de.bradetor.mobil.service.network.service.AuftragRestNetworkService
import de.bradetor.mobil.service.sync.SyncResult
import de.bradetor.mobil.service.sync.SyncSuccess
import de.bradetor.mobil.service.sync.asSyncError

import javax.inject.Inject

import kotlin.collections.emptyList

class LieferscheinSyncService @Inject constructor(
  private val api: AuftragRestNetworkService,
  private val context: Application) {
  fun getLieferscheine(stoerungsId: String): SyncResult {
    return when (val lieferscheinResult = api.getLieferscheine(stoerungsId).executeApiCall()) {
      is ApiSuccess -> SyncSuccess(lieferscheinResult.body?.map {
        // The stoerungsId of the request is handed to every conversion.
        it.asLieferschein(stoerungsId)
      } ?: emptyList<Lieferschein>())
      is ApiError -> lieferscheinResult.asSyncError()
    }
  }

  fun getLieferscheinPositionen(lieferscheinId: String): SyncResult {
    return when (val lieferscheinPositionenResult = api.getLieferscheinPositionen(lieferscheinId).executeApiCall()) {
      is ApiSuccess -> SyncSuccess(lieferscheinPositionenResult.body?.map {
        // Each position conversion receives the injected Application, which is the only use of
        // that field.
        it.asLieferscheinPosition(context)
      } ?: emptyList<LieferscheinPosition>())
      is ApiError -> lieferscheinPositionenResult.asSyncError()
    }
  }
}
