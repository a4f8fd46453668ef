/*
 * Builds a tree of maintainable units from a flat map keyed by server UUID. It also rolls each
 * unit's test-step flags up so they cover the units below it. prepareStruktur picks a start unit,
 * removes its descendants from the shared map and hands each direct child to mapChildren.
 * mapChildren gathers every deeper descendant's id and flags onto that child. The start unit then
 * folds its children's rolled-up flags and id lists into its own. A separate lookup lists units
 * whose required test steps are done.
 */
package de.bradetor.mobil.service.ui.wartung

import android.content.Context
import de.bradetor.mobil.service.data.wrapper.UnitWrapper
import de.bradetor.mobil.service.ui.wartung.erledigte_abschliessen.ErledigteAbschliessenWrapper

/**
 * The three constructor flags describe only this unit. The IncludesChildren fields start from them
 * and are overwritten while prepareStruktur runs.
 */
class WartbareEinheitPruefschritteInfo(
    val id: Long,
    val serverUuid: String,
    val parentUuid: String?,
    val title: String?,
    val jobIds: List<Long>,
    val hasPruefschritte: Boolean,
    val hasAllPruefschritteDone: Boolean,
    val hasRequiredPruefschritteDone: Boolean
) {
    /**
     * inkludiert:
     * this.hasPruefschritte
     * und
     * die untergeordneten Einheiten
     */
    var hasPruefschritteIncludesChildren = hasPruefschritte

    /**
     * inkludiert:
     * this.hasAllPruefschritteDone
     * und
     * die untergeordneten Einheiten
     */
    var hasAllPruefschritteDoneIncludesChildren =
        (!hasPruefschritte || hasAllPruefschritteDone)

    /**
     * inkludiert:
     * this.hasRequiredPruefschritteDone
     * und
     * die untergeordneten Einheiten
     */
    var hasRequiredPruefschritteDoneIncludesChildren =
        (!hasPruefschritte || hasRequiredPruefschritteDone)

    /**
     * Set by prepareStruktur or mapChildren and holds only the next level down, not deeper
     * descendants.
     */
    var children = emptyList<WartbareEinheitPruefschritteInfo>()
    /**
     * Ids of descendants, without this unit's own id. It is mutable because the builders append to
     * it level by level.
     */
    var allSubunitIds = mutableListOf<Long>()

    /**
     * Checks direct children first, then falls back to findChildRecursiveById, which follows only
     * the first child at each level. Returns null if nothing matches.
     */
    fun getChildInfo(id: Long): WartbareEinheitPruefschritteInfo? {
        return children.firstOrNull { it.id == id }
            ?: findChildRecursiveById(id, children)
    }

    // sucht nur unterhalb des ersten Childs weiter
    private fun findChildRecursiveById(
        id: Long,
        children: List<WartbareEinheitPruefschritteInfo>
    ): WartbareEinheitPruefschritteInfo? {
        // Stops the descent at a leaf, so an id that is not found yields null.
        if (children.isEmpty()) return null

        val firstChild = children.first()
        return firstChild.children.firstOrNull { it.id == id }
            ?: findChildRecursiveById(id, firstChild.children)
    }

    companion object {
        fun prepareStruktur(
            parentUuid: String?,
            map: MutableMap<String, WartbareEinheitPruefschritteInfo>
        ): WartbareEinheitPruefschritteInfo? {

            val wartbareEinheit = if (parentUuid == null) {
                // ohne parentUuid wird die oberste Ebene gesucht
                map.values.firstOrNull { it.parentUuid == null }
            } else {
                // Returns null when the uuid is absent, for example because it was already
                // removed, and then nothing is built.
                map[parentUuid]
            }
            wartbareEinheit?.apply {
                // Removing the start unit keeps it out of later child searches. The map is used up
                // as units are placed in the tree.
                map.remove(serverUuid)
                val oneLevelChildren = map.values.filter { it.parentUuid == this.serverUuid }
                this.children = oneLevelChildren
                this.allSubunitIds = oneLevelChildren.map { it.id }.toMutableList()

                // The guards make the rollup one-way: hasPruefschritteIncludesChildren can only
                // turn true, and the two done flags can only turn false. Example: a unit without
                // steps starts with allDone true. If a child has steps that are not all done,
                // hasPruefschritteIncludesChildren becomes true and allDone becomes false.
                if (!this.hasPruefschritteIncludesChildren) {
                    this.hasPruefschritteIncludesChildren =
                        oneLevelChildren.any { it.hasPruefschritte }
                }
                if (this.hasAllPruefschritteDoneIncludesChildren) {
                    this.hasAllPruefschritteDoneIncludesChildren =
                        !this.hasPruefschritteIncludesChildren || oneLevelChildren.all { it.hasAllPruefschritteDone }
                }
                if (this.hasRequiredPruefschritteDoneIncludesChildren) {
                    this.hasRequiredPruefschritteDoneIncludesChildren =
                        !this.hasPruefschritteIncludesChildren || oneLevelChildren.all { it.hasRequiredPruefschritteDone }
                }

                // Each child leaves the map before mapChildren walks its subtree. mapChildren
                // keeps the child as the collecting target, so deeper units add to that child's
                // ids and flags.
                oneLevelChildren.forEach { child ->
                    map.remove(child.serverUuid)
                    mapChildren(map, child.serverUuid, child)
                }
                // Runs after the loop, because only then does each child's allSubunitIds contain
                // its whole subtree.
                this.allSubunitIds.addAll(oneLevelChildren.flatMap { it.allSubunitIds })

                // The second pass repeats the rollup with the children's IncludesChildren values,
                // which mapChildren has just completed.
                if (!this.hasPruefschritteIncludesChildren) {
                    this.hasPruefschritteIncludesChildren =
                        oneLevelChildren.any { it.hasPruefschritteIncludesChildren }
                }
                if (this.hasAllPruefschritteDoneIncludesChildren) {
                    this.hasAllPruefschritteDoneIncludesChildren =
                        !this.hasPruefschritteIncludesChildren || oneLevelChildren.all { it.hasAllPruefschritteDoneIncludesChildren }
                }
                if (this.hasRequiredPruefschritteDoneIncludesChildren) {
                    this.hasRequiredPruefschritteDoneIncludesChildren =
                        !this.hasPruefschritteIncludesChildren || oneLevelChildren.all { it.hasRequiredPruefschritteDoneIncludesChildren }
                }
            }
            return wartbareEinheit
        }

        /**
         * Alle Nachfahren von parentUuid werden in wartbareEinheit gesammelt,
         * auch die der tieferen Ebenen.
         */
        private fun mapChildren(
            map: MutableMap<String, WartbareEinheitPruefschritteInfo>,
            parentUuid: String,
            wartbareEinheit: WartbareEinheitPruefschritteInfo
        ) {
            val oneLevelChildren = map.values.filter { it.parentUuid == parentUuid }
            // Only on the first call for a unit does parentUuid equal that unit's own uuid, so
            // only its direct children become children. Deeper calls just add ids and flags.
            if (parentUuid == wartbareEinheit.serverUuid) {
                wartbareEinheit.children = oneLevelChildren
            }
            wartbareEinheit.allSubunitIds.addAll(oneLevelChildren.map { it.id })

            // Deeper descendants are judged by their own flags, not by their IncludesChildren
            // values.
            if (!wartbareEinheit.hasPruefschritteIncludesChildren) {
                wartbareEinheit.hasPruefschritteIncludesChildren =
                    oneLevelChildren.any { it.hasPruefschritte }
            }
            if (wartbareEinheit.hasAllPruefschritteDoneIncludesChildren) {
                wartbareEinheit.hasAllPruefschritteDoneIncludesChildren =
                    !wartbareEinheit.hasPruefschritteIncludesChildren || oneLevelChildren.all { it.hasAllPruefschritteDone }
            }
            if (wartbareEinheit.hasRequiredPruefschritteDoneIncludesChildren) {
                wartbareEinheit.hasRequiredPruefschritteDoneIncludesChildren =
                    !wartbareEinheit.hasPruefschritteIncludesChildren || oneLevelChildren.all { it.hasRequiredPruefschritteDone }
            }

            oneLevelChildren.forEach { child ->
                map.remove(child.serverUuid)
                // Recurses with the same target, so the whole subtree is flattened into one unit.
                mapChildren(map, child.serverUuid, wartbareEinheit)
            }
        }

        fun getErledigteWartbareEinheiten(
            context: Context,
            parentUuid: String?,
            partnerId: Long,
            auftragsnummer: String
        ): List<ErledigteAbschliessenWrapper> {
            // Keeps only units that have test steps of their own with the required ones done. A
            // missing title becomes an empty string.
            return UnitWrapper.getParentAndAllSubUnitIdsAndTestStepsState(
                context,
                parentUuid,
                partnerId,
                auftragsnummer
            )
                .values
                .filter { it.hasPruefschritte && it.hasRequiredPruefschritteDone }.map {
                    ErledigteAbschliessenWrapper(
                        it.id,
                        it.title ?: "",
                        it.jobIds
                    )
                }.toMutableList()
        }
    }

}
