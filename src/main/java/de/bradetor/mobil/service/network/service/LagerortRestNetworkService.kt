/*
 * Wraps LagerortApi to fetch Lagerort records for a list of ids with the base class's header
 * values.
 */
package de.bradetor.mobil.service.network.service

import de.bradetor.mobil.commons.utils.InitSettings
import de.bradetor.mobil.service.network.api.LagerortApi
import de.bradetor.mobil.service.network.dto.PdsServiceLagerOrtRESTModel
import javax.inject.Inject
import retrofit2.Call

class LagerortRestNetworkService @Inject
constructor(api: LagerortApi, settings: InitSettings) : ServiceRestNetworkService<LagerortApi>(api, settings) {

    // A null messageId falls back to the inherited messageId; e.g. getLagerorte(listOf("a")) sends
    // this.messageId, while passing messageId "x" sends "x".
    fun getLagerorte(ids: List<String>, messageId: String? = null): Call<List<PdsServiceLagerOrtRESTModel>> =

            api.getLagerOrt(clientId, credentials, ids, clientTime, clientVersion, messageId ?: this.messageId, apiVersion)
}
