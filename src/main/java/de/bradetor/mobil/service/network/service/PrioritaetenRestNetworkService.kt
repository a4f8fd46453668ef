/*
 * Exposes the Prioritaeten request of PrioritaetenApi, filling every header-like argument from the
 * inherited base class.
 */
package de.bradetor.mobil.service.network.service

import de.bradetor.mobil.commons.utils.InitSettings
import de.bradetor.mobil.service.network.api.PrioritaetenApi
import de.bradetor.mobil.service.network.dto.PrioritaetRESTModel
import retrofit2.Call
import javax.inject.Inject

class PrioritaetenRestNetworkService @Inject
constructor(api: PrioritaetenApi, settings: InitSettings) :
        ServiceRestNetworkService<PrioritaetenApi>(api, settings) {

    // Each read creates a new single-use Call instead of handing out a shared one.
    val prioritaeten: Call<List<PrioritaetRESTModel>>
        get() = api.getPrioritaeten(clientId, credentials, clientTime, clientVersion, messageId, apiVersion)

}
