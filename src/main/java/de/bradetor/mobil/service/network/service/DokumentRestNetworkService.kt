/*
 * Reads single documents, lists DMS entries for a material and registers new DMS entries through
 * DmsApi. The shared request fields are added from ServiceRestNetworkService, and every method
 * returns an unexecuted Retrofit Call.
 */
package de.bradetor.mobil.service.network.service

import de.bradetor.mobil.commons.utils.InitSettings
import de.bradetor.mobil.service.network.api.DmsApi
import de.bradetor.mobil.service.network.dto.AnnounceDMSEntryRequest
import de.bradetor.mobil.service.network.dto.MobilServiceDokumentRESTModel
import de.bradetor.mobil.service.network.dto.ServiceDMSEntryRESTModel

import javax.inject.Inject

import retrofit2.Call

class DokumentRestNetworkService @Inject constructor(
    api: DmsApi,
    settings: InitSettings
) : ServiceRestNetworkService<DmsApi>(api, settings) {

    /**
     * dokumentUuid is forwarded unchanged, and the reply is a MobilServiceDokumentRESTModel rather
     * than a DMS entry.
     */
    fun getDokument(dokumentUuid: String): Call<MobilServiceDokumentRESTModel>{
        return api.getDokument(clientId, credentials, dokumentUuid, clientTime, clientVersion, messageId, apiVersion)
    }

    /**
     * Returns the list of DMS entries for materialId. getDokument
     * fetches the single document itself.
     */
    fun getDokumente(materialId: String): Call<List<ServiceDMSEntryRESTModel>>{
        return api.getDMSEntries(clientId, credentials, materialId, clientTime, clientVersion, messageId, apiVersion)
    }

    fun registerDMSEntry(announceDMSEntryRequest: AnnounceDMSEntryRequest): Call<Void> {
        // Call<Void> returns no body, so success shows only in the response status; the request is
        // forwarded untouched.
        return api.registerDMSEntry(clientId, credentials, announceDMSEntryRequest, clientTime, clientVersion, messageId, apiVersion)
    }
}
