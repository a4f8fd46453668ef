/*
 * Wraps two ProfilApi requests: one uploads a RegIdRESTModel and one loads the
 * MobilProfilRESTModel for this device.
 */
package de.bradetor.mobil.service.network.service

import de.bradetor.mobil.commons.utils.InitSettings
import de.bradetor.mobil.service.network.api.ProfilApi
import de.bradetor.mobil.service.network.dto.MobilProfilRESTModel
import de.bradetor.mobil.service.network.dto.RegIdRESTModel
import retrofit2.Call
import javax.inject.Inject

class ProfilRestNetworkService @Inject
/**
 * settings is also kept as a private property, so the profil getter can read deviceId.
 */
constructor(api: ProfilApi, private val settings: InitSettings) :
        ServiceRestNetworkService<ProfilApi>(api, settings) {

    // Sends the given body together with the inherited client fields. The Call<Void> result
    // carries no response body.
    fun setRegId(body: RegIdRESTModel): Call<Void> {
        return api.setRegId(clientId, credentials, body, clientTime, clientVersion, messageId, apiVersion)
    }

    // Unlike the other requests here, this one also passes settings.deviceId, which is read again
    // each time the getter runs.
    val profil: Call<MobilProfilRESTModel>
        get() = api.getMobilProfil(clientId, credentials, settings.deviceId, clientTime, clientVersion, messageId, apiVersion)

}
