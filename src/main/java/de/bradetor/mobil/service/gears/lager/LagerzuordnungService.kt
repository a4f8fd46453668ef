/*
 * Loads Lagerortzuordnungen with their Lagerort for a set of katalogIds, but only when the
 * capability and the display setting are both on. Local repository data is read first. Missing,
 * empty or stale entries are then fetched from the ComServiceOperator in chunks of 100, and the
 * online lists replace the local ones per katalog ID. A separate lookup maps scanned barcode
 * content to one Lagerort.
 */
package de.bradetor.mobil.service.gears.lager

import android.os.CancellationSignal
import android.util.Log
import de.velvorio.ms.util.blitzdings.core.BarcodeData
import de.bradetor.mobil.service.data.room.model.Lagerort
import de.bradetor.mobil.service.data.room.model.LagerortzuordnungWithLagerort
import de.bradetor.mobil.service.data.room.repository.LagerortRepository
import de.bradetor.mobil.service.data.room.repository.LagerortzuordnungRepository
import de.bradetor.mobil.service.sync.operators.ComServiceOperator
import de.bradetor.mobil.service.util.Capabilities
import de.bradetor.mobil.service.util.Settings
import javax.inject.Inject
import org.joda.time.DateTime

private const val LOG_TAG = "LAGERZUORDNUNG_SERVICE"

/**
 * Service for loading Lagerzuordnungen
 *
 */
