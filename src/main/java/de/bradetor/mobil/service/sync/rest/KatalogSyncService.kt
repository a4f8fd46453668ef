/*
 * Fetches catalog data from the REST catalog API and wraps each outcome in a SyncResult. Successes
 * carry their payload and API failures become sync errors via asSyncError. getKatalogInfo converts
 * the metadata to a CatalogInfo, getKatalogDatenBlock Base64-decodes one block into bytes, and
 * getKatalogEintraege sends a search request. The methods share no state beyond the injected api,
 * so they can be called in any order.
 */
package de.bradetor.mobil.service.sync.rest

import android.os.CancellationSignal
import android.util.Base64

import de.bradetor.mobil.commons.sync.catalog.BaseCatalogDownloadService
import de.bradetor.mobil.commons.utils.ApiError
import de.bradetor.mobil.commons.utils.ApiSuccess
import de.bradetor.mobil.commons.utils.executeApiCall
import de.bradetor.mobil.commons.utils.injectAsterisks
import de.bradetor.mobil.service.network.dto.KatalogSuchAnfrageRESTModel
import de.bradetor.mobil.service.network.service.KatalogRestNetworkService
import de.bradetor.mobil.service.sync.SyncResult
import de.bradetor.mobil.service.sync.SyncSuccess
import de.bradetor.mobil.service.sync.asSyncError

import java.util.UUID

import javax.inject.Inject

class KatalogSyncService @Inject constructor(
  private val api: KatalogRestNetworkService) {

  @Throws(BaseCatalogDownloadService.InvalidCatalogException::class)
  fun getKatalogDatenBlock(id: String, block: Int): SyncResult {
    return when (val katalogResult = api.getKatalogBlock(id, block).executeApiCall()) {
      is ApiSuccess -> {
        val blockAsBase64 = katalogResult.body?.content
        // A missing or blank block is thrown as a broken catalog. Transport failures are not
        // thrown; they come back as a sync error.
        if (blockAsBase64 == null || blockAsBase64.isBlank()) throw BaseCatalogDownloadService.InvalidCatalogException()
        // Base64.DEFAULT decodes standard Base64. Malformed input makes Base64.decode throw
        // IllegalArgumentException.
        SyncSuccess(Base64.decode(blockAsBase64, Base64.DEFAULT))
      }
      is ApiError -> katalogResult.asSyncError()
    }
  }

  fun getKatalogInfo(): SyncResult {
    // A success without a body yields a SyncSuccess holding null, not an error.
    return when (val katalogResult = api.getKatalogInfo().executeApiCall()) {
      is ApiSuccess -> SyncSuccess(katalogResult.body?.asCatalogInfo())
      is ApiError   -> katalogResult.asSyncError()
    }
  }

  fun getKatalogEintraege(fromScan: Boolean, query: String, cancellationSignal: CancellationSignal? = null): SyncResult {
    // Scanned search terms are sent verbatim, typed ones get wildcards
    val katalogSuchAnfrage = KatalogSuchAnfrageRESTModel()
      .suchwort(if (fromScan) query else query.injectAsterisks())
      .uuid(UUID.randomUUID().toString())
      .suchwortGescannt(fromScan)
    // Every request gets a new random UUID. The optional cancellationSignal is only handed on to
    // executeApiCall.
    return when (val katalogEintraegeResult = api.getKatalogEintraege(katalogSuchAnfrage).executeApiCall(cancellationSignal)) {
      is ApiSuccess -> SyncSuccess(katalogEintraegeResult.body)
      is ApiError   -> when {
        katalogEintraegeResult.isCanceled -> katalogEintraegeResult.asSyncError()
        else                              -> katalogEintraegeResult.asSyncError()
      }
    }
  }
}
