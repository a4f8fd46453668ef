/*
 * Wraps InfofieldinhaltApi to fetch the content of one Infofeld by id, adding the header values
 * from the ServiceRestNetworkService base.
 */
package de.bradetor.mobil.service.network.service

import de.bradetor.mobil.commons.utils.InitSettings
import de.bradetor.mobil.service.network.api.InfofieldinhaltApi
import de.bradetor.mobil.service.network.dto.MobilServiceDokumentRESTModel
import javax.inject.Inject
import retrofit2.Call

class InfoFeldInhaltRestNetworkService @Inject
constructor(api: InfofieldinhaltApi, settings: InitSettings) : ServiceRestNetworkService<InfofieldinhaltApi>(api, settings) {

    // feldinhaltId is forwarded unchanged; the Call yields a MobilServiceDokumentRESTModel.
    fun getInfofeldInhalt(feldinhaltId: String): Call<MobilServiceDokumentRESTModel> =

            api.getInfoFieldInhalt(clientId, credentials, feldinhaltId, clientTime, clientVersion, messageId, apiVersion)
}
