/*
 * Downloads the employee list over REST and writes it into the technicians table with one bulk
 * insert, which always includes an entry for the local user built by MitarbeiterUtil. While
 * looping, the record whose uuid matches the user ID stored in shared preferences refreshes the
 * saved department IDs. If any former department has disappeared, that record also triggers a wipe
 * of the local structure. An API error becomes a sync error, and a missing body counts as success
 * with nothing written.
 */
package de.bradetor.mobil.service.sync.rest

import android.app.Application
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import de.bradetor.mobil.commons.utils.ApiError
import de.bradetor.mobil.commons.utils.ApiSuccess
import de.bradetor.mobil.commons.utils.executeApiCall
import de.bradetor.mobil.service.data.DataContract
import de.bradetor.mobil.service.network.converters.rest.getContentValues
import de.bradetor.mobil.service.network.dto.MitarbeiterRESTModel
import de.bradetor.mobil.service.network.service.MitarbeiterRestNetworkService
import de.bradetor.mobil.service.sync.SyncResult
import de.bradetor.mobil.service.sync.SyncSuccess
import de.bradetor.mobil.service.sync.asSyncError
import de.bradetor.mobil.service.sync.commands.structure.WipeStructureTask
import de.bradetor.mobil.service.sync.util.MitarbeiterUtil
import javax.inject.Inject

class MitarbeiterSyncService @Inject constructor(private val api: MitarbeiterRestNetworkService,
                                                 private val resolver: ContentResolver,
                                                 private val context: Application) {

    fun syncMitarbeiter(): SyncResult {
        val result = api.mitarbeiter.executeApiCall()

        return when (result) {
            is ApiSuccess -> writeMitarbeiter(result.body)
            is ApiError -> result.asSyncError()
        }
    }

    private fun writeMitarbeiter(mitarbeiter: List<MitarbeiterRESTModel>?): SyncResult {
        if (mitarbeiter == null) {
            return SyncSuccess()
        }

        // Rows are keyed by server ID. A server record with the same uuid as the self entry
        // replaces it, and for duplicate uuids only the last one is kept.
        val contentValuesMap = mutableMapOf<String?, ContentValues>()
        val selfEntry = MitarbeiterUtil.createSelfEntry(context)
        contentValuesMap[selfEntry.getAsString("serverId")] = selfEntry

        val prefs = context.getSharedPreferences("pds_settings", Context.MODE_PRIVATE)
        val myId = prefs.getString("ComService.USER_ID", "")
        for (mitarbeiterRestModel in mitarbeiter) {
            contentValuesMap[mitarbeiterRestModel.uuid] =
                mitarbeiterRestModel.getContentValues()
            if (myId == mitarbeiterRestModel.uuid) {
                val oldDepartIds = prefs.getStringSet("App.DepartmentIds", mutableSetOf()) ?: mutableSetOf()
                val departIds = HashSet<String>()
                mitarbeiterRestModel.fachbereiche?.forEach { departIds.add(it.uuid) }

                // The new set is committed synchronously before the wipe decision, so it is stored
                // even when WipeStructureTask then runs.
                prefs.edit().putStringSet("App.DepartmentIds", departIds).commit()
                // the local structure is wiped as soon as one of the previous departments is gone
                var wipe = departIds.size < oldDepartIds.size
                // Example: old {a, b} and new {a, c} have equal sizes, but b is missing, so the
                // wipe still happens. A null fachbereiche list gives an empty set, which wipes
                // whenever any old ID was stored.
                if(!wipe)
                    wipe = oldDepartIds.any { !departIds.contains(it) }

                if(wipe) {
                    val wipeTask = WipeStructureTask(context)
                    wipeTask.wipeStructure()
                }
            }
        }

        resolver.bulkInsert(DataContract.URI.TECHNICIANS.toUri(), contentValuesMap.values.toTypedArray())
        return SyncSuccess()
    }

}
