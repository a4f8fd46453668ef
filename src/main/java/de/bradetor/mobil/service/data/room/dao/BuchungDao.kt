/*
 * Room queries for bookings: lists bookings still to be synchronised with their booking object's
 * external id, and looks up, updates or deletes bookings by order or uuid. Sync states are stored
 * as SyncState ordinals, which the default filter passes explicitly.
 */
package de.bradetor.mobil.service.data.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import de.velvorio.ms.util.trampolin.room.CrudDao
import de.bradetor.mobil.commons.sync.SyncState
import de.bradetor.mobil.service.data.model.UnsyncedBuchung
import de.bradetor.mobil.service.data.room.model.Buchung

@Dao
interface BuchungDao : CrudDao<Buchung> {

    /**
     * This is an inner join, so an unsynced booking whose buchungsobjekt row is missing is not
     * returned.
     */
    @Query("select b.*, bo.externe_id as ${UnsyncedBuchung.ExternalIdColumnName} from buchung b join buchungsobjekt bo on (bo.uuid == b.buchungsobjektid) where sync_state IN (:syncStates)")
    fun getUnsyncedBuchungen(
        syncStates: List<Int> = listOf(
            SyncState.PENDING.ordinal,
            SyncState.SYNCING.ordinal,
            SyncState.FAILED.ordinal
        )
    ): LiveData<List<UnsyncedBuchung>>

    /**
     * Because of LIKE, % and _ in the argument act as wildcards; the method returns the number of
     * deleted rows.
     */
    @Query("Delete from buchung WHERE auftragUuid LIKE :auftragUuid")
    fun deleteBuchungenByVorgangId(auftragUuid: String): Int

    @Query("select uuid from buchung where auftragUuid = :auftragUuid and sync_state in (:syncState)")
    fun getAllUuidsByAuftragUuidBlocking(auftragUuid: String, syncState: SyncState): List<String>

    @Query("select * from buchung where uuid = :uuid limit 1")
    fun getByUuidBlocking(uuid: String): Buchung

    @Query("update buchung set sync_state = :syncState where uuid in (:uuids)")
    fun updateSyncState(syncState: SyncState, uuids: List<String>)
}
