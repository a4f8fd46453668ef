/*
 * View model for the unsynced-bookings screen: it owns the list adapter fed by the repository's
 * unsynced query and handles the two row actions. Retry sends the booking again in the background.
 * Ignore first asks for confirmation, then marks the booking FAILED_IGNORED.
 */
package de.bradetor.mobil.service.ui.jobs.unsynced_buchungen

import de.velvorio.ms.util.trampolin.recycler.SimpleItemAdapter
import de.velvorio.ms.util.trampolin.viewmodels.TrampolinViewModel
import de.bradetor.mobil.commons.sync.SyncState
import de.bradetor.mobil.service.R
import de.bradetor.mobil.service.data.model.UnsyncedBuchung
import de.bradetor.mobil.service.data.room.repository.BuchungRepository
import de.bradetor.mobil.service.sync.rest.BuchungSyncService
import javax.inject.Inject
import toothpick.Scope

class UnsyncedBuchungenViewModel(scope: Scope) : TrampolinViewModel(scope) {
    @Inject
    lateinit var buchungRepository: BuchungRepository

    @Inject
    lateinit var buchungSyncService: BuchungSyncService

    /**
     * This initializer reads buchungRepository while the object is being built, so the repository
     * must already be injected by then, or the lateinit access throws.
     */
    val adapter: SimpleItemAdapter<UnsyncedBuchungenViewModel, UnsyncedBuchung> = SimpleItemAdapter(
        this,
        buchungRepository.getUnsyncedBuchungen(),
        R.layout.item_list_unsynced_buchungen
    )

    fun onRetryClicked(unsyncedBuchung: UnsyncedBuchung) {
        // Nothing reports the outcome of the send back to the row from here.
        async {
            buchungSyncService.sendBuchung(unsyncedBuchung.uuid)
        }
    }

    fun onIgnoreClicked(unsyncedBuchung: UnsyncedBuchung) {
        makeTrampolinDialog()
            .setTitle(R.string.attention)
            .setMessage(R.string.ignore_dialog_message)
            .setPositiveButton(R.string.fortfahren) {
                async {
                    // Only this single booking's uuid is updated; choosing cancel leaves its sync
                    // state unchanged.
                    buchungRepository.updateSyncState(
                        SyncState.FAILED_IGNORED,
                        listOf(unsyncedBuchung.uuid)
                    )
                }
            }
            .setNegativeButton(R.string.cancel)
            .show()
    }
}
