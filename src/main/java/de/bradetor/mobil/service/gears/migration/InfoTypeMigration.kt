package de.bradetor.mobil.service.gears.migration

import android.content.ContentValues
import android.content.Context

import de.bradetor.mobil.service.data.DataContract
import de.bradetor.mobil.service.data.wrapper.InfoTypeWrapper
import de.bradetor.mobil.service.data.wrapper.InfoWrapper
import de.bradetor.mobil.service.data.wrapper.use
import de.bradetor.mobil.service.sync.UpdateQueueManager
import de.bradetor.mobil.service.sync.util.asWhereStringNotIn
import de.bradetor.mobil.service.ui.units.edit.infos.InfoUpdate

/**
 * Migration helpers that repair stored info entries and queued info updates that reference no
 * type.
 */
object InfoTypeMigration{

    /**
     * Entfernt alle Updates auf InfoEntries aus der Queue, die keinen Bezug zu einem Typ ([InfoTypeDef]) besitzen.
     *
     * @see InfoUpdate
     *
     */
    fun cleanupInfoQueue(context: Context){
        val queueManager = UpdateQueueManager(context, InfoUpdate::class.java)
        val newChangesForDeletion = mutableListOf<InfoUpdate>()
        // All matching deltas are collected before any removal, so the queue is never changed
        // during the filter pass over allChanges.
        queueManager.allChanges.filter { (it.delta as InfoUpdate).typeDefinition == null }.forEach {
            newChangesForDeletion.add(it.delta)
        }
        newChangesForDeletion.forEach{
            queueManager.remove(it)
        }
    }

    /**
     * Loescht falsche [InfoEntries][InfoEntry], fuer die kein [InfoTypeDef] (ueber Server-ID) existiert,
     * und setzt das Aktualisierungsdatum des Geraetes zurueck (lastUpdate = 0).
     * Ist die Content-ID eines solchen Eintrags eine gueltige Typ-ID, werden stattdessen die Server-IDs getauscht.
     *
     */
    fun fixInfoTypes(context: Context){

        // Server IDs of all known types. A null result from the cursor falls back to an empty
        // list.
        val availableTypes: List<String?> = InfoTypeWrapper.prepareQuery(context).toCursor()
                .use(::InfoTypeWrapper) { types -> types.map { it.serverId } } ?: emptyList()

        InfoWrapper.prepareQuery(context)
                .where("typeServerId".asWhereStringNotIn(availableTypes.filterNotNull()))
                .toCursor()
                .use(::InfoWrapper) { invalidInfos ->

                    val contentResolver = context.applicationContext.contentResolver

                    // One ContentValues is reused for every unit reset. A unit with several
                    // invalid entries is reset once per entry.
                    val update = ContentValues()
                    update.put("lastUpdate", 0L)

                    invalidInfos.forEach {
                        // The content ID becomes the type server ID, and the old type server ID is
                        // stored as infoId. The entry is kept.
                        if (availableTypes.contains(it.contentId)) { // Content-ID ist eine gueltige Typ-ID -> Server-Ids tauschen
                            val insertUpdate = ContentValues()
                            insertUpdate.put("typeServerId", it.contentId)
                            insertUpdate.put("infoId", it.typeServerId)
                            contentResolver.update(DataContract.URI.INFO_ENTRY.toUri(it.id), insertUpdate, null, null)

                        } else { // Info loeschen -> Aktualisierungsdatum des Geraetes zuruecksetzen
                            contentResolver.delete(DataContract.URI.INFO_ENTRY.toUri(it.id), null, null)
                            contentResolver.update(DataContract.URI.UNIT.toUri(it.unitId), update, null, null)
                        }
                    }
                }

    }

}
