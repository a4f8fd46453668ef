/*
 * Wraps LagerzuordnungApi with two lookups of Lagerort assignments, one by ids and one by
 * katalogIds. Both let the caller override the message id sent with the request.
 */
package de.bradetor.mobil.service.network.service

import de.bradetor.mobil.commons.utils.InitSettings
import de.bradetor.mobil.service.network.api.LagerzuordnungApi
import de.bradetor.mobil.service.network.dto.PdsServiceLagerOrtZuordnungRESTModel
import javax.inject.Inject
import retrofit2.Call

class LagerortzuordnungRestNetworkService @Inject
constructor(api: LagerzuordnungApi, settings: InitSettings) : ServiceRestNetworkService<LagerzuordnungApi>(api, settings) {

    // A null messageId falls back to the inherited this.messageId.
    fun getLagerortzuordnung(ids: List<String>, messageId: String? = null): Call<List<PdsServiceLagerOrtZuordnungRESTModel>> =

            api.getLagerOrtZuordnung(clientId, credentials, ids, clientTime, clientVersion, messageId ?: this.messageId, apiVersion)

    // Same fallback rule; only the endpoint and the kind of ids in the list differ.
    fun getLagerortzuordnungen(katalogIds: List<String>, messageId: String? = null): Call<List<PdsServiceLagerOrtZuordnungRESTModel>> =

            api.getLagerOrtZuordnungen(clientId, credentials, katalogIds, clientTime, clientVersion, messageId ?: this.messageId, apiVersion)
}
