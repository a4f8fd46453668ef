/*
 * Wraps GeschaeftspartnerApi for searching partners and for adding or updating a contact's
 * telecommunication channel; each method forwards its own arguments plus the header values from
 * the ServiceRestNetworkService base and returns an unexecuted Retrofit Call.
 */
package de.bradetor.mobil.service.network.service

import de.bradetor.mobil.commons.utils.InitSettings
import de.bradetor.mobil.service.network.api.GeschaeftspartnerApi
import de.bradetor.mobil.service.network.dto.PartnerRESTModel
import de.bradetor.mobil.service.network.dto.SuchGeschaeftspartnerRESTModel
import de.bradetor.mobil.service.network.dto.TeleKommunikationsWegRESTModel
import javax.inject.Inject
import retrofit2.Call

class GeschaeftspartnerRestNetworkService @Inject
constructor(api: GeschaeftspartnerApi, settings: InitSettings) : ServiceRestNetworkService<GeschaeftspartnerApi>(api, settings) {

    // The search criteria in body are passed on as is; the response is a list of PartnerRESTModel.
    fun getGeschaeftspartner(body: SuchGeschaeftspartnerRESTModel): Call<List<PartnerRESTModel>> =

            api.getPersonen(clientId, credentials, body, clientTime, clientVersion, messageId, apiVersion)

    // personId picks the contact that gets tkWeg; the Call yields a
    // TeleKommunikationsWegRESTModel.
    fun addTeleKommunikationsWegToKontaktPartner(personId: String, tkWeg: TeleKommunikationsWegRESTModel): Call<TeleKommunikationsWegRESTModel> =

            api.addTeleKommunikationsWegToKontaktPartner(clientId, credentials, personId, tkWeg, clientTime, clientVersion, messageId, apiVersion)

    fun updateTeleKommunikationsWeg(tkWeg: TeleKommunikationsWegRESTModel): Call<TeleKommunikationsWegRESTModel> =

            api.updateTeleKommunikationsWeg(clientId, credentials, tkWeg, clientTime, clientVersion, messageId, apiVersion)
}
