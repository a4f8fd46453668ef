/*
 * Sends booking data to the Zeit API through Retrofit, wrapping the body in the shared client and
 * message values inherited from ServiceRestNetworkService.
 */
package de.bradetor.mobil.service.network.service

import de.bradetor.mobil.commons.utils.InitSettings
import de.bradetor.mobil.service.network.api.ZeitApi
import de.bradetor.mobil.service.network.dto.BuchungsdatenMeldungRESTModel
import de.bradetor.mobil.service.network.dto.BuchungsdatenRESTModel

import javax.inject.Inject

import retrofit2.Call

/**
 * Spezialisierte Klasse für Aufrufe des Zeit Webservices über Retrofit
 *
 */
class ZeitRestNetworkService @Inject constructor(
        private val zeitApi: ZeitApi,
        settings: InitSettings
)
    : ServiceRestNetworkService<ZeitApi>(zeitApi, settings) {

    /**
     * Meldet die Buchungsdaten an die Schnittstelle
     */
    fun setBuchungsdaten(body: BuchungsdatenRESTModel): Call<BuchungsdatenMeldungRESTModel> {
        // Calls through zeitApi, which is the same object passed to the base as api; the returned
        // Call is not executed here.
        return zeitApi.setBuchungsdaten(
                clientId, credentials,
                body,
                clientTime, clientVersion, messageId, apiVersion
        )
    }
}
