/*
 * Forwards each call to one WartbareeinheitenApi method, placing clientId and credentials before
 * the caller's arguments and clientTime, clientVersion, messageId and apiVersion after them, all
 * inherited from ServiceRestNetworkService. Every method hands back the Retrofit Call without
 * running it, so the caller decides whether to execute or enqueue it and must handle the response
 * and any failure.
 */
package de.bradetor.mobil.service.network.service

import de.bradetor.mobil.commons.utils.InitSettings
import de.bradetor.mobil.service.network.api.WartbareeinheitenApi
import de.bradetor.mobil.service.network.dto.AddInfoFeldRESTModel
import de.bradetor.mobil.service.network.dto.AddWartbareEinheitRESTModel
import de.bradetor.mobil.service.network.dto.InfoFeldRESTModel
import de.bradetor.mobil.service.network.dto.PartnerRESTModel
import de.bradetor.mobil.service.network.dto.UpdateWartbareEinheitRestModel
import de.bradetor.mobil.service.network.dto.WartbareEinheitDetailRESTModel
import de.bradetor.mobil.service.network.dto.WartbareEinheitReducedRESTModel

import javax.inject.Inject

import retrofit2.Call

class WartbareEinheitNetworkService @Inject constructor(api: WartbareeinheitenApi, settings: InitSettings) : ServiceRestNetworkService<WartbareeinheitenApi>(api, settings) {
    /**
     * Looks up one unit by its UUID and yields the reduced model, unlike getWartbareEinheitDetails
     * below.
     */
    fun getWartbareEinheit(wartbareEinheitUUID: String): Call<WartbareEinheitReducedRESTModel> {
        return api.getReducedWartbareEinheit(
                clientId,
                credentials,
                wartbareEinheitUUID, clientTime, clientVersion, messageId, apiVersion
        )
    }

    /**
     * Uses the same UUID lookup as getWartbareEinheit, but the call yields the detail model.
     */
    fun getWartbareEinheitDetails(wartbareEinheitUUID: String): Call<WartbareEinheitDetailRESTModel> {
        return api.getWartbareEinheitDetails(
                clientId,
                credentials,
                wartbareEinheitUUID, clientTime, clientVersion, messageId, apiVersion
        )
    }

    /**
     * Looks up by a business partner UUID; the result type is a single reduced model, not a list.
     */
    fun getWartbareEinheitByGeschaeftspartner(geschaeftsPartnerUuid: String): Call<WartbareEinheitReducedRESTModel> {
        return api.getReducedWartbareEinheitByGeschaeftspartner(
                clientId,
                credentials,
                geschaeftsPartnerUuid, clientTime, clientVersion, messageId, apiVersion
        )
    }

    /**
     * Looks up a unit by a scanned code instead of a UUID.
     */
    fun getWartbareEinheitByScancode(scancode: String): Call<WartbareEinheitReducedRESTModel> {
        return api.getReducedWartbareEinheitByScancode(
                clientId,
                credentials,
                scancode, clientTime, clientVersion, messageId, apiVersion
        )
    }

    /**
     * Resolves a scancode to a business partner rather than a unit, so the call yields a
     * PartnerRESTModel.
     */
    fun getGeschaeftspartnerByScancode(scancode: String): Call<PartnerRESTModel> {
        return api.getGeschaeftspartnerByScancode(
                clientId,
                credentials,
                scancode, clientTime, clientVersion, messageId, apiVersion
        )
    }

    /**
     * Sends the new unit body under parentId; the server's answer is read as the detail model.
     */
    fun addWartbareEinheit(parentId: String, wartbareEinhet: AddWartbareEinheitRESTModel): Call<WartbareEinheitDetailRESTModel> {
        return api.addWartbareEinheit(
                clientId,
                credentials,
                parentId, wartbareEinhet, clientTime, clientVersion, messageId, apiVersion
        )
    }

    /**
     * Takes the same arguments as addInfo and differs only in calling updateInfoField instead of
     * addInfoField.
     */
    fun updateInfo(wartbareEinheitId: String, feldId: String, infoFeld: AddInfoFeldRESTModel): Call<InfoFeldRESTModel> {
        return api.updateInfoField(
                clientId,
                credentials,
                wartbareEinheitId, feldId, infoFeld, clientTime, clientVersion, messageId, apiVersion
        )
    }

    /**
     * Counterpart of updateInfo that calls addInfoField for the same unit and field ids.
     */
    fun addInfo(wartbareEinheitId: String, feldId: String, infoFeld: AddInfoFeldRESTModel): Call<InfoFeldRESTModel> {
        return api.addInfoField(
                clientId,
                credentials,
                wartbareEinheitId, feldId, infoFeld, clientTime, clientVersion, messageId, apiVersion
        )
    }

    /**
     * No id is passed separately; only the update model travels in the request, and the reply is
     * read as the detail model.
     */
    fun addScancode(updateWartbareEinheitRestModel: UpdateWartbareEinheitRestModel): Call<WartbareEinheitDetailRESTModel> {
        return api.addScancode(
                clientId,
                credentials,
                updateWartbareEinheitRestModel,
                clientTime, clientVersion, messageId, apiVersion
        )
    }
}