class LagerzuordnungService
@Inject
constructor(
    private val cso: ComServiceOperator,
    private val settings: Settings,
    private val lagerortRepository: LagerortRepository,
    private val lagerortzuordnungRepository: LagerortzuordnungRepository
) {
    // Returns null when the feature is off or the search was cancelled, and otherwise a map keyed
    // by katalog ID. When searchOnline is false, the offline map is returned as is, even if it is
    // stale.
    fun getLagerortzuordnungForKatalogIds(
        katalogIds: Iterable<String>,
        cancellationSignal: CancellationSignal,
        searchOnline: Boolean,
    ): Map<String, List<LagerortzuordnungWithLagerort>>? {
        if (Capabilities.LAGER_AN_POSITIONEN.isSupported && settings.isLagerortAnzeigen) {
            Log.d(LOG_TAG, "START LOADING FOR ${katalogIds.toList().size} katalogIds")
            var data: Map<String, List<LagerortzuordnungWithLagerort>>? = doOfflineSearch(katalogIds)
            Log.d(LOG_TAG, "GOT ${data?.size ?: 0} OFFLINE RESULTS")
            if (!searchOnline) {
                Log.d(LOG_TAG, "RETURNING OFFLINE RESULTS BECAUSE ONLINE SEARCH WAS NOT REQUESTED")
                return data
            }
            // Collects the IDs to refresh: each offline entry whose bestandAbrufZeitpunkt fails
            // hasInvalidTimestamp, plus each requested ID whose offline list is missing or empty.
            // Because associate keeps the last pair for a repeated ID, only that pair's timestamp
            // counts. For example, ids A, B and C, with A fetched 10 minutes ago, B fetched 1
            // minute ago and C absent, give [A, C].
            val outdatedIds = data?.values?.flatten()?.associate { Pair(it.lagerortzuordnung.katalogEintragID, it.lagerortzuordnung.bestandAbrufZeitpunkt) }?.filterValues { hasInvalidTimestamp(it) }?.keys?.filterNotNull()?.plus(katalogIds.filter { data?.get(it).isNullOrEmpty() })?.distinct()
            if (outdatedIds != null && !data.isNullOrEmpty()) {
                if (outdatedIds.isNotEmpty()) {
                    Log.d(LOG_TAG, "${outdatedIds.size} OUTDATED OFFLINE RESULTS, SEARCHING ONLINE")
                    val onlineData: Map<String, List<LagerortzuordnungWithLagerort>>? =
                        doOnlineSearch(outdatedIds, cancellationSignal)
                    Log.d(LOG_TAG, "GOT ${onlineData?.size ?: 0} ONLINE RESULTS")
                    // Map plus lets the online lists win per key, and IDs the server returned
                    // nothing for keep their offline lists.
                    data = data + (onlineData ?: emptyMap())
                } else {
                    Log.d(LOG_TAG, "NO OUTDATED RESULTS, RETURN OFFLINEDATA")
                }
            } else {
                Log.d(LOG_TAG, "NO OFFLINE RESULTS, SEARCHING ONLINE")
                // With no offline data at all, every requested ID is searched online and the
                // result replaces the empty map.
                data = doOnlineSearch(katalogIds, cancellationSignal)
            }
            Log.d(LOG_TAG, "GOT ${data?.size ?: 0} FINAL RESULTS")
            // Cancellation is checked only after all work is done, so a cancelled search discards
            // any merged data.
            if (cancellationSignal.isCanceled) return null
            return data
        }
        return null
    }

    fun getDistinctLagerortForBarcodeData(barcodeData: BarcodeData): Lagerort? {
        // Takes the first Lagerort of the first scancode match, and returns null when either list
        // is empty.
        return lagerortRepository.getLagerorteforScancodeBlocking(barcodeData.barcodeContent).firstOrNull()?.lagerorte?.firstOrNull()
    }

    /**
     * Search for all matching [LagerortzuordnungWithLagerort]
     *
     * @param katalogIds List of katalogEintragID
     * @param cancellationSignal CancellationSignal to abort the search
     */
    private fun doOnlineSearch(katalogIds: Iterable<String>, cancellationSignal: CancellationSignal): Map<String, List<LagerortzuordnungWithLagerort>>? {
        // IDs are sent in groups of at most 100, and once the search is cancelled the remaining
        // groups yield null without a request.
        katalogIds.chunked(100) {
            if (cancellationSignal.isCanceled) return@chunked null
            cso.getLagerzuordnungen(it, cancellationSignal)
        }.apply {
            if (cancellationSignal.isCanceled) return null
            if (isNotEmpty()) {
                // The filterNotNull().flatten() below works on the whole chunk list, so the first
                // non-null chunk leads to one pass over all results and then the return. Null
                // comes back when katalogIds is empty or every chunk is null.
                forEach { chunk ->
                    // Skip chunks without a result
                    if (chunk == null) return@forEach
                    // Flatten the List of Lagerortzuordnungen
                    val zuordnungen = filterNotNull().flatten()
                    // Group the Lagerortzuordnungen by katalogEintragID
                    val zuordnungenByKatalogId = zuordnungen.filter { it.katalogEintragID != null }.groupBy { it.katalogEintragID!! }
                    // Extract all lagerOrt IDs so we can load them from our db
                    val lagerorte = zuordnungen.filter { it.lagerOrtID != null }.groupBy { it.lagerOrtID!! }

                    val loadedLagerorte = lagerortRepository.getLagerorteBlocking(lagerorte.keys)

                    val loadedLagerorteIds = loadedLagerorte.associateBy { it.uuid }

                    val zuordungenWithLagerortByKatalogId: MutableMap<String, List<LagerortzuordnungWithLagerort>> = mutableMapOf()
                    zuordnungenByKatalogId.entries.forEach {
                        // Assignments whose Lagerort is not in the local database are dropped, so
                        // a katalog ID can map to an empty list.
                        val zuordnungenWithLagerort = it.value.mapNotNull { lagerortzuordnung ->
                            // Check if we have a matching Lagerort for the Lagerortzuordnung
                            val lagerort = loadedLagerorteIds[lagerortzuordnung.lagerOrtID]
                            // If yes construct a new instance of LagerortzuordungWithLagerort
                            lagerort?.let { LagerortzuordnungWithLagerort(lagerortzuordnung, lagerort) }
                        }
                        zuordungenWithLagerortByKatalogId[it.key] = zuordnungenWithLagerort
                    }
                    return zuordungenWithLagerortByKatalogId
                }
                return null
            }
            return null
        }
    }

    private fun doOfflineSearch(katalogIds: Iterable<String>): Map<String, List<LagerortzuordnungWithLagerort>> {
        return lagerortzuordnungRepository.getLagerzuordnungForKatalogeintraegeBlocking(katalogIds)
    }
}

private fun hasInvalidTimestamp(dateTime: DateTime?): Boolean {
    // A null timestamp counts as outdated, and so does any time more than five minutes before now,
    // such as six minutes ago.
    return dateTime?.isBefore(DateTime.now().minusMinutes(5)) ?: true
}
