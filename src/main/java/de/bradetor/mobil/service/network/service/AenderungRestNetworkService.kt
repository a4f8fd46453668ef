/*
 * Wraps AenderungenApi so that a caller fetching changes gives only a start timestamp and,
 * optionally, a message id. The client, credential and version fields are filled in from
 * ServiceRestNetworkService.
 */
package de.bradetor.mobil.service.network.service

import de.bradetor.mobil.commons.utils.InitSettings
import de.bradetor.mobil.service.network.api.AenderungenApi
import de.bradetor.mobil.service.network.dto.PdsServiceAenderungenListeRESTModel

import javax.inject.Inject

import retrofit2.Call

class AenderungRestNetworkService @Inject constructor(api: AenderungenApi, settings: InitSettings
) : ServiceRestNetworkService<AenderungenApi>(api, settings) {

    fun getAenderungen(
        timestampAb: Long,
        messageId: String? = null
    ): Call<PdsServiceAenderungenListeRESTModel> {
        // timestampAb is sent as its decimal string, so 1234L becomes "1234". A null messageId
        // falls back to the inherited this.messageId, which the parameter shadows.
        return api.getAenderungen(
            clientId,
            credentials,
            timestampAb.toString(),
            clientTime,
            clientVersion,
            messageId ?: this.messageId,
            apiVersion
        )
    }

}
