/*
 * Exposes the push events request of PusheventsApi, with client and version arguments drawn from
 * the base class.
 */
package de.bradetor.mobil.service.network.service

import de.bradetor.mobil.commons.utils.InitSettings
import de.bradetor.mobil.service.network.api.PusheventsApi
import de.bradetor.mobil.service.network.dto.PushEventRESTModel
import retrofit2.Call
import javax.inject.Inject

class PushEventsRestNetworkService @Inject
constructor(api: PusheventsApi, settings: InitSettings) :
        ServiceRestNetworkService<PusheventsApi>(api, settings) {

    // Being a getter, it builds a new single-use Call on every access.
    val pushevents: Call<List<PushEventRESTModel>>
        get() = api.getPushEvents(clientId, credentials, clientTime, clientVersion, messageId, apiVersion)

}
