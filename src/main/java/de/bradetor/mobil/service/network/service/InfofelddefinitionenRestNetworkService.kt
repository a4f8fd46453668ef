/*
 * Wraps InfofelddefinitionenApi to load the list of Infofeld definitions, filling the request
 * header values from the ServiceRestNetworkService base.
 */
package de.bradetor.mobil.service.network.service

import de.bradetor.mobil.commons.utils.InitSettings
import de.bradetor.mobil.service.network.api.InfofelddefinitionenApi
import de.bradetor.mobil.service.network.dto.InfoFeldRESTModel
import javax.inject.Inject
import retrofit2.Call

class InfofelddefinitionenRestNetworkService @Inject
constructor(api: InfofelddefinitionenApi, settings: InitSettings) : ServiceRestNetworkService<InfofelddefinitionenApi>(api, settings) {

    // Takes no arguments; the Call yields a list of InfoFeldRESTModel once executed.
    fun getInfoFeldDefinitionen(): Call<List<InfoFeldRESTModel>> =

            api.getInfoFeldDefinitionen(clientId, credentials, clientTime, clientVersion, messageId, apiVersion)
}
