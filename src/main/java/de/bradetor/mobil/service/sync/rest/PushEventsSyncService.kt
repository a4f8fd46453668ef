/*
 * Fetches pending push events from the REST API and returns them, converted, inside a SyncSuccess.
 * An API failure is returned as a sync error.
 */
package de.bradetor.mobil.service.sync.rest

import de.bradetor.mobil.commons.utils.ApiError
import de.bradetor.mobil.commons.utils.ApiSuccess
import de.bradetor.mobil.commons.utils.executeApiCall
import de.bradetor.mobil.service.network.converters.rest.toPushEvent
import de.bradetor.mobil.service.network.dto.PushEventRESTModel
import de.bradetor.mobil.service.network.service.PushEventsRestNetworkService
import de.bradetor.mobil.service.sync.SyncResult
import de.bradetor.mobil.service.sync.SyncSuccess
import de.bradetor.mobil.service.sync.asSyncError
import javax.inject.Inject

class PushEventsSyncService @Inject constructor(private val api: PushEventsRestNetworkService) {

    fun syncPushEvents(): SyncResult {
        return when (val response = api.pushevents.executeApiCall()) {
            is ApiSuccess -> {
                // A null body gives an empty set. Entries that toPushEvent maps to null are
                // dropped, and toSet merges equal events while keeping the order they were first
                // seen in.
                val pushEvents = (response.body as List<PushEventRESTModel>?)
                        ?.mapNotNull { it.toPushEvent() }
                        ?.toSet()
                        ?: emptySet()

                SyncSuccess(pushEvents)
            }
            is ApiError -> response.asSyncError()
        }
    }
}
