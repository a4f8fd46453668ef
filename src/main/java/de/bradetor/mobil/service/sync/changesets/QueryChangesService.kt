/*
 * Pulls server-side changes page by page and records them through GetChangesetService. sync()
 * starts from the stored timestamp. It requests pages under one random id until a page fails or
 * reports no further changes, and it advances the shared serverTime from each page's last change.
 * parseChanges() turns each page into Change records and flushes them. Progress events go over
 * EventBus only while the app is not fully initialized.
 */
package de.bradetor.mobil.service.sync.changesets

import de.bradetor.mobil.commons.sync.changesets.GetChangesetService
import de.bradetor.mobil.commons.sync.changesets.database.Change
import de.bradetor.mobil.commons.sync.changesets.service.AenderungInfo
import de.bradetor.mobil.commons.utils.ApiSuccess
import de.bradetor.mobil.commons.utils.executeApiCall
import de.bradetor.mobil.service.network.dto.PdsServiceAenderungenListeRESTModel
import de.bradetor.mobil.service.network.service.AenderungRestNetworkService
import de.bradetor.mobil.service.util.Settings
import org.greenrobot.eventbus.EventBus
import java.util.EnumSet
import java.util.UUID
import javax.inject.Inject

class QueryChangesService @Inject constructor(
    private val aenderungService: AenderungRestNetworkService,
    private val changesService: GetChangesetService,
) {
    /**
     * Cursor shared by sync and parseChanges; each parsed non-empty page moves it to the timestamp
     * of its last change.
     */
    private var serverTime: Long = 0

    /**
     * Collects every subject seen in any parsed change; nothing shown here clears it, so it grows
     * across sync calls.
     */
    val changedSubjects: EnumSet<ChangeSubject> = EnumSet.noneOf(ChangeSubject::class.java)

    fun reset() {
        changesService.resetTimestamp()
    }

    fun sync(): Boolean {
        // One id for all page requests of this run.
        val guid = UUID.randomUUID().toString()

        serverTime = changesService.lastTimestamp

        val isFullySynced = Settings().isFullyInitialized
        var hasMoreData = false
        var promptCount: Int? = null
        var parsed: Boolean

        do {
            // Any non-success result becomes null, which makes parsed false and ends the loop with
            // a false result.
            val summedChanges = aenderungService.getAenderungen(serverTime, guid).executeApiCall()
                as? ApiSuccess<PdsServiceAenderungenListeRESTModel>

            val changes = summedChanges?.body

            parsed = changes?.let {
                parseChanges(changes)
                    .also { hasMoreData = changes.isWeitereAenderungen }
            } ?: false

            // Progress is only reported while the app is not fully initialized.
            if (changes != null && !isFullySynced) {
                // The first page carrying weitereAenderungenInfos fixes the total, e.g. counts 120
                // and 30 give promptCount 150; later pages report that total against their own
                // remaining sum, e.g. AenderungInfo(150, 80, ...).
                if (promptCount == null) {
                    changes.weitereAenderungenInfos?.let { infos ->
                        val missing = infos.sumOf { it.anzahl.toInt() }

                        promptCount = missing
                        EventBus.getDefault().postSticky(NachgeladeneDatenAenderungsInfo(infos))
                    }
                } else {
                    val missing = changes.weitereAenderungenInfos?.sumOf { it.anzahl.toInt() } ?: 0

                    EventBus.getDefault().post(
                        AenderungInfo(
                            promptCount ?: 0,
                            missing,
                            "Änderungen",
                        ),
                    )
                }
            }
        } while (parsed && hasMoreData)

        // finish runs only when the last page parsed, because of short-circuiting; its result then
        // decides the return value.
        return parsed && changesService.finish(serverTime)
    }

    private fun parseChanges(aenderungenResponse: PdsServiceAenderungenListeRESTModel): Boolean {
        if (!aenderungenResponse.aenderungen.isNullOrEmpty()) {
            for (aenderung in aenderungenResponse.aenderungen) {
                // A missing action or type aborts the page with false; changes already passed to
                // addChange on this page are not undone here.
                val type = aenderung.aktion.toChangeType() ?: return false
                val subject = aenderung.typ.toChangeSubject() ?: return false

                val change = Change(
                    aenderung.uuid,
                    subject.name,
                    type,
                )

                changedSubjects.add(subject)

                if (!changesService.addChange(change)) {
                    return false
                }
            }

            // Takes the last list entry's timestamp; a null timestamp leaves serverTime at its
            // previous value before flushing.
            val timestamp = aenderungenResponse.aenderungen.last().zeitstempel
            if (timestamp != null) {
                serverTime = timestamp.millis
            }

            return changesService.flush(serverTime)
        } else if (!aenderungenResponse.isWeitereAenderungen && serverTime == 0L) {
            // Nothing left to load and no timestamp yet: use a fixed non-zero start time.
            serverTime = ELON_MUSKS_BIRTHDAY
        }

        // Reached only with an empty or null list: an empty page that still claims more data
        // yields false, which stops sync without finish.
        return !aenderungenResponse.isWeitereAenderungen
    }
}
