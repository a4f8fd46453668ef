package de.bradetor.mobil.service.data.room.repository

import androidx.lifecycle.LiveData
import de.bradetor.mobil.commons.sync.SyncState
import de.bradetor.mobil.service.data.model.UnsyncedBuchung
import de.bradetor.mobil.service.data.room.dao.BuchungDao
import de.bradetor.mobil.service.data.room.model.Buchung
import javax.inject.Inject

/**
 * Every call goes straight to BuchungDao. The Blocking methods wait for the query result on the
 * calling thread, while getUnsyncedBuchungen returns LiveData that is observed instead.
 */
class BuchungRepository @Inject constructor(
    private val buchungDao: BuchungDao,
) {
    /**
     * Schreibt die Buchungen über insert in die Datenbank
     */
    fun upsert(buchungen: List<Buchung>): List<Long> = buchungDao.insert(buchungen)

    /**
     * liefert alle UUIDS aus der Buchungstabelle zu einem Auftrag am Block-Thread
     */
    fun getAllUuidsByAuftragUuidBlocking(
        auftragUuid: String,
        syncState: SyncState = SyncState.HOLD,
    ): List<String> =
        buchungDao.getAllUuidsByAuftragUuidBlocking(auftragUuid = auftragUuid, syncState = syncState)

    /**
     * liefert die Buchung zur UUID am Block-Thread
     */
    fun getByUuidBlocking(uuid: String) : Buchung?  =
        buchungDao.getByUuidBlocking(uuid = uuid)

    /**
     * Aktualisiert den Sync-Status der Buchungen mit den angegebenen UUIDs
     */
    fun updateSyncState(
        syncState: SyncState,
        uuids: List<String>,
    ) {
        // State and UUIDs are passed to the DAO unchanged. This repository does no filtering,
        // deduplication or splitting of the list.
        buchungDao.updateSyncState(syncState = syncState, uuids = uuids)
    }

    /**
     * Methode um alle Buchungen zu einem Vorgang zu löschen
     */
    fun deleteBuchungenByVorgangId(auftragUuid: String): Int =
        buchungDao.deleteBuchungenByVorgangId(auftragUuid = auftragUuid)

    /**
     * LiveData der nicht synchronisierten Buchungen
     */
    fun getUnsyncedBuchungen(): LiveData<List<UnsyncedBuchung>> = buchungDao.getUnsyncedBuchungen()

}
