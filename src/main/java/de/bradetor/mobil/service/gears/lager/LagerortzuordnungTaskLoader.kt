/*
 * Loads, off the main thread, the storage locations and catalog-to-location assignments needed for
 * display and packs them into LagerortzuordnungData. The inputs arrive through a Bundle made by
 * buildArgs and are read once at construction, and Toothpick then fills the service, repository
 * and settings fields. Each load creates a new CancellationSignal, cancels the one before it and
 * passes the new one to the assignment service. onCancelLoad triggers that same signal, so a
 * lookup still running can stop.
 */
package de.bradetor.mobil.service.gears.lager

import android.content.Context
import android.os.Bundle
import android.os.CancellationSignal

import de.velvorio.ms.util.trampolin.Trampolin
import de.bradetor.mobil.service.data.room.model.LagerortzuordnungWithLagerort
import de.bradetor.mobil.service.data.room.repository.LagerortRepository
import de.bradetor.mobil.service.sync.commands.lieferschein.BaseAsyncTaskLoader
import de.bradetor.mobil.service.util.Settings

import javax.inject.Inject

import toothpick.Toothpick

class LagerortzuordnungTaskLoader(context: Context, args: Bundle?)
    : BaseAsyncTaskLoader<LagerortzuordnungData>(context) {

    companion object {
        private const val KATALOG_IDS = "KATALOG_IDS"
        private const val LAGERORT_IDS = "LAGERORT_IDS"
        private const val SEARCH_ONLINE = "SEARCH_ONLINE"
        private const val ALL_LAGERORTE = "ALL_LAGERORTE"

        /**
         * Writes only the non-null arguments; absent keys later read as null lists or false flags.
         */
        @JvmStatic
        fun buildArgs(katalogIds: List<String>?,
                      lagerortIds: List<String>?,
                      searchOnline: Boolean?,
                      allLagerorte: Boolean?): Bundle {
            val bundle = Bundle()
            if (katalogIds != null) {
                bundle.putStringArrayList(KATALOG_IDS, ArrayList(katalogIds))
            }
            if (lagerortIds != null) {
                bundle.putStringArrayList(LAGERORT_IDS, ArrayList(lagerortIds))
            }
            if (searchOnline != null) {
                bundle.putBoolean(SEARCH_ONLINE, searchOnline)
            }
            if (allLagerorte != null) {
                bundle.putBoolean(ALL_LAGERORTE, allLagerorte)
            }
            return bundle
        }
    }

    private val katalogIds = args?.getStringArrayList(KATALOG_IDS)
    private val lagerortIds = args?.getStringArrayList(LAGERORT_IDS)
    /**
     * Bundle.getBoolean gives false for a missing key, and a null Bundle also gives false.
     */
    private val searchOnline = args?.getBoolean(SEARCH_ONLINE) ?: false
    private val allLagerorte = args?.getBoolean(ALL_LAGERORTE) ?: false

    @Inject
    lateinit var lagerzuordnungService: LagerzuordnungService

    @Inject
    lateinit var lagerortRepository: LagerortRepository

    @Inject
    lateinit var settings: Settings

    var cancellationSignal: CancellationSignal? = null

    /**
     * Runs after the property initializers, so the lateinit fields are set before any load uses
     * them.
     */
    init {
        Toothpick.inject(this, Trampolin.getAppScope())
    }

    override fun loadInBackground(): LagerortzuordnungData {
        // Cancels the signal of an earlier load before replacing it, so only the newest run stays
        // active.
        cancellationSignal?.cancel()
        val signal = CancellationSignal()
        cancellationSignal = signal

        val standardLagerortUuid = settings.standardLagerortUuid
        // Without the allLagerorte flag, only the requested IDs are fetched; a null or empty list
        // skips the query and yields no locations.
        val lagerortenInDb = if (allLagerorte) {
            lagerortRepository.getAllBlocking()
        } else {
            lagerortIds?.takeIf { it.isNotEmpty() }?.let { lagerorte -> lagerortRepository.getLagerorteBlocking(lagerorte) } ?: emptyList()
        }
        val lagerortenByUuid = lagerortenInDb.associateBy { it.uuid }.toMutableMap()

        // Wir brauchen immer das Standardlager in der lagerortenMap, damit es für die Anzeige zur Verfuegung steht
        if (!standardLagerortUuid.isNullOrEmpty() && !lagerortenByUuid.containsKey(standardLagerortUuid)) {
            val standardLagerort = lagerortRepository.getBlocking(standardLagerortUuid)
            standardLagerort?.let { lagerort -> lagerortenByUuid[standardLagerortUuid] = lagerort }
        }

        // A null or empty katalogIds list skips the service call, and an empty map is used
        // instead.
        val lagerzuordnungenByKatalogId: Map<String, List<LagerortzuordnungWithLagerort>>? = katalogIds?.takeIf { it.isNotEmpty() }?.let {
            lagerzuordnungService.getLagerortzuordnungForKatalogIds(it, signal, searchOnline)
        }
        return LagerortzuordnungData(
                standardLagerortUuid,
                lagerzuordnungenByKatalogId ?: emptyMap(),
                lagerortenByUuid.toMap()
        )
    }

    /**
     * Cancels the signal held by the running load so the assignment lookup can stop, then lets the
     * base class cancel the load itself.
     */
    override fun onCancelLoad():Boolean {
        cancellationSignal?.cancel()
        return super.onCancelLoad()
    }
}
