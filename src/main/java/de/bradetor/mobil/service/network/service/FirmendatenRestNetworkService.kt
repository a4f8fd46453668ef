/*
 * Wraps FirmendatenApi so callers read the Firmendaten record with the header values supplied by
 * the ServiceRestNetworkService base.
 */
package de.bradetor.mobil.service.network.service

import de.bradetor.mobil.commons.utils.InitSettings
import de.bradetor.mobil.service.network.api.FirmendatenApi
import de.bradetor.mobil.service.network.dto.FirmenDatenRESTModel
import javax.inject.Inject
import retrofit2.Call

class FirmendatenRestNetworkService @Inject
constructor(api: FirmendatenApi, settings: InitSettings) : ServiceRestNetworkService<FirmendatenApi>(api, settings) {

    // Unlike the list endpoints, this Call yields a single FirmenDatenRESTModel.
    fun getFirmendaten(): Call<FirmenDatenRESTModel> =

            api.getFirmenDaten(clientId, credentials, clientTime, clientVersion, messageId, apiVersion)
}
