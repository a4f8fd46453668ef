/*
 * Lets callers fetch Lohnartpositionen for a list of ids. The client id, credentials, time and
 * version fields are filled in from the inherited RestNetworkService.
 */
package de.bradetor.mobil.service.network.service

import de.bradetor.mobil.commons.utils.InitSettings
import de.bradetor.mobil.service.network.api.LohnartpositionApi
import de.bradetor.mobil.service.network.dto.LohnartPositionRESTModel
import retrofit2.Call
import javax.inject.Inject

class LohnartpositionenRestNetworkService @Inject
constructor(api: LohnartpositionApi, settings: InitSettings) :
        ServiceRestNetworkService<LohnartpositionApi>(api, settings) {

    // A null messageId falls back to the inherited messageId, so callers pass one only to override
    // it. The returned Retrofit Call runs only when it is executed or enqueued.
    fun getLohnartpositionen(ids: List<String>, messageId: String? = null): Call<List<LohnartPositionRESTModel>> {
        return api.getLohnartPositionen(clientId, credentials, ids, clientTime, clientVersion, messageId ?: this.messageId, apiVersion)
    }
}
