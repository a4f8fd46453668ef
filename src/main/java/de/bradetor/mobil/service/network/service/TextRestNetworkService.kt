/*
 * Exposes two TexteApi requests, one for Texte and one for BelegTexte. Both use the same client
 * and version arguments from the base class.
 */
package de.bradetor.mobil.service.network.service

import de.bradetor.mobil.commons.utils.InitSettings
import de.bradetor.mobil.service.network.api.TexteApi
import de.bradetor.mobil.service.network.dto.BelegTextRESTModel
import de.bradetor.mobil.service.network.dto.TextRESTModel
import retrofit2.Call
import javax.inject.Inject

class TextRestNetworkService @Inject
constructor(api: TexteApi, settings: InitSettings) :
        ServiceRestNetworkService<TexteApi>(api, settings) {

    // Each access builds a new Call, so a caller can run the request again by reading the property
    // again.
    val texte: Call<List<TextRESTModel>>
        get() = api.getTexte(clientId, credentials, clientTime, clientVersion, messageId, apiVersion)

    // Same arguments as texte, but aimed at the BelegTexte endpoint, and it also returns a new
    // Call on each read.
    val belegTexte: Call<List<BelegTextRESTModel>>
        get() = api.getBelegTexte(clientId, credentials, clientTime, clientVersion, messageId, apiVersion)

}
