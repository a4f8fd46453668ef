/*
 * Holds the storage-location lookups for one load and chooses a single location UUID per catalog
 * ID. The loader builds the three maps, and callers then query them through these methods. A
 * configured standard location takes priority; otherwise the catalog's assignments must point to
 * exactly one location, directly or through exactly one preferred entry.
 */
package de.bradetor.mobil.service.gears.lager

import de.bradetor.mobil.service.data.room.model.Lagerort
import de.bradetor.mobil.service.data.room.model.LagerortzuordnungWithLagerort

data class LagerortzuordnungData(val standardLagerOrtUuid: String?,
                                 val lagerortzuordnungenByKatalogId: Map<String, List<LagerortzuordnungWithLagerort>>,
                                 val lagerorteByUuid: Map<String, Lagerort>) {
    /**
     * Example: with no standard location, three assignments of which one has bevorzugt true give
     * that one's UUID, while two preferred ones give null; a null katalogId returns the standard
     * value unchanged, even when it is null.
     */
    fun getDistinctLagerortUuidForKatalogIdOrNull(katalogId: String?): String? {
        if (standardLagerOrtUuid?.isEmpty() != false && katalogId != null) { // keine feste Standard-Location, also versuche sie auf die verschiedenen Positionen anhand Zuordnungen zu finden
            val zuordnungen = lagerortzuordnungenByKatalogId[katalogId]
            // A missing key gives a null list, so the count check fails and the filter below
            // yields nothing.
            if (zuordnungen?.count() == 1) {
                return zuordnungen.first().lagerort?.uuid
            } else {
                val bevorzugteZuordnungen = zuordnungen?.filter { it.lagerortzuordnung.bevorzugt == true }
                if (bevorzugteZuordnungen?.isNotEmpty() == true && bevorzugteZuordnungen.count() == 1) {
                    return bevorzugteZuordnungen.first().lagerort?.uuid
                }
            }
        } else {
            // Reached when the standard UUID is non-empty or katalogId is null.
            return standardLagerOrtUuid
        }
        return null
    }

    fun getLagerortByLagerortIdId(lagerortId: String): Lagerort? {
        return lagerorteByUuid[lagerortId]
    }

    fun getLagerortzuordnungenByLagerortAndKatalogIdId(katalogId: String?, lagerortId: String): LagerortzuordnungWithLagerort? {
        // Returns the first assignment of the catalog whose location matches; a null katalogId
        // matches no key.
        return lagerortzuordnungenByKatalogId[katalogId]?.firstOrNull { it.lagerort?.uuid == lagerortId }
    }

}
