/*
 * Wraps FachbereicheApi so callers fetch the Fachbereich list without passing the client,
 * credential, time, version and message-id values that the ServiceRestNetworkService base
 * supplies.
 */
package de.bradetor.mobil.service.network.service

import de.bradetor.mobil.commons.utils.InitSettings
import de.bradetor.mobil.service.network.api.FachbereicheApi
import de.bradetor.mobil.service.network.dto.FachbereichRESTModel
import javax.inject.Inject
import retrofit2.Call

class FachbereichRestNetworkService @Inject
constructor(api: FachbereicheApi, settings: InitSettings) : ServiceRestNetworkService<FachbereicheApi>(api, settings) {

    // Nothing is sent until the returned Retrofit Call is executed or enqueued.
    fun getFachbereiche(): Call<List<FachbereichRESTModel>> =

            api.getFachbereiche(clientId, credentials, clientTime, clientVersion, messageId, apiVersion)
}
