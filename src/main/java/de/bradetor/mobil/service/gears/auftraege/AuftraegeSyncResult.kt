package de.bradetor.mobil.service.gears.auftraege

/**
 * Collects the outcome of one order sync. Open-order UUIDs are the keys of syncedOffene, so each
 * appears at most once; syncedOffeneUuids builds a new list on each access and does not follow
 * later changes.
 */
class AuftraegeSyncResult {
    /** Erfolgreich synchronisierte offene Aufträge. */
    val syncedOffene: MutableMap<String, Long> = mutableMapOf()

    /** Liste der UUIDs, die erfolgreich synchronisiert wurden. */
    val syncedOffeneUuids: List<String>
        get() = syncedOffene.keys.toList()

    /** Liste der UUIDs stornierter Aufträge, die erfolgreich an den Server gemeldet wurden. */
    val syncedStornierteUuids: MutableList<String> = mutableListOf()

    /**
     * Starts as true and stays true unless something marks a failure.
     */
    var allSynced = true
}
