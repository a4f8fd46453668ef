/*
 * Exposes the Mitarbeiter list request of MitarbeiterApi. The base class supplies the client id,
 * credentials, time, version and message fields.
 */
package de.bradetor.mobil.service.network.service

import de.bradetor.mobil.commons.utils.InitSettings
import de.bradetor.mobil.service.network.api.MitarbeiterApi
import de.bradetor.mobil.service.network.dto.MitarbeiterRESTModel
import retrofit2.Call
import javax.inject.Inject

class MitarbeiterRestNetworkService @Inject
constructor(api: MitarbeiterApi, settings: InitSettings) :
        ServiceRestNetworkService<MitarbeiterApi>(api, settings) {

    // Because this is a computed getter, each access yields a fresh Call, which can then be
    // executed once.
    val mitarbeiter: Call<List<MitarbeiterRESTModel>>
        get() = api.getMitarbeiter(clientId, credentials, clientTime, clientVersion, messageId, apiVersion)

}
