/*
 * Fetches the company data over REST and stores it as string preferences in the private
 * "pds_settings" file. syncFirmendaten passes the call through executeApiCall. It hands a
 * successful body to writeFirmendaten and turns an ApiError into a sync error. writeFirmendaten
 * stores nine company header keys in a single committed edit.
 */
package de.bradetor.mobil.service.sync.rest

import android.app.Application
import android.content.Context

import androidx.core.content.edit

import de.bradetor.mobil.commons.utils.ApiError
import de.bradetor.mobil.commons.utils.ApiSuccess
import de.bradetor.mobil.commons.utils.executeApiCall
import de.bradetor.mobil.service.network.dto.FirmenDatenRESTModel
import de.bradetor.mobil.service.network.service.FirmendatenRestNetworkService
import de.bradetor.mobil.service.sync.SyncResult
import de.bradetor.mobil.service.sync.SyncSuccess
import de.bradetor.mobil.service.sync.asSyncError

import javax.inject.Inject

/**
 * Service responsible for the sync of the company data into the app settings.
 */
class FimendatenSyncService @Inject constructor(
      private val api   : FirmendatenRestNetworkService
      , private val context: Application
) {

    /**
     * A body that is not a FirmenDatenRESTModel becomes null through the safe cast, so the sync
     * still reports success without writing anything.
     */
    fun syncFirmendaten() = when (val response = api.getFirmendaten().executeApiCall()) {
        is ApiSuccess -> writeFirmendaten(response.body as? FirmenDatenRESTModel)
        is ApiError   -> response.asSyncError()
    }

    private fun writeFirmendaten(firmendaten: FirmenDatenRESTModel?): SyncResult {
        // Missing data counts as success, and the header values already stored are left untouched.
        firmendaten ?: return SyncSuccess()
        // commit = true writes the values synchronously, so they are persisted before SyncSuccess
        // is returned.
        context.getSharedPreferences("pds_settings", Context.MODE_PRIVATE).edit(commit = true) {
            putString("App.CompanyHeader.Name", firmendaten.name)
            putString("App.CompanyHeader.Strasse", firmendaten.strasse)
            putString("App.CompanyHeader.Plz", firmendaten.plz)
            putString("App.CompanyHeader.Ort", firmendaten.ort)
            putString("App.CompanyHeader.Telefon", firmendaten.telefon)
            putString("App.CompanyHeader.EMail", firmendaten.email)
            putString("App.CompanyHeader.UstId", firmendaten.ustId)
            putString("App.CompanyHeader.Land", firmendaten.land)
            putString("App.CompanyHeader.Fax", firmendaten.fax)
        }
        return SyncSuccess()
    }
}
