/*
 * Searches the server for objects and business partners by query and search type, then converts
 * the response body into PlainPartner entries. Both a missing body and an API error are logged and
 * yield null. A null result therefore means the search failed or returned no body, not that the
 * conversion produced nothing.
 */
package de.bradetor.mobil.service.gears.auftraege

import android.util.Log

import de.bradetor.mobil.commons.utils.ApiError
import de.bradetor.mobil.commons.utils.ApiSuccess
import de.bradetor.mobil.commons.utils.executeApiCall
import de.bradetor.mobil.service.network.converters.PlainPartnerConverter
import de.bradetor.mobil.service.network.service.AuftragRestNetworkService
import de.bradetor.mobil.service.sync.PlainPartner
import de.bradetor.mobil.service.util.SuchTyp

import javax.inject.Inject

class PartnerSearchService @Inject constructor(
    private val api: AuftragRestNetworkService,
    private val converter: PlainPartnerConverter,
) {

    fun search(query: String, suchTyp: SuchTyp): List<PlainPartner>? {
        // The when is an expression over the call result, so the ApiSuccess and ApiError branches
        // together must cover every case.
        return when (val response = api.getObjekteUndGeschaeftspartner(query, suchTyp).executeApiCall()) {
            is ApiSuccess -> {
                // A null body makes search itself return null, skipping the converter.
                val body = response.body ?: run {
                    Log.e("PartnerSearch", "No results received")
                    return null
                }
                converter.convert(body)
            }

            is ApiError -> {
                // Logs the error body together with the exception before yielding null.
                Log.e("PartnerSearch", response.errorBody, response.exception)
                null
            }
        }
    }
}
