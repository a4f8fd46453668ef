/*
 * Sends locally stored Buchungen through ZeitRestNetworkService and keeps each record's sync state
 * current. sendBuchungen runs sendBuchung for every Buchung of an Auftrag and raises one failure
 * notification if any send returned false. sendBuchung moves a record from HOLD or FAILED through
 * SYNCING to SYNCED or FAILED, under a lock shared by all calls on the same instance.
 */
package de.bradetor.mobil.service.sync.rest

import android.app.Application

import de.bradetor.mobil.commons.sync.SyncState
import de.bradetor.mobil.commons.utils.ApiSuccess
import de.bradetor.mobil.commons.utils.executeApiCall
import de.bradetor.mobil.service.R
import de.bradetor.mobil.service.data.room.repository.BuchungRepository
import de.bradetor.mobil.service.network.service.ZeitRestNetworkService
import de.bradetor.mobil.service.ui.jobs.unsynced_buchungen.UnsyncedBuchungenActivity
import de.bradetor.mobil.service.util.NotificationService

import java.util.concurrent.locks.ReentrantLock

import javax.inject.Inject

class BuchungSyncService @Inject constructor(
    private val buchungRepository: BuchungRepository,
    private val zeitRestNetworkService: ZeitRestNetworkService,
    private val notificationService: NotificationService,
    private val context: Application,
) {

    /**
     * tryLock is used rather than lock, so a call made while another send runs returns false at
     * once and leaves its record untouched.
     */
    private val lockSendBuchung = ReentrantLock()

    /**
     * Sendet alle Buchungen eines Auftrags und benachrichtigt, falls eine davon nicht synchronisiert werden konnte
     */
    fun sendBuchungen(auftragUuid: String) {
        val allUuidsForAuftrag =
            buchungRepository.getAllUuidsByAuftragUuidBlocking(auftragUuid)
        // sendBuchung comes before the && so later uuids are still sent after a failure; for a, b,
        // c with b failing, the accumulator runs true, false, false and c is still attempted.
        val sendBuchungen = allUuidsForAuftrag.fold(true) { alleSynchronisiert, buchungUuid ->
            sendBuchung(buchungUuid) && alleSynchronisiert
        }

        if (!sendBuchungen)
            notificationService.notifySyncFailure(
                context.getString(R.string.error_sync_zeiterfassungen),
                UnsyncedBuchungenActivity.newInstance()
            )
    }

    /**
     * @return true bei Erfolg
     */
    fun sendBuchung(uuid: String): Boolean =
        if (lockSendBuchung.tryLock()) {
            try {
                val unsynchronisedBuchung = buchungRepository.getByUuidBlocking(uuid)
                // A missing record, or one in any state other than HOLD or FAILED, returns false
                // without a request.
                if (unsynchronisedBuchung != null && unsynchronisedBuchung.syncState.let {
                        it == SyncState.HOLD || it == SyncState.FAILED
                    }) {
                    buchungRepository.updateSyncState(SyncState.SYNCING, listOf(uuid))

                    val call =
                        zeitRestNetworkService.setBuchungsdaten(unsynchronisedBuchung.toRestModel())


                    val executeApiCall = call.executeApiCall()
                    if (executeApiCall is ApiSuccess<*>) {
                        buchungRepository.updateSyncState(SyncState.SYNCED, listOf(uuid))
                        true
                    } else {
                        buchungRepository.updateSyncState(SyncState.FAILED, listOf(uuid))
                        false
                    }
                } else
                    false
            } catch (e: Exception) {
                // Any exception, including one from loading or mapping the record, marks it FAILED
                // so that a later call picks it up again.
                buchungRepository.updateSyncState(SyncState.FAILED, listOf(uuid))
                false
            } finally {
                lockSendBuchung.unlock()
            }
        } else
            false
}
