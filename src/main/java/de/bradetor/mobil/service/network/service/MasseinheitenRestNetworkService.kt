/*
 * Exposes the Masseinheiten request of MasseinheitenApi, with all client and version fields taken
 * from the shared base class.
 */
package de.bradetor.mobil.service.network.service

import de.bradetor.mobil.commons.utils.InitSettings
import de.bradetor.mobil.service.network.api.MasseinheitenApi
import de.bradetor.mobil.service.network.dto.MasseinheitRESTModel
import retrofit2.Call
import javax.inject.Inject

class MasseinheitenRestNetworkService @Inject
constructor(api: MasseinheitenApi, settings: InitSettings) :
        ServiceRestNetworkService<MasseinheitenApi>(api, settings) {

    // This is a getter, so every read builds a new Call. That matters because a Retrofit Call can
    // be executed only once.
    val masseinheiten: Call<List<MasseinheitRESTModel>>
        get() = api.getMasseinheiten(clientId, credentials, clientTime, clientVersion, messageId, apiVersion)

}
