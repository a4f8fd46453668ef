package de.bradetor.mobil.commons.sync.changesets

/**
 * Class, die erstellt wird, um die gemergten Changesets für einen [ChangeSubject] verfügbar zu machen.
 */
@Deprecated("Abgelöst durch Datenbank. Kann in Zukunft entfallen. (wenn alle Apps mindestens auf commons 21.4.0 geupdated wurden.")
class ChangesetMerger<ChangeSubject : Enum<*>>(private val subject: ChangeSubject, private val storage: ChangesetStorage<ChangeSubject>) {
    /**
     * Null means not yet calculated; both getters calculate on first access, and reset forces a
     * new calculation on the next one.
     */
    private var changedIds: MutableSet<String>? = null
    private var removedIds: MutableSet<String>? = null


    fun reset() {
        changedIds = null
        removedIds = null
    }

    /**
     * Stellt die Menge an merged IDs geänderter Elemente bereit
     */
    fun getChangedIds(): Set<String> {
        if (changedIds == null) {
            calculateChanges()
        }

        return changedIds!!
    }

    /**
     * Stellt die Menge an merged IDs gelöschter Elemente bereit
     */
    fun getRemovedIds(): Set<String> {
        if (removedIds == null) {
            calculateChanges()
        }

        return removedIds!!
    }

    /**
     * Kalkuliert anhand aller verfügbaren Changesets die Merge-Liste
     */
    private fun calculateChanges() {
        // Each calculation starts from empty sets and never adds to earlier results.
        changedIds = HashSet()
        removedIds = HashSet()

        val changesets = storage.getChangesetsForType(subject)
        for (changeset in changesets) {

            // Changesets are applied in stored order, so the last change wins. An id ends up in
            // exactly one of the two sets.
            for (change in changeset.changes) {
                if (change.type == ChangeType.DELETE) {
                    changedIds?.remove(change.serverId)
                    removedIds?.add(change.serverId)
                } else {
                    changedIds?.add(change.serverId)
                    removedIds?.remove(change.serverId)
                }
            }
        }
    }
}
