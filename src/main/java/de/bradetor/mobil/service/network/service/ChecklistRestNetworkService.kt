/*
 * Fetches a checklist template by id through ChecklisteApi, adding the shared request fields from
 * ServiceRestNetworkService; the returned Call runs only once executed.
 */
package de.bradetor.mobil.service.network.service

import de.bradetor.mobil.commons.utils.InitSettings
import de.bradetor.mobil.service.network.api.ChecklisteApi
import de.bradetor.mobil.service.network.dto.ChecklisteRESTModel

import javax.inject.Inject

import retrofit2.Call

class ChecklistRestNetworkService @Inject constructor(api: ChecklisteApi, settings: InitSettings
) : ServiceRestNetworkService<ChecklisteApi>(api, settings) {

    fun getCheklistenVorlage(checklistId: String): Call<ChecklisteRESTModel> {
        // Maps to api.getCheckliste, with checklistId passed unchanged.
        return api.getCheckliste(
            clientId,
            credentials,
            checklistId,
            clientTime,
            clientVersion,
            messageId,
            apiVersion
        )
    }

}
