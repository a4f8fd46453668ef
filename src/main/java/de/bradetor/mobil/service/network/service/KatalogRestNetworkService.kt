/*
 * Wraps KatalogApi for catalog access: overall catalog info, one numbered data block of a catalog,
 * and a search for catalog entries. Each method adds the header values from the
 * ServiceRestNetworkService base and returns an unexecuted Retrofit Call.
 */
package de.bradetor.mobil.service.network.service

import de.bradetor.mobil.commons.utils.InitSettings
import de.bradetor.mobil.service.network.api.KatalogApi
import de.bradetor.mobil.service.network.dto.KatalogDatenBlockRESTModel
import de.bradetor.mobil.service.network.dto.KatalogDatenRESTModel
import de.bradetor.mobil.service.network.dto.KatalogEintragRESTModel
import de.bradetor.mobil.service.network.dto.KatalogSuchAnfrageRESTModel
import javax.inject.Inject
import retrofit2.Call

class KatalogRestNetworkService @Inject
constructor(api: KatalogApi, settings: InitSettings) : ServiceRestNetworkService<KatalogApi>(api, settings) {

    // catalogId and catalogBlockNum go to the API unchecked; no range test on the block number
    // happens here.
    fun getKatalogBlock(catalogId: String, catalogBlockNum: Int): Call<KatalogDatenBlockRESTModel> =

            api.getKatalogDatenBlock(clientId, credentials, catalogId, catalogBlockNum, clientTime, clientVersion, messageId, apiVersion)

    fun getKatalogInfo(): Call<KatalogDatenRESTModel> =

            api.getKatalogDaten(clientId, credentials, clientTime, clientVersion, messageId, apiVersion)

    // The search request is sent as is and the Call yields a list of KatalogEintragRESTModel.
    fun getKatalogEintraege(suchanfrage: KatalogSuchAnfrageRESTModel): Call<List<KatalogEintragRESTModel>> =

            api.getKatalogEintraege(clientId, credentials, suchanfrage, clientTime, clientVersion, messageId, apiVersion)


}
