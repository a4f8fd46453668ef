package de.bradetor.mobil.service.sync.rest

import android.content.ContentResolver

import de.bradetor.mobil.commons.utils.ApiError
import de.bradetor.mobil.commons.utils.ApiSuccess
import de.bradetor.mobil.commons.utils.executeApiCall
import de.bradetor.mobil.service.data.DataContract
import de.bradetor.mobil.service.data.handlers.URIHandler
import de.bradetor.mobil.service.network.converters.rest.getDefinitionContentValues
import de.bradetor.mobil.service.network.dto.InfoFeldRESTModel
import de.bradetor.mobil.service.network.service.InfofelddefinitionenRestNetworkService
import de.bradetor.mobil.service.sync.SyncResult
import de.bradetor.mobil.service.sync.SyncSuccess
import de.bradetor.mobil.service.sync.asSyncError
import de.bradetor.mobil.service.sync.util.asWhereIdNotIn
import de.bradetor.mobil.service.ui.units.edit.UnitEditManager

import javax.inject.Inject

/**
 * Service responsible for the sync of infofelddefinitionen.
 *
 * This is done via rest from the api into the pds db.
 *
 * @see [InfofelddefinitionenRestNetworkService] for the network facilities
 */
class InfofelddefinitionenSyncService @Inject constructor(
      private val api      : InfofelddefinitionenRestNetworkService
      , private val resolver : ContentResolver
) {
    /**
     * Get the definitions for user defined information.
     */
    fun syncInfofelddefinitionen() = when(val response = api.getInfoFeldDefinitionen().executeApiCall()) {
        is ApiSuccess -> writeInfofelddefinitionen(response.body as? List<InfoFeldRESTModel>)
        is ApiError   -> response.asSyncError()
    }

    private fun writeInfofelddefinitionen(infofelddefinitionen: List<InfoFeldRESTModel>?): SyncResult {
        // A missing body keeps the existing definitions and still counts as success.
        infofelddefinitionen ?: return SyncSuccess()
        // Each definition is inserted and its new row id is collected. The delete then removes
        // every stored definition whose id is not in that list, so the table ends up matching the
        // server list.
        val idList = infofelddefinitionen
            .map { URIHandler.getIdFromURI(resolver.insert(DataContract.URI.INFO_TYPES.toUri(), it.getDefinitionContentValues())) }
        resolver.delete(DataContract.URI.INFO_TYPES.toUri(), idList.asWhereIdNotIn(), null)

        // reload the type definitions used by the unit editor
        UnitEditManager.getInstance().refreshTypeDefinitions();

        // Failed inserts and the number of deleted rows are not checked, so this step always
        // reports success.
        return SyncSuccess()
    }
}
