package de.bradetor.mobil.service.sync

/**
 * Hält die Syncdaten für abzugleichende Aufträge
 */
class AuftraegeSyncResult {
    /**
     * Offene Aufträge
     */
    val syncedOffene = mutableMapOf<String, Long>()

    /**
     * Gibt eine Liste der UUIDs der offenen Aufträge zurück.
     */
    fun getSyncedOffeneUuids(): List<String> {
        // toList copies the keys, so later changes to syncedOffene do not affect the returned
        // list.
        return syncedOffene.keys.toList()
    }

    /**
     * Stornierte Aufträge
     */
    val syncedStornierteUuids = mutableListOf<String>()

    /**
     * Starts as true. Nothing in this class sets it to false.
     */
    var allSynced = true
}
